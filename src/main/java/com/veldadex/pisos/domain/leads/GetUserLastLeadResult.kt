/*
 * Models the three outcomes of fetching a user's last lead; only Ok carries data.
 */
package com.veldadex.pisos.domain.leads

sealed class GetUserLastLeadResult {
    data class Ok(val userLastLead: GetUserLastLeadResponse): GetUserLastLeadResult()
    object Unauthorized: GetUserLastLeadResult()
    object Error: GetUserLastLeadResult()
}
