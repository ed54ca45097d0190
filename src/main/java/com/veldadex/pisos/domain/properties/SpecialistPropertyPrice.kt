/*
 * Immutable price record, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Only type and currency accept null; the numeric and flag fields are non-null.
 */
@Serializable
data class SpecialistPropertyPrice(
    val type: String?,
    val value: Int,
    val currency: String?,
    val previousValue: Float,
    val showPreviousValue: Boolean,

    ) : java.io.Serializable
