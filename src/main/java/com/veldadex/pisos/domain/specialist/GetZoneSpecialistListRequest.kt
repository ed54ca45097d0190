/*
 * Request for the zone specialist list; the search filter can be changed after creation and
 * defaults to null.
 */
package com.veldadex.pisos.domain.specialist

data class GetZoneSpecialistListRequest(var search: String? = null)
