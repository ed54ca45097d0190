/*
 * Implements MortgageRepository by making one MortgageApiService call per method, passing the
 * stored token prefixed with "bearer " as the first argument. Each method switches to
 * Dispatchers.IO, unpacks its params into the service call and turns the reply into a result type:
 * a non-null reply becomes Ok, and a null reply or any Throwable becomes Error. Only the options
 * and limit methods can also return Unauthorized, which they choose by reading the exception
 * message. The only state is the service and token fixed at construction, so the methods can be
 * called in any order.
 */
package com.veldadex.pisos.data.mortgage

import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorValuesResult
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitResult
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsResult
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderResult
import com.veldadex.pisos.domain.mortgage.MortgageRepository
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadDataParams
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The token is set once per instance, so every call made by this object sends the same token, even
 * after the server rejects it.
 */
class NetworkMortgageRepository(
    private val mortgageApiService: MortgageApiService,
    private val token: String,
) : MortgageRepository {

    override suspend fun getMortgageCalculatorValues(params: GetMortgageCalculatorDataParams): GetMortgageCalculatorValuesResult =
        withContext(Dispatchers.IO) {
            // Here try is an expression, so the value of whichever branch runs is what withContext
            // hands back to the suspended caller.
            return@withContext try {
                val response = mortgageApiService.getMortgageCalculatorValues(
                    "bearer $token",
                    params.location,
                    params.price,
                    params.savings,
                    params.interest,
                    params.years,
                    params.isFixedMortgage
                )
                // A null reply is reported as Error, so an Ok result always carries a non-null
                // response.
                if (response != null) {
                    GetMortgageCalculatorValuesResult.Ok(response)
                } else {
                    GetMortgageCalculatorValuesResult.Error
                }
            } catch (t: Throwable) {
                // Any Throwable from the call ends up as the same Error as a null reply, so
                // callers cannot tell the two apart.
                GetMortgageCalculatorValuesResult.Error
            }
        }

    override suspend fun getMortgageOptions(params: GetMortgageOptionsDataParams): GetMortgageOptionsResult =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // If culture is null, the !! throws inside the try, so the method returns through
                // the catch below without calling the service.
                val response = mortgageApiService.getMortgageOptions(
                    "bearer $token",
                    params.mortgageOptionsRequest.culture!!
                )
                if (response != null) {
                    GetMortgageOptionsResult.Ok(response)
                } else {
                    GetMortgageOptionsResult.Error
                }
            } catch (t: Throwable) {
                // An HTTP 401 in the error message means the token was rejected
                if (t.message?.contains("401") == true) {
                    // The test is a plain substring match. A message such as "HTTP 401" gives
                    // Unauthorized, while a null message or one without "401" falls through to
                    // Error.
                    GetMortgageOptionsResult.Unauthorized
                } else {
                    GetMortgageOptionsResult.Error
                }
            }
        }

    override suspend fun getMortgageProvider(params: GetMortgageProviderDataParams): GetMortgageProviderResult =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // The arguments are positional and passed unchanged, so their order must match the
                // service's parameter order; swapping two values of the same type would still
                // compile.
                val response = mortgageApiService.getMortgageProvider(
                    "bearer $token",
                    params.buyTypeId,
                    params.additionalInformationTypeId,
                    params.provinceCode,
                    params.propertyPrice,
                    params.contributionPercentage,
                    params.amountToFinanciate,
                    params.mortgageWithReform,
                    params.additionalGuarantees
                )
                if (response != null) {
                    GetMortgageProviderResult.Ok(response)
                } else {
                    GetMortgageProviderResult.Error
                }
            } catch (t: Throwable) {
                GetMortgageProviderResult.Error
            }
        }

    override suspend fun getMortgageLimit(params: GetMortgageLimitDataParams): GetMortgageLimitResult =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // The limit query reads its fields from the nested mortgageLimitRequest rather
                // than from the params object itself.
                val response = mortgageApiService.getMortgageLimit(
                    "bearer $token",
                    params.mortgageLimitRequest.provinceId,
                    params.mortgageLimitRequest.purchaseType,
                    params.mortgageLimitRequest.isNewDevelopment
                )
                if (response != null) {
                    GetMortgageLimitResult.Ok(response)
                } else {
                    GetMortgageLimitResult.Error
                }
            } catch (t: Throwable) {
                // An HTTP 401 in the error message means the token was rejected, as for the
                // options.
                if (t.message?.contains("401") == true) {
                    GetMortgageLimitResult.Unauthorized
                } else {
                    GetMortgageLimitResult.Error
                }
            }
        }

    override suspend fun sendMortgageLead(params: SendMortgageLeadDataParams): SendMortgageLeadResult =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val response = mortgageApiService.mortgageLead(
                    "bearer $token",
                    params.culture,
                    params.mortgageLeadRequest
                )
                // Only whether a reply exists matters here; its content is dropped, and Ok carries
                // no data.
                if (response != null) {
                    SendMortgageLeadResult.Ok
                } else {
                    SendMortgageLeadResult.Error
                }
            } catch (t: Throwable) {
                // Lead sending has no Unauthorized result, so a rejected token also ends up as
                // Error.
                SendMortgageLeadResult.Error
            }
        }
}
