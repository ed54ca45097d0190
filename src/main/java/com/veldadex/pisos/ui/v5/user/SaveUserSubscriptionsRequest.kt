package com.veldadex.pisos.ui.v5.user

import com.google.gson.annotations.SerializedName

/**
 * The subscriptions to store for the user; ones left out keep their state.
 */
data class SaveUserSubscriptionsRequest(
    @SerializedName("subscriptions") val subscriptions: List<UserSubscription>
)
