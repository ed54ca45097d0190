/*
 * Holds one product record for a user property, serializable by kotlinx and by Java; ids default
 * to 0, strings to null.
 */
package com.veldadex.pisos.domain.user

import kotlinx.serialization.Serializable

@Serializable
data class UserPropertyProduct(
    var id: Int? = 0,
    var typeId: Int? = 0,
    var tagId: Int? = 0,
    var orderId: String? = null,
    val validFrom: String? = null,
    val validTo: String? = null,
    var statusId: Int? = 0
): java.io.Serializable
