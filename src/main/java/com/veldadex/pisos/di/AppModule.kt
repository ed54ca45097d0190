/*
 * A Koin module that registers app-wide singletons and two view models. Each get() is resolved by
 * type from the graph loaded with this module.
 */
package com.veldadex.pisos.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.veldadex.pisos.data.config.FirebaseRemoteConfig
import com.veldadex.pisos.data.user.UserPreferenceManagerImpl
import com.veldadex.pisos.domain.config.RemoteConfig
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.domain.user.UserPreferenceManager
import com.veldadex.pisos.ui.home.HomeViewModel
import com.veldadex.pisos.ui.onboarding.OnBoardingViewModel
import com.veldadex.pisos.ui.services.UserService
import com.veldadex.pisos.ui.tracking.AdobeScreenTracker
import com.veldadex.pisos.ui.tracking.FirebaseScreenTracker
import com.veldadex.pisos.ui.tracking.LoggerScreenTracker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The app-wide services: screen tracking (Firebase, Adobe and the log get every screen view),
 * remote configuration, the user's stored session and the user service; the view models of the
 * start screens (Home, onboarding).
 */
val appModule = module {

    // One shared Gson instance for anything in the graph that asks for Gson.
    single { Gson() }

    // The three trackers are built once, when ScreenTracker is first requested, and live as long
    // as the single.
    single<ScreenTracker> {
        val trackers = listOf(
            FirebaseScreenTracker(FirebaseAnalytics.getInstance(androidContext())),
            AdobeScreenTracker(),
            LoggerScreenTracker()
        )
        object : ScreenTracker() {
            override fun trackScreenView(screenClass: String, screenName: String, contentGroup: String?) {
                // Calls each tracker in list order with the same arguments. An exception from one
                // tracker stops the ones after it.
                trackers.forEach { it.trackScreenView(screenClass, screenName, contentGroup) }
            }
        }
    }

    // get() supplies FirebaseRemoteConfig's dependency by type.
    single<RemoteConfig> { FirebaseRemoteConfig(get()) }

    single<UserPreferenceManager> {
        // MODE_PRIVATE keeps the user_prefs file to this app. As a single, every reader shares one
        // manager over it.
        UserPreferenceManagerImpl(androidContext().getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE))
    }

    // Each get() takes its type from the matching UserService constructor parameter.
    single { UserService(get(), get(), get(), get(), get(), get()) }

    // viewModel gives each owner its own HomeViewModel, built from the application context and ten
    // graph dependencies.
    viewModel { HomeViewModel(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { OnBoardingViewModel(get()) }
}

/**
 * Name of the SharedPreferences file behind UserPreferenceManagerImpl. A new name would leave the
 * stored session behind in the old file.
 */
private const val USER_PREFERENCES = "user_prefs"
