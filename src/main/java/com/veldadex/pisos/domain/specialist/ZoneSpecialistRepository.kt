package com.veldadex.pisos.domain.specialist

/**
 * search is the serialized search context the specialists are looked up for.
 */
interface ZoneSpecialistRepository {

    suspend fun getZoneSpecialistAds(search: String, zoneSpecialistId: String): GetZoneSpecialistAdsResult

    suspend fun getZoneSpecialistList(search: String): GetZoneSpecialistListResult
}
