/*
 * Groups an alert's properties into new, lowered and price-updated lists for display.
 */
package com.veldadex.pisos.ui.alerts

import com.veldadex.pisos.domain.properties.Property

data class AlertPropertiesUi(
    val newProperties: List<Property>,
    val loweredProperties: List<Property>,
    val priceUpdatedProperties: List<Property>
)
