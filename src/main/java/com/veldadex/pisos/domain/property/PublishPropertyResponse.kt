/*
 * Holds a required id together with a status id that may be null.
 */
package com.veldadex.pisos.domain.property

data class PublishPropertyResponse(
    val id: String,
    val statusId: Int?
)
