/*
 * Holds a mortgage lead form's contact, property, price and contribution fields. Every field is a
 * var that defaults to null, false or zero, so a lead can be filled in step by step, and
 * Serializable lets it travel in a Bundle.
 */
package com.veldadex.pisos.ui.mortgage

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all eighteen constructor properties.
 */
data class MortgageLead(
    var providerId: String? = null,
    var adId: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var acceptThirdPartyCommunications: Boolean = false,
    var isNewDevelopment: Boolean = false,
    var purchaseType: String? = null,
    var purchasePeriod: String? = null,
    var renovation: Boolean = false,
    var provinceId: String? = null,
    var price: Int = 0,
    var contributionAmount: Int = 0,
    var contributionPercentage: Int = 0,
    var additionalGuarantees: Boolean = false,
    var origin: String? = null,
    var minMortgageAmount: Int = 0,
    var minMortgagePercentage: Int = 0
) : Serializable
