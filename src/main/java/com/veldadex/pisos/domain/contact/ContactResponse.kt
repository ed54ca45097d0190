/*
 * Carries the listings, the favorite flag and the transaction id returned after a contact.
 */
package com.veldadex.pisos.domain.contact

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property

/**
 * similarProperties defaults to the two list sizes added together (3 and 2 give 5), or to 0 when
 * properties is null.
 */
data class ContactResponse(
    val properties: List<Property>?,
    val promotions: List<Promotion>?,
    val similarProperties: Int = properties?.size?.plus(promotions?.size ?: 0) ?: 0,
    val isFavoriteSaved: Boolean,
    val transactionId: String?
)
