package com.veldadex.pisos.di

import com.veldadex.pisos.ui.contact.ContactViewModel
import com.veldadex.pisos.ui.contactPoll.ContactPollViewModel
import com.veldadex.pisos.ui.imageViewPager.ImageViewPagerViewModel
import com.veldadex.pisos.ui.priceDrop.PriceAlertRegisterViewModel
import com.veldadex.pisos.ui.property.PropertyViewModel
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Detail and contact: the listing detail, the gallery, the contact forms (form, WhatsApp, visit),
 * the price-drop form, error reports and polls.
 */
val detailModule = module {
    viewModel { PropertyViewModel(get()) }
    viewModel { ContactViewModel(get(), get()) }
    viewModel { SendContactWhatsAppViewModel(get()) }
    viewModel { PriceAlertRegisterViewModel(get(), get()) }
    viewModel { ContactPollViewModel(get(), get()) }
    viewModel { ImageViewPagerViewModel(get(), get()) }
}
