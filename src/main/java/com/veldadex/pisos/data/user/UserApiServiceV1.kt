/*
 * Declares the Retrofit contract for account and listing calls under the /apps/v1 prefix: reading
 * auth info, obtaining and refreshing tokens, changing or renewing a property, registering, and
 * requesting validation or password-reminder emails. Each method is a suspend function, so callers
 * run it from a coroutine and get back either the decoded body or an exception. Credentials travel
 * as headers (ApiKey, DeviceId, Authorization, AppId or appId). Identifiers travel as path
 * segments or form fields. Both token calls share one endpoint and differ only in the fields they
 * send.
 */
package com.veldadex.pisos.data.user

import com.veldadex.pisos.domain.user.RefreshTokenResponse
import com.veldadex.pisos.domain.user.UserRegisterRequest
import com.veldadex.pisos.ui.v5.user.UserInfoResponse
import java.util.Date
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApiServiceV1 {

    @GET("/apps/v1/users/{encrypted_user_id}/authinfo")
    suspend fun getUserInfo(
            @Header("ApiKey") API_KEY: String?,
            @Header("Authorization") AUTHORIZATION: String?,
            @Header("DeviceId") deviceId: String?,
            @Path("encrypted_user_id") encryptedUserId: String?
    ): UserInfoResponse

    @FormUrlEncoded
    @POST("/apps/v1/token")
    suspend fun login(
            @Header("DeviceId") uuid: String?,
            @Header("ApiKey") apiKey: String?,
            @Header("appId") appId: String?,
            @Header("Provider") provider: String?,
            @Field("grant_type") grantType: String?,
            @Field("username") user: String?,
            @Field("password") password: String?,
            @Field("client_id") token: String?): com.veldadex.pisos.domain.user.UserLoginResponse

    /**
     * Posts to the same endpoint as login, so the server tells the two apart by grant_type and
     * refresh_token. tokenSystemType is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/apps/v1/token")
    suspend fun refreshToken(
            @Header("DeviceId") deviceId: String?,
            @Header("ApiKey") apiKey: String?,
            @Header("EncryptedUserId") encryptedUserId: String?,
            @Field("grant_type") grant_type: String?,
            @Field("refresh_token") refresh_token: String?,
            @Field("tokenSystemType") tokenSystemType: Int
    ): RefreshTokenResponse

    /**
     * The request has no body. With no return type, the response body is discarded and only a
     * non-2xx status surfaces, as an HttpException.
     */
    @POST("/apps/v1/property/setStatus/{encryptedPropertyId}/{userId}/{status}/")
    suspend fun changePropertyStatus(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Path("encryptedPropertyId") encryptedPropertyId: String?,
            @Path("userId") userId: String?,
            @Path("status") status: Int
    )

    /**
     * The Date comes from whatever converter the Retrofit instance is configured with.
     */
    @POST("/apps/v1/property/renovate/{encryptedPropertyId}/")
    suspend fun renovateProperty(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Path("encryptedPropertyId") encryptedPropertyId: String?
    ): Date

    /**
     * The request object is serialized into the body by the configured converter.
     */
    @POST("/apps/v1/register")
    suspend fun register(
            @Header("ApiKey") apiKey: String?,
            @Header("appId") appId: String?,
            @Body registerRequest: UserRegisterRequest
    )

    /**
     * The address goes into the URL path, where Retrofit percent-encodes it.
     */
    @GET("/apps/v1/user/sendemailvalidation/{email}/")
    suspend fun sendEmailValidation(
            @Header("ApiKey") APIKey: String?,
            @Header("appId") appId: String?,
            @Path("email") email: String?
    )

    /**
     * Unlike sendEmailValidation, this call sends no appId header.
     */
    @GET("/apps/v1/user/rememberpassword/{email}/")
    suspend fun rememberPassword(
            @Header("ApiKey") APIKey: String?,
            @Path("email") email: String?
    )
}
