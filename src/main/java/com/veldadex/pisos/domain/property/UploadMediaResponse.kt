/*
 * Pairs a non-null id with a nullable mediaTag of type KeyValue.
 */
package com.veldadex.pisos.domain.property

data class UploadMediaResponse(
    val id: String,
    val mediaTag: KeyValue?
)
