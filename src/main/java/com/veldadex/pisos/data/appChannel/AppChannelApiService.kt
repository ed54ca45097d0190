/*
 * Declares the Retrofit endpoints for the app channel: listing contractable products, building a
 * web channel URL and cancelling an order. Each call carries appId and ApiKey headers, and the two
 * reads also add a culture query parameter.
 */
package com.veldadex.pisos.data.appChannel

import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderRequest
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AppChannelApiService {
    @GET("/v1/appchannel/products")
    suspend fun getContractableProducts(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Query("culture") culture: String
    ): List<ContractableProduct>

    /**
     * Returns the raw response rather than a parsed body, so callers can check the status code
     * themselves and read the URL as plain text.
     */
    @POST("/v1/appchannel/url/build")
    suspend fun getWebChannelUrl(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Query("culture") culture: String,
        @Body body: GetWebChannelUrlRequest
    ): Response<ResponseBody>

    @POST("/v1/appChannel/cancel-order")
    suspend fun cancellationOrder(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Body body: CancellationOrderRequest
    )
}
