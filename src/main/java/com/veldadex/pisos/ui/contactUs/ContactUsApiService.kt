/*
 * Posts a ContactUsRequest as the body, with the key in an ApiKey header. The suspend call returns
 * nothing, so only a thrown exception tells failure from success.
 */
package com.veldadex.pisos.ui.contactUs

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Sends the contact-us form to the service desk.
 */
interface ContactUsApiService {

    @POST("/apps/v1/contactus")
    suspend fun contactUs(
        @Header("ApiKey") apiKey: String,
        @Body request: ContactUsRequest
    )
}

data class ContactUsRequest(
    @SerializedName("motive") val motive: String,
    @SerializedName("body") val body: String,
    @SerializedName("email") val email: String
)
