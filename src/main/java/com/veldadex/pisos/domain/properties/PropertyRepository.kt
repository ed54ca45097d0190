/*
 * Declares suspending operations to list, count, relate and fetch properties, each taking an app
 * id and a nullable API key and returning its own result type.
 */
package com.veldadex.pisos.domain.properties

interface PropertyRepository {
    suspend fun getProperties(appId: Int, apiKey: String?, search: String?, page: Int, cu: String?, latitude: String?, longitude: String?, radio: Int, keywords: String? = ""): GetPropertiesResult
    suspend fun getRelatedProperties(appId: Int, apiKey: String?, search: String?, cu: String?): GetRelatedPropertiesResult
    suspend fun getProperty(appId: Int, apiKey: String?, encryptedPropertyId: String?, cu: String?): GetPropertyResult
    /**
     * Omitting keywords passes an empty string.
     */
    suspend fun getCount(appId: Int, apiKey: String?, search: String?, latitude: String?, longitude: String?, radio: Int, keywords: String? = ""): GetCountResult
}
