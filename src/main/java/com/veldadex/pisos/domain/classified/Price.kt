/*
 * Price with a required amount, an optional formatted string and previous amount, and visibility
 * and dropped flags.
 */
package com.veldadex.pisos.domain.classified

data class Price(
    val amount: Double,
    val formattedPrice: String?,
    val previousAmount: Double?,
    val periodicityTypeId: Int,
    val isVisible: Boolean,
    val isDropped: Boolean
)
