/*
 * Bundles a mortgage lead's optional identifier fields, amounts that default to zero, and nested
 * user and context data.
 */
package com.veldadex.pisos.domain.mortgage

/**
 * Only user, context and additionalGuarantees lack defaults, so callers must always supply them.
 */
data class MortgageLead(
    val providerId: String? = null,
    val constructionTypeId: Int? = null,
    val buyTypeId: String? = null,
    val additionalInformationTypeId: String? = null,
    val provinceCode: String? = null,
    val propertyPrice: Int = 0,
    val contributionPercentage: Int = 0,
    val amountToFinanciate: Int = 0,
    val mortgageWithReform: Boolean = false,
    val user: MortgageLeadUser,
    val context: MortgageLeadContext,
    val additionalGuarantees: Boolean,
)
