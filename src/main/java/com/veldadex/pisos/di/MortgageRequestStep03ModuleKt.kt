/*
 * Registers a Koin factory for the step-three mortgage request view model.
 */
@file:JvmName("MortgageRequestStep03ModuleKt")

package com.veldadex.pisos.di

import com.veldadex.pisos.domain.mortgage.SendMortgageLead
import com.veldadex.pisos.ui.mortgage.MortgageRequestStep03ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mortgageRequestStep03Module = module {
    viewModel {
        // Each view model gets its own SendMortgageLead; only the repository is resolved from
        // Koin.
        MortgageRequestStep03ViewModel(sendMortgageLead = SendMortgageLead(mortgageRepository = get()))
    }
}
