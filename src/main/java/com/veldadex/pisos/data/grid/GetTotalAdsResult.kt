/*
 * Outcome of a count lookup: Error carries no detail, while Ok carries the returned count.
 */
package com.veldadex.pisos.data.grid

sealed class GetTotalAdsResult {
    object Error : GetTotalAdsResult()
    data class Ok(val getTotalAdsResponse: Int) : GetTotalAdsResult()
}
