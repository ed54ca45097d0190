/*
 * Produces a fresh random UUID string on each call, for use as a contact transaction id.
 */
package com.veldadex.pisos.domain.tracking

import java.util.UUID

object ContactTransactionId {
    const val EMPTY: String = "00000000-0000-0000-0000-000000000000"

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
