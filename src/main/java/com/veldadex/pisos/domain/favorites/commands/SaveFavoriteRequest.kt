package com.veldadex.pisos.domain.favorites.commands

import com.google.gson.annotations.SerializedName

/**
 * Only the list id and the user id (logged out) may be null, and the other fields must be given
 * even when empty. The JSON keys stay deviceId, listId and tokenPush.
 */
data class SaveFavoriteRequest(
    val encryptedUserId: String?,
    @SerializedName("deviceId") val uuid: String,
    val encryptedPropertyId: String,
    val encryptedPromotionId: String,
    @SerializedName("listId") val favoritesListId: String?,
    @SerializedName("tokenPush") val pushToken: String
)
