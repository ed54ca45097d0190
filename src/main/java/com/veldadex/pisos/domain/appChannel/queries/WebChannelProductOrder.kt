package com.veldadex.pisos.domain.appChannel.queries

/**
 * Reference equality too; only typeId may be null.
 */
class WebChannelProductOrder(val id: Int, val typeId: Int?, val label: String, val labelPlural: String)
