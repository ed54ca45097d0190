/*
 * Gson-mapped feature entry that toModel turns into the domain ActiveFeature, filling in values
 * the JSON left out.
 */
package com.veldadex.pisos.data.home

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.home.ActiveFeature

data class ActiveFeatureResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("isTesting")
    val isTesting: Boolean? = false,
    @SerializedName("defaultVariationId")
    val defaultVariationId: Int?,
    @SerializedName("assignedVariation")
    val assignedVariation: FeatureVariationResponse? = null,
    @SerializedName("finishesOn")
    val finishesOn: String? = null
) {
    /**
     * A null isTesting becomes false and a null defaultVariationId becomes 0, so JSON {"id":3}
     * yields ActiveFeature(3, null, false, 0, null, null).
     */
    fun toModel() = ActiveFeature(
            id,
            name,
            isTesting ?: false,
            defaultVariationId ?: 0,
            assignedVariation?.toModel(),
            finishesOn
    )
}
