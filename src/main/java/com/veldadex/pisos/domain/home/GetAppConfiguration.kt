/*
 * Serializable app configuration in which device type and template may be null but both lists must
 * be present.
 */
package com.veldadex.pisos.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class GetAppConfiguration(
    val deviceType: String?,
    val updates: List<Update>,
    val template: Template?,
    val homeConfig: List<HomeConfig>
)
