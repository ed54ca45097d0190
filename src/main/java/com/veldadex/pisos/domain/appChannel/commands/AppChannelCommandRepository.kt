/*
 * Suspending cancellation contract; CancellationOrder forwards each request here unchanged.
 */
package com.veldadex.pisos.domain.appChannel.commands

interface AppChannelCommandRepository {
    suspend fun cancellationOrder(request: CancellationOrderRequest): CancellationOrderResult
}
