/*
 * The outcome of fetching app configuration. It is unauthorized, a generic error, or Ok carrying
 * the response.
 */
package com.veldadex.pisos.domain.configuration

sealed class GetAppConfigurationResult {
    object Unauthorized: GetAppConfigurationResult()
    object Error: GetAppConfigurationResult()
    data class Ok(val appConfiguration: GetAppConfigurationResponse): GetAppConfigurationResult()
}
