/*
 * Mutable holder of map display data: every field but locationPrecision starts out null, and
 * coordinates are stored as strings rather than numbers.
 */
package com.veldadex.pisos.ui.detail

class MapModel {
    var id: String? = null
    var title: String? = null
    var phone: String? = null
    var location: String? = null
    var longitude: String? = null
    var latitude: String? = null
    var locationName: String? = null
    var locationPrecision: Int = 0
    var showPhone: Boolean? = null
}
