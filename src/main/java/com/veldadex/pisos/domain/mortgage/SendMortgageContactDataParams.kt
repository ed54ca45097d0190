/*
 * Wraps one required MortgageContactRequest as a single parameter object.
 */
package com.veldadex.pisos.domain.mortgage

data class SendMortgageContactDataParams(val mortgageContactRequest: MortgageContactRequest)
