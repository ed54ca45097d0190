/*
 * Runs phone verification by SMS. sendSMS asks sendVerificationSMS to send a code, and checkCode
 * checks the entered code with verifyCode. Both read the encrypted user ID and the phone from
 * UserHelperCompat. Outcomes reach the screen through LiveData events. The only state shared
 * between calls is timerJob, which sendSMS starts and onCleared cancels, and a send counter kept
 * on PisosApplication.
 */
package com.veldadex.pisos.ui.smsValidation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.user.verify.SendVerificationSMS
import com.veldadex.pisos.domain.user.verify.SendVerificationSMSResult
import com.veldadex.pisos.domain.user.verify.VerifyCode
import com.veldadex.pisos.domain.user.verify.VerifyCodeResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ValidatePhoneViewModel(
    private val sendVerificationSMS: SendVerificationSMS, private val verifyCode: VerifyCode
) : ViewModel() {

    /**
     * checkCode sets this true when it starts and false when it ends. sendSMS and its timer only
     * ever set it false.
     */
    val displayLoadingEvent = MutableLiveData<Boolean>()

    /**
     * These Unit events carry no data. Each assignment notifies observers, and each must run on
     * the main thread.
     */
    val onSMSSentEvent = MutableLiveData<Unit>()
    val onSMSSentErrorEvent = MutableLiveData<Unit>()

    val onCodeVerifiedEvent = MutableLiveData<Unit>()
    val onCodeVerifiedErrorEvent = MutableLiveData<Unit>()

    val onMaxNumberOfVerifyPhoneSMSEvent = MutableLiveData<Unit>()

    /**
     * At most one timer is pending, because setTimerJob cancels any earlier one first.
     */
    private var timerJob: Job? = null

    // Runs the callback after two minutes unless a new timer replaces this one
    private fun setTimerJob(callback: () -> Unit) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // This delay is 120000 ms, which is two minutes.
            delay(120000L)
            callback.invoke()
        }
    }

    fun checkCode(code: String) {
        viewModelScope.launch {
            displayLoadingEvent.value = true
            val encryptedUserID = UserHelperCompat.getEncryptedUserID()
            val phone = UserHelperCompat.getPhone()
            val result = verifyCode(encryptedUserID, phone, code)
            when (result) {
                is VerifyCodeResult.Ok -> {
                    // After a successful check the event waits three seconds, and loading stays
                    // true during that wait.
                    delay(3000)
                    onCodeVerifiedEvent.value = Unit
                }
                else -> {
                    onCodeVerifiedErrorEvent.value = Unit
                }
            }
            displayLoadingEvent.value = false
        }
    }

    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    fun sendSMS() {
        // The timer starts before the limit check. The error event fires two minutes later unless
        // the SMS is sent, sendSMS runs again, the limit is hit or the ViewModel is cleared.
        setTimerJob {
            displayLoadingEvent.value = false
            onSMSSentErrorEvent.value = Unit
        }
        viewModelScope.launch {
            // The count lives on the application object, so it persists beyond this ViewModel.
            // Calls one to three go on to send. The fourth call makes the count 4, which is
            // greater than 3, so it stops here.
            PisosApplication.numberOfVerifyPhoneSMSRequested++
            if (PisosApplication.numberOfVerifyPhoneSMSRequested > 3) {
                // Cancelling the timer here stops a send error from following the limit event.
                timerJob?.cancel()
                onMaxNumberOfVerifyPhoneSMSEvent.value = Unit
                displayLoadingEvent.value = false
                return@launch
            }
            val encryptedUserID = UserHelperCompat.getEncryptedUserID()
            val phone = UserHelperCompat.getPhone()
            val result = sendVerificationSMS(encryptedUserID, phone)
            when (result) {
                is SendVerificationSMSResult.Ok -> {
                    // Cancelling the timer here stops the two-minute error from firing after a
                    // successful send.
                    timerJob?.cancel()
                    onSMSSentEvent.value = Unit
                }
                else -> {
                    displayLoadingEvent.value = false
                    onSMSSentErrorEvent.value = Unit
                }
            }
        }
    }
}
