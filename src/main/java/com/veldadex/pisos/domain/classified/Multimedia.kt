/*
 * Immutable media item: numeric type codes, an optional provider and a required url.
 */
package com.veldadex.pisos.domain.classified

data class Multimedia(
    val typeId: Int,
    val subTypeId: Int?,
    val provider: String?,
    val url: String
)
