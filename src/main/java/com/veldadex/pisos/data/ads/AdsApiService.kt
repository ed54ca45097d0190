/*
 * Declares the Retrofit HTTP endpoints for creating, publishing and reading property ads, which
 * Retrofit turns into suspend calls. Every endpoint takes the caller's token as an Authorization
 * header, and most also take a culture query parameter. Publishing is split across calls: setup
 * data, an optional generated description, media upload by mediaId and mediaType, then the save
 * request. Reads fetch one property by its encrypted id or a list of similar previews.
 */
package com.veldadex.pisos.data.ads

import com.veldadex.pisos.domain.properties.AdPreview
import com.veldadex.pisos.domain.properties.NewProperty
import com.veldadex.pisos.domain.property.GenerateAIDescriptionRequest
import com.veldadex.pisos.domain.property.GenerateAIDescriptionResponse
import com.veldadex.pisos.domain.property.GetInitDataResponse
import com.veldadex.pisos.domain.property.PublishPropertyRequest
import com.veldadex.pisos.domain.property.PublishPropertyResponse
import com.veldadex.pisos.domain.property.UploadMediaResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AdsApiService {

    /**
     * The AppId header is fixed in a static annotation here, while the description and publish
     * calls take it as an argument.
     */
    @GET("/api/InitData/Get")
    @Headers("AppId: 2")
    suspend fun getInitData(
        @Header("Authorization") auth_token: String,
        @Query("userId") userId: String?,
        @Query("culture") cu: String,
    ): GetInitDataResponse?

    @POST("/v1/properties/automatic-description")
    suspend fun getAIDescription(
        @Header("Authorization") auth_token: String,
        @Header("AppId") appId: String,
        @Body property: GenerateAIDescriptionRequest,
    ): GenerateAIDescriptionResponse?

    @POST("/api/SaveProperty/Save")
    suspend fun publishProperty(
        @Header("Authorization") auth_token: String,
        @Header("AppId") appId: String,
        @Body property: PublishPropertyRequest,
    ): PublishPropertyResponse?

    @Multipart
    @POST("/api/UploadMedia/Upload")
    suspend fun uploadMedia(
        @Header("Authorization") auth_token: String,
        @Part file: MultipartBody.Part,
        @Query("mediaId") mediaId: String,
        @Query("mediaType") mediaType: String,
        @Query("culture") culture: String,
    ): UploadMediaResponse

    /**
     * Every call except uploadMedia declares a nullable result, so callers must handle a null
     * response.
     */
    @GET("/api/GetProperty/Get")
    suspend fun getProperty(
        @Header("Authorization") auth_token: String,
        @Query("encryptedId") encryptedId: String,
        @Query("culture") culture: String,
    ): NewProperty?

    @GET("/v1/similar/properties")
    suspend fun getSimilarProperties(
        @Header("Authorization") auth_token: String,
        @Query("culture") culture: String,
        @Query("encryptedPropertyId") encryptedPropertyId: String,
        @Query("encryptedAdvertiserId") encryptedAdvertiserId: String?,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("userEmail") userEmail: String
    ): List<AdPreview>?
}
