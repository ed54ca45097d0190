/*
 * Success carries init data; otherwise the load was unauthorized or failed.
 */
package com.veldadex.pisos.domain.leads

sealed class GetInitDataResult {
    data class Ok(val initData: InitData) : GetInitDataResult()
    object Unauthorized : GetInitDataResult()
    object Error : GetInitDataResult()
}
