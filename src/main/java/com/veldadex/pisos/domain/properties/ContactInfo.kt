/*
 * Contact message and phone, both nullable, serializable through kotlinx and Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val message: String?,
    val phone: String?
): java.io.Serializable
