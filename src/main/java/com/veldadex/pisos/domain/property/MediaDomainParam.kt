package com.veldadex.pisos.domain.property

import android.net.Uri

/**
 * A picked photo or video to upload; multimediaType and contentType carry the same media type
 * code (1 photo, 2 video).
 */
data class MediaDomainParam(
    val uri: Uri,
    val multimediaType: Int,
    val contentType: Int
)
