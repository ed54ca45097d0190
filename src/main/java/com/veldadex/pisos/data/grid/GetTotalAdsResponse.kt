/*
 * Gson model for a count reply; the count is nullable, so an absent field can arrive as null.
 */
package com.veldadex.pisos.data.grid

import com.google.gson.annotations.SerializedName

data class GetTotalAdsResponse(
    @SerializedName("totalAdsCount")  val totalAdsCount: Int?
) {
}
