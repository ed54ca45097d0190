package com.veldadex.pisos.ui.contactUs

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.veldadex.pisos.ui.view.font.FontEditText
import kotlinx.coroutines.launch

/**
 * The contact-us form: the chosen kind and motive, the field checks and the send.
 */
class ContactUsViewModel(
    private val contactUsApiService: ContactUsApiService
) : ViewModel() {

    var contactKind: ContactKind? = null
    private var motive: String = ""

    val showBodyError = MutableLiveData<Unit>()
    val showEmailError = MutableLiveData<Unit>()
    val showProgress = MutableLiveData<Boolean>()
    val showOnSuccessToast = MutableLiveData<Unit>()
    val showOnFailureToast = MutableLiveData<Unit>()

    fun setMotive(motive: String) {
        this.motive = motive
    }

    /**
     * Both fields are checked before anything is sent: the body must not be empty and the e-mail
     * must be a valid address.
     */
    fun validateAndSend(body: TextInputEditText, email: FontEditText) {
        val bodyText = body.text.toString().trim()
        val emailText = email.text.toString().trim()
        var valid = true
        if (bodyText.isEmpty()) {
            showBodyError.value = Unit
            valid = false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            showEmailError.value = Unit
            valid = false
        }
        if (!valid) return
        showProgress.value = true
        viewModelScope.launch {
            try {
                contactUsApiService.contactUs("YOUR_API_KEY", ContactUsRequest(motive, bodyText, emailText))
                showOnSuccessToast.value = Unit
            } catch (throwable: Throwable) {
                showOnFailureToast.value = Unit
            }
            showProgress.value = false
        }
    }
}
