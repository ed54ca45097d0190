package com.veldadex.pisos.domain.favorites.models

/**
 * listIds and note are var, so equality and hashCode change when edited.
 */
data class Favorite(
    val id: String,
    val encryptedPropertyId: String,
    val encryptedPromotionId: String,
    var listIds: List<String>,
    var note: String = ""
)
