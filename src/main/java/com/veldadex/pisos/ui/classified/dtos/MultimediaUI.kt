package com.veldadex.pisos.ui.classified.dtos

/**
 * One entry of the preview's multimedia list; subtype and provider are optional, url is required.
 */
data class MultimediaUI(
    val typeId: Int,
    val subTypeId: Int?,
    val provider: String?,
    val url: String
)
