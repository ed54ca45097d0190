/*
 * Pairs a numeric id with an optional label, and data class equality compares both.
 */
package com.veldadex.pisos.domain.classified

data class Products(
    val id: Int,
    val label: String?
)
