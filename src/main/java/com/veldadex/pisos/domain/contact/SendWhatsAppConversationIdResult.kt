/*
 * Outcome of fetching a WhatsApp conversation id: Ok holds the id string, and Error holds nothing.
 */
package com.veldadex.pisos.domain.contact

sealed class SendWhatsAppConversationIdResult {
    data class Ok(val whatsAppConversationId: String) : SendWhatsAppConversationIdResult()
    object Error : SendWhatsAppConversationIdResult()
}
