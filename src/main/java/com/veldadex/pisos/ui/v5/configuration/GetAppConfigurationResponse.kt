/*
 * Holds the configuration response as Gson reads it and converts it into the domain
 * GetAppConfiguration, passing each nested update and the template through their own toModel
 * methods.
 */
package com.veldadex.pisos.ui.v5.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.domain.home.GetAppConfiguration
import com.veldadex.pisos.domain.home.HomeConfig

class GetAppConfigurationResponse {
    @SerializedName("deviceType")
    @Expose
    var deviceType: String? = null

    @SerializedName("updates")
    @Expose
    var updates: List<Update>? = null

    @SerializedName("template")
    @Expose
    var template: Template? = null

    @SerializedName("homeConfig")
    @Expose
    var homeConfig: List<HomeConfig>? = null

    /**
     * Missing lists become empty lists, so the domain object gets empty lists rather than null,
     * while a missing template stays null and homeConfig items pass through unchanged.
     */
    fun toModel(): GetAppConfiguration = GetAppConfiguration(
        deviceType = deviceType,
        updates = updates?.map { it.toModel() } ?: emptyList(),
        template = template?.toModel(),
        homeConfig = homeConfig ?: emptyList()
    )
}
