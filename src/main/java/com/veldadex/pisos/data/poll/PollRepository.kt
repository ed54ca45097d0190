/*
 * Sends poll answers through the API service on the IO dispatcher. Success or failure comes back
 * as a result object, not an exception.
 */
package com.veldadex.pisos.data.poll

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PollRepository(
    val pollApiService: PollApiService
) {

    suspend fun savePollAnswer(request: PollAnswerRequest): SavePollAnswerResult = withContext(Dispatchers.IO) {
        try {
            // The same fixed token goes with every request.
            pollApiService.savePollAnswer(STATIC_POLL_TOKEN, request)
            SavePollAnswerResult.Ok
        } catch (e: Throwable) {
            // Any Throwable becomes Error, and its cause is dropped.
            SavePollAnswerResult.Error
        }
    }

    companion object {
        private const val STATIC_POLL_TOKEN = "YOUR_POLL_API_TOKEN"
    }

}
