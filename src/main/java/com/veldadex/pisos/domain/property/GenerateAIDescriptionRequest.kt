/*
 * Input sent to the repository for generation; culture defaults to null.
 */
package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.properties.NewProperty

data class GenerateAIDescriptionRequest(
    val property: NewProperty,
    val culture: String? = null
)
