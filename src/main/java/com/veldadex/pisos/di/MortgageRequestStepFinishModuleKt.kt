/*
 * Registers a Koin factory that creates the final mortgage request step's view model, which takes
 * no constructor arguments.
 */
@file:JvmName("MortgageRequestStepFinishModuleKt")

package com.veldadex.pisos.di

import com.veldadex.pisos.ui.mortgage.MortgageRequestStepFinishViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mortgageRequestStepFinishModule = module {
    viewModel {
        MortgageRequestStepFinishViewModel()
    }
}
