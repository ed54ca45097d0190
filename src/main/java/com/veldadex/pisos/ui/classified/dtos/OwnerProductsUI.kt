/*
 * Four boolean flags; a default-constructed instance has only isProfessional set true.
 */
package com.veldadex.pisos.ui.classified.dtos

data class OwnerProductsUI (
    val isProfessional: Boolean = true,
    val isSpecialist: Boolean = false,
    val isONSpecialist: Boolean = false,
    val showPhoneAfterContact: Boolean = false
)
