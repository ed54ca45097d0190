package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Only the last two fields have defaults, so by default kotlinx decoding accepts input without
 * them; the other fields must be present, even if null.
 */
@Serializable
data class NewPropertyDetail(
    var propertyTypeId: String?,
    var constructionTypeId: Int?,
    var propertyTypeValue: String?,
    var dimensions: NewPropertyDimensions?,
    var rooms: NewPropertyRooms?,
    var garageSpaces: Int?,
    var ageRangeId: Int?,
    var conditionStatusId: Int?,
    var orientationTypeId: Int?,
    var floors: Int?,
    var totalTenants: Int?,
    var communityFeesRangeId: Int?,
    var housingRegulationTypeId: Int? = null,
    var occupancyStatusId: Int? = null,
): java.io.Serializable {
    /**
     * Unlike copy(), which reuses the same dimensions and rooms instances, this passes them
     * through their own clone(); Strings and Ints are immutable and shared.
     */
    fun clone(): NewPropertyDetail {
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
        )
    }
}
