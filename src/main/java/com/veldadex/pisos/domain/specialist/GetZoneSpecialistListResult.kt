/*
 * Outcome of fetching the zone specialist list, with the same three cases as the ads result: data,
 * unauthorized, or error.
 */
package com.veldadex.pisos.domain.specialist

sealed class GetZoneSpecialistListResult {
    object Unauthorized : GetZoneSpecialistListResult()
    data class Ok(val getZoneSpecialistListResponse: ZoneSpecialistListResponse) :
        GetZoneSpecialistListResult()

    object Error : GetZoneSpecialistListResult()
}
