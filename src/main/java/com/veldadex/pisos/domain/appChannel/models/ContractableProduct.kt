package com.veldadex.pisos.domain.appChannel.models

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys take these defaults, but an explicit null still gives null.
 */
@Serializable
data class ContractableProduct(
    var id: Int,
    var typeId: Int,
    val label: String? = "",
    val price: Double,
    val savingsPercentage: Double? = 0.0,
    val periodicity: Int,
    val tags: List<ProductTag>? = emptyList(),
    val highlighted: Boolean,
    val imageUrl: String? = "",
) : java.io.Serializable
