/*
 * Passes a paged property search straight to PropertyRepository.getProperties, adding no logic,
 * and returns its GetPropertiesResult.
 */
package com.veldadex.pisos.domain.properties

class GetProperties(
    private val propertyRepository: PropertyRepository
) {

    /**
     * Takes the same arguments as GetCount plus page and cu; omitted keywords become an empty
     * string.
     */
    suspend operator fun invoke(
        appId: Int,
        apiKey: String?,
        search: String?,
        page: Int,
        cu: String?,
        latitude: String?,
        longitude: String?,
        radio: Int,
        keywords: String? = ""
    ): GetPropertiesResult =
        propertyRepository.getProperties(
            appId = appId,
            apiKey = apiKey,
            search = search,
            page = page,
            cu = cu,
            latitude = latitude,
            longitude = longitude,
            radio = radio,
            keywords = keywords
        )

}
