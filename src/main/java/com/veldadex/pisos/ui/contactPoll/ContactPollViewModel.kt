/*
 * Loads the contact poll and submits answers. Each call runs in its own viewModelScope coroutine
 * and reports its outcome through four LiveData fields that the activity observes, one success
 * field and one error field for each operation. The error fields carry only Unit, so they signal
 * that something failed but not why.
 */
package com.veldadex.pisos.ui.contactPoll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.poll.GetPoll
import com.veldadex.pisos.domain.poll.GetPollResponse
import com.veldadex.pisos.domain.poll.GetPollResult
import com.veldadex.pisos.domain.poll.PollAnswerRequest
import com.veldadex.pisos.domain.poll.SavePollAnswer
import com.veldadex.pisos.domain.poll.SavePollAnswerResult
import java.util.Locale
import kotlinx.coroutines.launch

class ContactPollViewModel(
    private val getPoll: GetPoll,
    private val savePollAnswer: SavePollAnswer
) : ViewModel() {

    val onGetPollEvent = MutableLiveData<GetPollResponse>()
    val onGetPollError = MutableLiveData<Unit>()
    val onSavePollEvent = MutableLiveData<Unit>()
    val onSavePollError = MutableLiveData<Unit>()

    fun GetPoll() {
        viewModelScope.launch {
            // The device's current language code is sent with the poll request.
            val language = Locale.getDefault().language
            when (val result = getPoll("c31b32364ce19ca8fcd150a417ecce58", 1, language)) {
                is GetPollResult.Ok -> onGetPollEvent.value = result.getPoll
                is GetPollResult.Error -> onGetPollError.value = Unit
            }
        }
    }

    /**
     * Each call launches a new coroutine, so a second save can start while an earlier one is still
     * pending.
     */
    fun savePoll(pollAnswerRequest: PollAnswerRequest) {
        viewModelScope.launch {
            when (val result = savePollAnswer(pollAnswerRequest)) {
                is SavePollAnswerResult.Ok -> onSavePollEvent.value = Unit
                is SavePollAnswerResult.Error -> onSavePollError.value = Unit
            }
        }
    }
}
