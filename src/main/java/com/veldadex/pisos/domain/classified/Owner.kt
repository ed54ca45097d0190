/*
 * Groups an owner's two ids, both required, with optional name, logo, stamp, location, contact and
 * product details.
 */
package com.veldadex.pisos.domain.classified

data class Owner(
    val id: String,
    val nonEncryptedId: String,
    val name: String?,
    val logo: String?,
    val location: OwnerLocation?,
    val stamp: String?,
    val contactInfo: OwnerContactInfo?,
    val ownerProducts: OwnerProducts?
)
