/*
 * Declares suspend calls to load a poll and save its answer.
 */
package com.veldadex.pisos.domain.poll

interface PollRepository {
    suspend fun getPoll(apiKey: String, id: Int, cu: String): GetPollResult
    suspend fun savePollAnswer(request: PollAnswerRequest): SavePollAnswerResult
}
