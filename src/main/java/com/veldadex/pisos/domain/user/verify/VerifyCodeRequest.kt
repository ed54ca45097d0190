/*
 * Mutable request holding a user id, a phone number and a code; each is nullable and defaults to
 * null.
 */
package com.veldadex.pisos.domain.user.verify

data class VerifyCodeRequest(
    var userId: String? = null,
    var userPhone: String? = null,
    var code: String? = null
)
