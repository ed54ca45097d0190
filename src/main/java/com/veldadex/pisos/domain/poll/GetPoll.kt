/*
 * Forwards the poll lookup unchanged to PollRepository and returns its result.
 */
package com.veldadex.pisos.domain.poll

class GetPoll(private val pollRepository: PollRepository) {
    suspend operator fun invoke(apiKey: String, id: Int, cu: String): GetPollResult {
        return pollRepository.getPoll(apiKey, id, cu)
    }
}
