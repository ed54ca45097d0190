package com.veldadex.pisos.domain.home

/**
 * Initial home data: favorite news, favorites and the news notification flag
 */
data class InitialData(
    val favoriteNews: List<FavoriteNew>?,
    val favorites: List<BasicFavorite>?,
    val notificationNews: Boolean
)
