/*
 * Keeps an optional Search and passes alert saves straight to the application-wide user service,
 * together with the caller's origin, email, context and callback.
 */
package com.veldadex.pisos.ui.alerts

import android.content.Context
import androidx.lifecycle.ViewModel
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.services.SaveAlertCallback

class AlertSaveViewModel(private val repository: AlertsRepository) : ViewModel() {
    var search: Search? = null
    /**
     * The !! throws NullPointerException if PisosApplication.userService has not been set.
     */
    fun saveAlert(search: Search, origin: String?, email: String?, context: Context, callback: SaveAlertCallback) {
        PisosApplication.userService!!.saveAlert(search, origin, email, context, callback)
    }
}
