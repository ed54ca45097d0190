package com.veldadex.pisos.domain.favorites.commands

/**
 * Only listId may be null, and the other fields must be given even when empty.
 */
data class SaveFavoriteRequest(
    val encryptedUserId: String,
    val deviceId: String,
    val encryptedPropertyId: String,
    val encryptedPromotionId: String,
    val listId: String?,
    val tokenPush: String
)
