/*
 * Carries a microsite's profile, contact, location, social media and opening-hours data in one
 * value, with every reference-typed field nullable and defaulting to null, so callers must handle
 * each absent piece.
 */
package com.veldadex.pisos.domain.microsite

import java.util.ArrayList

/**
 * creationYear defaults to 0 and the three flags to false, so a missing value can't be told apart
 * from a real zero or false.
 */
data class MicrositeResponse(
    val id: String? = null,
    val license: String? = null,
    val collegiateNumber: String? = null,
    val agency: String? = null,
    val logo: String? = null,
    val backgroundImage: String? = null,
    val description: String? = null,
    val location: Location? = null,
    val name: String? = null,
    val phone: String? = null,
    val whatsapp: String? = null,
    val socialMedia: ArrayList<SocialMedia>? = null,
    val openingHours: ArrayList<OpeningHour>? = null,
    val creationYear: Int = 0,
    val web: String? = null,
    val aicat: String? = null,
    val isOpen: Boolean = false,
    val isZoneSpetialist: Boolean = false,
    val isZoneSpetialistON: Boolean = false
)
