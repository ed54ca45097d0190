/*
 * Carries a lead's contact fields, each nullable, with notification consent defaulting to false.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgageLeadUser(
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val acceptToReceibeNotifications: Boolean = false
)
