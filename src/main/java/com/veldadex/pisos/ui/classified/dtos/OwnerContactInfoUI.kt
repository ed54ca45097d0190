package com.veldadex.pisos.ui.classified.dtos

/**
 * Phone visibility flag plus a nullable phone, so showPhone can be true with no number.
 */
data class OwnerContactInfoUI(
    val showPhone: Boolean,
    val phone: String?,
)
