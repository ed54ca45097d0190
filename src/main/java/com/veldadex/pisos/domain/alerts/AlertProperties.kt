/*
 * Alert contents: title, subtitle, a total, property lists by category and promotions. Every field
 * is nullable with no default, so each must be passed explicitly.
 */
package com.veldadex.pisos.domain.alerts

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property

data class AlertProperties(
    val title: String?,
    val subtitle: String?,
    val total: Int?,
    val newProperties: List<Property>?,
    val loweredProperties: List<Property>?,
    val similarProperties: List<Property>?,
    val specialistProperties: List<Property>?,
    val highlightedProperties: List<Property>?,
    val promotions: List<Promotion>?
)
