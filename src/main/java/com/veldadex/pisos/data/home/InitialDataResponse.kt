/*
 * Gson reads the start-up data reply, and toModel converts it into the domain InitialData that
 * NetworkHomeRepository.getInitialData returns.
 */
package com.veldadex.pisos.data.home

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.home.BasicFavorite
import com.veldadex.pisos.domain.home.FavoriteNew
import com.veldadex.pisos.domain.home.InitialData

/**
 * Favourites with news since the last check, the basic favourites and whether there are unread
 * notifications.
 */
data class InitialDataResponse(
    @SerializedName("favoriteNews")
    val favoriteNews: List<FavoriteNewResponse>? = null,
    @SerializedName("favorites")
    val favorites: List<BasicFavoriteResponse>? = null,
    @SerializedName("notificationNews")
    val notificationNews: Boolean = false
) {
    /**
     * Null lists stay null instead of becoming empty, so the model can tell a missing list from an
     * empty one. Each favourite news item keeps only its id.
     */
    fun toModel() = InitialData(
        favoriteNews?.map { FavoriteNew(it.id) },
        favorites?.map {
            // Fields pass by position, so their order must match the BasicFavorite constructor.
            BasicFavorite(
                it.id,
                it.nonEncryptedAdId,
                it.adId,
                it.propertyType,
                it.operation,
                it.isNewDevelopment,
                it.zoneId,
                it.creationDate,
                it.contactedDate,
                it.contacted,
                it.photo
            )
        },
        notificationNews
    )
}
