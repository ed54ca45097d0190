/*
 * Counts double rooms and bathrooms, both starting at zero, plus an optional rooms count.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyRooms(
    var doubleRooms: Int = 0,
    var bathrooms: Int = 0,
    // Name the listing converter sends.
    var rooms: Int? = null
) : java.io.Serializable {

    /**
     * Returns an independent copy, so changing it leaves this instance untouched.
     */
    fun clone(): NewPropertyRooms = NewPropertyRooms(doubleRooms, bathrooms, rooms)
}
