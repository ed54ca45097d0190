/*
 * Holds rental reference-index values: a required price, an optional previous price, optional
 * regulated bounds, three flags and a contract-type code, decoded by kotlinx serialization under
 * capitalized JSON keys and also usable with Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only referencePrice and previousPrice lack defaults, so with default decoder settings their keys
 * must appear, though previousPrice may be null.
 */
@Serializable
data class NewPropertyRentalReferenceIndex(
    @SerialName("ReferencePrice")
    var referencePrice: Float,

    @SerialName("PreviousPrice")
    var previousPrice: Float?,

    @SerialName("MaxRegulatedRentPrice")
    var maxRegulatedRentPrice: Float? = null,

    @SerialName("MinRegulatedRentPrice")
    var minRegulatedRentPrice: Float? = null,

    @SerialName("RecentlyRented")
    var recentlyRented: Boolean = false,

    @SerialName("OwnerIsLargeLandlord")
    var ownerIsLargeLandlord: Boolean = false,

    @SerialName("OwnerAcceptsResponsibility")
    var ownerAcceptsResponsibility: Boolean = false,

    @SerialName("PreviousRentalContractType")
    var previousRentalContractType: Int = 0
) : java.io.Serializable {
    /**
     * Every field holds an immutable value, so setting a var on the returned instance never
     * changes this one.
     */
    fun clone(): NewPropertyRentalReferenceIndex {
        return NewPropertyRentalReferenceIndex(
            referencePrice,
            previousPrice,
            maxRegulatedRentPrice,
            minRegulatedRentPrice,
            recentlyRented,
            ownerIsLargeLandlord,
            ownerAcceptsResponsibility,
            previousRentalContractType
        )
    }
}
