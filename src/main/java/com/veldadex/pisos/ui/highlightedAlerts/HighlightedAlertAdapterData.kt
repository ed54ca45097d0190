/*
 * Defines the closed set of row kinds for an alerts list, so a when over an instance can be
 * exhaustive without an else branch.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property

sealed class HighlightedAlertAdapterData {
    /**
     * Header rows carry no data, so each is a single shared object instance.
     */
    object Header : HighlightedAlertAdapterData()
    object HeaderNewProperties : HighlightedAlertAdapterData()
    object HeaderPriceDrop : HighlightedAlertAdapterData()
    object HeaderInterestedProperties : HighlightedAlertAdapterData()
    object HeaderPromotions : HighlightedAlertAdapterData()
    /**
     * Item rows are data classes, so two rows wrapping equal values compare equal.
     */
    data class NewProperty(val property: Property) : HighlightedAlertAdapterData()
    data class PriceDropProperty(val property: Property) : HighlightedAlertAdapterData()
    data class InterestedProperty(val property: Property) : HighlightedAlertAdapterData()
    data class Promotions(val promotion: Promotion) : HighlightedAlertAdapterData()

}
