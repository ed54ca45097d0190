/*
 * Holds three nullable strings, an id and two URLs, serializable both ways.
 */
package com.veldadex.pisos.domain

import kotlinx.serialization.Serializable

@Serializable
data class VideoInfo(val idVideo: String?,val videoThumbnailUrl: String?,val videoUrl: String?) : java.io.Serializable
