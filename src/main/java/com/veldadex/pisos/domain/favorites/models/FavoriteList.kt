/*
 * A favourites list with owner, favourite count and image strings, serializable by both kotlinx
 * and java.io.
 */
package com.veldadex.pisos.domain.favorites.models

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteList(
    val id: String,
    var name: String,
    val owner: SimpleOwner,
    val isDefault: Boolean,
    val favoritesCount: Int,
    val favoritesImages: List<String>
): java.io.Serializable
