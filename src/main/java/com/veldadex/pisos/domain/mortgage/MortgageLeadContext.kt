/*
 * Holds the optional origin of a mortgage lead; it is null when unset.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgageLeadContext(
    val leadOrigin: String? = null
)
