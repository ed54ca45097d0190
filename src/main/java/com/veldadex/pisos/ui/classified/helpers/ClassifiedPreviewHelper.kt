/*
 * Derives the price-drop figures shown for a preview, returning an empty string or null instead of
 * throwing when formatting or parsing fails.
 */
package com.veldadex.pisos.ui.classified.helpers

import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import java.text.DecimalFormat
import java.text.NumberFormat

fun formatPriceDifference(classifiedPreview: ClassifiedPreviewUI): String {
    return try {
        val decimalFormat: NumberFormat = DecimalFormat("#,###")
        // For example, a previous amount of 250000 and a current amount of 230000 give "20.000". A
        // null previous amount counts as 0, so the result is negative.
        decimalFormat.format((classifiedPreview.price.previousAmount ?: 0.0) - classifiedPreview.price.amount).replace(",", ".")
    } catch (e: Exception) {
        ""
    }
}

fun getPricePercentage(classifiedPreview: ClassifiedPreviewUI): Int? {
    return try {
        val decimalFormat: NumberFormat = DecimalFormat("#")
        val previousAmount = classifiedPreview.price.previousAmount ?: 0.0
        val differenceAmount = classifiedPreview.price.amount
        // For example, going from 200000 to 180000 gives 10. A null or zero previous amount yields
        // null rather than dividing by zero.
        val result = if (previousAmount == 0.0) null else Integer.parseInt(
            decimalFormat.format(((previousAmount - differenceAmount) / previousAmount) * 100))
        result
    } catch (e: Exception) {
        null
    }
}
