/*
 * Wraps a suggest-location request so it passes as one parameter.
 */
package com.veldadex.pisos.domain.locations

data class GetSuggestLocationDataParams(val getSuggestLocationRequest: GetSuggestLocationRequest)
