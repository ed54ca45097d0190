package com.veldadex.pisos.domain.favorites.commands

/**
 * Carries both the owner id and the owner's device id; nothing here checks them.
 */
data class SaveFavoriteslistRequest(
    val name: String,
    val ownerId: String,
    val ownerDeviceId: String
)
