/*
 * Outcome of saving the user's subscriptions: success or failure, neither carrying data.
 */
package com.veldadex.pisos.data.subscriptions

sealed class SaveUserSubscriptionsResult {
    object Ok : SaveUserSubscriptionsResult()
    object Error : SaveUserSubscriptionsResult()
}
