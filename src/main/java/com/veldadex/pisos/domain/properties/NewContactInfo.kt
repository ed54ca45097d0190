/*
 * Holds a required contact email and an optional phone, serializable by kotlinx and Java.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewContactInfo(
    var email: String,
    var phone: String?
) : java.io.Serializable
