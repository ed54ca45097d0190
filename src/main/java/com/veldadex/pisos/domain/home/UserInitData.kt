package com.veldadex.pisos.domain.home

import com.veldadex.pisos.domain.alerts.AlertsPreview
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.domain.leads.LeadSimilars
import com.veldadex.pisos.domain.leads.UserLead

/**
 * Per-user home data: leads, alerts preview, similar ads and favorites
 */
data class UserInitData(
    val userLeads: List<UserLead> = listOf(),
    val alertsPreview: List<AlertsPreview> = listOf(),
    val leadSimilars: LeadSimilars,
    val favorites: List<Favorite> = listOf()
)
