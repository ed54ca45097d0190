package com.veldadex.pisos.domain.appChannel.queries

/**
 * The tag chosen for a product in an order; id 0 with an empty label means no tag. The order setup
 * screen names the same two values productTagId and productTagLabel.
 */
class WebChannelProductTagOrder(
    val id: Int = 0,
    val label: String = "",
    val productTagId: Int? = null,
    val productTagLabel: String? = null
)
