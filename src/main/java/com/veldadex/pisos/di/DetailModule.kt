package com.veldadex.pisos.di

import com.veldadex.pisos.ui.property.PropertyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Detail and contact: the listing detail, the gallery, the contact forms (form, WhatsApp, visit),
 * the price-drop form, error reports and polls.
 */
val detailModule = module {
    viewModel { PropertyViewModel(get()) }
}
