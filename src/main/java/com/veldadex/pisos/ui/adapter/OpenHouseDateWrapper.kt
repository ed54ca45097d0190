/*
 * Converts domain open-house dates into the UI model's dates with toOldOpenHouseDate, keeping
 * their order.
 */
package com.veldadex.pisos.ui.adapter

import com.veldadex.pisos.data.property.toOldOpenHouseDate
import com.veldadex.pisos.domain.properties.OpenHouseDate

class OpenHouseDateWrapper(private val data: List<OpenHouseDate>) {
    /**
     * Builds a new list on each call; an empty input gives an empty list.
     */
    fun getOpenHouseDates(): List<com.veldadex.pisos.ui.model.OpenHouseDate> {
        val list = mutableListOf<com.veldadex.pisos.ui.model.OpenHouseDate>()
        for (openHouseDate in data) {
            list.add(openHouseDate.toOldOpenHouseDate())
        }
        return list
    }
}
