/*
 * Wraps an optional UserAccessResponse; the no-argument constructor leaves it null.
 */
package com.veldadex.pisos.domain.userActivity

data class SaveUserAccessResponse(
    val saveUserAccessResponseViewModel: UserAccessResponse? = null
)
