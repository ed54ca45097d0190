/*
 * Holds the contact details, comments, search and origin for one zone specialist contact request.
 */
package com.veldadex.pisos.domain.contact

/**
 * Every field is nullable, so any of them may be left unset.
 */
data class ZoneSpecialistContactRequest(
    val agencySpetialistId: String?,
    val contactUserId: String?,
    val contactName: String?,
    val contactPhone: String?,
    val contactEmail: String?,
    val comments: String?,
    val search: String?,
    val origin: String?
)
