/*
 * Models a send outcome: Ok carries the resulting request, while Error carries no data.
 */
package com.veldadex.pisos.domain.mortgage

sealed class SendMortgageContactResult
{
    data class Ok(val mortgageContactRequest: MortgageContactRequest): SendMortgageContactResult()
    object Error: SendMortgageContactResult()
}
