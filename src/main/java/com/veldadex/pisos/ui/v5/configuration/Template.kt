/*
 * Gson-bound holder for the colours and image that arrive with the app configuration; toModel
 * copies each field unchanged into the domain Template, and instances can be cloned or serialized.
 */
package com.veldadex.pisos.ui.v5.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class Template : Cloneable, Serializable {
    @SerializedName("backgroundColor")
    @Expose
    @JvmField
    var backgroundColor: String? = null

    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null

    @SerializedName("infoTextColor")
    @Expose
    @JvmField
    var infoTextColor: String? = null

    @SerializedName("primaryButtonColor")
    @Expose
    @JvmField
    var primaryButtonColor: String? = null

    @SerializedName("primaryButtonTextColor")
    @Expose
    @JvmField
    var primaryButtonTextColor: String? = null

    @SerializedName("secondaryButtonColor")
    @Expose
    @JvmField
    var secondaryButtonColor: String? = null

    @SerializedName("titleTextColor")
    @Expose
    @JvmField
    var titleTextColor: String? = null

    /**
     * super.clone does not throw because the class implements Cloneable, and it makes a shallow
     * copy that shares the same String instances.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Arguments are passed by name, so the domain constructor's parameter order need not match the
     * field order here.
     */
    fun toModel(): com.veldadex.pisos.domain.home.Template = com.veldadex.pisos.domain.home.Template(
        backgroundColor = backgroundColor,
        secondaryButtonColor = secondaryButtonColor,
        primaryButtonColor = primaryButtonColor,
        primaryButtonTextColor = primaryButtonTextColor,
        titleTextColor = titleTextColor,
        infoTextColor = infoTextColor,
        imageUrl = imageUrl,
    )
}
