/*
 * Turns a domain alert into a UI Search by copying its fields and applying the stored old-search
 * string. It then sets on/off from the search text and the numbered filters from the old search's
 * flag block.
 */
package com.veldadex.pisos.data.alerts

import com.veldadex.pisos.domain.alerts.Alert
import com.veldadex.pisos.ui.model.Search

fun Alert.getAsSearch() = Search().apply {
    Id = this@getAsSearch.id
    // Only "android" or "iphone", in any case, give ANDROID; every other value gives EMAIL, and a
    // null type throws.
    type = if (this@getAsSearch.type!!.lowercase() == "android" || this@getAsSearch.type!!.lowercase() == "iphone") Search.AlertType.ANDROID else Search.AlertType.EMAIL
    location.name = this@getAsSearch.name
    zones = this@getAsSearch.zones
    placeKindName = this@getAsSearch.propertyType
    operationName = this@getAsSearch.operationType
    applyParameters(this@getAsSearch.oldSearch)
    registeredDevice = this@getAsSearch.registrationId
    isImmediate = this@getAsSearch.isImmediate!!
    sendId = this@getAsSearch.sendId
    newPropertiesCounter = this@getAsSearch.newPropertiesCounter
    newAdsCounter = this@getAsSearch.newAdsCounter
    recommendedAdsCounter = this@getAsSearch.recommendedAdsCounter
    sendType = this@getAsSearch.sendType
    title = this@getAsSearch.name
    this@getAsSearch.search?.let {
        // A null search text leaves isON unchanged.
        if (it.contains("F010-")) isON = true
    }
    getFilters(this@getAsSearch, this)
}

// The tenth dot-separated block of the old search holds one flag per filter.
private fun getFilters(alert: Alert, s: Search) {
    // An old search with fewer than ten blocks makes this index throw.
    val filters = alert.oldSearch.toString().split(".")[9]
    for (i in filters.indices) {
        // Flag position i sets filter i + 1, so "0101" sets filters 2 and 4.
        if (filters[i].toString() == "1") s.filter.set(i + 1)
    }
}
