/*
 * Drives the onboarding pager and its Google sign-in. Each change to pagePosition posts the page
 * index to onIndicatorsUpdated and a tracking name pair to trackViewEvent. googleLogin chains two
 * Retrofit calls. The login call saves the tokens. The profile request then saves the user details
 * and finally sets closeOnBoarding true. cancelOnBoarding only updates preferences and analytics
 * and posts no event.
 */
package com.veldadex.pisos.ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldadex.pisos.domain.user.UserLoginResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.v5.user.UserApiService
import com.veldadex.pisos.ui.v5.user.UserInfoResponse
import kotlin.Pair
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnBoardingViewModel(private val userApiService: UserApiService) : ViewModel() {
    /**
     * Currently displayed page
     */
    var pagePosition: Int = -1
        set(value) {
            // The field starts at -1, so setting the first page, 0, counts as a change. Setting
            // the same page again neither moves the indicator nor tracks a second view.
            if (field != value) {
                updateIndicator(value)
                trackView(value)
            }
            field = value
        }

    /**
     * Tracked screen view event
     */
    val trackViewEvent = MutableLiveData<Pair<String, String>>()

    /**
     * Event for updating indicator.
     */
    val onIndicatorsUpdated = MutableLiveData<Int>()

    private fun updateIndicator(pagePosition: Int) {
        onIndicatorsUpdated.value = pagePosition
    }

    fun trackView(pagePosition: Int) {
        // Event names are one-based: page 0 gives "onboarding/1" and "Onboarding 1".
        var viewEvent = String.format("onboarding/%s", (pagePosition + 1).toString())
        var viewName = String.format("Onboarding %s", (pagePosition + 1).toString())
        // Index 3, the fourth page, is the login page and yields "onboarding/4-login" and
        // "Onboarding 4 login".
        if (pagePosition == 3) {
            viewEvent += "-login"
            viewName += " login"
        }
        trackViewEvent.value = Pair(viewEvent, viewName)
    }

    /**
     * Set to true only at the end of googleLogin's successful chain; cancelOnBoarding does not set
     * it.
     */
    val closeOnBoarding = MutableLiveData<Boolean>()

    /**
     * Turns onboarding off in preferences and reports both the skip and the completion events.
     */
    fun cancelOnBoarding() {
        PreferenceHelper.setOnBoardingOff()
        PisosApplication.fcmSkipOnBoarding()
        PisosApplication.fcmOnBoardingCompleted()
    }

    /**
     * Google login service events
     */

    fun googleLogin(providerClientId: String) {
        userApiService.login(
            PisosApplication.getUuid(),
            "YOUR_CLIENT_SECRET",
            "2",
            "Google",
            "password",
            "", "", providerClientId
        )
            .enqueue(object : Callback<UserLoginResponse> {
                override fun onResponse(
                    call: Call<UserLoginResponse>, response: Response<UserLoginResponse>
                ) {
                    // Any non-2xx login response ends the flow with no state change and no event.
                    if (response.isSuccessful) {
                        val loginResponse = response.body()!!
                        // Tokens and the user ID are stored before the profile call, which still
                        // takes its bearer token straight from this response.
                        UserHelperCompat.setAccessToken(loginResponse.access_token)
                        UserHelperCompat.setRefreshToken(loginResponse.refresh_token)
                        UserHelperCompat.setEncryptedUserID(loginResponse.userId)
                        PisosApplication.fcmRegister("Google")
                        userApiService.getUserInfo(
                            "YOUR_CLIENT_SECRET",
                            "bearer ${loginResponse.access_token}",
                            PisosApplication.getUuid(),
                            loginResponse.userId
                        ).enqueue(object : Callback<UserInfoResponse> {
                            override fun onResponse(
                                call: Call<UserInfoResponse>,
                                response: Response<UserInfoResponse>
                            ) {
                                if (response.isSuccessful) {
                                    val userInfo = response.body()!!
                                    ContactHelper.setContactedEmail(userInfo.email)
                                    ContactHelper.setContactedName(userInfo.name)
                                    // A null phoneValidated is stored as false.
                                    UserHelperCompat.setPhoneValidated(userInfo.phoneValidated == true)
                                    // Email is marked validated unconditionally for a Google
                                    // login.
                                    UserHelperCompat.setEmailValidated(true)
                                    UserHelperCompat.setEmail(userInfo.email)
                                    UserHelperCompat.setName(userInfo.name)
                                    UserHelperCompat.setPhone(userInfo.phone)
                                    // Replaces the encrypted ID saved from the login response with
                                    // the profile's value.
                                    UserHelperCompat.setEncryptedUserID(userInfo.encrypted_user_id)
                                    UserHelperCompat.setUserId(userInfo.user_id.toString())
                                    PisosApplication.fcmLogin("Google")

                                    // Posted only after every field is saved; Retrofit on Android
                                    // runs callbacks on the main thread, so assigning value
                                    // directly is allowed.
                                    closeOnBoarding.value = true
                                }
                            }

                            // If the profile request fails, the tokens from login stay stored but
                            // closeOnBoarding is never set.
                            override fun onFailure(call: Call<UserInfoResponse>, t: Throwable) {}
                        })
                    }
                }

                // A failed login request leaves all state untouched.
                override fun onFailure(call: Call<UserLoginResponse>, t: Throwable) {}
            })
    }
}
