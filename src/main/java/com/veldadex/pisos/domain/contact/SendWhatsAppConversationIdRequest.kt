package com.veldadex.pisos.domain.contact

import com.google.gson.annotations.SerializedName

/**
 * The body that opens a WhatsApp conversation with an advertiser; the keys are those of
 * ui.v5.SendWhatsAppConversationIdRequest, in the same argument order.
 */
data class SendWhatsAppConversationIdRequest(
    @SerializedName("id") val conversationId: String?,
    @SerializedName("type") val conversationType: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("phoneDestination") val fromNumber: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("tokenPush") val pushToken: String?,
    @SerializedName("origin") val origin: String?,
    @SerializedName("deviceType") val deviceType: String = "AppAndroid"
)
