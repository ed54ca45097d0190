/*
 * Bundles province id, purchase type and new-development flag, all required.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageLimitDomainParams(
    val provinceId: String,
    val purchaseType: String,
    val isNewDevelopment: Boolean
)
