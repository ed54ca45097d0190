/*
 * Pairs a type with a url; both are nullable and default to null.
 */
package com.veldadex.pisos.domain.microsite

data class SocialMedia(
    val type: String? = null,
    val url: String? = null
)
