/*
 * Carries one suggested address whose every field is nullable, so any part may be absent, and it
 * is serializable both ways.
 */
package com.veldadex.pisos.domain.property

import kotlinx.serialization.Serializable

@Serializable
data class SuggestLocation(
    val streetId: String?,
    val streetName: String?,
    val streetType: Int?,
    val localityId: String?,
    val postalCode: String?,
    val number: String?,
    val description: String?,
): java.io.Serializable
