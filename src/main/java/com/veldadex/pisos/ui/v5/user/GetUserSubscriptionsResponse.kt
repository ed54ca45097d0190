package com.veldadex.pisos.ui.v5.user

import com.google.gson.annotations.SerializedName

/**
 * The user's subscriptions; a missing key leaves the list null.
 */
data class GetUserSubscriptionsResponse(
    @SerializedName("subscriptions") val subscriptions: List<UserSubscription>?
)

/**
 * One subscription, keyed by its id (the names of Enums.subscriptionId), and whether it is on.
 */
data class UserSubscription(
    @SerializedName("id") val id: String,
    @SerializedName("active") var active: Boolean
)
