/*
 * Holds three lists of properties and one of promotions as one value, with generated equality and
 * copy.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property

data class AlertDataUi(
    val newProperties: List<Property>,
    val loweredProperties: List<Property>,
    val interestedProperties: List<Property>,
    val promotions: List<Promotion>
)
