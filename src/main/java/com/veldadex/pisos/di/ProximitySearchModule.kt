/*
 * Koin module wiring the proximity search view model, whose three arguments are resolved by type.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.domain.map.GetProximitySearch
import com.veldadex.pisos.ui.map.ProximitySearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val proximitySearchModule = module {
  viewModel { ProximitySearchViewModel(get(), get(), get()) }

  // One shared instance, built over the injected locations repository.
  single { GetProximitySearch(locationsRepository = get()) }
}
