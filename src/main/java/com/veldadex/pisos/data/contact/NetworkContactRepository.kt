/*
 * Sends contact, zone-specialist and WhatsApp conversation requests through two Retrofit services,
 * each on the IO dispatcher, and turns every response into a sealed-style result value. A null
 * response body maps to an Error result in all four methods. Thrown failures become Error too,
 * except in sendMultiContact, which returns null instead. The class keeps no mutable state, so
 * calls need no ordering.
 */
package com.veldadex.pisos.data.contact

import com.veldadex.pisos.domain.contact.ContactRepository
import com.veldadex.pisos.domain.contact.SendContactDataParams
import com.veldadex.pisos.domain.contact.SendContactResult
import com.veldadex.pisos.domain.contact.SendMultiContactParams
import com.veldadex.pisos.domain.contact.SendMulticontactResult
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdResult
import com.veldadex.pisos.domain.contact.ZoneSpecialistContactParams
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class NetworkContactRepository(
    private val contactApiService: ContactApiService,
    private val zoneSpecialistApiService: ZoneSpecialistApiService
) : ContactRepository {

    override suspend fun sendContact(params: SendContactDataParams): SendContactResult =
        withContext(Dispatchers.IO) {
            try {
                contactApiService.contactarProperty(
                    params.apiKey,
                    params.language,
                    params.contactRequest
                )?.let {
                    // Ok carries both the mapped response and the original request, so the caller
                    // gets back what it sent alongside the server's answer.
                    SendContactResult.Ok(it.toModel(), params.contactRequest)
                } ?: SendContactResult.Error
            } catch (e: Throwable) {
                // This inner try is needed because reading the error body can itself throw. Any
                // such failure, like a non-HTTP exception, falls back to Error.
                try {
                    // The server reports blacklisted users in the HTTP error body
                    (e as? HttpException)?.response()?.errorBody()?.string()?.let {
                        // This is a plain substring match on the raw body text. A body without
                        // that phrase, or an empty one, yields Error.
                        if (it.contains("lista negra")) {
                            SendContactResult.BlackList
                        } else SendContactResult.Error
                    } ?: SendContactResult.Error
                } catch (t: Throwable) {
                    SendContactResult.Error
                }
            }
        }

    override suspend fun registerSpecialistContact(params: ZoneSpecialistContactParams): SendContactResult =
        withContext(Dispatchers.IO) {
            try {
                zoneSpecialistApiService.contactZoneSpecialist(
                    2,
                    params.zoneSpecialistContactRequest,
                    params.language
                )?.let {
                    // The response content is ignored: any non-null body counts as success and
                    // yields Specialist.
                    SendContactResult.Specialist
                } ?: SendContactResult.Error
            } catch (e: Throwable) {
                SendContactResult.Error
            }
        }

    override suspend fun sendMultiContact(params: SendMultiContactParams): SendMulticontactResult? =
        withContext(Dispatchers.IO) {
            try {
                contactApiService.multicontact(
                    params.apiKey,
                    params.multiContactRequest
                )?.let {
                    SendMulticontactResult.Ok(it.toModel())
                } ?: SendMulticontactResult.Error
            } catch (e: Throwable) {
                // Returning null here gives callers three outcomes: Ok, Error for a null body, and
                // null for a thrown failure.
                null
            }
        }

    override suspend fun sendWhatsAppConversationId(params: SendWhatsAppConversationIdRequest): SendWhatsAppConversationIdResult =
        withContext(Dispatchers.IO) {
            try {
                // The whole request object is passed as is, and a non-null response is wrapped
                // unchanged without mapping.
                contactApiService.getWhatsAppConversationId(params)?.let {
                    SendWhatsAppConversationIdResult.Ok(it)
                } ?: SendWhatsAppConversationIdResult.Error
            } catch (e: Throwable) {
                SendWhatsAppConversationIdResult.Error
            }
        }
}
