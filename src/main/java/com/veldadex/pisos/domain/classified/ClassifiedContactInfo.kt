/*
 * Immutable contact data for one classified: message, optional phone and WhatsApp, and
 * identifiers.
 */
package com.veldadex.pisos.domain.classified

data class ClassifiedContactInfo(
    val message: String,
    val phone: String?,
    val whatsApp: String?,
    val classifiedTypeId: String,
    val promotionId: String?,
    val referenceId: String?,
)
