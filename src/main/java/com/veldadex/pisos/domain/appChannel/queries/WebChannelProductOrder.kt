package com.veldadex.pisos.domain.appChannel.queries

/**
 * Reference equality too; only typeId may be null.
 */
class WebChannelProductOrder(
    val id: Int = 0,
    val typeId: Int? = null,
    val label: String = "",
    val labelPlural: String = "",
    // Names the publish and order setup screens send.
    val itemId: String? = null,
    val productId: Int? = null,
    val productType: String? = null,
    val productTypeId: Int? = null,
    val productTypeLabel: String? = null
)
