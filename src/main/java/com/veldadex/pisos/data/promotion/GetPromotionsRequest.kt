/*
 * Carries the search context, page and culture for a promotions listing request, all as strings.
 */
package com.veldadex.pisos.data.promotion

data class GetPromotionsRequest (
    val searchContext: String,
    val page: String,
    val culture: String
)
