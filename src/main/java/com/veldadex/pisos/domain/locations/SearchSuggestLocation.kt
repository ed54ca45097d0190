/*
 * Holds one serializable location suggestion and derives district, municipality, province and zone
 * ids by reading geoCode as 15-character segments.
 */
package com.veldadex.pisos.domain.locations

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestLocation (
    var id: String,
    var geoCode: String,
    var name: String,
    var nameBelongTo: String,
    var nameUrl: String,
    var totalClassifieds: Int,
    var geoAnalyticsId: String
) : java.io.Serializable {

    /**
     * Returns the first 15-character segment that starts with G, B, H or I, or null if no segment
     * does.
     */
    val districtId: String?
        get() = geoCode?.let { splitEqually(it, 15) }?.firstOrNull { "GBHI".contains(it.substring(0, 1)) }

    /**
     * Scans the same way, for the first segment starting with M.
     */
    val municipalityId: String?
        get() = geoCode?.let { splitEqually(it, 15) }?.firstOrNull { "M" == it.substring(0, 1) }

    /**
     * Third segment, characters 30 to 44; null when geoCode is shorter than 45 characters.
     */
    val provinceId: String?
        get() = if (geoCode != null && geoCode.length >= 45) geoCode.substring(30, 45) else null

    /**
     * Fourth segment, characters 45 to 59; needs at least 60 characters.
     */
    val zoneId: String?
        get() = if (geoCode != null && geoCode.length >= 60) geoCode.substring(45, 60) else null

    // Splits text into consecutive chunks of the given size; the last chunk may be shorter.
    fun splitEqually(text: String, size: Int): Iterable<String> {
        // Capacity is the ceiling of length over size, so a length of 40 with size 15 gives 3
        // chunks.
        val list = ArrayList<String>((text.length + size - 1) / size)
        for (i in 0 until text.length step size) {
            val lastIndex = if (i + size > 0) minOf(text.length, i + size) else minOf(text.length, i + size)
            list.add(text.substring(i, lastIndex))
        }
        return list
    }
}
