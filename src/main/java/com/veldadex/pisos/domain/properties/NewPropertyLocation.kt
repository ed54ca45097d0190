package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyLocation (
    var name: String?,
    var geoCode: String?,
    var postalCode: String?,
    var customName: String?,
    var streetTypeId: Int?,
    var streetName: String?,
    var streetNumberTypeId: Int,
    var streetNumber: String?,
    var floorId: Int,
    var addressVisibilityTypeId: Int,
    var coordinate: Coordinate?,
    var fullName: String? = null,
    var irpa: Int,
    var hideAddress: Boolean = false,
    var isRequiredRentLimits: Boolean = false
) : java.io.Serializable {
    /**
     * Because every property is a var, the copy can be edited without changing the original, but
     * both instances share the same coordinate object.
     */
    fun clone() = NewPropertyLocation(name, geoCode, postalCode, customName, streetTypeId, streetName, streetNumberTypeId, streetNumber, floorId, addressVisibilityTypeId, coordinate, fullName, irpa, hideAddress, isRequiredRentLimits)
}
