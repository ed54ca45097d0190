/*
 * Size figures for a classified preview; every field is nullable, so any may be absent.
 */
package com.veldadex.pisos.ui.classified.dtos

data class DetailsUI(
    val rooms: Int?,
    val bathrooms: Int?,
    val surface: Int?,
    val floor: String?,
    val garageSpaces: Int?
)
