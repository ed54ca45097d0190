/*
 * Holds one property ad's summary data in a form that both kotlinx.serialization and Java
 * serialization can write.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * No field has a default, so by default kotlinx decoding rejects input that lacks any key, even
 * for the nullable fields; floorHeight and garageSpaces can still be changed after construction.
 */
@Serializable
data class AdPreview(
    val id: String?,
    val nonEncryptedId: String?,
    val title: String?,
    val subTitle: String?,
    val propertyTypeId: String?,
    val roomsFrom: String?,
    val bathsFrom: String?,
    val surfaceFrom: String?,
    var floorHeight: Int,
    var garageSpaces: Int,
    val operations: Operation,
    val owner: String?,
    val whatsAppNumber: String?,
    val url: String?,
    val contactInfo: String?,
    val multimedia: List<PropertyMultimedia>,
    val locationName: String?,
    val location: NewPropertyLocation
) : java.io.Serializable
