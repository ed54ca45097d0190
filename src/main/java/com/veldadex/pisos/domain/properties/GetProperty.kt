/*
 * Wraps PropertyRepository.getProperty as an invocable use case. GetNewProperty and
 * GetSimilarProperties go through AdsRepository instead. Here only appId is non-nullable.
 */
package com.veldadex.pisos.domain.properties

class GetProperty(
    private val propertyRepository: PropertyRepository
) {

    /**
     * Forwards every argument unchanged to the repository.
     */
    suspend operator fun invoke(
        appId: Int,
        apiKey: String?,
        encryptedPropertyId: String?,
        cu: String?
    ): GetPropertyResult =
        propertyRepository.getProperty(
            appId = appId,
            apiKey = apiKey,
            encryptedPropertyId = encryptedPropertyId,
            cu = cu
        )

}
