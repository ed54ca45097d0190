/*
 * Holds a mobile image string and a target URL, neither nullable.
 */
package com.veldadex.pisos.domain.configuration

data class Campaign(
    val imageMobile: String,
    val targetUrl: String,
)
