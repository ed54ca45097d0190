/*
 * Serializable price entry; every field has a default, so no argument is required.
 */
package com.veldadex.pisos.ui.v5.user

import java.io.Serializable

data class UserPropertyPriceResponse(
    var price: Long? = null,
    var isActive: Boolean? = false,
    var type: Int = 0
) : Serializable
