/*
 * Sends a WhatsApp conversation id through ContactRepository unchanged. The request and result
 * types belong to the contact package, and only this use case sits in whatsApp.
 */
package com.veldadex.pisos.domain.whatsApp

import com.veldadex.pisos.domain.contact.ContactRepository
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdResult

class SendWhatsApp(private val contactRepository: ContactRepository) {
    suspend operator fun invoke(request: SendWhatsAppConversationIdRequest): SendWhatsAppConversationIdResult {
        return contactRepository.sendWhatsAppConversationId(request)
    }
}
