/*
 * Carries a property search result: heading texts, counts, matching properties and similar
 * properties.
 */
package com.veldadex.pisos.ui.v5.properties

data class GetPropertiesResponse(
        val title: String,
        val subtitle: String,
        val total: Int,
        val numberOpenHouse: Int,
        val properties: List<Property>,
        val similarProperties: List<Property>
)
