package com.veldadex.pisos.domain.appChannel.queries

/**
 * The email travels with the order in each URL request.
 */
data class GetWebChannelUrlRequest(
    val order: WebChannelOrder? = null,
    val email: String? = null,
    // Names the my-properties and order setup screens send.
    val selectionBasket: WebChannelOrder? = null,
    val customerEmail: String? = null,
    val userEmail: String? = null
)
