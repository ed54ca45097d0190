/*
 * Gson maps one A/B-test feature variation from its JSON keys, and toModel turns it into the
 * domain type.
 */
package com.veldadex.pisos.data.home

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.home.FeatureVariation

data class FeatureVariationResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("trackingName")
    val trackingName: String? = null
) {
    /**
     * Copies the three fields by position into FeatureVariation.
     */
    fun toModel() = FeatureVariation(id, name, trackingName)
}
