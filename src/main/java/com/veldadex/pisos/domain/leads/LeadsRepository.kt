/*
 * Fetches a user's last lead, filtered by zone and excluded ad ids, and saves lead tracking
 * records.
 */
package com.veldadex.pisos.domain.leads

interface LeadsRepository {
    suspend fun getUserLastLead(
        apiKey: String?,
        userId: String?,
        email: String?,
        zone: String?,
        excludedAdIds: String?,
        deviceId: String?
    ): GetUserLastLeadResult

    suspend fun saveLeadTracking(leadTracking: LeadTracking?): SaveLeadTrackingResult
}
