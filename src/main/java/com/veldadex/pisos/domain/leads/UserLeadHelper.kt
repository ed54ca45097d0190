/*
 * Returns the first lead whose adId equals the given id once commas become dots, so "12,5" matches
 * "12.5", else null.
 */
package com.veldadex.pisos.domain.leads

fun getUserLeadByAdId(
        adId: String,
        userLeads: List<UserLead>
): UserLead? {
    for (userLead in userLeads) {
        if (userLead.adId == adId.replace(",", ".")) {
            return userLead
        }
    }
    return null
}
