/*
 * Holds a housing's nullable ids and name, serializable by kotlinx and Java; legal and commercial
 * info defaults to null when omitted.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewHousing(
    val id: String?,
    val nonEncryptedId: String?,
    val name: String?,
    val legalAndCommercialInfo: LegalAndCommercialInfo? = null,
) : java.io.Serializable
