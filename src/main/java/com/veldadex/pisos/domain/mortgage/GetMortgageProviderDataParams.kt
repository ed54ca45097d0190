/*
 * Bundles mortgage inputs as strings, including the numeric amounts, which nothing here parses or
 * checks, plus two boolean flags.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageProviderDataParams(
    val buyTypeId: String,
    val additionalInformationTypeId: String,
    val provinceCode: String,
    val propertyPrice: String,
    val contributionPercentage: String,
    val amountToFinanciate: String,
    val mortgageWithReform: Boolean,
    val additionalGuarantees: Boolean
)
