/*
 * Holds a saved ad's identifiers and dates. Every field is optional except contacted, the only
 * var, so it can change after creation.
 */
package com.veldadex.pisos.domain.home

import java.util.Date

data class BasicFavorite(
    val id: String? = null,
    val nonEncryptedAdId: String? = null,
    val adId: String? = null,
    val propertyType: String? = null,
    val operation: String? = null,
    val isNewDevelopment: Boolean? = null,
    val zoneId: String? = null,
    val creationDate: Date? = null,
    val contactedDate: Date? = null,
    var contacted: Boolean,
    val photo: String? = null
)
