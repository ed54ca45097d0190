/*
 * Fetches a property for a notification and reports the outcome through two LiveData streams, and
 * separately sends notification status updates to the repository. Both calls launch coroutines in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared; observers of
 * onGetPropertyEvent receive the property paired with whatever notification type was passed in,
 * while onGetPropertyError carries no detail.
 */
package com.veldadex.pisos.utils.fcm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.notifications.UpdateNotificationStatusRequest
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.NotificationType
import java.util.Locale
import kotlinx.coroutines.launch

class FCMNotificationViewModel(
    private val getProperty: GetProperty,
    internal val notificationsRepository: NotificationsRepository
) : ViewModel() {

    // ON GET PROPERTY EVENT
    val onGetPropertyEvent = MutableLiveData<Pair<Property, NotificationType?>>()
    val onGetPropertyError = MutableLiveData<Unit>()

    // PUBLIC
    fun getProperty(encryptedPropertyId: String, notificationType: NotificationType? = null) {
        viewModelScope.launch {
            when (val property = getProperty.invoke(
                2,
                "YOUR_API_KEY",
                encryptedPropertyId,
                Locale.getDefault().language
            )) {
                is GetPropertyResult.Ok -> {
                    // Setting value directly is allowed here because viewModelScope runs on the
                    // main dispatcher.
                    onGetPropertyEvent.value = Pair(property.property, notificationType)
                }
                is GetPropertyResult.Error -> {
                    onGetPropertyError.value = Unit
                }
            }
        }
    }

    fun updateNotificationStatus(status: Int, notificationId: String) {
        // An empty id returns before any coroutine starts, so no request is sent for it.
        if (notificationId.isEmpty()) return
        viewModelScope.launch {
            val request = UpdateNotificationStatusRequest(notificationId, status)
            notificationsRepository.updateStatusNotification(request)
        }
    }

}
