/*
 * Pairs a chip's label text with an optional icon id, null by default.
 */
package com.veldadex.pisos.ui.searchFilters.components

internal data class FilterInfo(val text: String, val icon: Int? = null)
