/*
 * Declares Retrofit calls for startup data, the user's property list and property deletion. Unlike
 * the v1 interface, identifiers travel as query parameters, which Retrofit URL-encodes and omits
 * when null. getInitData sends no headers, getUserProperties sends ApiKey, and deleteProperty
 * sends both ApiKey and AppId.
 */
package com.veldadex.pisos.data.user

import com.veldadex.pisos.domain.home.GetInitDataResponse
import com.veldadex.pisos.domain.user.UserPropertiesResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UserApiServiceV2 {

    @GET("/v1/user/initdata")
    suspend fun getInitData(
            @Query("userid") userId: String?,
            @Query("userEmail") email: String?,
            @Query("deviceId") deviceId: String?,
            @Query("culture") culture: String?
    ): GetInitDataResponse

    @GET("/v2/user/properties")
    suspend fun getUserProperties(
            @Header("ApiKey") apiKey: String?,
            @Query("encryptedUserId") encryptedUserId: String?,
            @Query("culture") culture: String?
    ): UserPropertiesResponse

    /**
     * Nothing is returned, so a non-2xx response reaches the caller only as an HttpException.
     */
    @DELETE("/v1/user/property/delete")
    suspend fun deleteProperty(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Query("encryptedPropertyId") encryptedPropertyId: String?,
            @Query("encryptedUserId") encryptedUserId: String?
    )
}
