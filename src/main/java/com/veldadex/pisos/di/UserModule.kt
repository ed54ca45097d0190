package com.veldadex.pisos.di

import com.veldadex.pisos.ui.contactUs.ContactUsApiService
import com.veldadex.pisos.ui.contactUs.ContactUsViewModel
import com.veldadex.pisos.ui.editUser.EditUserViewModel
import com.veldadex.pisos.ui.profile.ProfileViewModel
import com.veldadex.pisos.ui.recommendApp.RecommendAppViewModel
import com.veldadex.pisos.ui.unsubscribeUserReasons.UnsubscribeUserReasonsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * User area: profile, edit profile and account deletion, contact us, recommend the app.
 * Repositories and use cases come from the data modules.
 */
val userModule = module {
    single { get<Retrofit>().create(ContactUsApiService::class.java) }

    viewModel { ProfileViewModel(get(), get()) }
    viewModel { EditUserViewModel(get()) }
    viewModel { UnsubscribeUserReasonsViewModel(get()) }
    viewModel { ContactUsViewModel(get()) }
    viewModel { RecommendAppViewModel(get()) }
}
