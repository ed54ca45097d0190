/*
 * Use case passing a URL request straight to the repository, with no validation or mapping.
 */
package com.veldadex.pisos.domain.appChannel.queries

class GetWebChannelUrl(private val appChannelRepository: AppChannelQueryRepository) {
    suspend operator fun invoke(request: GetWebChannelUrlRequest): GetWebChannelUrlResult {
        return appChannelRepository.getUrl(request)
    }
}
