package com.veldadex.pisos.ui.searchFilters

import java.text.Normalizer
import java.util.Locale

/**
 * Extension function to normalize strings for comparison
 * Removes diacritics/accents and converts to lowercase for accent-insensitive matching
 * Example: "Águilas" -> "aguilas", "Sevilla" -> "sevilla"
 */
fun String.normalizeForComparison(): String {
    // NFD splits "Á" into "A" plus a combining mark, and the mark is then removed. Lowercasing
    // follows the device locale.
    return Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("\\p{Mn}+".toRegex(), "")
        .lowercase(Locale.getDefault())
}
