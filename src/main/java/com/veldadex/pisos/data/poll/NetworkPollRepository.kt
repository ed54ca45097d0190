/*
 * Fetches a poll and saves poll answers through the poll API service. Each call runs on the IO
 * dispatcher and turns any thrown error into the result's Error case instead of letting it escape.
 */
package com.veldadex.pisos.data.poll

import com.veldadex.pisos.domain.poll.GetPollResult
import com.veldadex.pisos.domain.poll.PollAnswerRequest
import com.veldadex.pisos.domain.poll.PollRepository
import com.veldadex.pisos.domain.poll.SavePollAnswerResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkPollRepository(
    val pollApiService: PollApiService,
) : PollRepository {
    override suspend fun getPoll(
        apiKey: String,
        id: Int,
        cu: String,
    ): GetPollResult {
        // The id argument is sent as appId and cu as encryptedUserId, and the fetched poll is
        // wrapped in Ok.
        return withContext(Dispatchers.IO) {
            try {
                val poll = pollApiService.getPoll(
                    ApiKey = "API_KEY_PLACEHOLDER",
                    appId = id,
                    encryptedUserId = cu,
                )
                GetPollResult.Ok(
                    getPoll = poll
                )
            } catch (error: Throwable) {
                GetPollResult.Error
            }
        }
    }

    override suspend fun savePollAnswer(
        request: PollAnswerRequest
    ): SavePollAnswerResult {
        return withContext(Dispatchers.IO) {
            try {
                // The service's return value is ignored, so success means only that the call did
                // not throw.
                pollApiService.savePollAnswer(
                    ApiKey = "API_KEY_PLACEHOLDER",
                    pollAnswerRequest = request
                )
                SavePollAnswerResult.Ok
            } catch (error: Throwable) {
                SavePollAnswerResult.Error
            }
        }
    }
}
