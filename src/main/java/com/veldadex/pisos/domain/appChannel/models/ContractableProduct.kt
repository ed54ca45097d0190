/*
 * Product model with two field sets: listing fields that default to zero, empty or false, and
 * nullable preview fields that default to null.
 */
package com.veldadex.pisos.domain.appChannel.models

import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, so the same class serves both kotlinx encoding and Java
 * serialization.
 */
@Serializable
data class ContractableProduct(
    var id: Int = 0,
    var typeId: Int = 0,
    val label: String? = "",
    val price: Double = 0.0,
    val savingsPercentage: Double? = 0.0,
    val periodicity: Int = 0,
    val tags: List<ProductTag>? = emptyList(),
    val highlighted: Boolean = false,
    val imageUrl: String? = "",
    // Names the order setup preview and the mocked products use.
    val productId: Int? = null,
    val type: Int? = null,
    val name: String? = null,
    val days: Int? = null,
    val features: List<String>? = null,
    val selected: Boolean? = null,
) : java.io.Serializable
