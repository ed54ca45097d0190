package com.veldadex.pisos.ui.v5.user

import com.veldadex.pisos.ui.PisosApplication
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Logs the new account in with the email and generated password once the register call succeeds.
 */
class RegisterUserCallback(private val email: String, private val password: String) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            PisosApplication.userService.Login(email, password)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
