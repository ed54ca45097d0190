/*
 * Combines two required id strings with nullable details, including nested location and product
 * objects.
 */
package com.veldadex.pisos.ui.classified.dtos

data class OwnerUI (
    val id: String,
    val nonEncryptedId: String,
    val name: String?,
    val logo: String?,
    val location: OwnerLocationUI?,
    val stamp: String?,
    val contactInfo: OwnerContactInfoUI?,
    val ownerProducts: OwnerProductsUI?
)
