/*
 * User details holder; every field is nullable with a default, so it can be built with no
 * arguments.
 */
package com.veldadex.pisos.domain.user

data class UserInfo(
    var encryptedUserId: String? = null,
    val userId: Int? = 0,
    val name: String? = null,
    val profileImageUrl: String? = null,
    val email: String? = null,
    val userType: Int? = 0,
    val phone: String? = null,
    val phoneValidated: Boolean? = false,
    val emailValidated: Boolean? = false,
)
