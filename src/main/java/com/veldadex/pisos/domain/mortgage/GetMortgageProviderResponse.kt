/*
 * Provider description with every text field nullable; integrationType defaults to 0 when not
 * supplied.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageProviderResponse(
    val id: String? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val siteUrl: String? = null,
    val redirectToUrl: String? = null,
    val integrationType: Int = 0
)
