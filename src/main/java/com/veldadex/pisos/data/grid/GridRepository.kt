/*
 * Runs the count call on the IO dispatcher and folds every outcome into GetTotalAdsResult, so
 * callers get a result value instead of an exception.
 */
package com.veldadex.pisos.data.grid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GridRepository(val gridApiService: GridApiService) {

    suspend fun getTotalAdsCount(request: GetTotalAdsRequest): GetTotalAdsResult = withContext(Dispatchers.IO){
        try {
            val response = gridApiService.getTotalAds(request.appId, request.apiKey, request.search, request.latitude, request.longitude, request.radio)
            // A null body is reported as Error, just like a thrown failure.
            if (response != null) GetTotalAdsResult.Ok(response) else GetTotalAdsResult.Error
        } catch (e: Throwable) {
            GetTotalAdsResult.Error
        }
    }
}
