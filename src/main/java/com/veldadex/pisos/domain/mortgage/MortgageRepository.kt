/*
 * Declares the mortgage data calls, each taking one params wrapper. GetMortgageOptions and
 * GetMortgageProvider hand back these results unchanged, and SendMortgageLead builds the lead
 * before calling sendMortgageLead.
 */
package com.veldadex.pisos.domain.mortgage

/**
 * Every method suspends, so callers need a coroutine or another suspend function.
 */
interface MortgageRepository {

    suspend fun getMortgageCalculatorValues(params: GetMortgageCalculatorDataParams): GetMortgageCalculatorValuesResult

    suspend fun getMortgageOptions(params: GetMortgageOptionsDataParams): GetMortgageOptionsResult

    suspend fun getMortgageProvider(params: GetMortgageProviderDataParams): GetMortgageProviderResult

    suspend fun getMortgageLimit(params: GetMortgageLimitDataParams): GetMortgageLimitResult

    suspend fun sendMortgageLead(params: SendMortgageLeadDataParams): SendMortgageLeadResult
}
