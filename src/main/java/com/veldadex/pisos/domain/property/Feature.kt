/*
 * One property feature with its key-value options, serializable through both kotlinx serialization
 * and Java serialization.
 */
package com.veldadex.pisos.domain.property

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val id: String?,
    val featureId: String?,
    val label: String?,
    val values: ArrayList<KeyValue>,
    val group: Int?,
    val order: Int?,
    val isRequired: Int
) : java.io.Serializable
