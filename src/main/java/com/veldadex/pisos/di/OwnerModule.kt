package com.veldadex.pisos.di

import com.veldadex.pisos.ui.microsite.MicrositeViewModel
import com.veldadex.pisos.ui.mortgage.MortgageRequestViewModel
import com.veldadex.pisos.ui.myProperties.MyPropertiesViewModel
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyViewModel
import com.veldadex.pisos.ui.smsValidation.ValidatePhoneViewModel
import com.veldadex.pisos.ui.smsValidation.VerifyPhoneViewModel
import com.veldadex.pisos.ui.promotions.PromotionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Owners and developments: my properties, publishing, visibility products, mortgage requests,
 * new builds and microsites. The feature modules of the area come in with it; repositories and use
 * cases come from the data modules.
 */
val ownerModule = module {
    includes(
        appChannelModule,
        webChannelModule,
        mortgageRequestStep01Module,
        mortgageRequestStep02Module,
        mortgageRequestStep03Module,
        mortgageRequestStepFinishModule,
    )

    viewModel { MyPropertiesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PublishYourPropertyViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MortgageRequestViewModel(get(), get(), get()) }
    viewModel { ValidatePhoneViewModel(get(), get()) }
    viewModel { VerifyPhoneViewModel(get(), get(), get()) }
    viewModel { PromotionsViewModel(get(), get(), get()) }
    viewModel { MicrositeViewModel(get(), get()) }
}
