/*
 * Runs user account operations through UserRepository and reports each outcome by setting a
 * MutableLiveData, one per operation and result. Each public method launches a coroutine in
 * viewModelScope, awaits the repository call and maps the returned result type onto a LiveData
 * with setValue. The Unit-typed LiveData act as bare signals, and only the token refresh carries
 * data. Coroutines are cancelled when the ViewModel is cleared, so a result arriving after that
 * sets nothing. Because LiveData keeps its last value, an observer that subscribes again receives
 * the most recent outcome again.
 */
package com.veldadex.pisos.ui.editUser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.user.RefreshAccessTokenResult
import com.veldadex.pisos.data.user.UnsubscribeUserResult
import com.veldadex.pisos.data.user.UpdateUserRequest
import com.veldadex.pisos.data.user.UpdateUserResult
import com.veldadex.pisos.data.user.UserLoginResponse
import com.veldadex.pisos.data.user.UserRepository
import kotlinx.coroutines.launch

class EditUserViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Unsubscribe has three outcomes, with Unauthorized kept apart from general errors so the
     * screen can react to it separately.
     */
    val onUnsubscribeUserEvent = MutableLiveData<Unit>()
    val onUnsubscribeUserError = MutableLiveData<Unit>()
    val onUnsubscribeUserUnauthorized = MutableLiveData<Unit>()

    /**
     * Holds the UserLoginResponse returned by a successful refresh.
     */
    val onRefreshAccessTokenEvent = MutableLiveData<UserLoginResponse>()
    val onRefreshAccessTokenError = MutableLiveData<Unit>()

    val onUpdateUserNameEvent = MutableLiveData<Unit>()
    val onUpdateUserNameError = MutableLiveData<Unit>()

    val onUpdateUserEmailEvent = MutableLiveData<Unit>()
    val onUpdateUserEmailError = MutableLiveData<Unit>()

    val onUpdateUserPasswordEvent = MutableLiveData<Unit>()
    val onUpdateUserPasswordError = MutableLiveData<Unit>()


    fun refreshAccessToken(
        deviceId: String,
        tokenSystemType: Int,
    ) {
        viewModelScope.launch {
            when (val refreshAccessTokenResult =
                userRepository.refreshAccessToken(deviceId, tokenSystemType)) {
                is RefreshAccessTokenResult.Ok -> {
                    // setValue works here because viewModelScope runs on the main dispatcher, and
                    // setValue must be called from the main thread.
                    onRefreshAccessTokenEvent.setValue(refreshAccessTokenResult.userLoginResponse)
                }
                is RefreshAccessTokenResult.Error -> {
                    onRefreshAccessTokenError.setValue(Unit)
                }
            }
        }
    }

    fun unsubscribeUser(
        encryptedUserId: String,
    ) {
        viewModelScope.launch {
            // The result itself is not kept, because each outcome only needs its own signal.
            when (userRepository.unsubscribeUser(encryptedUserId)) {
                is UnsubscribeUserResult.Ok -> {
                    onUnsubscribeUserEvent.setValue(Unit)
                }
                is UnsubscribeUserResult.Error -> {
                    onUnsubscribeUserError.setValue(Unit)
                }
                is UnsubscribeUserResult.Unauthorized -> {
                    onUnsubscribeUserUnauthorized.setValue(Unit)
                }
            }
        }
    }

    /**
     * updateUserEmail, updateUserName and updateUserPassword all make the same updateUser call.
     * They differ only in which LiveData pair they set, and that is the only way an observer can
     * tell which field was saved.
     */
    fun updateUserEmail(updateUserRequest: UpdateUserRequest) {
        viewModelScope.launch {
            when (userRepository.updateUser(updateUserRequest)) {
                is UpdateUserResult.Ok -> {
                    onUpdateUserEmailEvent.setValue(Unit)
                }
                is UpdateUserResult.Error -> {
                    onUpdateUserEmailError.setValue(Unit)
                }
                UpdateUserResult.Unauthorized -> TODO()
            }
        }
    }

    /**
     * Same flow as updateUserEmail, but it reports through the name LiveData pair.
     */
    fun updateUserName(updateUserRequest: UpdateUserRequest) {
        viewModelScope.launch {
            when (userRepository.updateUser(updateUserRequest)) {
                is UpdateUserResult.Ok -> {
                    onUpdateUserNameEvent.setValue(Unit)
                }
                is UpdateUserResult.Error -> {
                    onUpdateUserNameError.setValue(Unit)
                }
                UpdateUserResult.Unauthorized -> TODO()
            }
        }
    }

    /**
     * Same flow as updateUserEmail, but it reports through the password LiveData pair.
     */
    fun updateUserPassword(updateUserRequest: UpdateUserRequest) {
        viewModelScope.launch {
            when (userRepository.updateUser(updateUserRequest)) {
                is UpdateUserResult.Ok -> {
                    onUpdateUserPasswordEvent.setValue(Unit)
                }
                is UpdateUserResult.Error -> {
                    onUpdateUserPasswordError.setValue(Unit)
                }
                UpdateUserResult.Unauthorized -> TODO()
            }
        }
    }
}
