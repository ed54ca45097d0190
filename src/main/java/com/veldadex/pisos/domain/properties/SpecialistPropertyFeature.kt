/*
 * Immutable feature record, serializable through kotlinx.serialization and Java serialization;
 * every text field may be null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class SpecialistPropertyFeature(
    val label: String?,
    val value: String?,
    val textInfo: String?,
    val textLabel: String?,
    val block: Int
) : java.io.Serializable
