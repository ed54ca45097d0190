/*
 * Groups a title, subtitle, counts and a list of Property entries; it has no serialization
 * annotations.
 */
package com.veldadex.pisos.domain.properties

data class Properties(
    val title: String,
    val subtitle: String,
    val total: Int,
    val numberOpenHouse: Int,
    val properties: List<Property>
)
