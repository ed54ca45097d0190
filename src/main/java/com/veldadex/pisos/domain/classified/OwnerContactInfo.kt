/*
 * Contact details where the phone may be null regardless of the showPhone flag.
 */
package com.veldadex.pisos.domain.classified

data class OwnerContactInfo(
    val showPhone: Boolean,
    val phone: String?,
)
