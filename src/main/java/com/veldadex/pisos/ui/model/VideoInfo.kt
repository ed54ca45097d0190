package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.VideoInfo.
 */
data class VideoInfo(
    @JvmField var idVideo: String? = null,
    @JvmField var videoThumbnailUrl: String? = null,
    @JvmField var videoUrl: String? = null
) : Serializable
