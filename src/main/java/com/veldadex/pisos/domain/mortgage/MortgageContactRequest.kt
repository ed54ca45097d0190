/*
 * A mutable contact request whose fields are all nullable strings, including price and phone, so
 * they can be filled in after construction.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgageContactRequest(
    var realEstateId: String? = null,
    var name: String? = null,
    var email: String? = null,
    var price: String? = null,
    var contributionAmount: String? = null,
    var phone: String? = null,
    var provinceId: String? = null,
    var origin: String? = null,
)
