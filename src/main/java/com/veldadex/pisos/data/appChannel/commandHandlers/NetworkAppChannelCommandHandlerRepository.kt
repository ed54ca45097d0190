/*
 * Sends an order cancellation through the app channel API on the IO dispatcher and reduces the
 * outcome to a plain Ok or Error result, so callers never receive an exception.
 */
package com.veldadex.pisos.data.appChannel.commandHandlers

import com.veldadex.pisos.data.appChannel.AppChannelApiService
import com.veldadex.pisos.domain.appChannel.commands.AppChannelCommandRepository
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderRequest
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkAppChannelCommandHandlerRepository(
    private val appChannelApiService: AppChannelApiService
) : AppChannelCommandRepository {
    override suspend fun cancellationOrder(request: CancellationOrderRequest): CancellationOrderResult =
        withContext(Dispatchers.IO) {
            // Any throwable becomes CancellationOrderResult.Error, including an HTTP error status
            // or a network failure raised by the suspend call, since the reply has no body to
            // inspect.
            try {
                appChannelApiService.cancellationOrder(
                    appId = "YOUR_APP_ID",
                    apiKey = "YOUR_API_KEY",
                    body = request
                )
                CancellationOrderResult.Ok
            } catch (e: Throwable) {
                CancellationOrderResult.Error
            }
        }
}
