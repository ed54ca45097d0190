/*
 * Use case that returns the repository's contractable-products result unchanged.
 */
package com.veldadex.pisos.domain.appChannel.queries

class GetContractableProducts(private val appChannelRepository: AppChannelQueryRepository) {
    suspend operator fun invoke() = appChannelRepository.getContractableProducts()
}
