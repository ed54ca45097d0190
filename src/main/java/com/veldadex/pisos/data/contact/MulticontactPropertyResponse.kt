/*
 * Gson-mapped multi-contact reply that carries only a transaction id, which may be null.
 */
package com.veldadex.pisos.data.contact

import com.google.gson.annotations.SerializedName

data class MulticontactPropertyResponse(
    @SerializedName("transactionId")
    val transactionId: String?
)
