/*
 * Holds an AI search reply: context string, optional location name, and keywords.
 */
package com.veldadex.pisos.domain.locations

data class SearchAIResponse(
    val searchContext: String,
    val locationName: String?,
    val keywords: List<String>
)
