/*
 * Declares suspending operations for property ads: loading initial data, uploading media,
 * generating a description, publishing, and fetching a property with similar ones. Each operation
 * returns its own result type.
 */
package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.properties.GetNewPropertyResult
import com.veldadex.pisos.domain.properties.GetSimilarPropertiesResult
import java.io.File

interface AdsRepository {

    suspend fun getInitData(): GetInitDataResult

    suspend fun uploadMedia(file: File, mediaId: String, mediaType: String): UploadMediaResult

    suspend fun generateAIDescription(params: GenerateAIDescriptionRequest): GenerateAIDescriptionResult

    suspend fun publishProperty(params: PublishPropertyRequest): PublishPropertyResult

    suspend fun getProperty(encryptedId: String): GetNewPropertyResult

    /**
     * The advertiser id defaults to null, so callers may omit it.
     */
    suspend fun getSimilarProperties(
        encryptedPropertyId: String,
        encryptedAdvertiserId: String? = null,
        encryptedUserId: String,
        userEmail: String,
    ): GetSimilarPropertiesResult
}
