/*
 * Retrofit declaration of the call that sends a mortgage contact request.
 */
package com.veldadex.pisos.data.mortgage

import com.veldadex.pisos.domain.mortgage.MortgageContactRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface MortgageContactApiService {

    /**
     * Returns no body; Retrofit throws on a non-success response.
     */
    @POST("/apps/v1/mortgage/contact")
    suspend fun mortgageContact(
        @Query("cu") culture: String,
        @Body request: MortgageContactRequest
    )
}
