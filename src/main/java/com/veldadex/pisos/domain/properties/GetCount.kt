/*
 * Forwards a count query unchanged to PropertyRepository.getCount and returns its GetCountResult,
 * keeping no state of its own.
 */
package com.veldadex.pisos.domain.properties

class GetCount(
    private val propertyRepository: PropertyRepository
) {

    /**
     * Omitted keywords are sent as an empty string, not null.
     */
    suspend operator fun invoke(
        appId: Int,
        apiKey: String?,
        search: String?,
        latitude: String?,
        longitude: String?,
        radio: Int,
        keywords: String? = ""
    ): GetCountResult =
        propertyRepository.getCount(
            appId = appId,
            apiKey = apiKey,
            search = search,
            latitude = latitude,
            longitude = longitude,
            radio = radio,
            keywords = keywords
        )

}
