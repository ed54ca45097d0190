/*
 * Holds a property's price, currency, earlier value and display flags, encodable by
 * kotlinx.serialization and Java serialization alike.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class PropertyPrice(
    var type: String?,
    val value: Int,
    val currency: String?,
    var hideValue: Boolean,
    val previousValue: Float,
    val showPreviousPrice: Boolean,
) : java.io.Serializable
