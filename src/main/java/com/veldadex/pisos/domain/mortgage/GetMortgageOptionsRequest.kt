/*
 * Holds a culture that is mutable, nullable and null by default.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageOptionsRequest(var culture: String? = null)
