/*
 * Holds a microsite's postal code, address, city and map link, filled from JSON by Gson.
 */
package com.veldadex.pisos.data.microsite

import com.google.gson.annotations.SerializedName

class Location(
    @SerializedName("postalCode")
    var postalCode: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("mapUrl")
    var mapUrl: String? = null
)
