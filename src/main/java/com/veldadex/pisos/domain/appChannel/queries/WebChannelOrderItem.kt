package com.veldadex.pisos.domain.appChannel.queries

/**
 * Not a data class, so equality and hashCode are by reference.
 */
class WebChannelOrderItem(
    val propertyId: String,
    val productOrder: WebChannelProductOrder,
    val productTag: WebChannelProductTagOrder
)
