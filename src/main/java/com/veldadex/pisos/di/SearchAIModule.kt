/*
 * Koin module providing the AI search view model and its use case.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.domain.locations.SearchAIUseCase
import com.veldadex.pisos.ui.search.SearchAIViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchAIModule = module {
  viewModel { SearchAIViewModel(get()) }

  // Registered as single, so every resolution reuses one instance over the locations repository.
  single { SearchAIUseCase(locationsRepository = get()) }
}
