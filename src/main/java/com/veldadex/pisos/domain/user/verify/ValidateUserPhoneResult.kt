/*
 * Closed set of three outcomes where only Ok carries a ValidateUserPhoneResponse, so an exhaustive
 * when needs no else branch.
 */
package com.veldadex.pisos.domain.user.verify

sealed class ValidateUserPhoneResult {

    object Unauthorized : ValidateUserPhoneResult()
    object Error : ValidateUserPhoneResult()
    data class Ok(val validateUserPhoneResponse: ValidateUserPhoneResponse) :
        ValidateUserPhoneResult()
}
