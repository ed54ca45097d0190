package com.veldadex.pisos.di

import com.veldadex.pisos.ui.adMap.AdMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The maps screens: the results map and its proximity search (proximitySearchModule), and the
 * ad location map.
 */
val mapsModule = module {
    includes(proximitySearchModule)
    viewModel { AdMapViewModel(get(), get()) }
}
