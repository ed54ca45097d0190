/*
 * Wraps the saved list; the list may be null even within Ok.
 */
package com.veldadex.pisos.domain.favorites.commands

import com.veldadex.pisos.domain.favorites.models.FavoriteList

data class SaveListResponse(
    val list: FavoriteList?
)
