/*
 * Describes one specialist for display, combining contact details with the properties and
 * promotions shown for it.
 */
package com.veldadex.pisos.domain.specialist

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.SpecialistProperty

/**
 * Scalar fields default to empty or zero, but properties and newDevelopment have no default and
 * must always be passed.
 */
class ZoneSpecialistViewModel(
        val id: String = "",
        val nonEncryptedId: Int = 0,
        val name: String = "",
        val url: String = "",
        val logoUrl: String = "",
        val contactUrl: String = "",
        val isRealEstateDeveloper: Boolean = false,
        val phoneNumber: String = "",
        val phoneNumberIncotel: String = "",
        val properties: List<SpecialistProperty>,
        val newDevelopment: List<Promotion>)
