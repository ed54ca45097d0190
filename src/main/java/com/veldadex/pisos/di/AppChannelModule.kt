/*
 * Registers the Koin bindings for the app-channel feature: the order setup view model, one shared
 * GetWebChannelUrl built on the container's AppChannelQueryRepository, and an AppChannelApiService
 * made by Retrofit.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.data.appChannel.AppChannelApiService
import com.veldadex.pisos.domain.appChannel.queries.AppChannelQueryRepository
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrl
import com.veldadex.pisos.ui.appChannel.OrderSetupViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val appChannelModule = module {
    viewModel { OrderSetupViewModel(get()) }

    single { GetWebChannelUrl(get<AppChannelQueryRepository>()) }

    // As a factory, each request builds a new service proxy from the Retrofit instance registered
    // under the retrofitApiAppsV2 qualifier.
    factory<AppChannelApiService> {
        get<Retrofit>(named("retrofitApiAppsV2")).create(AppChannelApiService::class.java)
    }
}
