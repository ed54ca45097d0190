/*
 * Wraps a list of user properties, empty unless one is given.
 */
package com.veldadex.pisos.domain.user

data class UserProperties (
    val userProperties: List<UserProperty> = listOf()
)
