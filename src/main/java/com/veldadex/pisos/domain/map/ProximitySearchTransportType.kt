/*
 * Ties each transport mode to a fixed integer code held in value.
 */
package com.veldadex.pisos.domain.map

enum class ProximitySearchTransportType(val value: Int) {
    /**
     * Codes don't follow declaration order (WALK is 3 though declared first), so read value rather
     * than ordinal.
     */
    WALK(3),
    BIKE(2),
    CAR(1),
    PUBLIC_TRANSPORT(4)
}
