/*
 * Mutable holder for a login token response; every field is nullable and defaults to null.
 */
package com.veldadex.pisos.domain.user

data class LoginResponse(
    var access_token: String? = null,
    var token_type: String? = null,
    var expires_in: String? = null,
    var refresh_token: String? = null,

    var UserId: String? = null,
    var issued: String? = null,
    var expires: String? = null
)
