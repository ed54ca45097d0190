/*
 * Groups string-to-string option maps, minimal mandatory values and providers; each field defaults
 * to null, so any may be absent.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageOptionsResponse(
    val constructionTypes: Map<String, String>? = null,
    val buyTypes: Map<String, String>? = null,
    val additionalInformationTypes: Map<String, String>? = null,
    val provinces: Map<String, String>? = null,
    val minimalMandatoryValues: MinimalMandatoryValues? = null,
    val providers: List<Provider>? = null
)
