/*
 * Carries one poll answer to the server. Gson writes each field under the key named in its
 * annotation.
 */
package com.veldadex.pisos.data.poll

import com.google.gson.annotations.SerializedName

/**
 * answerId and comment are var, so they can change after the request is built. The other fields
 * are fixed.
 */
data class PollAnswerRequest(
    @SerializedName("pollId")
    val pollId: Int,
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("answerId")
    var answerId: Int,
    @SerializedName("comment")
    var comment: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("tokenPush")
    val tokenPush: String
)
