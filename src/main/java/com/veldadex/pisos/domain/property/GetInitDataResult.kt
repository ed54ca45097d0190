/*
 * Outcome of loading init data: Ok with the response, a generic Error, or Unauthorized.
 */
package com.veldadex.pisos.domain.property

sealed class GetInitDataResult {
    data class Ok(val getInitDataResponse: GetInitDataResponse) : GetInitDataResult()
    object Error : GetInitDataResult()
    object Unauthorized : GetInitDataResult()
}
