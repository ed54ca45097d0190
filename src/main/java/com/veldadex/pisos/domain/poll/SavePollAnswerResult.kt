/*
 * Two outcomes of saving a poll answer, Ok or Error, with no payload.
 */
package com.veldadex.pisos.domain.poll

sealed class SavePollAnswerResult {
    object Ok : SavePollAnswerResult()
    object Error : SavePollAnswerResult()
}
