/*
 * Flags for an owner's products: every omitted flag defaults to false, except isProfessional,
 * which defaults to true.
 */
package com.veldadex.pisos.domain.classified

data class OwnerProducts(
    val isProfessional: Boolean = true,
    val isSpecialist: Boolean = false,
    val isONSpecialist: Boolean = false,
    val showPhoneAfterContact: Boolean = false,
    val isThemeFavoriteAvailable: Boolean = false
)
