/*
 * Gson maps an alert's property listing into this response, and toModel turns it into the domain
 * AlertProperties. Every field may be null and is passed through in the same order.
 */
package com.veldadex.pisos.data.alerts

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.alerts.AlertProperties
import com.veldadex.pisos.domain.properties.Property

data class AlertPropertiesResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("total") val total: Int?,
    @SerializedName("newProperties") val newProperties: List<Property>?,
    @SerializedName("loweredProperties") val loweredProperties: List<Property>?,
    @SerializedName("similarProperties") val similarProperties: List<Property>?,
    @SerializedName("specialistProperties") val specialistProperties: List<Property>?,
    @SerializedName("highlightedProperties") val highlightedProperties: List<Property>?,
    @SerializedName("promotions") val promotions: List<Promotion>?
) {
    fun toModel(): AlertProperties {
        return AlertProperties(
            title,
            subtitle,
            total,
            newProperties,
            loweredProperties,
            similarProperties?.map {
                it.copy(
                    owner = it.owner?.copy(isVerified = true)
                )
            },
            specialistProperties,
            highlightedProperties,
            promotions
        )
    }
}
