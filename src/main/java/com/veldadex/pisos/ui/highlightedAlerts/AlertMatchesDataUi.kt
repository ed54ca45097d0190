/*
 * Holds three property lists; unlike AlertDataUi, promotions here is a list of Property, not
 * Promotion.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import com.veldadex.pisos.domain.properties.Property

data class AlertMatchesDataUi(
    val similarProperties: List<Property>,
    val recommendedProperties: List<Property>,
    val promotions: List<Property>
)
