/*
 * Retrofit declaration of the call that posts an error report.
 */
package com.veldadex.pisos.data.reportError

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReportErrorApiService {

    /**
     * The report goes as the request body; no response is read.
     */
    @POST("/apps/v1/reporterror")
    suspend fun reportError(
        @Header("ApiKey") apiKey: String,
        @Body request: ReportErrorRequest
    )
}
