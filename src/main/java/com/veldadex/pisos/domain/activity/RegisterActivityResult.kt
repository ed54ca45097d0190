/*
 * Result of registering an activity: Ok returns the request, while Error carries nothing.
 */
package com.veldadex.pisos.domain.activity

sealed class RegisterActivityResult {
    data class Ok(val registerActivityRequest: RegisterActivityRequest): RegisterActivityResult()
    data object Error: RegisterActivityResult()
}
