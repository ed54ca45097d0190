/*
 * Carries just an optional favorite id, which is null when none is given.
 */
package com.veldadex.pisos.domain.home

data class FavoriteNew(
    val id: String? = null
)
