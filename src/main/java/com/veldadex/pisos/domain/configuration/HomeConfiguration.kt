/*
 * A home configuration entry whose fields are all nullable. imageUrl and claimText have no
 * defaults, so callers must pass them, even as null.
 */
package com.veldadex.pisos.domain.configuration

data class HomeConfiguration(
    val version: String? = null,
    val minVersion: String? = null,
    val maxVersion: String? = null,
    val imageUrl: String?,
    val welcomeMessage: String? = null,
    val claimText: String?,
    val logo: String? = null,
    val logoDark: String? = null,
)
