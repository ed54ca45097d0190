/*
 * Wraps one non-null SaveUserAccessRequest, with the same shape as SaveUserAccessParams.
 */
package com.veldadex.pisos.domain.userActivity

data class SaveUserAccesDataParams(
    val saveUserAccessRequest: SaveUserAccessRequest
)
