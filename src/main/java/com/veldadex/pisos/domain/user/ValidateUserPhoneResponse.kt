/*
 * Data returned by a phone check: whether the phone exists and its fraud flag.
 */
package com.veldadex.pisos.domain.user

data class ValidateUserPhoneResponse(
    val exists: Boolean,
    val isFraudState: Boolean
)
