/*
 * Carries a mortgage lead's contact, property and financing fields; all fields but culture have
 * defaults, so callers must pass only culture.
 */
package com.veldadex.pisos.domain.mortgage

data class SendMortgageLeadDomainParams (
    val providerId: String? = null,
    val adId: String? = null,
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val acceptThirdPartyCommunications: Boolean = false,
    val isNewDevelopment: Boolean = false,
    val purchaseType: String? = null,
    val purchasePeriod: String? = null,
    val renovation: Boolean = false,
    val provinceId: String? = null,
    val price: Int = 0,
    val contributionAmount: Int = 0,
    val contributionPercentage: Int = 0,
    val additionalGuarantees: Boolean = false,
    val origin: String? = null,
    val culture: String
)
