/*
 * Holds a property's location record, with every field nullable, for kotlinx.serialization and
 * Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Only name, latitude and longitude can change after construction.
 */
@Serializable
data class PropertyLocation(
    val id:String?,
    val geoAnalyticsId:String?,
    val geopositionate:String?,
    val addressDetail:String?,
    var name:String?,
    var latitude:Float?,
    var longitude:Float?,
    val mapUrl:String?
):java.io.Serializable{
}
