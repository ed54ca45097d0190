package com.veldadex.pisos.ui.services

import com.veldadex.pisos.domain.user.UserLoginResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of UserService.Login: a token starts the session (tokens, user id and e-mail are
 * stored) and the user's alerts are synchronised; anything else leaves the user logged out.
 */
class LoginEnqueueCallback(
    private val email: String,
    private val userService: UserService
) : Callback<UserLoginResponse> {

    override fun onResponse(call: Call<UserLoginResponse>, response: Response<UserLoginResponse>) {
        val login = response.body()
        if (!response.isSuccessful || login?.access_token.isNullOrEmpty()) return
        UserHelperCompat.setAccessToken(login!!.access_token)
        UserHelperCompat.setRefreshToken(login.refresh_token)
        UserHelperCompat.setEncryptedUserID(login.userId)
        UserHelperCompat.setEmail(email.trim())
        ContactHelper.setContactedEmail(email.trim())
        PisosApplication.fcmLogin("Nativo")
        userService.trySyncAlerts()
    }

    override fun onFailure(call: Call<UserLoginResponse>, t: Throwable) {
    }
}
