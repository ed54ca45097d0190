/*
 * Pairs an optional message with an optional phone number, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so kotlinx decoding needs both keys present, though each value may
 * be null.
 */
@Serializable
data class SpecialistContactInfo(
    val message: String?,
    val phone: String?
) : java.io.Serializable
