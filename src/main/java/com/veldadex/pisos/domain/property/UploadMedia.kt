package com.veldadex.pisos.domain.property

import java.io.File

class UploadMedia(private val adsRepository: AdsRepository) {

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
     * Uploads the file a picked uri points to, as a new media item.
     */
    suspend operator fun invoke(params: MediaDomainParam): UploadMediaResult =
        adsRepository.uploadMedia(File(params.uri.path.orEmpty()), "", params.multimediaType.toString())
}
