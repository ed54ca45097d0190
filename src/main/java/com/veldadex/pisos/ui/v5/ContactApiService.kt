package com.veldadex.pisos.ui.v5

import com.veldadex.pisos.data.contact.ContactPropertyResponse
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The contact calls of the screens that enqueue Calls; multicontact shares its path with
 * data.contact.ContactApiService.
 */
interface ContactApiService {

    @POST("/apps/v1/v2/multicontact")
    fun multicontact(@Query("ApiKey") apikey: String, @Body body: MultiContactRequest): Call<Void>

    /**
     * A contact that asks for a visit on the days and hours set in the request.
     */
    @POST("/apps/v1/contact/visit")
    fun arrangeVisitProperty(
        @Query("ApiKey") apikey: String,
        @Query("cu") culture: String,
        @Body body: ContactPropertyRequest
    ): Call<ContactPropertyResponse>
}
