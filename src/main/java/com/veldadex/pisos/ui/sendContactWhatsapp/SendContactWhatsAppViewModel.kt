/*
 * Asks the repository for a WhatsApp conversation id inside viewModelScope and reports the outcome
 * through two LiveData fields that the screen observes. On success it first records a contact
 * tracking event through FCMHelper, then publishes the id on onSuccessfulIdEvent. On error it only
 * posts true to onErrorEvent. Each call starts its own coroutine, so repeated calls can overlap.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.ContactRepository
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdResult
import com.veldadex.pisos.ui.helpers.FCMHelper
import kotlinx.coroutines.launch

class SendContactWhatsAppViewModel(private val contactRepository: ContactRepository) : ViewModel() {

    val onSuccessfulIdEvent = MutableLiveData<String>()
    val onErrorEvent = MutableLiveData<Boolean>()

    fun getWhatsAppContactId(sendWhatsAppConversationIdRequest: SendWhatsAppConversationIdRequest, contactModel: ContactModel, origin: String) {
        viewModelScope.launch {
            when (val result = contactRepository.sendWhatsAppConversationId(sendWhatsAppConversationIdRequest)) {
                is SendWhatsAppConversationIdResult.Ok -> {
                    var contactOrigin = origin
                    // Only this exact origin is rewritten for tracking, for example
                    // "ANDROID_parrilla_recontacto" becomes "parrilla_recontacto"; every other
                    // origin is passed through unchanged.
                    if(origin == "ANDROID_parrilla_recontacto") contactOrigin = "parrilla_recontacto"
                    FCMHelper.fcmContactTracking(contactModel, "whatsapp", contactOrigin, result.whatsAppConversationId)
                    // Direct value assignment works here because viewModelScope runs on the main
                    // dispatcher.
                    onSuccessfulIdEvent.value = result.whatsAppConversationId
                }
                is SendWhatsAppConversationIdResult.Error -> {
                    onErrorEvent.value = true
                }
            }
        }
    }
}
