/*
 * Assigns each product category a fixed integer code; the codes 2 and 3 are not used.
 */
package com.veldadex.pisos.data.property

enum class ProductType(val type: Int) {
    UNDEFINED(0), FEATURED(1), EXCLUSIVE(4), NEW_HOUSING(5), MICROSITE(6), STATUS_LABEL(7)
}
