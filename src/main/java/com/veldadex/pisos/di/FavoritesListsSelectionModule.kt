/*
 * Koin module providing the favorites-lists selection view model, both constructor arguments
 * resolved by type.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val favoritesListsSelectionModule = module {
  viewModel { FavoritesListsSelectionViewModel(get(), get()) }
}
