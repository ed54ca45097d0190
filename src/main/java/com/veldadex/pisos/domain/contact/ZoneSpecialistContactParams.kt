/*
 * Groups an API key and language with one zone specialist contact request.
 */
package com.veldadex.pisos.domain.contact

data class ZoneSpecialistContactParams(
    val apiKey: String,
    val language: String,
    val zoneSpecialistContactRequest: ZoneSpecialistContactRequest,
)
