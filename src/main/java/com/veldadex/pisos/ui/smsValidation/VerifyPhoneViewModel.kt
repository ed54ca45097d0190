/*
 * Runs three coroutine flows for verifying a user's phone number: checking the number, asking for
 * an SMS code and checking that code. Each flow is launched in viewModelScope, calls one use case,
 * and posts either a success or an error event to its own LiveData. checkCode reads the phone from
 * UserHelperCompat, which checkUserPhone writes only for numbers that are not yet registered, so
 * checkUserPhone is expected to run first.
 */
package com.veldadex.pisos.ui.smsValidation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.user.verify.SendVerificationSMS
import com.veldadex.pisos.domain.user.verify.SendVerificationSMSResult
import com.veldadex.pisos.domain.user.verify.ValidateUserPhone
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResponse
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResult
import com.veldadex.pisos.domain.user.verify.VerifyCode
import com.veldadex.pisos.domain.user.verify.VerifyCodeResult
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.launch

class VerifyPhoneViewModel(
    private val validateUserPhone: ValidateUserPhone,
    private val sendVerificationSMS: SendVerificationSMS,
    private val verifyCode: VerifyCode
) : ViewModel() {
    /**
     * All three flows share this flag: each sets it to true before its use-case call and back to
     * false after posting its result.
     */
    val displayLoadingEvent = MutableLiveData<Boolean>()
    val onValidateUserPhoneEvent = MutableLiveData<ValidateUserPhoneResponse>()
    val onValidatePhoneErrorEvent = MutableLiveData<Unit>()

    val onVerificationSMSSentEvent = MutableLiveData<Unit>()
    val onVerificationSMSSentErrorEvent = MutableLiveData<Unit>()

    val onCodeVerifiedEvent = MutableLiveData<Unit>()
    val onCodeVerifiedErrorEvent = MutableLiveData<Unit>()

    private var settingPhone = false

    fun checkUserPhone(text: String) {
        viewModelScope.launch {
            settingPhone = true
            displayLoadingEvent.value = true
            when (val result = validateUserPhone.invoke(text)) {
                is ValidateUserPhoneResult.Ok -> {
                    // Only store the phone when it is not already registered
                    if (!result.validateUserPhoneResponse.exists) {
                        UserHelperCompat.setPhone(text)
                    }
                    // The response is posted whether or not the number already exists, so the
                    // observer reads its exists flag to choose the next step.
                    onValidateUserPhoneEvent.value = result.validateUserPhoneResponse
                }

                else -> {
                    // Any result other than Ok ends up here.
                    onValidatePhoneErrorEvent.value = Unit
                }
            }
            displayLoadingEvent.value = false
        }
    }

    fun askForSMS(phone: String) {
        viewModelScope.launch {
            displayLoadingEvent.value = true
            // The user id is taken from UserHelperCompat, while the phone comes from the caller
            // rather than from the stored value.
            val encryptedUserId = UserHelperCompat.getEncryptedUserID()
            when (sendVerificationSMS.invoke(encryptedUserId, phone)) {
                is SendVerificationSMSResult.Ok -> {
                    onVerificationSMSSentEvent.value = Unit
                }

                else -> {
                    onVerificationSMSSentErrorEvent.value = Unit
                }
            }
            displayLoadingEvent.value = false
        }
    }

    fun checkCode(code: String) {
        viewModelScope.launch {
            displayLoadingEvent.value = true
            val encryptedUserId = UserHelperCompat.getEncryptedUserID()
            // The code is checked against the phone stored by checkUserPhone, not against a value
            // passed in from the screen.
            val phone = UserHelperCompat.getPhone()
            when (verifyCode.invoke(encryptedUserId, phone, code)) {
                is VerifyCodeResult.Ok -> {
                    onCodeVerifiedEvent.value = Unit
                }

                else -> {
                    onCodeVerifiedErrorEvent.value = Unit
                }
            }

            // Loading is cleared only after the outcome event is set, so observers get the result
            // before the loading state turns off.
            displayLoadingEvent.value = false
        }
    }

}
