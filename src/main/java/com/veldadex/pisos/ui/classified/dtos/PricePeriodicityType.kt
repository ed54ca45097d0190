/*
 * Enumerates price periodicities, each paired with a fixed integer code.
 */
package com.veldadex.pisos.ui.classified.dtos

enum class PricePeriodicityType(val value: Int) {
    UNDEFINED(0),
    DAILY(1),
    WEEKLY(2),
    MONTHLY(3)
}
