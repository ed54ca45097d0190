/*
 * Id of the saved favorite plus its list, which may be null.
 */
package com.veldadex.pisos.domain.favorites.commands

import com.veldadex.pisos.domain.favorites.models.FavoriteList

data class SaveFavoriteResponse (
    val favoriteId: String,
    val list: FavoriteList?
)
