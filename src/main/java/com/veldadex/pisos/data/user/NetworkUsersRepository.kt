/*
 * Implements UserRepository on top of three remote API services and converts their responses into
 * domain results. Each method moves to Dispatchers.IO and calls one endpoint. A null response or a
 * thrown error becomes Error, and several methods single out Unauthorized when the error message
 * contains "401". Two top-level mappers turn responses into UserInfo and UserInitData. The
 * constructor token becomes the bearer header for the SMS, phone-validation and code-verification
 * calls, and no method changes shared state, so calls need no particular order.
 */
package com.veldadex.pisos.data.user

import android.util.Log
import com.orhanobut.logger.Logger
import com.veldadex.pisos.domain.alerts.AlertsPreview
import com.veldadex.pisos.domain.home.GetInitDataResponse
import com.veldadex.pisos.domain.home.GetUserInitDataResult
import com.veldadex.pisos.domain.home.UserInitData
import com.veldadex.pisos.domain.leads.UserLead
import com.veldadex.pisos.domain.user.ChangePropertyStatusResult
import com.veldadex.pisos.domain.user.DeletePropertyResult
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.GetUserPropertiesResult
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.domain.user.RefreshTokenResult
import com.veldadex.pisos.domain.user.RememberUserPasswordResult
import com.veldadex.pisos.domain.user.RenovatePropertyResult
import com.veldadex.pisos.domain.user.SendEmailValidationResult
import com.veldadex.pisos.domain.user.UserInfo
import com.veldadex.pisos.domain.user.UserRegisterRequest
import com.veldadex.pisos.domain.user.UserRegisterResult
import com.veldadex.pisos.domain.user.UserRepository
import com.veldadex.pisos.domain.user.verify.SendVerificationSMSRequest
import com.veldadex.pisos.domain.user.verify.SendVerificationSMSResult
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResult
import com.veldadex.pisos.domain.user.verify.VerifyCodeRequest
import com.veldadex.pisos.domain.user.verify.VerifyCodeResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.user.UserInfoResponse
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies UserInfoResponse fields by position into UserInfo, so the argument order must match
 * UserInfo's constructor; reordering either side would silently swap values of the same type.
 */
fun UserInfoResponse.toUserInfoResponse() =
    UserInfo(
        this.encrypted_user_id,
        this.user_id,
        this.name,
        this.profile_image_url,
        this.email,
        this.user_type,
        this.phone,
        this.phoneValidated,
        this.emailValidated
    )

/**
 * Builds UserInitData from the init response: each lead's created text is parsed into a Date,
 * alert previews are rebuilt field by field, and leadSimilars and favorites pass through
 * unchanged.
 */
fun GetInitDataResponse.toInitData(): UserInitData {

    // A null leads list becomes an empty list, so UserInitData never holds null leads.
    val userLeads = userLeads?.let { leads ->
        leads.map {
            // The pattern expects two fractional-second digits and uses the default locale; parse
            // throws ParseException on text that does not match, and because this runs inside
            // getInitData's try, one bad lead date turns the whole call into Error.
            val date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SS",
                Locale.getDefault()
            ).parse(it.created) ?: Date()
            // Only the id, encrypted id, date, origin and comments come from the lead; the three
            // trailing UserLead fields are filled with empty strings.
            UserLead(it.adId, it.encryptedAdId, date, it.origin, it.comments, "", "", "")
        }
    } ?: emptyList()

    return UserInitData(
        userLeads = userLeads,
        alertsPreview = alertsPreview.map {
            AlertsPreview(
                it.id,
                it.title,
                it.adPreview
            )
        },
        leadSimilars, favorites
    )
}

/**
 * The token given here is used only by sendVerificationSMS, validateUserPhone and verifyCode;
 * getUserInfo takes its own token parameter instead.
 */
class NetworkUsersRepository(
    private val usersApiService: UsersApiService,
    private val token: String,
    internal val userApiServiceV1: UserApiServiceV1,
    private val userApiServiceV2: UserApiServiceV2
) : UserRepository {
    /**
     * Any non-null response from the V1 service counts as success whatever it contains; a null
     * response or any thrown error becomes Error.
     */
    override suspend fun changePropertyStatus(
        appId: Int,
        apiKey: String,
        id: String,
        userId: String?,
        status: Int
    ): ChangePropertyStatusResult {
        // withContext(Dispatchers.IO) runs the network call off the caller's dispatcher, so this
        // suspend function can be called from the main thread; every method below follows the same
        // pattern.
        return withContext(Dispatchers.IO) {
            try {
                val response = userApiServiceV1.changePropertyStatus(appId, apiKey, id, userId, status)
                if (response != null) ChangePropertyStatusResult.Ok
                else ChangePropertyStatusResult.Error
            } catch (e: Throwable) {
                ChangePropertyStatusResult.Error
            }
        }
    }

    /**
     * Deletion goes through the V2 service with the encrypted property and user ids; a non-null
     * response means Ok.
     */
    override suspend fun deleteProperty(
        appId: Int,
        apiKey: String,
        encryptedPropertyId: String,
        encryptedUserId: String?
    ): DeletePropertyResult {
        return withContext(Dispatchers.IO) {
            try {
                val response = userApiServiceV2.deleteProperty(
                    appId, apiKey, encryptedPropertyId, encryptedUserId
                )
                if (response != null) DeletePropertyResult.Ok
                else DeletePropertyResult.Error
            } catch (e: Throwable) {
                DeletePropertyResult.Error
            }
        }
    }

    override suspend fun getInitData(
        userId: String?, email: String?, deviceId: String?
    ): GetUserInitDataResult {
        return withContext(Dispatchers.IO) {
            try {
                // Sends the device's language code, for example "es" under a Spanish locale, as
                // the language argument.
                val appLanguage = Locale.getDefault().language

                val response = userApiServiceV2.getInitData(
                    userId,
                    email,
                    deviceId,
                    appLanguage
                )

                // The mapping runs inside the try, so a failure in toInitData also ends as Error
                // rather than escaping to the caller.
                if (response != null) GetUserInitDataResult.Ok(response.toInitData())
                else GetUserInitDataResult.Error
            } catch (e: Throwable) {
                GetUserInitDataResult.Error
            }
        }
    }

    override suspend fun getUserInfo(
        apiKey: String, token: String, uuid: String, encryptedUserId: String
    ): GetUserInfoResult {
        return withContext(Dispatchers.IO) {
            try {
                // The token parameter shadows the class's token field, so this header carries the
                // caller's token, prefixed with "bearer ".
                val response = userApiServiceV1.getUserInfo(
                    apiKey, "bearer $token", uuid, encryptedUserId
                )
                if (response != null) GetUserInfoResult.Ok(response.toUserInfoResponse())
                else GetUserInfoResult.Error
            } catch (e: Throwable) {
                // Unauthorized is detected from the message text: Retrofit's HttpException message
                // has the form "HTTP 401 ..." and so contains "401". Any other failure, including
                // one with a null message, becomes Error.
                if (e.message?.contains(UNAUTHORIZED_ERROR) == true)
                    GetUserInfoResult.Unauthorized
                else GetUserInfoResult.Error
            }
        }
    }

    override suspend fun getUserProperties(
        apiKey: String?, encryptedUserId: String?, culture: String?
    ): GetUserPropertiesResult {
        return withContext(Dispatchers.IO) {
            try {
                val getUserPropertiesResponse =
                    userApiServiceV2.getUserProperties(apiKey, encryptedUserId, culture)

                // The raw service response goes into Ok without any mapping.
                if (getUserPropertiesResponse != null) GetUserPropertiesResult.Ok(getUserPropertiesResponse)
                else GetUserPropertiesResult.Error
            } catch (e: Throwable) {
                if (e.message?.contains(UNAUTHORIZED_ERROR) == true)
                    GetUserPropertiesResult.Unauthorized
                else GetUserPropertiesResult.Error
            }
        }
    }

    override suspend fun login(
        deviceId: String,
        apiKey: String,
        platform: String,
        provider: String,
        grantType: String,
        email: String,
        passwordBase64: String,
        clientId: String?
    ): LoginResult {
        return withContext(Dispatchers.IO) {
            try {
                val response = userApiServiceV1.login(
                    deviceId,
                    apiKey,
                    platform,
                    provider,
                    grantType,
                    email,
                    passwordBase64,
                    clientId
                )

                if (response != null) LoginResult.Ok(response)
                else LoginResult.Error("Error")
            } catch (e: Throwable) {
                // The message depends on the exception type. An IOException, such as a lost
                // connection or a timeout, gives a network-error text. An HttpException gives the
                // server's "error" field. Anything else gives the generic text.
                LoginResult.Error(
                    when (e) {
                        is IOException -> "Error de conexión de red"
                        is HttpException -> {
                            // string() reads the error body stream once; a missing response or
                            // body leaves errorBody null.
                            val errorBody = e.response()?.errorBody()?.string()

                            // A null or non-JSON body makes JSONObject throw, which is caught here
                            // and gives the generic text; valid JSON without an "error" key also
                            // gets it through optString's default.
                            try {
                                JSONObject(errorBody).optString("error", "Error desconocido")
                            } catch (jsonException: Exception) {
                                "Error desconocido"
                            }
                        }
                        else -> "Error desconocido"
                    }
                )
            }
        }
    }

    override suspend fun refreshToken(
        uuid: String, apiKey: String, encryptedUserId: String?, refreshToken: String?
    ): RefreshTokenResult {
        return withContext(Dispatchers.IO) {
            try {
                // Always sends the literal grant type "refresh_token" and the fixed number 1 along
                // with the caller's refresh token.
                val response = userApiServiceV1.refreshToken(
                    uuid,
                    apiKey,
                    encryptedUserId,
                    "refresh_token",
                    refreshToken,
                    1
                )

                if (response != null) RefreshTokenResult.Ok(response)
                else RefreshTokenResult.Error
            } catch (e: Throwable) {
                // A message containing "401" gives Unauthorized, so callers can tell it apart from
                // other failures such as network errors.
                if (e.message?.contains(UNAUTHORIZED_ERROR) == true)
                    RefreshTokenResult.Unauthorized
                else RefreshTokenResult.Error
            }
        }
    }

    override suspend fun rememberUserPassword(email: String): RememberUserPasswordResult {
        return withContext(Dispatchers.IO) {
            try {
                // The response is ignored: any call that returns without throwing counts as Ok.
                // Failures are logged at info level under the "pisoscom" tag.
                userApiServiceV1.rememberPassword("YOUR_API_KEY", email)

                RememberUserPasswordResult.Ok
            } catch (e: Throwable) {
                Log.i("pisoscom", e.toString())

                RememberUserPasswordResult.Error
            }
        }
    }

    override suspend fun renovate(
        appId: Int,
        apiKey: String,
        id: String
    ): RenovatePropertyResult {
        return withContext(Dispatchers.IO) {
            try {
                // A non-null renovation response is carried inside Ok for the caller.
                val response = userApiServiceV1.renovateProperty(appId, apiKey, id)

                if (response != null) RenovatePropertyResult.Ok(response)
                else RenovatePropertyResult.Error
            } catch (e: Throwable) {
                RenovatePropertyResult.Error
            }
        }
    }

    override suspend fun sendEmailValidation(
        apiKey: String, appId: String, email: String?
    ): SendEmailValidationResult {
        return withContext(Dispatchers.IO) {
            try {
                // Only the presence of a response matters; its content is not checked.
                val response = userApiServiceV1.sendEmailValidation(apiKey, appId, email)

                if (response != null) SendEmailValidationResult.Ok
                else SendEmailValidationResult.Error
            } catch (e: Throwable) {
                SendEmailValidationResult.Error
            }
        }
    }

    override suspend fun sendVerificationSMS(
        userId: String?,
        userPhone: String?
    ): SendVerificationSMSResult {
        return withContext(Dispatchers.IO) {
            try {
                // Uses the constructor token as the bearer header; the request wraps userId and
                // userPhone, and either may be null.
                val response = usersApiService.sendVerificationSMS(
                    "bearer $token",
                    SendVerificationSMSRequest(userId, userPhone)
                )

                if (response != null) SendVerificationSMSResult.Ok
                else SendVerificationSMSResult.Error
            } catch (e: Throwable) {
                if (e.message?.contains(UNAUTHORIZED_ERROR) == true)
                    SendVerificationSMSResult.Unauthorized
                else SendVerificationSMSResult.Error
            }
        }
    }

    /**
     * A login with fixed values: PisosApplication.uuid as device id, app id "2" and grant type
     * "password". Unlike login, every failure gives the same "Error" text.
     */
    override suspend fun userLogin(
        email: String?,
        password: String?,
        clientId: String?
    ): LoginResult {
        return withContext(Dispatchers.IO) {
            try {
                // A client id means the login comes from Google
                val provider = if (clientId.isNullOrEmpty()) "Android" else "Google"

                // clientId is also sent as the token argument; for example, a null or empty
                // clientId gives provider "Android", and a non-empty one gives "Google".
                val response = userApiServiceV1.login(
                    uuid = PisosApplication.uuid,
                    apiKey = "YOUR_API_KEY",
                    appId = "2",
                    provider = provider,
                    grantType = "password",
                    user = email,
                    password = password,
                    token = clientId
                )

                if (response != null) LoginResult.Ok(response)
                else LoginResult.Error("Error")
            } catch (e: Throwable) {
                Log.i("pisoscom", e.toString())

                LoginResult.Error("Error")
            }
        }
    }

    override suspend fun userRegister(registerRequest: UserRegisterRequest): UserRegisterResult {
        return withContext(Dispatchers.IO) {
            try {
                // As with rememberUserPassword, success means only that the register call did not
                // throw.
                userApiServiceV1.register(
                    "YOUR_API_KEY",
                    "2",
                    registerRequest
                )

                UserRegisterResult.Ok
            } catch (e: Throwable) {
                Log.i("pisoscom", e.toString())

                UserRegisterResult.Error
            }
        }
    }

    override suspend fun validateUserPhone(userPhone: String): ValidateUserPhoneResult {
        return withContext(Dispatchers.IO) {
            try {
                // Uses the constructor token; a non-null response is passed on inside Ok.
                val response = usersApiService.validateUserPhone("bearer $token", userPhone)

                if (response != null) ValidateUserPhoneResult.Ok(response)
                else ValidateUserPhoneResult.Error
            } catch (e: Throwable) {
                if (e.message?.contains(UNAUTHORIZED_ERROR) == true)
                    ValidateUserPhoneResult.Unauthorized
                else ValidateUserPhoneResult.Error
            }
        }
    }

    override suspend fun verifyCode(
        userId: String?,
        userPhone: String?,
        code: String?
    ): VerifyCodeResult {
        return withContext(Dispatchers.IO) {
            try {
                // The service returns a Boolean: true gives Ok, and false gives the same Error as
                // a failed call.
                val verified = usersApiService.verifyCode(
                    "bearer $token",
                    VerifyCodeRequest(userId, userPhone, code)
                )

                if (verified) VerifyCodeResult.Ok
                else VerifyCodeResult.Error
            } catch (e: Throwable) {
                // Every failure message is logged through Logger before it is classified; a null
                // message is logged as the text "null".
                Logger.e(e.message.toString())

                if (e.message?.contains(UNAUTHORIZED_ERROR) == true)
                    VerifyCodeResult.Unauthorized
                else VerifyCodeResult.Error
            }
        }
    }

    companion object {
        /**
         * Matched as a substring of exception messages, so any message that contains these three
         * digits counts as unauthorized.
         */
        private const val UNAUTHORIZED_ERROR = "401"
    }
}
