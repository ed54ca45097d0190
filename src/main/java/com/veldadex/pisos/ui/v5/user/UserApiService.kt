/*
 * Retrofit interface that mixes callback Calls and suspend functions over the user endpoints.
 * login and refreshToken post form fields to the same token path and differ in grant and fields.
 * getUserInfo, unsubscribeUser and update send an Authorization header next to the ApiKey. The
 * suspend functions return the parsed body or Unit directly and throw on an HTTP error instead of
 * handing back a Call.
 */
package com.veldadex.pisos.ui.v5.user

import com.veldadex.pisos.data.user.UnsubscribeUserReasonsRequest
import com.veldadex.pisos.data.user.UpdateUserRequest
import com.veldadex.pisos.data.user.UserLoginResponse
import com.veldadex.pisos.domain.user.UserLoginResponse as LoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The /apps/v1 user endpoints for the screens that enqueue Calls; login, getUserInfo and
 * rememberPassword share their paths with UserApiServiceV1. The suspend calls are used by
 * data.user.UserRepository.
 */
interface UserApiService {

    /**
     * Returns the raw ResponseBody that RegisterUserCallback receives; that callback only checks
     * isSuccessful before it logs in.
     */
    @POST("/apps/v1/register")
    fun register(
        @Header("ApiKey") apiKey: String?,
        @Header("appId") appId: String?,
        @Body registerRequest: RegisterRequest
    ): Call<okhttp3.ResponseBody>

    @FormUrlEncoded
    @POST("/apps/v1/token")
    fun login(
        @Header("DeviceId") deviceId: String?,
        @Header("ApiKey") apiKey: String?,
        @Header("appId") appId: String?,
        @Header("Provider") provider: String?,
        @Field("grant_type") grantType: String?,
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("client_id") clientId: String?
    ): Call<LoginResponse>

    /**
     * Every field of UserInfoResponse is nullable, so a partial profile still parses.
     */
    @GET("/apps/v1/users/{encrypted_user_id}/authinfo")
    fun getUserInfo(
        @Header("ApiKey") apiKey: String?,
        @Header("Authorization") authorization: String?,
        @Header("DeviceId") deviceId: String?,
        @Path("encrypted_user_id") encryptedUserId: String?
    ): Call<UserInfoResponse>

    /**
     * The email goes into a path segment, so Retrofit URL-encodes it, and the response has no
     * body.
     */
    @GET("/apps/v1/user/rememberpassword/{email}/")
    fun rememberPassword(
        @Header("ApiKey") apiKey: String?,
        @Path("email") email: String?
    ): Call<Void>

    /**
     * Only the ApiKey header is sent, with no user id and no Authorization.
     */
    @POST("/apps/v1/user/recommendapp")
    fun recommendAPP(
        @Header("ApiKey") apiKey: String?,
        @Body request: RecommendAPPRequest
    ): Call<Void>

    /**
     * The same token call as login, with the refresh_token grant; the database field is the
     * token system type.
     */
    @FormUrlEncoded
    @POST("/apps/v1/token")
    suspend fun refreshToken(
        @Header("DeviceId") clientId: String?,
        @Header("ApiKey") clientSecret: String?,
        @Header("EncryptedUserId") userId: String?,
        @Field("grant_type") grantType: String?,
        @Field("refresh_token") refreshToken: String?,
        @Field("tokenSystemType") database: Int
    ): UserLoginResponse

    /**
     * Returns Unit: success is a normal return, and an HTTP error surfaces as an exception.
     */
    @DELETE("/apps/v1/users/{encrypted_user_id}")
    suspend fun unsubscribeUser(
        @Header("ApiKey") apiKey: String?,
        @Header("Authorization") authHeader: String?,
        @Path("encrypted_user_id") encryptedUserId: String?
    )

    @POST("/apps/v1/users/{encrypted_user_id}/unsubscribe-reason")
    suspend fun saveUnsubscribeReason(
        @Header("ApiKey") apiKey: String?,
        @Path("encrypted_user_id") encryptedUserId: String?,
        @Body unsubscribeUserReasonsRequest: UnsubscribeUserReasonsRequest
    )

    @PUT("/apps/v1/users/{encrypted_user_id}")
    suspend fun update(
        @Header("ApiKey") apiKey: String?,
        @Header("Authorization") authHeader: String?,
        @Path("encrypted_user_id") userId: String?,
        @Body updateUserRequest: UpdateUserRequest
    )
}
