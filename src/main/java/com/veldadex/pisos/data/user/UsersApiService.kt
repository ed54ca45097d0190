package com.veldadex.pisos.data.user

import com.veldadex.pisos.domain.user.verify.SendVerificationSMSRequest
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResponse
import com.veldadex.pisos.domain.user.verify.VerifyCodeRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Phone checks of the logged-in user; every call carries the bearer token.
 */
interface UsersApiService {

    @GET("/v1/users/phone/validate")
    suspend fun validateUserPhone(
        @Header("Authorization") authorization: String,
        @Query("phone") phone: String
    ): ValidateUserPhoneResponse

    @POST("/v1/users/phone/send-verification-sms")
    suspend fun sendVerificationSMS(
        @Header("Authorization") authorization: String,
        @Body sendVerificationSMSRequest: SendVerificationSMSRequest
    ): Boolean

    /**
     * True when the code matches the one sent to the phone.
     */
    @POST("/v1/users/phone/verify-code")
    suspend fun verifyCode(
        @Header("Authorization") authorization: String,
        @Body verifyCodeRequest: VerifyCodeRequest
    ): Boolean
}
