/*
 * Uploads the chosen media one at a time inside a single view-model coroutine. Each item's
 * thumbnail becomes a local file and is uploaded. The item is then updated, stored in photos or
 * videos, sent through onMediaUploadedEvent, and its cached file deleted. Each upload finishes
 * before the next one begins.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.domain.property.UploadMediaResult
import kotlinx.coroutines.launch

fun PublishYourPropertyViewModel.uploadMedias(
    multimediaSelection: List<MultimediaSelection>,
    context: Context
) {
    viewModelScope.launch {
        for (media in multimediaSelection) {
            val type = media.type

            // The file comes from the thumbnail Uri, while the MIME type sent below is read from
            // media.uri.
            val file =
                getFileFromUriAsync(
                    context,
                    type,
                    media.thumbnail.toUri(),
                    media.position,
                    media.rotate
                )

            when (
                val result = uploadMedia(
                    file,
                    getMimeType(context, media.uri.toUri()).orEmpty(),
                    media.mediaId,
                    type.value.toString()
                )
            ) {
                is UploadMediaResult.Ok -> {
                    media.mediaId = result.media.id
                    media.uploaded = true
                    media.uri = file.toUri().toString()

                    if (type == MultimediaType.PHOTO) {
                        // Photos are placed by position. Position 5 with two stored photos appends
                        // at index 2, while a position below the list size replaces that slot.
                        if (photos.size <= media.position) {
                            photos.add(media)
                        } else {
                            photos[media.position] = media
                        }
                    } else {
                        videos.add(media)
                    }

                    // The label is set only when the tag key and value are both non-null and
                    // non-empty. Otherwise tagWithIA is cleared and any earlier label is left
                    // unchanged.
                    if (result.media.mediaTag?.key != null && result.media.mediaTag?.key!!.isNotEmpty() && result.media.mediaTag?.value != null && result.media.mediaTag?.value!!.isNotEmpty()) {
                        media.tagWithIA = true
                        media.label = KeyValue(
                            key = result.media.mediaTag?.key!!,
                            value = result.media.mediaTag?.value!!
                        )
                    } else {
                        media.tagWithIA = false
                    }
                    onMediaUploadedEvent.value = media
                }
                is UploadMediaResult.Error -> {
                    media.error = true
                    onMediaUploadedEvent.value = media
                }

                is UploadMediaResult.FileToBig -> {
                    media.error = true
                    media.isTooLarge = true
                    onMediaUploadedEvent.value = media
                }
            }
            // Runs after every result branch, whether the upload succeeded or failed.
            deleteFileFromCache(media.type, media.position)
        }
    }
}
