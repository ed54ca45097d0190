/*
 * Passes a multi-contact send to the repository in a new params object built from the same API key
 * and request, and returns its result, null included, unchanged.
 */
package com.veldadex.pisos.domain.contact

class SendMultiContact(private val contactRepository: ContactRepository) {

    suspend fun invoke(params: SendMultiContactParams): SendMulticontactResult? {

        return contactRepository.sendMultiContact(
            SendMultiContactParams(
                params.apiKey,
                multiContactRequest = params.multiContactRequest
            )
        )
    }
}
