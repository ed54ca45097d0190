/*
 * Registers the favourites and alerts ViewModels with Koin and includes two feature modules, so
 * loading this one module also loads their definitions. Each get() resolves one constructor
 * argument by its declared type when the ViewModel is created, so the number of get() calls must
 * match that constructor's parameters.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.ui.alerts.AlertPropertiesViewModel
import com.veldadex.pisos.ui.alerts.AlertSaveViewModel
import com.veldadex.pisos.ui.alerts.AlertUpdateViewModel
import com.veldadex.pisos.ui.alerts.AlertsViewModel
import com.veldadex.pisos.ui.favorites.FavoritesListsViewModel
import com.veldadex.pisos.ui.favorites.FavoritesViewModel
import com.veldadex.pisos.ui.highlightedAlerts.HighlightedAlertViewModel
import com.veldadex.pisos.utils.fcm.FCMNotificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Favourites and alerts: favourites lists and their favourites, saved searches and their results,
 * pushes and the notifications tab.
 */
val favoritesModule = module {
    includes(createFavoriteslistModule, favoritesListsSelectionModule)
    viewModel { FavoritesListsViewModel(get(), get(), get(), get()) }
    viewModel { FavoritesViewModel(get(), get(), get(), get()) }
    viewModel { AlertsViewModel(get(), get()) }
    viewModel { AlertSaveViewModel(get()) }
    viewModel { AlertUpdateViewModel(get()) }
    viewModel { AlertPropertiesViewModel(get(), get(), get(), get(), get()) }
    viewModel { HighlightedAlertViewModel(get(), get(), get()) }
    viewModel { FCMNotificationViewModel(get(), get()) }
}
