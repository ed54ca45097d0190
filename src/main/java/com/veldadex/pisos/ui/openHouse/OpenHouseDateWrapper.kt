/*
 * Converts a list of domain open-house dates into the older UI model, keeping their order.
 */
package com.veldadex.pisos.ui.openHouse

import com.veldadex.pisos.data.property.toOldOpenHouseDate
import com.veldadex.pisos.domain.properties.OpenHouseDate
import com.veldadex.pisos.ui.model.OpenHouseDate as OldOpenHouseDate

class OpenHouseDateWrapper(private val data: List<OpenHouseDate>) {

    /**
     * Rebuilt on each read, so every access returns a new list.
     */
    val openHouseDates : List<OldOpenHouseDate>
        get() = mutableListOf<OldOpenHouseDate>().apply {
            data.forEach {
                this.add(it.toOldOpenHouseDate())
            }
        }
}
