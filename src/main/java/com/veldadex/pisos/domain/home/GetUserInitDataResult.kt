/*
 * Outcome of loading per-user home data: Error, Unauthorized, or Ok holding UserInitData.
 */
package com.veldadex.pisos.domain.home

sealed class GetUserInitDataResult {
    object Error : GetUserInitDataResult()
    object Unauthorized : GetUserInitDataResult()
    data class Ok(val userInitData: UserInitData) : GetUserInitDataResult()
}
