/*
 * Describes one map pin or cluster by its position, price label and the ids of its properties.
 */
package com.veldadex.pisos.ui.v5.searchMap

import com.google.android.gms.maps.model.Marker
import java.io.Serializable

data class MapMarker(
    var price: String? = null,
    var propertiesIds: Array<String>,
    var encryptedIds: Array<String>,
    var showPrice: Boolean = false,
    var longitude: Double,
    var latitude: Double,
    var isExactPosition: Boolean,
    var clusterCount: Int,
    var type: Int
): Serializable {
    /**
     * Being declared in the class body, this field and marker are left out of equals, hashCode,
     * copy and toString.
     */
    var alreadySeen = false
    var marker : Marker? = null
}
