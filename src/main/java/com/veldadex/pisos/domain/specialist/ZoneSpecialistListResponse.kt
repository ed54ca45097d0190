/*
 * Carries specialist view models plus a separately supplied total that defaults to zero.
 */
package com.veldadex.pisos.domain.specialist

data class ZoneSpecialistListResponse(val totalSpecialists: Int = 0,
                                      val zoneSpecialists: List<ZoneSpecialistViewModel>)
