/*
 * Validates the recommendation form and, when it passes, sends the recipient address and subject
 * through UserApiService asynchronously. It reads and rewrites the activity's text fields
 * directly. It reports results only by setting LiveData flags to true, which the activity
 * observes, and the flags are never reset. subject must be assigned before validateAndSend, since
 * the request copies it at send time.
 */
package com.veldadex.pisos.ui.recommendApp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldadex.pisos.ui.v5.user.RecommendAPPRequest
import com.veldadex.pisos.ui.v5.user.UserApiService
import com.veldadex.pisos.ui.view.font.FontEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendAppViewModel(private val userApiService:UserApiService): ViewModel() {

    var subject: String = ""
        set(value) {
            if (field != value) { field = value }
        }

    val showNameError = MutableLiveData<Boolean>()
    val showSenderEmailError = MutableLiveData<Boolean>()
    val showEmailError = MutableLiveData<Boolean>()
    val showOnSuccessToast = MutableLiveData<Boolean>()
    val showOnFailureToast = MutableLiveData<Boolean>()


    fun validateAndSend(name: FontEditText, senderEmail: FontEditText, email: FontEditText): Boolean {
        // Every check runs even after an earlier one fails, so all invalid fields are flagged in a
        // single pass.
        var valid = true
        // Capitalises only the first character, and only for names of two or more characters:
        // "ana" becomes "Ana", while a single "a" is left as is.
        if (name.text.toString().length > 1) {
            var auxname = name.text.toString().substring(0, 1).uppercase() + name.text.toString().substring(1)
            name.setText(auxname)
        }
        if (name.text.toString().isEmpty()) {
            showNameError.value = true
            valid = false
        }
        // An address passes if it contains "@" anywhere, so "x@" or "@" alone is accepted.
        if (senderEmail.text.toString().isEmpty() || !senderEmail.text.toString().contains("@")) {
            showSenderEmailError.value = true
            valid = false
        }
        if (email.text.toString().isEmpty() || !email.text.toString().contains("@")) {
            showEmailError.value = true
            valid = false
        }
        if (valid){
            val request = RecommendAPPRequest().apply {
                emailTo = email.text.toString()
                this.subject = this@RecommendAppViewModel.subject
            }
            // Retrofit on Android delivers these callbacks on the main thread, where assigning
            // LiveData.value is allowed.
            userApiService.recommendAPP("YOUR_API_KEY", request).enqueue(object : Callback<Void>{
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful)
                        showOnSuccessToast.value = true
                    else
                        showOnFailureToast.value = true
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    showOnFailureToast.value = true
                }

            })

        }
        // Returns the validation result immediately, not whether the send succeeded.
        return valid
    }
}
