/*
 * Receives a proximity search's outcome: dismissal with a has-result flag, or the response itself.
 */
package com.veldadex.pisos.ui.map

import com.veldadex.pisos.domain.map.GetProximitySearchResponse

interface OnProximitySearchResultListener {
    fun onProximitySearchDismissed(
        hasResult: Boolean,
    )

    fun onProximitySearchResult(
        proximitySearchResponse: GetProximitySearchResponse,
    )
}
