/*
 * Registers a Koin module that builds a new WebChannelViewModel through Koin's viewModel
 * definition.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.ui.appChannel.WebChannelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val webChannelModule = module {
    viewModel { WebChannelViewModel() }
}
