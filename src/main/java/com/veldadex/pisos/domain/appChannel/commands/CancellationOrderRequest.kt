/*
 * Carries the order and user identifiers passed to the cancellation call.
 */
package com.veldadex.pisos.domain.appChannel.commands

data class CancellationOrderRequest(
    val orderId: String,
    val userId: String
)
