/*
 * Reads app channel data, the contractable product list and a web channel URL, through the API
 * service on the IO dispatcher. Each method turns failures into an Error result instead of
 * throwing. Both send the default locale's language code, for example "es", as the culture, so
 * results follow the device locale.
 */
package com.veldadex.pisos.data.appChannel.queryHandlers

import com.veldadex.pisos.data.appChannel.AppChannelApiService
import com.veldadex.pisos.domain.appChannel.queries.AppChannelQueryRepository
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProductsResult
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlRequest
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class NetworkAppChannelQueryHandlerRepository(
    private val appChannelApiService: AppChannelApiService
) : AppChannelQueryRepository {
    override suspend fun getContractableProducts(): GetContractableProductsResult =
        withContext(Dispatchers.IO) {
            try {
                // A non-2xx status makes this suspend call throw, and the catch below turns that
                // into Error; an empty list still counts as Ok.
                GetContractableProductsResult.Ok(
                    appChannelApiService.getContractableProducts(
                        appId = "YOUR_APP_ID",
                        apiKey = "YOUR_API_KEY",
                        culture = Locale.getDefault().language
                    )
                )
            } catch (e: Throwable) {
                GetContractableProductsResult.Error
            }
        }

    override suspend fun getUrl(request: GetWebChannelUrlRequest): GetWebChannelUrlResult =
        withContext(Dispatchers.IO) {
            try {
                val response = appChannelApiService.getWebChannelUrl(
                    appId = "YOUR_APP_ID",
                    apiKey = "YOUR_API_KEY",
                    culture = Locale.getDefault().language,
                    body = request
                )

                // The URL is the entire response body read as a string, so a 2xx reply with a
                // missing or empty body still yields Error, and any other status is Error without
                // reading the body.
                if (response.isSuccessful) {
                    val url = response.body()?.string()
                    if (url.isNullOrEmpty()) GetWebChannelUrlResult.Error
                    else GetWebChannelUrlResult.Ok(url)
                } else {
                    GetWebChannelUrlResult.Error
                }
            } catch (e: Throwable) {
                GetWebChannelUrlResult.Error
            }
        }
}
