/*
 * Immutable pair of required exists and isFraudState flags, with no defaults.
 */
package com.veldadex.pisos.domain.user.verify

data class ValidateUserPhoneResponse(
    val exists: Boolean,
    val isFraudState: Boolean
)
