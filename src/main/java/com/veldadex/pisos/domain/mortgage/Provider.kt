/*
 * Describes a provider by id, name, logo URL and site URL, each optional and null by default.
 */
package com.veldadex.pisos.domain.mortgage

data class Provider(
    val id: String? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val siteUrl: String? = null
)
