/*
 * Immutable property details; every field is nullable, so an unknown value stays null rather than
 * zero.
 */
package com.veldadex.pisos.domain.classified

data class Details(
    val rooms: Int?,
    val bathrooms: Int?,
    val surface: Int?,
    val floor: String?,
    val garageSpaces: Int?,
)
