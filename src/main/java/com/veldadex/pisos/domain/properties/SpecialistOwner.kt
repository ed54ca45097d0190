/*
 * Carries a property owner's id, license, name, logo, phone and flags; only id is non-null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx serialization and java.io.Serializable.
 */
@Serializable
data class SpecialistOwner(
    val id: String,
    val nonEncryptedId: String?,
    val license: Int?,
    val name: String?,
    val logo: String?,
    val showPhone: Boolean?,
    val showPhoneAfterContact: Boolean?,
    val isProfessional: Boolean?,
    val isSpecialist: Boolean?,
    val isONSpecialist: Boolean?,
    val phone: String?
) : java.io.Serializable
