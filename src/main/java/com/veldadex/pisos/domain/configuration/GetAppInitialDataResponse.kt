/*
 * Initial app data: a campaign, a provider availability flag and mortgage data. It is
 * Java-serializable as one object.
 */
package com.veldadex.pisos.domain.configuration

import java.io.Serializable

data class GetAppInitialDataResponse(
    val campaign: CampaignResponse,
    val providersAvailability: Boolean,
    val mortgage: MortgageInitDataResponse
) : Serializable
