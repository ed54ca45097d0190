/*
 * Outcome of a phone check: a response on success, or an unauthorized or error case.
 */
package com.veldadex.pisos.domain.user

sealed class ValidateUserPhoneResult {
    data class Ok(val validateUserPhoneResponse: ValidateUserPhoneResponse) : ValidateUserPhoneResult()
    object Unauthorized : ValidateUserPhoneResult()
    object Error : ValidateUserPhoneResult()
}
