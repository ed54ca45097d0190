/*
 * Holds a single nullable transactionId string as the response value.
 */
package com.veldadex.pisos.domain.contact

data class MulticontactResponse(
   val transactionId: String?
)
