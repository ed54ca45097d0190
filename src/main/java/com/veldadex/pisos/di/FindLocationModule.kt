/*
 * Koin module providing the location-finding view model with one injected dependency.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.ui.map.FindLocationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val findLocationModule = module {
  viewModel { FindLocationViewModel(get()) }
}
