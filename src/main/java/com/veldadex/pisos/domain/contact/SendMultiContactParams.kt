/*
 * Inputs for a multi-contact send: the API key and the request that is handed to the repository.
 */
package com.veldadex.pisos.domain.contact

data class SendMultiContactParams(
    val apiKey: String,
    val multiContactRequest: MultiContactRequest
)
