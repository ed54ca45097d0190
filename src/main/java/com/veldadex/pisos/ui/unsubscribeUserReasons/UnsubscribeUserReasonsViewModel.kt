/*
 * Sends a user's unsubscribe reasons through the repository on viewModelScope and signals the
 * outcome by setting one of two Unit LiveData fields.
 */
package com.veldadex.pisos.ui.unsubscribeUserReasons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldadex.pisos.data.user.UnsubscribeUserReasonsRequest
import com.veldadex.pisos.data.user.UnsubscribeUserReasonsResult
import com.veldadex.pisos.data.user.UserRepository

import kotlinx.coroutines.launch

class UnsubscribeUserReasonsViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    fun saveUnsubscribeReasons(
        encryptedUserId: String,
        unsubscribeUserReasonsRequest: UnsubscribeUserReasonsRequest
        ) {
        viewModelScope.launch {
            val result = userRepository.unsubscribeUserReasons(encryptedUserId, unsubscribeUserReasonsRequest)
            if (result is UnsubscribeUserReasonsResult.Ok) {
                // Direct value assignment is allowed because viewModelScope runs on the main
                // thread.
                onUnsubscribeUserReasonsEvent.value = Unit
            } else if (result is UnsubscribeUserReasonsResult.Error) {
                onUnsubscribeUserReasonsError.value = Unit
            }
        }
    }

    /**
     * Unit carries no data, and a late observer still receives the last value when it attaches.
     */
    val onUnsubscribeUserReasonsEvent = MutableLiveData<Unit>()
    val onUnsubscribeUserReasonsError = MutableLiveData<Unit>()
}
