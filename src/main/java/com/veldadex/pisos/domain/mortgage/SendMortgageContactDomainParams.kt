/*
 * Groups eight required String fields; price and contribution amount are passed as text, not
 * numbers.
 */
package com.veldadex.pisos.domain.mortgage

data class SendMortgageContactDomainParams(
    val realEstateId: String,
    val name: String,
    val email: String,
    val phone: String,
    val price: String,
    val contributionAmount: String,
    val provinceId: String,
    val origin: String,
)
