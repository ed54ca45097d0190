package com.veldadex.pisos.data.user

import com.veldadex.pisos.domain.alerts.AlertsPreview
import com.veldadex.pisos.domain.home.GetInitDataResponse
import com.veldadex.pisos.domain.home.UserInitData
import com.veldadex.pisos.domain.leads.UserLead
import com.veldadex.pisos.domain.user.UserInfo
import com.veldadex.pisos.ui.v5.user.UserInfoResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Arguments are passed by position, so their order must match the UserInfo constructor's parameter
 * order.
 */
fun UserInfoResponse.toUserInfoResponse() =
    UserInfo(
        this.encrypted_user_id,
        this.user_id,
        this.name,
        this.profile_image_url,
        this.email,
        this.user_type,
        this.phone,
        this.phoneValidated,
        this.emailValidated
    )

fun GetInitDataResponse.toInitData(): UserInitData {

    // A null leads list becomes an empty list, never null.
    val userLeads = userLeads?.let { leads ->
        leads.map {
            // Expects two fractional-second digits, e.g. "2021-03-04T10:20:30.12". An unparseable
            // string throws ParseException, and a null result falls back to the current time.
            val date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SS",
                Locale.getDefault()
            ).parse(it.created) ?: Date()
            UserLead(it.adId, it.encryptedAdId, date, it.origin, it.comments, "", "", "")
        }
    } ?: emptyList()

    return UserInitData(
        userLeads = userLeads,
        alertsPreview = alertsPreview.map {
            AlertsPreview(
                it.id,
                it.title,
                it.adPreview
            )
        },
        leadSimilars, favorites
    )
}
