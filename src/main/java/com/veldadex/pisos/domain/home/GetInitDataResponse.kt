/*
 * Groups user leads, alert previews, lead similars and favorites into one Serializable object, and
 * only userLeads may be null.
 */
package com.veldadex.pisos.domain.home

import com.veldadex.pisos.domain.alerts.AlertsPreview
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.domain.leads.LeadSimilars
import java.io.Serializable

data class GetInitDataResponse(
    val userLeads: List<UserLeadResponse>?,
    val alertsPreview: List<AlertsPreview>,
    val leadSimilars: LeadSimilars,
    val favorites: List<Favorite>
) : Serializable
