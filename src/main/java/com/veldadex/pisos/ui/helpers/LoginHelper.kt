/*
 * Signs a user into the backend with a Google account and loads their profile into shared helper
 * state. getGoogleSignInClient builds the sign-in client. When sign-in finishes,
 * handleSignInResult takes the ID token and passes it to attemptGoogleLogin. That method makes two
 * chained asynchronous calls. The first logs in and stores the tokens in UserHelper. The second is
 * built only inside the first call's success callback, because it needs the new access token, and
 * it fills UserHelper and ContactHelper profile fields. Nothing is returned, so callers see the
 * result only through that shared state.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.domain.user.UserLoginResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.user.UserApiService
import com.veldadex.pisos.ui.v5.user.UserInfoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginHelper {

    object Utils {

        /**
         * Configures and returns a GoogleSignInClient using default sign-in options with an ID token and email.
         * The server client ID is set using the app's resource configuration.
         *
         * @return a GoogleSignInClient configured with the specified options.
         */
        @JvmStatic
        fun getGoogleSignInClient(context: Context): GoogleSignInClient {
            // Requesting an ID token for the server client ID gives a token meant for that
            // backend, and that is the token handleSignInResult later forwards.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.resources.getString(R.string.server_client_id))
                .requestEmail()
                .build()
            return GoogleSignIn.getClient(context, gso)
        }

        /**
         * Handles the result of a Google Sign-In attempt by retrieving the ID token from the completed task
         * and using it to log in against the backend.
         * On failure (ApiException), it logs the error status code.
         *
         * @param completedTask A Task containing the result of the Google Sign-In attempt.
         */
        @JvmStatic
        fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
            try {
                // getResult with ApiException throws that exception when sign-in fails, which
                // sends control to the catch below. A missing idToken is passed on as null, since
                // attemptGoogleLogin accepts String?.
                val account = completedTask.getResult(ApiException::class.java)!!
                val token = account.idToken

                attemptGoogleLogin(token)
            } catch (e: ApiException) {
                // The ApiException status code indicates the signInResult.
                Log.e("pisoscom", "signInResult:failed code=" + e.statusCode)
            }
        }

        /**
         * Both overrides only delegate to SyncAlertsTaskBase.
         */
        class SyncAlertsTask : SyncAlertsTaskBase() {
            override fun onPreExecute() {
                super.onPreExecute()
            }

            override fun onPostExecute(aBoolean: Boolean) {
                super.onPostExecute(aBoolean)
            }
        }

        /**
         * Any exception thrown while creating or executing the task is caught and dropped, so the
         * user-info callback that calls this still completes.
         */
        fun trySyncAlerts() {
            try {
                SyncAlertsTask().execute()
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * Sends the provider ID token as the last login argument, with "Google" as the provider.
         * The method returns before either call answers. If create returns null, the safe calls
         * mean no request is sent.
         */
        fun attemptGoogleLogin(providerClientId: String?) {
            val simpleApi =
                PisosRetrofitBuilder.getRetrofitApiApps().create(UserApiService::class.java)
            val call = simpleApi?.login(
                PisosApplication.uuid,
                "YOUR_PISOS_API_KEY",
                "2",
                "Google",
                "password",
                "",
                "",
                providerClientId
            )
            call?.enqueue(object : Callback<UserLoginResponse> {
                override fun onFailure(call: Call<UserLoginResponse>, t: Throwable) {}
                override fun onResponse(
                    call: Call<UserLoginResponse>,
                    response: Response<UserLoginResponse>
                ) {
                    // Only a successful HTTP response continues, so any other result leaves
                    // UserHelper unchanged.
                    if (response.isSuccessful) {
                        val userAccess = response.body()!!
                        UserHelper.run {
                            accessToken = userAccess.access_token
                            refreshToken = userAccess.refresh_token
                            encryptedUserID = userAccess.userId
                        }
                        PisosApplication.fcmRegister("Google")
                        // we have access token!
                        val getUserInfo = simpleApi.getUserInfo(
                            "YOUR_PISOS_API_KEY",
                            "bearer " + userAccess.access_token,
                            PisosApplication.uuid,
                            userAccess.userId
                        )
                        // Uses the just-issued access token as a bearer header, together with the
                        // user ID returned by login.
                        getUserInfo.enqueue(object : Callback<UserInfoResponse> {
                            override fun onFailure(call: Call<UserInfoResponse>, t: Throwable) {}
                            override fun onResponse(
                                call: Call<UserInfoResponse>,
                                response: Response<UserInfoResponse>
                            ) {
                                if (response.isSuccessful) {
                                    val userInfo = response.body()!!
                                    UserHelper.run {
                                        ContactHelper.contactedEmail = userInfo.email
                                        ContactHelper.contactedName = userInfo.name
                                        phoneValidated = userInfo.phoneValidated
                                        // Set to true for every Google login, not taken from the
                                        // response.
                                        emailValidated = true
                                        email = userInfo.email
                                        name = userInfo.name
                                        phone = userInfo.phone
                                        // This overwrites the encryptedUserID stored from the
                                        // login response with the value from user info.
                                        encryptedUserID = userInfo.encrypted_user_id
                                    }
                                    // FCM login and the alert sync run only after the profile
                                    // fields are saved.
                                    PisosApplication.fcmLogin("Google")
                                    trySyncAlerts()
                                }
                            }
                        })
                    }
                }
            })
        }
    }
}
