/*
 * Sends a mortgage contact request through the API service on the IO dispatcher, tagged with the
 * default locale's language, and maps the outcome to Ok or Error. The contact's email, name and
 * phone are stored in ContactHelper only after the request returns.
 */
package com.veldadex.pisos.data.mortgage

import com.veldadex.pisos.domain.mortgage.MortgageContactRepository
import com.veldadex.pisos.domain.mortgage.SendMortgageContactDataParams
import com.veldadex.pisos.domain.mortgage.SendMortgageContactResult
import com.veldadex.pisos.ui.helpers.ContactHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkMortgageContactRepository(
    private val mortgageContactApiService: MortgageContactApiService
): MortgageContactRepository {
    override suspend fun sendMortgageContact(params: SendMortgageContactDataParams): SendMortgageContactResult {
        return withContext(Dispatchers.IO) {
            try {
                mortgageContactApiService.mortgageContact(
                    Locale.getDefault().language,
                    params.mortgageContactRequest
                )
            } catch (t: Throwable) {
                // Any throwable from the request ends here with Error, so nothing is written to
                // ContactHelper.
                return@withContext SendMortgageContactResult.Error
            }
            return@withContext try {

                ContactHelper.setContactedEmail(params.mortgageContactRequest.email)
                ContactHelper.setContactedName(params.mortgageContactRequest.name)
                ContactHelper.setContactedPhone(params.mortgageContactRequest.phone)

                // Ok carries the request that was sent; a throw while storing the details yields
                // Error instead.
                SendMortgageContactResult.Ok(params.mortgageContactRequest)
            } catch (t: Throwable) {
                SendMortgageContactResult.Error
            }
        }
    }
}
