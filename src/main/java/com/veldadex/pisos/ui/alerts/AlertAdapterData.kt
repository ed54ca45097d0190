/*
 * Models the rows of an alert list: four stateless header singletons and three entries that each
 * wrap one Property, for new, dropped-price and updated-price listings.
 */
package com.veldadex.pisos.ui.alerts

import com.veldadex.pisos.domain.properties.Property

sealed class AlertAdapterData {
    object Header : AlertAdapterData()
    object HeaderNewProperties : AlertAdapterData()
    object HeaderPriceDrop : AlertAdapterData()
    object HeaderPriceUpdated : AlertAdapterData()
    /**
     * Data classes compare by the wrapped Property, so two rows holding equal properties are
     * equal.
     */
    data class NewProperty(val property: Property) : AlertAdapterData()
    data class PriceDropProperty(val property: Property) : AlertAdapterData()
    data class PriceUpdatedProperty(val property: Property) : AlertAdapterData()
}
