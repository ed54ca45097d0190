/*
 * Holds two publishing flags, serializable both by kotlinx.serialization and as
 * java.io.Serializable.
 */
package com.veldadex.pisos.domain.property

import kotlinx.serialization.Serializable

@Serializable
data class PublishPropertyUserInfo(
    val hasQuotaToPublish: Boolean,
    val isPhoneValidated: Boolean
) : java.io.Serializable
