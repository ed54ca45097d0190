/*
 * Declares the Retrofit POST endpoints for contacting about properties. The single-property
 * contact sends ApiKey and cu query parameters, multicontact sends only ApiKey, and the WhatsApp
 * call posts just a body and returns a plain string.
 */
package com.veldadex.pisos.data.contact

import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.domain.contact.MultiContactRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ContactApiService {
    @POST("/apps/v1/contact")
    suspend fun contactarProperty(@Query("ApiKey") apikey: String, @Query("cu") culture: String, @Body body: ContactPropertyRequest): ContactPropertyResponse

    @POST("/apps/v1/v2/multicontact")
    suspend fun multicontact(@Query("ApiKey") apikey: String, @Body body: MultiContactRequest): MulticontactPropertyResponse

    @POST("/apps/v1/whatsapp/setconversation")
    suspend fun getWhatsAppConversationId(@Body body: SendWhatsAppConversationIdRequest): String
}
