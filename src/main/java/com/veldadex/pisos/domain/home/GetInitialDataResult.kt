/*
 * Outcome of loading initial home data: Error, or Ok holding InitialData.
 */
package com.veldadex.pisos.domain.home

sealed class GetInitialDataResult {
    object Error : GetInitialDataResult()
    data class Ok(val initialData: InitialData) : GetInitialDataResult()
}
