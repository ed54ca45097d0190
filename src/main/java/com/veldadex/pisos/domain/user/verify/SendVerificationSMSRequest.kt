/*
 * Mutable holder for a user id and a phone number; both are nullable and default to null.
 */
package com.veldadex.pisos.domain.user.verify

data class SendVerificationSMSRequest(
    var userId: String? = null,
    var userPhone: String? = null
)
