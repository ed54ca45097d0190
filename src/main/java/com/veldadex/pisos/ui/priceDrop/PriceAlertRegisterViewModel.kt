/*
 * Saves a price-drop alert through the repository in a coroutine and reports the outcome through
 * LiveData: a loading flag around the call, then either the saved response or a Unit error signal.
 * On success it may send contact tracking before publishing the response. trackView records the
 * offer-form screen from the application's current tracking info.
 */
package com.veldadex.pisos.ui.priceDrop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.alerts.PriceDropRequest
import com.veldadex.pisos.domain.alerts.PriceDropResponse
import com.veldadex.pisos.domain.alerts.SavePriceDropResult
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.FCMHelper
import kotlinx.coroutines.launch

class PriceAlertRegisterViewModel(
    private val alertsRepository: AlertsRepository,
    private val tracker: ScreenTracker,
): ViewModel() {

    /**
     * Set true just before the repository call and false right after it returns, so observers see
     * one true/false pair per save, always before the result event.
     */
    val onLoadingEvent = MutableLiveData<Boolean>()

    val onSavedPriceDropEvent = MutableLiveData<PriceDropResponse>()
    val onSavedPriceDropErrorEvent = MutableLiveData<Unit>()

    fun savePriceDropAlert(priceDropRequest: PriceDropRequest, contactModel: ContactModel, saveTracking: Boolean, origin: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so LiveData values can be set directly here.
            onLoadingEvent.value = true
            val result = alertsRepository.savePriceDrop(priceDropRequest)
            onLoadingEvent.value = false
            when (result) {
                is SavePriceDropResult.Error -> {
                    onSavedPriceDropErrorEvent.value = Unit
                }
                is SavePriceDropResult.Ok -> {
                    if (saveTracking) {
                        // Tracking needs a lead transaction id, so a null or empty id skips it
                        // while the response is still published.
                        if (!result.priceDropResponse.leadTransactionId.isNullOrEmpty()) {
                            FCMHelper.fcmContactTracking(
                                contactModel,
                                "email",
                                origin,
                                result.priceDropResponse.leadTransactionId
                            )
                        }
                    }
                    onSavedPriceDropEvent.value = result.priceDropResponse
                }
            }
        }
    }

    fun trackView() {
        val tracking = "${PisosApplication.currentTrackingClassInfo}/formulario-oferta"
        val screeName = "${PisosApplication.currentTrackingNameInfo} - formulario oferta"
        tracker.trackScreenView(tracking,screeName, "ficha")
    }
}
