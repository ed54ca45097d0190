/*
 * Registers a Koin factory for the step-two mortgage request view model, whose mortgage-limit
 * dependency Koin resolves by type.
 */
@file:JvmName("MortgageRequestStep02ModuleKt")

package com.veldadex.pisos.di

import com.veldadex.pisos.ui.mortgage.MortgageRequestStep02ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mortgageRequestStep02Module = module {
    viewModel {
        MortgageRequestStep02ViewModel(
            getMortgageLimit = get()
        )
    }
}
