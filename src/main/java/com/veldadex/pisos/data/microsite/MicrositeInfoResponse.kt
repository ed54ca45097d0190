/*
 * Describes the JSON body of a microsite info response as Gson reads it, nesting Location,
 * SocialMedia and OpeningHour entries, which the mapping functions turn into the domain
 * MicrositeResponse.
 */
package com.veldadex.pisos.data.microsite

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-arg constructor Gson can use, and
 * keys missing from the JSON keep null, 0 or false instead of causing an error. The serialized
 * names must match the server's keys exactly, spelling included.
 */
data class MicrositeInfoResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("license")
    var license: String? = null,
    @SerializedName("collegiateNumber")
    var collegiateNumber: String? = null,
    @SerializedName("agency")
    var agency: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("backgroundImage")
    var backgroundImage: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("location")
    var location: Location? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("whatsapp")
    var whatsapp: String? = null,
    @SerializedName("socialMedia")
    var socialMedia: ArrayList<SocialMedia>? = null,
    @SerializedName("openingHours")
    var openingHours: ArrayList<OpeningHour>? = null,
    @SerializedName("creationYear")
    var creationYear: Int = 0,
    @SerializedName("web")
    var web: String? = null,
    @SerializedName("aicat")
    var aicat: String? = null,
    @SerializedName("isOpen")
    var isOpen: Boolean = false,
    @SerializedName("isZoneSpetialist")
    var isZoneSpetialist: Boolean = false,
    @SerializedName("isZoneSpetialistON")
    var isZoneSpetialistON: Boolean = false
)
