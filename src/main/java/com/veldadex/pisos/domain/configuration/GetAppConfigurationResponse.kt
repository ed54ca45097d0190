/*
 * Bundles home configurations, update entries and an update template into one app configuration
 * payload.
 */
package com.veldadex.pisos.domain.configuration

data class GetAppConfigurationResponse(
    val homeConfig: List<HomeConfiguration>,
    val updates: List<Update>,
    val updateTemplate: UpdateTemplate
)
