/*
 * Defines the closed set of row kinds for a matches list: data-free header objects and item rows
 * that each wrap one Property.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import com.veldadex.pisos.domain.properties.Property

sealed class HighlightedMatchesAlertAdapterData {
    object Header : HighlightedMatchesAlertAdapterData()
    object HeaderSimilarProperties : HighlightedMatchesAlertAdapterData()
    object HeaderRecommendedProperty : HighlightedMatchesAlertAdapterData()
    object HeaderPromotions : HighlightedMatchesAlertAdapterData()

    data class SimilarProperty(val property: Property) : HighlightedMatchesAlertAdapterData()
    data class RecommendedProperty(val property: Property) : HighlightedMatchesAlertAdapterData()
    /**
     * The promotion field is a Property, which matches the element type of
     * AlertMatchesDataUi.promotions.
     */
    data class Promotions(val promotion: Property) : HighlightedMatchesAlertAdapterData()

}
