/*
 * Pairs a specialist's listed properties with its new-development promotions as two separate
 * lists.
 */
package com.veldadex.pisos.domain.specialist

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.SpecialistProperty

data class ZoneSpecialistAdsResponse(val properties: List<SpecialistProperty>,
                                     val newDevelopment: List<Promotion>)
