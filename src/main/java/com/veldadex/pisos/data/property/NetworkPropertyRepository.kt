/*
 * Implements PropertyRepository by forwarding each call to PropertyApiService and turning the
 * outcome into that call's result type. Each method wraps its request in
 * withContext(Dispatchers.IO), so the network call runs on the IO pool whatever dispatcher the
 * caller is on. Any Throwable from the service becomes the Error variant. For the three calls
 * whose service methods return nullable bodies, a null body also becomes Error. The only state is
 * the injected service.
 */
package com.veldadex.pisos.data.property

import com.veldadex.pisos.domain.properties.GetCountResult
import com.veldadex.pisos.domain.properties.GetPropertiesResult
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.domain.properties.GetRelatedPropertiesResult
import com.veldadex.pisos.domain.properties.PropertyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkPropertyRepository(
        private val propertyApiService: PropertyApiService
) : PropertyRepository {

    /**
     * The service declares a non-null Int here, so Error can only come from a thrown exception,
     * such as a network failure or a null path value rejected by Retrofit.
     */
    override suspend fun getCount(
            appId: Int,
            apiKey: String?,
            search: String?,
            latitude: String?,
            longitude: String?,
            radio: Int,
            keywords: String?
    ): GetCountResult = withContext(Dispatchers.IO) {
        try {
            GetCountResult.Ok(
                    propertyApiService.getCount(
                            appId,
                            apiKey,
                            search,
                            latitude,
                            longitude,
                            radio,
                            keywords
                    )
            )
        } catch (throwable: Throwable) {
            // The caught throwable is dropped, so callers cannot tell a failed connection from a
            // bad request.
            GetCountResult.Error
        }
    }

    /**
     * Page and filter arguments go to the service unchanged, in the same order.
     */
    override suspend fun getProperties(
            appId: Int,
            apiKey: String?,
            search: String?,
            page: Int,
            cu: String?,
            latitude: String?,
            longitude: String?,
            radio: Int,
            keywords: String?
    ): GetPropertiesResult = withContext(Dispatchers.IO) {
        try {
            // The safe call with an elvis fallback maps a null Properties body to Error instead of
            // an Ok holding null.
            propertyApiService.getProperties(
                    appId,
                    apiKey,
                    search,
                    page,
                    cu,
                    latitude,
                    longitude,
                    radio,
                    keywords
            )?.let {
                GetPropertiesResult.Ok(it)
            } ?: GetPropertiesResult.Error
        } catch (throwable: Throwable) {
            GetPropertiesResult.Error
        }
    }

    /**
     * The encrypted id is passed through unchanged as a path segment.
     */
    override suspend fun getProperty(
            appId: Int,
            apiKey: String?,
            encryptedPropertyId: String?,
            cu: String?
    ): GetPropertyResult = withContext(Dispatchers.IO) {
        try {
            propertyApiService.getProperty(appId, apiKey, encryptedPropertyId, cu)?.let {
                GetPropertyResult.Ok(it)
            } ?: GetPropertyResult.Error
        } catch (throwable: Throwable) {
            GetPropertyResult.Error
        }
    }

    /**
     * An empty list from the service is still wrapped in Ok; only null or an exception gives
     * Error.
     */
    override suspend fun getRelatedProperties(
            appId: Int,
            apiKey: String?,
            search: String?,
            cu: String?
    ): GetRelatedPropertiesResult = withContext(Dispatchers.IO) {
        try {
            propertyApiService.getRelatedProperties(appId, apiKey, search, cu)?.let {
                GetRelatedPropertiesResult.Ok(it)
            } ?: GetRelatedPropertiesResult.Error
        } catch (throwable: Throwable) {
            GetRelatedPropertiesResult.Error
        }
    }
}
