/*
 * Bundles the API key, promotion id and culture that a single-promotion fetch needs.
 */
package com.veldadex.pisos.data.promotion

data class GetPromotionRequest (
    val apiKey: String,
    val id: String,
    val culture: String
)
