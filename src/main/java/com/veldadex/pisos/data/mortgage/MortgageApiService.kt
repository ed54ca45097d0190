/*
 * Declares the mortgage calculator, options, provider, limits and lead calls under
 * /apps/v1/mortgage. Boolean flags become true or false query values. getMortgageLimit's nullable
 * values are left out of the URL when null, so the server receives only the filters that are set.
 * A non-2xx status throws from the suspend call instead of returning a value.
 */
package com.veldadex.pisos.data.mortgage

import com.veldadex.pisos.domain.mortgage.GetMortgageLimitResponse
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsResponse
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderResponse
import com.veldadex.pisos.domain.mortgage.MortgageCalculatorValuesResponse
import com.veldadex.pisos.domain.mortgage.MortgageLeadRequest
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call sends the user token as the Authorization value. Amounts and percentages travel as
 * text, as the forms hold them.
 */
interface MortgageApiService {

    /**
     * All seven values are required. Location, price, savings, interest and years pass into the
     * query string unchanged, so their number format is whatever the caller gives.
     */
    @GET("/apps/v1/mortgage/calculator")
    suspend fun getMortgageCalculatorValues(
        @Header("Authorization") authorization: String,
        @Query("location") location: String,
        @Query("price") price: String,
        @Query("savings") savings: String,
        @Query("interest") interest: String,
        @Query("years") years: String,
        @Query("isFixedMortgage") isFixedMortgage: Boolean
    ): MortgageCalculatorValuesResponse?

    @GET("/apps/v1/mortgage/options")
    suspend fun getMortgageOptions(
        @Header("Authorization") authorization: String,
        @Query("culture") culture: String
    ): GetMortgageOptionsResponse?

    @GET("/apps/v1/mortgage/provider")
    suspend fun getMortgageProvider(
        @Header("Authorization") authorization: String,
        @Query("buyTypeId") buyTypeId: String,
        @Query("additionalInformationTypeId") additionalInformationTypeId: String,
        @Query("provinceCode") provinceCode: String,
        @Query("propertyPrice") propertyPrice: String,
        @Query("contributionPercentage") contributionPercentage: String,
        @Query("amountToFinanciate") amountToFinanciate: String,
        @Query("mortgageWithReform") mortgageWithReform: Boolean,
        @Query("additionalGuarantees") additionalGuarantees: Boolean
    ): GetMortgageProviderResponse?

    @GET("/apps/v1/mortgage/limits")
    suspend fun getMortgageLimit(
        @Header("Authorization") authorization: String,
        @Query("provinceId") provinceId: String?,
        @Query("purchaseType") purchaseType: String?,
        @Query("isNewDevelopment") isNewDevelopment: Boolean?
    ): GetMortgageLimitResponse?

    @POST("/apps/v1/mortgage/lead")
    suspend fun mortgageLead(
        @Header("Authorization") authorization: String,
        @Query("culture") culture: String,
        @Body request: MortgageLeadRequest
    ): SendMortgageLeadResponse?
}
