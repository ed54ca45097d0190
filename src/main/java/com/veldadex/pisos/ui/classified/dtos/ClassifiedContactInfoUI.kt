/*
 * Holds classified contact data for the UI; phone, WhatsApp, promotion and reference ids may be
 * null.
 */
package com.veldadex.pisos.ui.classified.dtos

data class ClassifiedContactInfoUI(
    val message: String,
    val phone: String?,
    val whatsApp: String?,
    val classifiedTypeId: String,
    val promotionId: String?,
    val referenceId: String?
)
