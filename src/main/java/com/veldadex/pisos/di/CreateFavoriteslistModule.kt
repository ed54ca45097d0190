/*
 * Registers CreateFavoriteslistViewModel with Koin, resolving its save and change dependencies by
 * type from the container.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.ui.favoriteslist.CreateFavoriteslistViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val createFavoriteslistModule = module {
    viewModel {
        CreateFavoriteslistViewModel(
            saveFavoriteslist = get(),
            changeFavoriteslist = get()
        )
    }
}
