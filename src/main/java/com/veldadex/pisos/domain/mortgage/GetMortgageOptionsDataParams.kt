/*
 * Wraps a GetMortgageOptionsRequest as the one required parameter.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageOptionsDataParams(val mortgageOptionsRequest: GetMortgageOptionsRequest)
