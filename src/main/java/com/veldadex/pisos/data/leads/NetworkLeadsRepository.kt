/*
 * Implements LeadsRepository by calling LeadsApiService on the IO dispatcher and turning each
 * outcome into a result value. Both methods catch every Throwable and return an Error result, so
 * callers branch on Ok or Error and never get an exception from here.
 */
package com.veldadex.pisos.data.leads

import com.veldadex.pisos.domain.leads.GetUserLastLeadResponse
import com.veldadex.pisos.domain.leads.GetUserLastLeadResult
import com.veldadex.pisos.domain.leads.LeadTracking
import com.veldadex.pisos.domain.leads.LeadsRepository
import com.veldadex.pisos.domain.leads.SaveLeadTrackingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkLeadsRepository(private val leadsApiService: LeadsApiService) : LeadsRepository {

    override suspend fun getUserLastLead(
        apiKey: String?,
        userId: String?,
        email: String?,
        zone: String?,
        excludedAdIds: String?,
        deviceId: String?
    ): GetUserLastLeadResult = withContext(Dispatchers.IO) {
        try {
            val response: GetUserLastLeadResponse? = leadsApiService.getUserLastLead(
                apiKey,
                userId,
                email,
                zone,
                excludedAdIds,
                deviceId
            )
            // A null body is treated as a failure, so Ok always wraps a non-null response.
            if (response != null) {
                GetUserLastLeadResult.Ok(response)
            } else {
                GetUserLastLeadResult.Error
            }
        } catch (e: Throwable) {
            GetUserLastLeadResult.Error
        }
    }

    override suspend fun saveLeadTracking(leadTracking: LeadTracking?): SaveLeadTrackingResult =
        withContext(Dispatchers.IO) {
            try {
                // The service's return value is discarded, and success means only that the call
                // did not throw.
                leadsApiService.saveLeadTracking("2", leadTracking)
                SaveLeadTrackingResult.Ok
            } catch (e: Throwable) {
                SaveLeadTrackingResult.Error
            }
        }
}
