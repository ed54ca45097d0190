/*
 * Holds owner details (identity, contact, location, products and flags) as an immutable value that
 * kotlinx.serialization can encode and decode, and that is also java.io.Serializable.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Under default decoder settings, fields without a default must be present, even if null, while
 * defaulted fields may be missing; isProfessional then becomes true and the other flags false.
 */
@Serializable
data class Owner(
    val license: String? = null,
    val id: String?,
    val nonEncryptedId: String?,
    val name: String?,
    val location: Location?,
    val webName: String? = null,
    val web: String? = null,
    val mapUrl: String? = null,
    val logo: String?,
    val stamp: String?,
    val showPhone: Boolean? = null,
    val isIncotel: Boolean = false,
    val email: String? = null,
    val phones: Phones?,
    val isProfessional: Boolean = true,
    val isSpecialist: Boolean = false,
    public val isONSpecialist: Boolean = false,
    public val showPhoneAfterContact: Boolean = false,
    public val isLargeLandlord: Boolean = false,
    public val apiRegistrationNumber: String? = null,
    public val products: Products?,
    /**
     * Set on the owners of the similar listings of an alert (AlertPropertiesResponse.toModel).
     */
    val isVerified: Boolean = false
) : java.io.Serializable
