package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Mutable location data for a new property, serializable both by kotlinx (every field has a
 * default, so any absent key decodes to null, 0 or false) and by Java serialization. It holds two
 * field groups, the second under the converter's names, and nothing here copies values between
 * them.
 */
@Serializable
data class NewPropertyLocation (
    var name: String? = null,
    var geoCode: String? = null,
    var postalCode: String? = null,
    var customName: String? = null,
    var streetTypeId: Int? = null,
    var streetName: String? = null,
    var streetNumberTypeId: Int = 0,
    var streetNumber: String? = null,
    var floorId: Int = 0,
    var addressVisibilityTypeId: Int = 0,
    var coordinate: Coordinate? = null,
    var fullName: String? = null,
    var irpa: Int = 0,
    var hideAddress: Boolean = false,
    var isRequiredRentLimits: Boolean = false,
    // Names the listing converter sends.
    var provinceId: String? = null,
    var municipalityId: String? = null,
    var neighborhoodId: String? = null,
    var placeId: String? = null,
    var zoneId: Int? = null,
    var streetId: String? = null,
    var streetInfo: Int? = null,
    var floorTypeId: Int? = null,
    var addressGeopositionId: Int? = null,
    var coordinates: Coordinate? = null,
    var address: String? = null,
    var addressInfo: Int? = null
) : java.io.Serializable {
    /**
     * Passes all 27 fields positionally in constructor order, so any added or reordered
     * constructor parameter must be matched here. The copy is shallow: both Coordinate references
     * are shared with the original.
     */
    fun clone() = NewPropertyLocation(name, geoCode, postalCode, customName, streetTypeId, streetName, streetNumberTypeId, streetNumber, floorId, addressVisibilityTypeId, coordinate, fullName, irpa, hideAddress, isRequiredRentLimits,
        provinceId, municipalityId, neighborhoodId, placeId, zoneId, streetId, streetInfo, floorTypeId, addressGeopositionId, coordinates, address, addressInfo)
}
