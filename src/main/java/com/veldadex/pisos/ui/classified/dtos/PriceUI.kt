/*
 * Holds an amount, optional formatted text and previous amount, plus flags.
 */
package com.veldadex.pisos.ui.classified.dtos

data class PriceUI (
    val amount: Double,
    val formattedPrice: String?,
    val previousAmount: Double?,
    val periodicityTypeId: Int,
    val isVisible: Boolean,
    val isDropped: Boolean
)
