/*
 * Builds the network and domain layers for listings, publishing, locations, mortgages, promotions
 * and the other property features. Retrofit interfaces are created from the shared Retrofit
 * instance, repositories wrap those services, and use cases wrap repositories, so a ViewModel's
 * call runs from use case to repository to service to HTTP. Koin resolves each get() by type only
 * when a definition is needed, so the order of definitions inside the block does not matter.
 * Repositories that carry the user token are factories that read it through userToken on each
 * resolution; the other repositories are singletons shared by every consumer.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.data.adMap.AdMapApiService
import com.veldadex.pisos.data.adMap.NetworkAdMapRepository
import com.veldadex.pisos.data.appChannel.commandHandlers.NetworkAppChannelCommandHandlerRepository
import com.veldadex.pisos.data.appChannel.queryHandlers.NetworkAppChannelQueryHandlerRepository
import com.veldadex.pisos.data.ads.AdsApiService
import com.veldadex.pisos.data.ads.NetworkAdsRepository
import com.veldadex.pisos.data.location.LocationsApiService
import com.veldadex.pisos.data.location.NetworkLocationsRepository
import com.veldadex.pisos.data.microsite.MicrositeApiService
import com.veldadex.pisos.data.microsite.NetworkMicrositeRepository
import com.veldadex.pisos.data.mortgage.MortgageApiService
import com.veldadex.pisos.data.mortgage.MortgageContactApiService
import com.veldadex.pisos.data.mortgage.NetworkMortgageRepository
import com.veldadex.pisos.data.property.NetworkPropertyRepository
import com.veldadex.pisos.data.property.PropertyApiService
import com.veldadex.pisos.data.reportError.ReportErrorApiService
import com.veldadex.pisos.data.reportError.ReportErrorRepository
import com.veldadex.pisos.data.search.LocationApiService
import com.veldadex.pisos.data.search.NetworkLocationRepository
import com.veldadex.pisos.domain.adMap.AdMap
import com.veldadex.pisos.domain.adMap.AdMapRepository
import com.veldadex.pisos.domain.appChannel.commands.AppChannelCommandRepository
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrder
import com.veldadex.pisos.domain.appChannel.queries.AppChannelQueryRepository
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProducts
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocations
import com.veldadex.pisos.domain.locations.GetSuggestLocation
import com.veldadex.pisos.domain.locations.LocationsRepository
import com.veldadex.pisos.domain.microsite.MicrositeRepository
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorValues
import com.veldadex.pisos.domain.mortgage.GetMortgageLimit
import com.veldadex.pisos.domain.mortgage.GetMortgageOptions
import com.veldadex.pisos.domain.mortgage.GetMortgageProvider
import com.veldadex.pisos.domain.mortgage.MortgageRepository
import com.veldadex.pisos.domain.mortgage.SendMortgageLead
import com.veldadex.pisos.domain.properties.GetCount
import com.veldadex.pisos.domain.properties.GetNewProperty
import com.veldadex.pisos.domain.properties.GetProperties
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.GetSimilarProperties
import com.veldadex.pisos.domain.properties.PropertyRepository
import com.veldadex.pisos.domain.property.AdsRepository
import com.veldadex.pisos.domain.property.GenerateAIDescription
import com.veldadex.pisos.domain.property.GetInitData
import com.veldadex.pisos.domain.property.GetSuggests
import com.veldadex.pisos.domain.property.PublishProperty
import com.veldadex.pisos.domain.property.UploadMedia
import com.veldadex.pisos.domain.search.GetLocationByGeoPosition
import com.veldadex.pisos.domain.search.LocationRepository
import com.veldadex.pisos.domain.user.UserPreferenceManager
import com.veldadex.pisos.data.grid.GridApiService
import com.veldadex.pisos.data.grid.GridRepository
import com.veldadex.pisos.data.mortgage.NetworkMortgageContactRepository
import com.veldadex.pisos.data.promotion.NetworkPromotionsRepository
import com.veldadex.pisos.data.promotion.PromotionApiService
import com.veldadex.pisos.data.promotion.PromotionsApiService
import com.veldadex.pisos.data.specialist.NetworkZoneSpecialistRepository
import com.veldadex.pisos.domain.mortgage.MortgageContactRepository
import com.veldadex.pisos.domain.promotion.GetPromotion
import com.veldadex.pisos.domain.promotion.PromotionsRepository
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAds
import com.veldadex.pisos.domain.specialist.ZoneSpecialistRepository
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The stored user token. Repositories built with it are factories, so a login or a refreshed
 * token reaches the next instance.
 */
private fun Scope.userToken(): String = get<UserPreferenceManager>().accessToken.orEmpty()

/**
 * Listings and their detail, locations and map search, publishing (ads), new-build developments,
 * mortgages, microsites, ad maps, zone specialists, the app channel and error reports.
 */
val propertyDataModule = module {

    // Retrofit services, on the app's default client.
    single { get<Retrofit>().create(PropertyApiService::class.java) }
    // As on the line above, create builds a Retrofit proxy for the interface, and single keeps one
    // per container, so every repository asking for the same service type shares it.
    single { get<Retrofit>().create(AdsApiService::class.java) }
    single { get<Retrofit>().create(LocationsApiService::class.java) }
    // LocationApiService and LocationsApiService are distinct types, so each repository receives
    // only the one its constructor declares; dropping either definition makes that constructor's
    // get() fail at resolution.
    single { get<Retrofit>().create(LocationApiService::class.java) }
    single { get<Retrofit>().create(MortgageApiService::class.java) }
    single { get<Retrofit>().create(MortgageContactApiService::class.java) }
    single { get<Retrofit>().create(MicrositeApiService::class.java) }
    single { get<Retrofit>().create(AdMapApiService::class.java) }
    single { get<Retrofit>().create(ReportErrorApiService::class.java) }
    single { get<Retrofit>().create(PromotionApiService::class.java) }
    // PromotionApiService and PromotionsApiService are likewise separate bindings, and each must
    // stay while some constructor asks for it.
    single { get<Retrofit>().create(PromotionsApiService::class.java) }
    single { get<Retrofit>().create(ZoneSpecialistApiService::class.java) }
    single { get<Retrofit>().create(GridApiService::class.java) }

    // Repositories.
    single<PropertyRepository> { NetworkPropertyRepository(get()) }
    // userToken() reads the token from UserPreferenceManager each time an AdsRepository is
    // injected, and gives an empty string when none is stored. As a single it would keep the token
    // present at first use, for example the empty one from before login.
    factory<AdsRepository> { NetworkAdsRepository(get(), userToken()) }
    factory<LocationsRepository> { NetworkLocationsRepository(get(), userToken()) }
    // This repository takes no token, so one shared instance lives as long as the container.
    single<LocationRepository> { NetworkLocationRepository(get()) }
    factory<MortgageRepository> { NetworkMortgageRepository(get(), userToken()) }
    single<MicrositeRepository> { NetworkMicrositeRepository(get()) }
    single<AdMapRepository> { NetworkAdMapRepository(get()) }
    single<AppChannelQueryRepository> { NetworkAppChannelQueryHandlerRepository(get()) }
    single<AppChannelCommandRepository> { NetworkAppChannelCommandHandlerRepository(get()) }
    // This is bound to its concrete class rather than an interface, so consumers must request
    // ReportErrorRepository itself; GridRepository below works the same way.
    single { ReportErrorRepository(get()) }
    single<PromotionsRepository> { NetworkPromotionsRepository(get()) }
    // This is a second, concrete PromotionsRepository from the data package. It is written fully
    // qualified because the domain interface with the same simple name is imported. It is a
    // factory, so it gets the current token, while the domain binding above is a single with no
    // token.
    factory { com.veldadex.pisos.data.promotion.PromotionsRepository(get(), get(), userToken()) }
    factory<ZoneSpecialistRepository> { NetworkZoneSpecialistRepository(get(), userToken()) }
    single<MortgageContactRepository> { NetworkMortgageContactRepository(get()) }
    single { GridRepository(get()) }

    // Use cases.
    factory { GetCount(get()) }
    // Use cases are factories, so each injection builds a new thin wrapper. A use case built over
    // a factory repository keeps the token that was current when the use case was resolved, until
    // it is resolved again.
    factory { GetProperties(get()) }
    factory { GetProperty(get()) }
    factory { GetSimilarProperties(get()) }
    factory { GetNewProperty(get()) }
    factory { GetInitData(get()) }
    factory { PublishProperty(get()) }
    // androidContext() returns the Android context registered when Koin started; resolving
    // UploadMedia throws if none was set.
    factory { UploadMedia(get(), androidContext()) }
    factory { GenerateAIDescription(get()) }
    factory { GetSuggests(get()) }
    // GetSuggestLocation and GetSearchSuggestLocations take a LocationsRepository, so each
    // resolution builds a fresh NetworkLocationsRepository with the token of that moment.
    factory { GetSuggestLocation(get()) }
    factory { GetSearchSuggestLocations(get()) }
    factory { GetLocationByGeoPosition(get()) }
    // GetMortgageCalculatorValues takes a MortgageRepository, which is also a factory that carries
    // the token.
    factory { GetMortgageCalculatorValues(get()) }
    factory { GetMortgageOptions(get()) }
    factory { GetMortgageProvider(get()) }
    factory { GetMortgageLimit(get()) }
    factory { SendMortgageLead(get()) }
    factory { AdMap(get()) }
    factory { GetPromotion(get()) }
    factory { GetZoneSpecialistAds(get()) }
    factory { GetContractableProducts(get()) }
    factory { CancellationOrder(get()) }
}
