/*
 * Holds the mutable state of one picked photo or video: local URI and thumbnail, rotation, list
 * position, chosen label, and upload, error and size flags. It is Serializable.
 */
package com.veldadex.pisos.ui.publishYourProperty

import com.veldadex.pisos.domain.property.KeyValue

import java.io.Serializable

data class MultimediaSelection(
    var uri: String,
    var thumbnail: String,
    var rotate: Int = 0,
    var position: Int = 0,
    var label: KeyValue? = null,
    val type: MultimediaType,
    var mediaId: String? = null,
    var uploaded: Boolean = false,
    var error: Boolean = false,
    var isTooLarge: Boolean = false,
    var id: Int? = 0,
    var url: String?,
    var fileId: String?,
    var tagWithIA: Boolean = false
) : Serializable
