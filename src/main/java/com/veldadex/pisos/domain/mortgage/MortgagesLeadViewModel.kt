/*
 * Wraps exactly one MortgageLead, which is required and can never be null here.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgagesLeadViewModel(
    val mortgageLead: MortgageLead
)
