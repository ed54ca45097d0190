/*
 * Holds optional address details, where every field defaults to null when not supplied.
 */
package com.veldadex.pisos.domain.microsite

data class Location(
	val postalCode: String? = null,
	val address: String? = null,
	val city: String? = null,
	val mapUrl: String? = null
)
