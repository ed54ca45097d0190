/*
 * Invokable use case that forwards each request to the repository, returning its result unchanged.
 */
package com.veldadex.pisos.domain.appChannel.commands

class CancellationOrder(private val appChannelRepository: AppChannelCommandRepository) {
    suspend operator fun invoke(request: CancellationOrderRequest): CancellationOrderResult {
        return appChannelRepository.cancellationOrder(request)
    }
}
