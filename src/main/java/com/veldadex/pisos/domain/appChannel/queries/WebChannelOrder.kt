package com.veldadex.pisos.domain.appChannel.queries

/**
 * Nothing here rejects an empty items list or a blank id.
 */
data class WebChannelOrder(
    val id: String? = null,
    val items: List<WebChannelOrderItem>? = null,
    // Names the my-properties and order setup screens send.
    val orderId: String? = null,
    val orderFilter: String? = null,
    val orderItems: List<WebChannelOrderItem>? = null
)
