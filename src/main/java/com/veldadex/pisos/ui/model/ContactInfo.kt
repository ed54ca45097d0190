package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.ContactInfo, read by the Java listing models.
 */
data class ContactInfo(
    @JvmField var message: String? = null,
    @JvmField var phone: String? = null
) : Serializable
