/*
 * Holds one property listing as an immutable value that can be encoded both through
 * kotlinx.serialization and through Java serialization. Only id, nonEncryptedId and multimedia
 * reject null; every other field accepts null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Java serialization of an instance succeeds only if each non-null nested object is itself
 * java.io.Serializable.
 */
@Serializable
data class SpecialistProperty(
    val id: String,
    val nonEncryptedId: String,
    val title: String?,
    val subTitle: String?,
    val rooms: Int?,
    val baths: Int?,
    val surface: Int?,
    val floor: Int?,
    val operation: SpecialistOperation?,
    val propertyTypeId: String?,
    val location: SpecialistPropertyLocation?,
    val owner: SpecialistOwner?,
    val whatsAppNumber: String?,
    val url: String?,
    val contactInfo: SpecialistContactInfo?,
    val openHouse: SpecialistOpenHouse?,
    val products: SpecialistPropertyProducts?,
    val multimedia: List<SpecialistPropertyMultimedia>,
    val features: List<SpecialistPropertyFeature>?,
    val distance: Double?,
    val orderDate: String?,
    val toBrandNew: Boolean?
) : java.io.Serializable
