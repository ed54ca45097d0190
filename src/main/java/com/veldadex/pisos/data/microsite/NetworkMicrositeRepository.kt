/*
 * Fetches microsite info through the API service on the IO dispatcher and reports it as a domain
 * result.
 */
package com.veldadex.pisos.data.microsite

import com.veldadex.pisos.domain.microsite.GetMicrositeResult
import com.veldadex.pisos.domain.microsite.MicrositeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkMicrositeRepository(
    private val micrositeApiService: MicrositeApiService
) : MicrositeRepository {

    override suspend fun getMicrositeInfo(id: String): GetMicrositeResult =
        withContext(Dispatchers.IO) {
            // A null body and any Throwable thrown by the call or the mapping both become Error,
            // so callers cannot tell them apart.
            try {
                val microsite = micrositeApiService.getMicrositeInfo(id)
                microsite?.let {
                    GetMicrositeResult.Ok(it.toModel())
                } ?: run {
                    GetMicrositeResult.Error
                }
            } catch (exception: Throwable) {
                GetMicrositeResult.Error
            }
        }
}
