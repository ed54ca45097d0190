/*
 * Gson-mapped body of a single-contact reply: similar properties and promotions, whether a
 * favourite was saved, and an optional transaction id.
 */
package com.veldadex.pisos.data.contact

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property

data class ContactPropertyResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("similar")
    val properties: List<Property>,
    @SerializedName("similarPromotions")
    val promotions: List<Promotion>,
    @SerializedName("isFavoriteSaved")
    val isFavoriteSaved: Boolean,
    @SerializedName("transactionId")
    val transactionId: String?
) {
    /**
     * Counts both lists, so 3 promotions and 5 properties give 8.
     */
    val similarProperties: Int
        get() = promotions.size + properties.size
}
