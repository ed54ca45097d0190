/*
 * Outcome of a media upload: the uploaded media, a file that is too large, or a failure.
 */
package com.veldadex.pisos.domain.property

sealed class UploadMediaResult {
    data class Ok(val media: UploadMediaResponse) : UploadMediaResult()
    object FileToBig : UploadMediaResult()
    object Error : UploadMediaResult()
}
