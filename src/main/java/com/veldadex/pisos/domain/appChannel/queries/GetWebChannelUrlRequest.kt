package com.veldadex.pisos.domain.appChannel.queries

/**
 * The email travels with the order in each URL request.
 */
data class GetWebChannelUrlRequest(
    val order: WebChannelOrder,
    val email: String
)
