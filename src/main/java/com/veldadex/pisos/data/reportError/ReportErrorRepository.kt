/*
 * Sends an error report on the IO dispatcher and turns the outcome into Ok or Error.
 */
package com.veldadex.pisos.data.reportError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportErrorRepository(val reportErrorApiService: ReportErrorApiService) {

    suspend fun reportError(request: ReportErrorRequest): ReportErrorResult =
        withContext(Dispatchers.IO) {
            try {
                reportErrorApiService.reportError("YOUR_API_KEY", request)
                ReportErrorResult.Ok
            } catch (e: Throwable) {
                // Every Throwable lands here, so callers get Error and never see the cause.
                ReportErrorResult.Error
            }
        }
}
