/*
 * Gson-mapped opening times for one weekday: a main start/end pair plus an alternative pair, each
 * field nullable and defaulting to null.
 */
package com.veldadex.pisos.data.microsite

import com.google.gson.annotations.SerializedName

data class OpeningHour(
    @SerializedName("weekDay") var weekDay : String? = null,
    @SerializedName("mainStartHour") var mainStartHour : String? = null,
    @SerializedName("mainEndHour") var mainEndHour : String? = null,
    @SerializedName("alternativeStartHour") var alternativeStartHour : String? = null,
    @SerializedName("alternativeEndHour") var alternativeEndHour : String? = null
)
