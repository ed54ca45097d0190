package com.veldadex.pisos.di

import com.veldadex.pisos.ui.propertiesListing.PropertiesListingViewModel
import com.veldadex.pisos.ui.search.SearchViewModel
import com.veldadex.pisos.ui.searchFilters.AISearchFiltersViewModel
import com.veldadex.pisos.ui.searchFilters.SearchFiltersViewModel
import com.veldadex.pisos.ui.services.LocationService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The search screens: location search, filters (classic and AI tabs) and the results list. The
 * AI search screen has its own module (searchAIModule).
 */
val searchModule = module {
    single { LocationService() }
    viewModel { SearchViewModel(get(), get()) }
    viewModel { SearchFiltersViewModel(get()) }
    viewModel { AISearchFiltersViewModel(get()) }
    viewModel { PropertiesListingViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
