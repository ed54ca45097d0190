/*
 * Holds a poll's questions; the list stays null unless set, rather than empty.
 */
package com.veldadex.pisos.domain.poll

import com.veldadex.pisos.ui.v5.poll.Question

data class GetPollResponse(
    var questions: List<Question>? = null
)
