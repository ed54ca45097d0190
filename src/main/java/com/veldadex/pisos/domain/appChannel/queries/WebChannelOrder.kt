package com.veldadex.pisos.domain.appChannel.queries

/**
 * Nothing here rejects an empty items list or a blank id.
 */
data class WebChannelOrder(
    val id: String,
    val items: List<WebChannelOrderItem>
)
