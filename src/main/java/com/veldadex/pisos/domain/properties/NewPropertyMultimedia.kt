package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyMultimedia(
    val id: Int?,
    val multimediaId: String?,
    val description: String?,
    val fileName: String?,
    val fileId: String?,
    val url: String?,
    val typeId: Int?,
    val order: Int?,
    val tags: List<Int>?
): java.io.Serializable {
    /**
     * Shallow copy. The clone shares this instance's tags list, so changes made through a mutable
     * list reference show up in both.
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
            this.tags
        )
    }
}
