/*
 * Handles sign-up and login for the register screen. Each public call starts a coroutine in
 * viewModelScope. Login stores the returned tokens in UserHelperCompat and then calls
 * getUserInformation. That method reads those stored values back to get a fresh access token and
 * load the profile into the shared helpers. Registration results reach observers through two
 * LiveData fields.
 */
package com.veldadex.pisos.ui.register

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.Login
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.domain.user.RefreshToken
import com.veldadex.pisos.domain.user.RefreshTokenResult
import com.veldadex.pisos.domain.user.UserRegister
import com.veldadex.pisos.domain.user.UserRegisterRequest
import com.veldadex.pisos.domain.user.UserRegisterResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.launch

class UserRegisterViewModel(
        private val register: UserRegister,
        private val login: Login,
        private val getUserInfo: GetUserInfo,
        private val refreshToken: RefreshToken
) : ViewModel() {

    /**
     * Set only after a UserRegisterResult.Ok, with the Boolean chosen from the result.
     */
    val onRegisterEvent = MutableLiveData<Boolean>()
    /**
     * Carries no data; each new assignment of Unit tells observers that registration failed.
     */
    val onRegisterError = MutableLiveData<Unit>()

    fun loginUser(email: String, password: String){
        // A LoginResult.Error is only logged here, so observers get no failure signal from login.
        viewModelScope.launch {
            when(val loginResult = login(email, password)){
                is LoginResult.Ok -> {
                    // These assignments must come before getUserInformation, because it reads the
                    // refresh token and encrypted user id back from UserHelperCompat.
                    UserHelperCompat.accessToken = loginResult.response.access_token
                    UserHelperCompat.refreshToken = loginResult.response.refresh_token
                    UserHelperCompat.encryptedUserID = loginResult.response.userId
                    UserHelperCompat.email = email
                    PisosApplication.fcmRegister("Nativo")
                    getUserInformation()
                }
                is LoginResult.Error -> Log.i("login","error")
            }
        }
    }

    fun registerUser(registerRequest: UserRegisterRequest) {
        viewModelScope.launch {
            when(val registerResult = register(registerRequest)){
                is UserRegisterResult.Ok -> {
                    onRegisterEvent.value = when (registerResult.hashCode()) {
                        400 -> false
                        else -> true
                    }
                }
                is UserRegisterResult.Error -> onRegisterError.value = Unit
            }
        }
    }

    /**
     * Makes two calls in a row: it exchanges the stored refresh token for a new access token, then
     * uses that token to fetch the profile. If either call fails, it stops without changing any
     * state.
     */
    private fun getUserInformation() {
        viewModelScope.launch {
            val uuid = PisosApplication.uuid
            val encryptedUserId = UserHelperCompat.encryptedUserID
            val storedRefreshToken = UserHelperCompat.refreshToken
            when (val result = refreshToken(
                    uuid,
                    "YOUR_API_KEY",
                    encryptedUserId,
                    storedRefreshToken
            )) {
                is RefreshTokenResult.Ok -> {
                    val newAccessToken = result.refreshTokenResponse.access_token
                    when (val res = getUserInfo(
                            "YOUR_API_KEY",
                            newAccessToken,
                            PisosApplication.uuid,
                            result.refreshTokenResponse.userId
                    )) {
                        is GetUserInfoResult.Ok -> {
                            val userInfo = res.userInfo
                            // When the profile has no email or name, ContactHelper gets an empty
                            // string, so its fields are never null.
                            ContactHelper.contactedEmail = userInfo.email ?: ""
                            ContactHelper.contactedName = userInfo.name ?: ""
                            // phoneValidated changes only when the server sends a value, so a
                            // missing flag keeps the previous one.
                            userInfo.phoneValidated?.let { UserHelperCompat.phoneValidated = it }
                            UserHelperCompat.email = userInfo.email
                            UserHelperCompat.name = userInfo.name
                            UserHelperCompat.phone = userInfo.phone
                            // This replaces the encrypted id stored at login with the one in the
                            // profile.
                            UserHelperCompat.encryptedUserID = userInfo.encryptedUserId
                            UserHelperCompat.userId = userInfo.userId.toString()
                            // fcmLogin runs only after the profile is stored, while fcmRegister
                            // already ran at login.
                            PisosApplication.fcmLogin("Nativo")
                        }
                        else -> {

                        }
                    }
                }
                else -> {}
            }
        }
    }
}
