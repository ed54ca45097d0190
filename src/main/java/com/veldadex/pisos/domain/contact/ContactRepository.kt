/*
 * Declares suspending contact operations, each taking one params object and returning a result
 * type.
 */
package com.veldadex.pisos.domain.contact

interface ContactRepository {
    suspend fun sendContact(
        params: SendContactDataParams
    ): SendContactResult

    /**
     * Unlike the other operations, this one has a nullable result.
     */
    suspend fun sendMultiContact(
        params: SendMultiContactParams
    ): SendMulticontactResult?

    suspend fun registerSpecialistContact(
        params: ZoneSpecialistContactParams
    ): SendContactResult

    suspend fun sendWhatsAppConversationId(
        params: SendWhatsAppConversationIdRequest
    ): SendWhatsAppConversationIdResult
}
