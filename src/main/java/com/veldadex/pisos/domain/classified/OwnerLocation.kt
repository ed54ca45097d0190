/*
 * Wraps one optional address, and an owner may also have no location object at all.
 */
package com.veldadex.pisos.domain.classified

data class OwnerLocation(
    val address: String?
)
