/*
 * Asks the email-validation use case to send a validation email to the current user's address and
 * reports the result through two Unit LiveData signals, one for success and one for failure. It
 * also forwards events to the application tracker and records screen views.
 */
package com.veldadex.pisos.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.domain.user.SendEmailValidation
import com.veldadex.pisos.domain.user.SendEmailValidationResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.v5.user.UserApiService
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val sendEmailValidation: SendEmailValidation,
    private val tracker: ScreenTracker
): ViewModel() {

    private var userApiService: UserApiService? = null

    val sendValidationEmailEvent = MutableLiveData<Unit>()
    val sendValidationEmailError = MutableLiveData<Unit>()

    fun sendEmailValidation() {
        viewModelScope.launch {
            // Any result other than Ok, including Error, goes to the error signal, so each call
            // fires exactly one of the two events.
            val result = sendEmailValidation.invoke("YOUR_APP_KEY", "2", UserHelperCompat.getEmail())
            when (result) {
                is SendEmailValidationResult.Error -> sendValidationEmailError.value = Unit
                is SendEmailValidationResult.Ok -> sendValidationEmailEvent.value = Unit
                else -> sendValidationEmailError.value = Unit
            }
        }
    }

    fun trackEvent(category: String,
                   action: String) {
        // The label is empty and the value zero for every event sent from here.
        PisosApplication.trackEvent(category,action,"",0L)
    }

    fun trackView() {
        val tracking = "${PisosApplication.currentTrackingClassInfo}/fotos"
        val screeName = "${PisosApplication.currentTrackingNameInfo} - fotos"
        tracker.trackScreenView(tracking, screeName, "ficha")
        // Each call records two screen views: the photo screen built from the current tracking
        // info, then the fixed personal-area profile screen.
        tracker.trackScreenView("area-privada", "Área personal - Perfil", "areapersonal")
    }
}
