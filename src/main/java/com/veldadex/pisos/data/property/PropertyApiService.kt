/*
 * Declares the Retrofit endpoints for property count, listing, detail and suggestions. Every
 * method is a suspend GET that sends the app id and key as the AppId and ApiKey headers. Retrofit
 * fills each placeholder in the path from its @Path argument and adds each @Query argument to the
 * URL.
 */
package com.veldadex.pisos.data.property

import com.veldadex.pisos.domain.properties.Properties
import com.veldadex.pisos.domain.properties.Property
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PropertyApiService {

    /**
     * Unlike the other three methods, this one returns a non-null Int.
     */
    @GET("/apps/v1/properties/count/{busqueda}/")
    suspend fun getCount(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Path("busqueda") search: String?,
            @Query("latitude") latitude: String?,
            @Query("longitude") longitude: String?,
            @Query("radio") radio: Int,
            @Query("keywords") keywords: String? = ""
    ): Int

    /**
     * The page number fills the last path segment after the search segment.
     */
    @GET("/apps/v1/properties/listing/{busqueda}/{page}")
    suspend fun getProperties(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Path("busqueda") search: String?,
            @Path("page") page: Int,
            @Query("cu") cu: String?,
            @Query("latitude") latitude: String?,
            @Query("longitude") longitude: String?,
            @Query("radio") radio: Int,
            @Query("keywords") keywords: String? = ""
    ): Properties?

    @GET("/apps/v1/properties/detail/{IdPisoEncryptado}/")
    suspend fun getProperty(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Path("IdPisoEncryptado") encryptedPropertyId: String?,
            @Query("cu") cu: String?
    ): Property?

    @GET("/apps/v1/properties/suggested/{busqueda}/")
    suspend fun getRelatedProperties(
            @Header("AppId") appId: Int,
            @Header("ApiKey") apiKey: String?,
            @Path("busqueda") search_string: String?,
            @Query("cu") cu: String?
    ): List<Property>?
}
