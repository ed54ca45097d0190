/*
 * Gson-mapped body of a promotions search, carrying promotions with total counts and optional
 * property and zone-specialist lists. Every list is nullable because Gson leaves a missing key as
 * null, and a missing count reads as 0.
 */
package com.veldadex.pisos.data.promotion

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.data.specialist.ZoneSpecialistResponse
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.specialist.ZoneSpecialistViewModel

data class GetPromotionsResponse(
    @SerializedName("newDevelopment") val promotions: List<com.veldadex.pisos.domain.Promotion>?,
    @SerializedName("totalAds") val totalAds: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("similarProperties") val similarProperties: List<Property>?,
    @SerializedName("specialistProperties") val specialistProperties: List<ZoneSpecialistResponse>?,
    @SerializedName("properties") val properties: List<Property>?,
    @SerializedName("zoneSpecialists") val zoneSpecialists: List<ZoneSpecialistViewModel>?
)
