/*
 * Gson model of one zone specialist. Every field is nullable and defaults to null, so missing JSON
 * keys leave the field empty. toModel copies the fields into the domain ZoneSpecialist.
 */
package com.veldadex.pisos.data.specialist

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.specialist.ZoneSpecialist

data class ZoneSpecialistResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("encryptedId") val encriptedId: String? = null,
    @SerializedName("nonEncryptedId") val nonEncryptedId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("recommendedRealEstate") val recommended: String? = null

    ) {
    /**
     * A null isON becomes false, so the domain flag is never null.
     */
    fun toModel(isON: Boolean?): ZoneSpecialist = ZoneSpecialist(
        id,
        encriptedId,
        nonEncryptedId,
        name,
        logo,
        recommended,
        isON ?: false)
}
