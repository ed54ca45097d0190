/*
 * Outcome of a user-properties request: the response on success, unauthorized, or a generic error.
 */
package com.veldadex.pisos.domain.user

sealed class GetUserPropertiesResult {
    data class Ok(val getUserPropertiesResult: UserPropertiesResponse) : GetUserPropertiesResult()
    object Unauthorized : GetUserPropertiesResult()
    object Error : GetUserPropertiesResult()
}
