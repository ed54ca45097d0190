/*
 * Returns the first lead whose ad id equals the given id after its commas become dots.
 */
package com.veldadex.pisos.utils

import com.veldadex.pisos.domain.leads.UserLead

fun getUserLeadByAdId(adId: String, userLeads: List<UserLead>): UserLead? {
    return userLeads.firstOrNull { it.adId == adId.replace(",", ".")  }
}
