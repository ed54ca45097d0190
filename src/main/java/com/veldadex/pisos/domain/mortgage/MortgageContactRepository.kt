/*
 * Domain contract for sending a mortgage contact, answered with a result object.
 */
package com.veldadex.pisos.domain.mortgage

interface MortgageContactRepository {

    suspend fun sendMortgageContact(params: SendMortgageContactDataParams): SendMortgageContactResult
}
