/*
 * Carries the fields of one registered activity event; every field is nullable and defaults to
 * null.
 */
package com.veldadex.pisos.domain.activity

/**
 * Fields are var, so an instance can be filled in after it is built.
 */
data class RegisterActivityRequest(
    var id: String? = null,
    var origin: String? = null,
    var pageName: String? = null,
    var sessionId: String? = null,
    var ownerId: String? = null,        //OwnerId del inmueble
    var reference: String? = null,
    var userId: String? = null,         //Id de usuario
    var propertyId: String? = null,     //Id de inmueble
    var userOriginName: String? = null,
    var userSessionOriginName: String? = null,
    var eventProperties: Map<String, Any>? = null
)
