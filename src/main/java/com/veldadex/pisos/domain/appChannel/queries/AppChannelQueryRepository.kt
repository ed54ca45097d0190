/*
 * Declares suspending queries for contractable products and web channel URLs.
 */
package com.veldadex.pisos.domain.appChannel.queries

interface AppChannelQueryRepository {
    suspend fun getContractableProducts(): GetContractableProductsResult
    suspend fun getUrl(request: GetWebChannelUrlRequest): GetWebChannelUrlResult
}
