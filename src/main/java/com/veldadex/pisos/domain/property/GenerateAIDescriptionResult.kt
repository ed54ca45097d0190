/*
 * Outcome of description generation: Ok carries the text, Error carries nothing.
 */
package com.veldadex.pisos.domain.property

sealed class GenerateAIDescriptionResult {
    data class Ok(val description: String) : GenerateAIDescriptionResult()
    data object Error : GenerateAIDescriptionResult()
}
