/*
 * Holds a property operation's type, rental flags and optional price list, serializable through
 * both kotlinx.serialization and Java serialization.
 */
package com.veldadex.pisos.domain.properties

import java.util.ArrayList

import kotlinx.serialization.Serializable

/**
 * Only id and rentToOwn have defaults, so only these two may be omitted by callers or decoded
 * input.
 */
@Serializable
data class Operation(
    val id: String? = null,
    val type: String?,
    val temporaryRental: Boolean,
    val vacationRental: Boolean,
    val rentToOwn: Boolean = false,
    val prices: ArrayList<PropertyPrice>?,
) : java.io.Serializable
