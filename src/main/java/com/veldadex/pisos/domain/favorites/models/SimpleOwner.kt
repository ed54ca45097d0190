/*
 * Pairs a user id with a device id, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.veldadex.pisos.domain.favorites.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleOwner(
    val userId: String,
    val deviceId: String
): java.io.Serializable
