/*
 * Fetches an ad-map URL for a latitude and longitude over the network and turns every outcome into
 * an AdMapResult. getUrlAdMap runs the service call on the IO dispatcher and sends the device's
 * default language as a third argument. A returned value becomes Ok, and a null result or any
 * thrown error becomes Error.
 */
package com.veldadex.pisos.data.adMap

import com.veldadex.pisos.domain.adMap.AdMapDataParams
import com.veldadex.pisos.domain.adMap.AdMapRepository
import com.veldadex.pisos.domain.adMap.AdMapResult
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class NetworkAdMapRepository(
    private val adMapApiService: AdMapApiService
) : AdMapRepository {

    override suspend fun getUrlAdMap(params: AdMapDataParams): AdMapResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = adMapApiService.getUrlMap(
                    params.adMapRequest.latitude,
                    params.adMapRequest.longitude,
                    Locale.getDefault().language
                )

                // A null response from the service yields Error as well, so Ok always wraps a
                // non-null value.
                result?.let {
                    AdMapResult.Ok(it)
                } ?: AdMapResult.Error

            } catch (e: Throwable) {
                // Read the error body of HTTP failures; any failure maps to Error
                (e as? HttpException)?.response()?.errorBody()?.string()
                AdMapResult.Error
            }
        }
    }
}
