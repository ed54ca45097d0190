/*
 * Carries one media item of a new property listing, with every field nullable and defaulting to
 * null so any subset can be built or decoded. It can be encoded by kotlinx.serialization or Java
 * serialization, and clone builds a copy field by field.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyMultimedia(
    val id: Int? = null,
    val multimediaId: String? = null,
    val description: String? = null,
    val fileName: String? = null,
    val fileId: String? = null,
    val url: String? = null,
    val typeId: Int? = null,
    val order: Int? = null,
    val tags: List<Int>? = null,
    // Names the publish screen and the listing converter send for the same media item.
    val mediaId: String? = null,
    val uuid: String? = null,
    val fileUrl: String? = null,
    val urlVideo: String? = null,
    val type: Int? = null,
    val position: Int? = null,
    val multimediaRedFlagId: String? = null,
    val sourceUrl: String? = null,
    val link: String? = null,
    val urlOriginal: String? = null,
    val assets: List<String>? = null
): java.io.Serializable {
    /**
     * Passes every field positionally in declaration order, so adding or reordering a constructor
     * parameter must be mirrored here; the tags and assets lists are shared with the copy, not
     * duplicated.
     */
    fun clone(): NewPropertyMultimedia {
        return NewPropertyMultimedia(
            this.id,
            this.multimediaId,
            this.description,
            this.fileName,
            this.fileId,
            this.url,
            this.typeId,
            this.order,
            this.tags,
            this.mediaId,
            this.uuid,
            this.fileUrl,
            this.urlVideo,
            this.type,
            this.position,
            this.multimediaRedFlagId,
            this.sourceUrl,
            this.link,
            this.urlOriginal,
            this.assets
        )
    }
}
