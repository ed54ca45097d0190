/*
 * Carries a generated description as one plain string.
 */
package com.veldadex.pisos.domain.property

data class GenerateAIDescriptionResponse(val description: String)
