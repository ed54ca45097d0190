/*
 * Fetches zone specialist ads and lists through the API service on the IO dispatcher. Every
 * request sends a bearer header built from the constructor's token and the device's language code.
 * Each call wraps a non-null response in Ok and turns a null response or any Throwable into Error.
 */
package com.veldadex.pisos.data.specialist

import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAdsResult
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistListResult
import com.veldadex.pisos.domain.specialist.ZoneSpecialistRepository
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The token is placed after "bearer " unchanged, so it must be the bare value without its own
 * scheme prefix.
 */
class NetworkZoneSpecialistRepository(
    private val zoneSpecialistApiService: ZoneSpecialistApiService,
    private val token: String
) : ZoneSpecialistRepository {

    /**
     * Forwards search as the query parameters and zoneSpecialistId as the id, both without checks.
     */
    override suspend fun getZoneSpecialistAds(search: String, zoneSpecialistId: String):
            GetZoneSpecialistAdsResult = withContext(Dispatchers.IO) {
        try {
            // Locale.getDefault().language gives the ISO language code, for example "es" for
            // Spanish, and is read again on each call.
            val resp = zoneSpecialistApiService.getZoneSpecialistAds(
                authorization = "bearer $token",
                queryParams = search,
                id = zoneSpecialistId,
                locale = Locale.getDefault().language
            )
            resp?.let {
                GetZoneSpecialistAdsResult.Ok(resp)
            } ?: run {
                GetZoneSpecialistAdsResult.Error
            }
        } catch (e: Throwable) {
            GetZoneSpecialistAdsResult.Error

        }
    }

    override suspend fun getZoneSpecialistList(search: String):
            GetZoneSpecialistListResult = withContext(Dispatchers.IO) {
        try {
            // This follows the same flow as the ads call, but without an id.
            val resp = zoneSpecialistApiService.getZoneSpecialistList(
                authorization = "bearer $token",
                queryParams = search,
                locale = Locale.getDefault().language)
            resp?.let {
                GetZoneSpecialistListResult.Ok(resp)
            } ?: run {
                GetZoneSpecialistListResult.Error
            }
        } catch (e: Throwable) {
            GetZoneSpecialistListResult.Error

        }
    }
}
