/*
 * Registers a Koin factory that creates the step-one mortgage request view model, which needs no
 * dependencies.
 */
@file:JvmName("MortgageRequestStep01ModuleKt")

package com.veldadex.pisos.di

import com.veldadex.pisos.ui.mortgage.MortgageRequestStep01ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mortgageRequestStep01Module = module {
    viewModel {
        MortgageRequestStep01ViewModel()
    }
}
