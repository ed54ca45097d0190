/*
 * Outcome of fetching user subscriptions: Error without detail, or Ok carrying the response.
 */
package com.veldadex.pisos.data.subscriptions

import com.veldadex.pisos.ui.v5.user.GetUserSubscriptionsResponse

sealed class GetUserSubscriptionsResult {
    object Error : GetUserSubscriptionsResult()
    data class Ok(val getUserSubscriptionsResponse: GetUserSubscriptionsResponse) : GetUserSubscriptionsResult()
}
