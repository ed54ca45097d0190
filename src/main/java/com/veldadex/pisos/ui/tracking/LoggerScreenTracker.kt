/*
 * Writes each screen view to Logcat under the tag "ScreenTracker" instead of sending it anywhere,
 * reading geoAnalyticsId with the same guard, which gives null when the read throws.
 */
package com.veldadex.pisos.ui.tracking

import android.util.Log
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication

class LoggerScreenTracker : ScreenTracker() {
    override fun trackScreenView(
        screenClass: String,
        screenName: String,
        contentGroup: String?
    ) {
        val geoAnalyticsId: String? = try {
            PisosApplication.search?.location?.geoAnalyticsId
        } catch (e: Exception) {
            null
        }
        Log.i("ScreenTracker", "trackScreenView: $screenClass, $screenName, $contentGroup, $geoAnalyticsId")
    }
}
