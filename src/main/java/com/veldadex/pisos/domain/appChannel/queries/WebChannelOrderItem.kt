package com.veldadex.pisos.domain.appChannel.queries

/**
 * Not a data class, so equality and hashCode are by reference.
 */
class WebChannelOrderItem(
    val propertyId: String? = null,
    val productOrder: WebChannelProductOrder? = null,
    val productTag: WebChannelProductTagOrder? = null,
    // Names the my-properties and order setup screens send.
    val product: WebChannelProductOrder? = null,
    val selectedTag: WebChannelProductTagOrder? = null,
    val userSubjectId: String? = null
)
