/*
 * Bundles the header, path and query values that the repository forwards to the total-ads count
 * call.
 */
package com.veldadex.pisos.data.grid

import com.veldadex.pisos.ui.model.Search

data class GetTotalAdsRequest(
    val appId: Int,
    val apiKey: String,
    val search: Search,
    val latitude: String,
    val longitude: String,
    val radio: Int
)
