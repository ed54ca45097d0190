/*
 * Gson-bound description of one update notice from the configuration response, covering its
 * version range, texts, images, button settings and display flags. toModel copies every field
 * unchanged into the domain Update, and the class can be cloned or serialized in the same way as
 * Template.
 */
package com.veldadex.pisos.ui.v5.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class Update : Cloneable, Serializable {
    @SerializedName("darkModeImageUrl")
    @Expose
    @JvmField
    var darkModeImageUrl: String? = null

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("imageUrl")
    @Expose
    @JvmField
    var imageUrl: String? = null

    /**
     * Version bounds stay strings, and nothing in this class parses or compares them, so any value
     * is handed on to the domain model as it arrived.
     */
    @SerializedName("maxVersion")
    @Expose
    var maxVersion: String? = null

    @SerializedName("minVersion")
    @Expose
    var minVersion: String? = null

    @SerializedName("primaryButtonLink")
    @Expose
    @JvmField
    var primaryButtonLink: String? = null

    @SerializedName("primaryButtonTitle")
    @Expose
    @JvmField
    var primaryButtonTitle: String? = null

    @SerializedName("secondaryButtonTitle")
    @Expose
    @JvmField
    var secondaryButtonTitle: String? = null

    @SerializedName("show")
    @Expose
    var show: String? = null

    @SerializedName("showIconClose")
    @Expose
    @JvmField
    var showIconClose: Boolean? = null

    @SerializedName("showPrimaryButton")
    @Expose
    @JvmField
    var showPrimaryButton: Boolean? = null

    @SerializedName("showSecondaryButton")
    @Expose
    @JvmField
    var showSecondaryButton: Boolean? = null

    @SerializedName("text")
    @Expose
    @JvmField
    var text: String? = null

    @SerializedName("title")
    @Expose
    @JvmField
    var title: String? = null

    @SerializedName("version")
    @Expose
    var version: String? = null

    /**
     * super.clone succeeds because the class implements Cloneable, and the shallow copy shares the
     * same String and Boolean references.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Every Boolean flag stays null when the JSON omits it, so users of the domain Update must
     * decide what a missing flag means.
     */
    fun toModel(): com.veldadex.pisos.domain.home.Update = com.veldadex.pisos.domain.home.Update(
        enabled = enabled,
        version = version,
        minVersion = minVersion,
        maxVersion = maxVersion,
        id = id,
        secondaryButtonTitle = secondaryButtonTitle,
        showSecondaryButton = showSecondaryButton,
        primaryButtonLink = primaryButtonLink,
        primaryButtonTitle = primaryButtonTitle,
        showPrimaryButton = showPrimaryButton,
        show = show,
        text = text,
        title = title,
        showIconClose = showIconClose,
        imageUrl = imageUrl,
        darkModeImageUrl = darkModeImageUrl,
    )
}
