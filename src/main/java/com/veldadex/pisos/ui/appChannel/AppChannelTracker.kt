package com.veldadex.pisos.ui.appChannel

import android.content.Context
import com.veldadex.pisos.domain.user.UserProperty
import com.veldadex.pisos.ui.PisosApplication

/**
 * Analytics of the visibility products screens.
 */
class AppChannelTracker(private val context: Context) {

    /**
     * A periodicity tab of an ad's products was tapped; monthCount is the tab's text.
     */
    fun trackTabMonthingAdvertising(monthCount: String, property: UserProperty) {
        PisosApplication.trackEvent(CATEGORY, "pestana_meses_publicidad", "$monthCount|${property.nonEncryptedId}", 0)
    }

    companion object {
        private const val CATEGORY = "canal_app"
    }
}
