/*
 * Runs a password login on the view model's scope and reports the outcome to the screen through
 * LiveData events. The repository login runs first. On a response without an error, the tokens go
 * into UserHelper and push registration runs. The user info call then fills ContactHelper and
 * UserHelper before onGetUserInfoEvent fires. Loading is switched on at the start and off before
 * each outcome event is set.
 */
package com.veldadex.pisos.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.domain.user.UserRepository
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelper
import kotlinx.coroutines.launch

class LoginViewModel(private val userRepository: UserRepository, private val getUserInfo: GetUserInfo): ViewModel() {

    val displayLoadingEvent = MutableLiveData<Boolean>()
    val onGetUserInfoEvent = MutableLiveData<Unit>()
    val onConnectionProblemsEvent = MutableLiveData<Unit>()
    val onLoginErrorEvent = MutableLiveData<String>()

    /**
     * passwordBase64 goes to the repository as given and clientId may stay null; provider is used
     * only for push registration.
     */
    fun login(email: String, passwordBase64: String, clientId: String? = null, provider: String) {
        viewModelScope.launch {
            displayLoadingEvent.value = true
            val loginResult = userRepository.login(
                    PisosApplication.uuid,
                    "YOUR_CLIENT_ID",
                    "2",
                    "Android",
                    "password",
                    email,
                    passwordBase64,
                    clientId
            )
            if (loginResult is LoginResult.Ok) {
                // A call can succeed yet carry an error message in its response; that text is
                // shown and no tokens are stored.
                if (loginResult.response.error != null) {
                    displayLoadingEvent.value = false
                    onLoginErrorEvent.value = loginResult.response.error
                } else {
                    with (loginResult.response) {
                        UserHelper.accessToken = access_token
                        UserHelper.refreshToken = refresh_token
                        UserHelper.encryptedUserID = userId
                        UserHelper.email = email
                    }
                    PisosApplication.fcmRegister(provider)
                    // Falls back to empty strings when the response has no token or user id, and
                    // the call still runs.
                    val userInfoResult = getUserInfo.invoke(
                            "YOUR_CLIENT_ID",
                            loginResult.response.access_token ?: "",
                            PisosApplication.uuid,
                            loginResult.response.userId ?: ""
                    )
                    // Loading stops before either outcome event is set, so the screen never shows
                    // a result while still loading.
                    displayLoadingEvent.value = false
                    if (userInfoResult is GetUserInfoResult.Ok) {
                        with(userInfoResult.userInfo) {
                            ContactHelper.contactedEmail = this.email
                            ContactHelper.contactedName = name
                            // Missing validation flags count as not validated.
                            UserHelper.phoneValidated = phoneValidated ?: false
                            UserHelper.emailValidated = emailValidated ?: false
                            UserHelper.email = this.email
                            UserHelper.name = this.name
                            UserHelper.phone = this.phone
                            // Replaces the user id stored from the login response with the one
                            // from user info.
                            UserHelper.encryptedUserID = encryptedUserId
                            PisosApplication.fcmLogin("Nativo")
                            onGetUserInfoEvent.value = Unit
                        }
                    } else {
                        // A failed user-info fetch is reported as a connection problem, even
                        // though the login tokens stay stored in UserHelper.
                        onConnectionProblemsEvent.value = Unit
                    }
                }
            } else if (loginResult is LoginResult.Error) {
                displayLoadingEvent.value = false
                val error = loginResult.e
                // Only this exact network error text maps to the connection event; any other
                // message is shown as a login error.
                if (error == "Error de conexi\u00f3n de red") {
                    onConnectionProblemsEvent.value = Unit
                } else {
                    onLoginErrorEvent.value = error
                }
            }
        }
    }
}
