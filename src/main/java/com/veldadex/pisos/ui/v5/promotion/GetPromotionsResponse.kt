/*
 * Promotions listing with header texts, counts and the promotion items.
 */
package com.veldadex.pisos.ui.v5.promotion

data class GetPromotionsResponse(
    val title: String,
    val subtitle: String,
    val total: Int,
    val numberOpenHouse: Int,
    val promotions: List<Promotion>,
)
