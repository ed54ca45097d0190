/*
 * Pairs a required id and type with a nullable temporary-rental flag and price list, serializable
 * by kotlinx.serialization and Java.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class SpecialistOperation(
    val id : String,
    val type : String,
    val isTemporaryRental: Boolean?,
    val prices : List<SpecialistPropertyPrice>?
) : java.io.Serializable
