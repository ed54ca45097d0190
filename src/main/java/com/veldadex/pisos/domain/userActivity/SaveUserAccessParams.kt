/*
 * Wraps one non-null SaveUserAccessRequest, with the same shape as SaveUserAccesDataParams.
 */
package com.veldadex.pisos.domain.userActivity

data class SaveUserAccessParams(
    val saveUserAccessRequest: SaveUserAccessRequest
)
