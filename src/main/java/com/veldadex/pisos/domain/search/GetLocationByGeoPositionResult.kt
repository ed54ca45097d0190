/*
 * Either a resolved location or a failure that carries no detail.
 */
package com.veldadex.pisos.domain.search

sealed class GetLocationByGeoPositionResult {
    data class Ok(val location: LocationResponse) : GetLocationByGeoPositionResult()
    data object Error : GetLocationByGeoPositionResult()
}
