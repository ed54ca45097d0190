/*
 * Bundles one answer to one poll question with an optional comment, user, device and push token.
 */
package com.veldadex.pisos.domain.poll

data class PollAnswerRequest(
    var pollId: Int,
    var questionId: Int,
    var answerId: Int,
    var comment: String,
    var userId: String,
    var deviceId: String,
    val tokenPush: String
)
