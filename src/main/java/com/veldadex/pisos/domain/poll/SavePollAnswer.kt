/*
 * Forwards the answer request unchanged to PollRepository and returns its result.
 */
package com.veldadex.pisos.domain.poll

class SavePollAnswer(private val pollRepository: PollRepository) {
    suspend operator fun invoke(request: PollAnswerRequest): SavePollAnswerResult {
        return pollRepository.savePollAnswer(request)
    }
}
