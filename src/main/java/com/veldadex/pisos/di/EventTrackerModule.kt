/*
 * Binds one app-wide EventTracker, a CompositeEventTracker that wraps a Firebase Analytics tracker
 * and an Adjust tracker.
 */
package com.veldadex.pisos.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldadex.pisos.domain.tracking.EventTracker
import com.veldadex.pisos.ui.tracking.AdjustEventTracker
import com.veldadex.pisos.ui.tracking.CompositeEventTracker
import com.veldadex.pisos.ui.tracking.FirebaseEventTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val eventTrackerModule = module {

    // Because this is a single, every injection of EventTracker gets the same instance, and
    // FirebaseAnalytics uses the Android context Koin was started with.
    single<EventTracker> {
        CompositeEventTracker(
            FirebaseEventTracker(
                FirebaseAnalytics.getInstance(
                    androidContext()
                )
            ),
            AdjustEventTracker(),
        )
    }
}
