/*
 * Outcome of fetching zone specialist ads: the response, an unauthorized case, or a generic error.
 */
package com.veldadex.pisos.domain.specialist

sealed class GetZoneSpecialistAdsResult {
    object Unauthorized : GetZoneSpecialistAdsResult()
    data class Ok(val getZoneSpecialistAdsResponse: ZoneSpecialistAdsResponse) :
        GetZoneSpecialistAdsResult()

    object Error : GetZoneSpecialistAdsResult()
}
