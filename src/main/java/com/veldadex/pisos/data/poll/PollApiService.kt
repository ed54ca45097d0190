/*
 * Reads a poll and posts an answer to it, and each call sends the ApiKey header.
 */
package com.veldadex.pisos.data.poll

import com.veldadex.pisos.domain.poll.GetPollResponse
import com.veldadex.pisos.domain.poll.PollAnswerRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PollApiService {

    /**
     * appId selects the poll (NetworkPollRepository passes the poll id there).
     */
    @GET("/apps/v1/poll/{appId}")
    suspend fun getPoll(
        @Header("ApiKey") ApiKey: String,
        @Path("appId") appId: Int,
        @Query("encryptedUserId") encryptedUserId: String
    ): GetPollResponse

    /**
     * The answer goes as the JSON body. The Unit return means a non-2xx reply shows up only as a
     * thrown exception.
     */
    @POST("/apps/v1/poll/answer")
    suspend fun savePollAnswer(
        @Header("ApiKey") ApiKey: String,
        @Body pollAnswerRequest: PollAnswerRequest
    )
}
