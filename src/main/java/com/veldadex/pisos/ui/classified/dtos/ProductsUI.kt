/*
 * Pairs an integer id with a non-null string label value.
 */
package com.veldadex.pisos.ui.classified.dtos

data class ProductsUI(
    val id: Int,
    val label: String
)
