/*
 * Domain contract for loading an advertiser's microsite by its id.
 */
package com.veldadex.pisos.domain.microsite

interface MicrositeRepository {

    suspend fun getMicrositeInfo(id: String): GetMicrositeResult
}
