/*
 * Holds a campaign's mobile image and its target URL.
 */
package com.veldadex.pisos.domain.configuration

import kotlinx.serialization.Serializable

/**
 * Also Java-serializable, so it can travel inside the Java-serializable GetAppInitialDataResponse.
 */
@Serializable
data class CampaignResponse(val imageMobile: String, val targetUrl: String): java.io.Serializable
