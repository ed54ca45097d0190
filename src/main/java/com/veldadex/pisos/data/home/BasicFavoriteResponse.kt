/*
 * Gson-mapped favorite entry whose fields are mutable and nullable, except contacted, which is a
 * non-null Boolean.
 */
package com.veldadex.pisos.data.home

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both dates are read directly as java.util.Date, so how they parse depends on the date settings
 * of the Gson instance that reads them.
 */
data class BasicFavoriteResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("nonEncryptedAdId")
    var nonEncryptedAdId: String? = null,
    @SerializedName("adId")
    var adId: String? = null,
    @SerializedName("propertyType")
    var propertyType: String? = null,
    @SerializedName("operation")
    var operation: String? = null,
    @SerializedName("isNewDevelopment")
    var isNewDevelopment: Boolean? = null,
    @SerializedName("zoneId")
    var zoneId: String? = null,
    @SerializedName("creationDate")
    var creationDate: Date? = null,
    @SerializedName("contactedDate")
    var contactedDate: Date? = null,
    @SerializedName("contacted")
    var contacted: Boolean,
    @SerializedName("photo")
    var photo: String? = null
)
