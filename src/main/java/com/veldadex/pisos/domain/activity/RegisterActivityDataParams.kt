package com.veldadex.pisos.domain.activity

/**
 * Every field except eventProperties and id is required; those two have defaults.
 */
data class RegisterActivityDataParams(
    val origin: String,
    val pageName: String,
    val sessionId: String,
    val ownerId: String,
    val reference: String,
    val userId: String,
    val propertyId: String,
    var userOriginName: String,
    var userSessionOriginName: String,
    var eventProperties: Map<String, Any>? = null,
    val id: String = "00000000-0000-0000-0000-000000000000"
)
