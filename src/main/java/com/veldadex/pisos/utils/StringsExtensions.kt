/*
 * Cleans user-facing strings so they can be parsed and compared without regard to accents.
 */
package com.veldadex.pisos.utils

import java.text.Normalizer
import java.util.Locale

fun String?.cleanToInt(): Int? {
    // For example, "1.250 €" becomes "1250" and parses to 1250, while anything that is still not
    // numeric yields null.
    return this?.replace(".", "")?.replace(",", "")?.replace(" ", "")?.replace("€", "")?.toIntOrNull()
}

fun String.normalizeForComparison(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    // Drops the accents that NFD splits off, then lowercases, so "Málaga" becomes "malaga".
    val pattern = "\\p{Mn}+".toRegex()
    return pattern.replace(normalized, "").lowercase(Locale.getDefault())
}

fun String.removeAccents(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return normalized.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}

fun String?.replaceSpaceWithUnderscore(): String? {
    return this?.replace(" ", "_")
}
