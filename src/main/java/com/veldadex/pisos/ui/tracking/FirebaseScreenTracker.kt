/*
 * Sends screen views to Firebase Analytics: each call captures the screen class, name, content
 * group and the current search location's geoAnalyticsId into a Bundle, then logs SCREEN_VIEW 300
 * ms later.
 */
package com.veldadex.pisos.ui.tracking

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication

class FirebaseScreenTracker(private val firebaseAnalytics: FirebaseAnalytics) : ScreenTracker() {
    override fun trackScreenView(
        screenClass: String,
        screenName: String,
        contentGroup: String?
    ) {
        // Any exception while reading the global search state gives null rather than stopping the
        // screen view.
        val geoAnalyticsId: String? = try {
            PisosApplication.search?.location?.geoAnalyticsId
        } catch (e: Exception) {
            null
        }
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        // contentGroup and geoAnalyticsId may be null and are put into the Bundle as they are.
        params.putString("content_group", contentGroup)
        params.putString("municipio_config",geoAnalyticsId)
        // The event is logged on the main thread after a short delay
        Handler(Looper.getMainLooper()).postDelayed(
            {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            },
            300
        )
    }
}
