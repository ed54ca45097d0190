/*
 * Mutable request that GetMortgageLimit fills field by field, with every field null by default.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgageLimitRequest (
    var provinceId: String? = null,
    var purchaseType: String? = null,
    var isNewDevelopment: Boolean? = null
)
