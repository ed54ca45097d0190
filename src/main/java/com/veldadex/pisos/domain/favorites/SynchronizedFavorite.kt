/*
 * Pairs an ad id with a note that can be changed after construction.
 */
package com.veldadex.pisos.domain.favorites

import kotlinx.serialization.Serializable

/**
 * The note has a default, so kotlinx.serialization can decode input that omits it.
 */
@Serializable
data class SynchronizedFavorite(
    val adId: String,
    var note: String = ""
)
