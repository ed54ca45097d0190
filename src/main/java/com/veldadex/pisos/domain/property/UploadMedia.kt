package com.veldadex.pisos.domain.property

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UploadMedia(private val adsRepository: AdsRepository, private val context: Context) {

    /**
     * Uploads a local copy of a picked media item. mediaId is the id of an item uploaded before
     * (empty for a new one) and mediaType the media type code as text.
     */
    suspend operator fun invoke(
        file: File,
        contentType: String,
        mediaId: String?,
        mediaType: String
    ): UploadMediaResult = adsRepository.uploadMedia(file, mediaId.orEmpty(), mediaType)

    /**
     * Uploads the item a picked uri points to, as a new media item. The ContentResolver copies it
     * into the cache directory first, and the copy is deleted after the upload; a uri it cannot
     * read gives Error.
     */
    suspend operator fun invoke(params: MediaDomainParam): UploadMediaResult {
        val file = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(params.uri)?.use { input ->
                    File.createTempFile("media_", null, context.cacheDir).apply { outputStream().use { input.copyTo(it) } }
                }
            }.getOrNull()
        } ?: return UploadMediaResult.Error
        return adsRepository.uploadMedia(file, "", params.multimediaType.toString()).also { file.delete() }
    }
}
