/*
 * Holds optional details text; constructing it with no arguments leaves details null.
 */
package com.veldadex.pisos.domain.userActivity

data class UserAccessResponse(
    val details: String? = null
)
