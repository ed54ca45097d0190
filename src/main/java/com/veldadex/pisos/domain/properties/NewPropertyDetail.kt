/*
 * Holds the optional detail fields of a new property listing as mutable, nullable values that
 * kotlinx serialization and Java serialization can both carry. clone returns a copy with its own
 * dimensions and rooms objects.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx decoding still succeeds when input lacks any of these
 * keys.
 */
@Serializable
data class NewPropertyDetail(
    var propertyTypeId: String? = null,
    var constructionTypeId: Int? = null,
    var propertyTypeValue: String? = null,
    var dimensions: NewPropertyDimensions? = null,
    var rooms: NewPropertyRooms? = null,
    var garageSpaces: Int? = null,
    var ageRangeId: Int? = null,
    var conditionStatusId: Int? = null,
    var orientationTypeId: Int? = null,
    var floors: Int? = null,
    var totalTenants: Int? = null,
    var communityFeesRangeId: Int? = null,
    var housingRegulationTypeId: Int? = null,
    var occupancyStatusId: Int? = null,
    // Names the listing converter sends.
    var kindId: Int? = null,
    var subkindId: Int? = null,
    var carParkingSpaces: Int? = null,
    var ageRangeTypeId: Int? = null,
    var conservationTypeId: Int? = null,
    var floorTypeId: Int? = null,
    var townPlaceTypeId: Int? = null,
    var communityFeesTypeId: Int? = null,
): java.io.Serializable {
    /**
     * Arguments are passed by position in constructor order, so adding or reordering a property
     * means matching this list. Most fields are Int?, so a shifted value would still compile but
     * land in the wrong field.
     */
    fun clone(): NewPropertyDetail {
        // Dimensions and rooms go through their own clone, and null stays null. The other fields
        // are String or Int values, which cannot change, so the copy shares them.
        return NewPropertyDetail(
            propertyTypeId,
            constructionTypeId,
            propertyTypeValue,
            dimensions?.clone(),
            rooms?.clone(),
            garageSpaces,
            ageRangeId,
            conditionStatusId,
            orientationTypeId,
            floors,
            totalTenants,
            communityFeesRangeId,
            housingRegulationTypeId,
            occupancyStatusId,
            kindId,
            subkindId,
            carParkingSpaces,
            ageRangeTypeId,
            conservationTypeId,
            floorTypeId,
            townPlaceTypeId,
            communityFeesTypeId,
        )
    }
}
