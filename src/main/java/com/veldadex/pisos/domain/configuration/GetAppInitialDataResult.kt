/*
 * The outcome of loading initial app data. Only Ok carries a payload, while Unauthorized and Error
 * are singleton objects.
 */
package com.veldadex.pisos.domain.configuration

sealed class GetAppInitialDataResult {
    object Unauthorized : GetAppInitialDataResult()
    object Error : GetAppInitialDataResult()
    data class Ok(val appInitialData: GetAppInitialDataResponse) : GetAppInitialDataResult()
}
