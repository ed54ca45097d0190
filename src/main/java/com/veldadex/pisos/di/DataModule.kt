/*
 * Builds the network layer in three tiers: Retrofit instances, the API service proxies created
 * from them, and the repositories and use cases on top. Koin resolves each get() by type, so a
 * repository receives the service registered for its constructor parameter, and a use case
 * receives its repository. Singles are built once, on first request. Factories build a new object
 * on each injection, so repositories that read the token pick up one stored after a refresh. Home
 * and favourites register one concrete single and bind their interfaces to it, so those types
 * share one instance.
 */
package com.veldadex.pisos.di

import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.data.TokenAuthenticator
import com.veldadex.pisos.data.activity.ActivityApiService
import com.veldadex.pisos.data.activity.NetworkActivityRepository
import com.veldadex.pisos.data.alerts.AlertsApiService
import com.veldadex.pisos.data.alerts.AlertsApiServiceV2
import com.veldadex.pisos.data.alerts.NetworkAlertsRepository
import com.veldadex.pisos.data.alerts.SyncAlerts
import com.veldadex.pisos.data.config.ConfigurationApiService
import com.veldadex.pisos.data.config.NetworkConfigurationRepository
import com.veldadex.pisos.data.contact.ContactApiService
import com.veldadex.pisos.data.contact.NetworkContactRepository
import com.veldadex.pisos.data.favorites.FavoritesApiServiceV2
import com.veldadex.pisos.data.favorites.FavoritesRepository
import com.veldadex.pisos.data.favorites.commandHandlers.NetworkFavoritesCommandHandlerRepository
import com.veldadex.pisos.data.favorites.queryHandlers.NetworkFavoritesQueryHandlerRepository
import com.veldadex.pisos.data.home.HomeApiService
import com.veldadex.pisos.data.home.NetworkGetAppConfigurationRepository
import com.veldadex.pisos.data.home.NetworkHomeRepository
import com.veldadex.pisos.data.leads.LeadsApiService
import com.veldadex.pisos.data.leads.NetworkLeadsRepository
import com.veldadex.pisos.data.notification.NetworkNotificationRepository
import com.veldadex.pisos.data.notification.NetworkNotificationsRepository
import com.veldadex.pisos.data.notification.NotificationApiService
import com.veldadex.pisos.data.notification.NotificationsApiService
import com.veldadex.pisos.data.openingRegistryControl.NetworkRegistryControlRepository
import com.veldadex.pisos.data.openingRegistryControl.OpeningRegistryApiService
import com.veldadex.pisos.data.poll.NetworkPollRepository
import com.veldadex.pisos.data.poll.PollApiService
import com.veldadex.pisos.data.priceDrop.PriceDropApiService
import com.veldadex.pisos.data.priceDrop.PriceDropRepository
import com.veldadex.pisos.data.priceDrops.PriceDropsApiServiceV2
import com.veldadex.pisos.data.priceDrops.commandHandlers.NetworkPriceDropsCommandHandlerRepository
import com.veldadex.pisos.data.subscriptions.SubscriptionsApiService
import com.veldadex.pisos.data.subscriptions.SubscriptionsRepository
import com.veldadex.pisos.data.token.TokenRefreshApiService
import com.veldadex.pisos.data.user.NetworkUsersRepository
import com.veldadex.pisos.data.user.UserApiServiceV1
import com.veldadex.pisos.data.user.UserApiServiceV2
import com.veldadex.pisos.data.user.UserRepository
import com.veldadex.pisos.data.user.UsersApiService
import com.veldadex.pisos.data.userActivity.NetworkUserActivityRepository
import com.veldadex.pisos.data.userActivity.UserActivityApiService
import com.veldadex.pisos.domain.activity.ActivityRepository
import com.veldadex.pisos.domain.activity.RegisterActivity
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.alerts.UpdateAlertsTokenPush
import com.veldadex.pisos.domain.configuration.ConfigRepository
import com.veldadex.pisos.domain.configuration.GetAppConfiguration
import com.veldadex.pisos.domain.configuration.GetAppInitialData
import com.veldadex.pisos.domain.contact.ContactRepository
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.contact.SendContact
import com.veldadex.pisos.domain.contact.SendMultiContact
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoritesList
import com.veldadex.pisos.domain.favorites.commands.DeleteFavorite
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.FavoritesCommandRepositoryV2
import com.veldadex.pisos.domain.favorites.commands.RenameFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.SaveFavorite
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslist
import com.veldadex.pisos.domain.favorites.queries.FavoritesQueryRepositoryV2
import com.veldadex.pisos.domain.favorites.queries.GetFavoritesByFavoriteslistId
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslists
import com.veldadex.pisos.domain.home.GetAppConfigurationRepository
import com.veldadex.pisos.domain.home.GetInitialData
import com.veldadex.pisos.domain.home.GetUserInitData
import com.veldadex.pisos.domain.home.InitialDataRepository
import com.veldadex.pisos.domain.home.TestABRepository
import com.veldadex.pisos.domain.leads.LeadsRepository
import com.veldadex.pisos.domain.notifications.NotificationRepository
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.openingRegistryControl.RegistryControlRepository
import com.veldadex.pisos.domain.poll.GetPoll
import com.veldadex.pisos.domain.poll.PollRepository
import com.veldadex.pisos.domain.poll.SavePollAnswer
import com.veldadex.pisos.domain.priceDrop.commands.DeletePriceDrop
import com.veldadex.pisos.domain.priceDrop.commands.PriceDropsCommandRepositoryV2
import com.veldadex.pisos.domain.user.ChangePropertyStatus
import com.veldadex.pisos.domain.user.DeleteProperty
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserProperties
import com.veldadex.pisos.domain.user.Login
import com.veldadex.pisos.domain.user.RefreshToken
import com.veldadex.pisos.domain.user.RenovateProperty
import com.veldadex.pisos.domain.user.SendEmailValidation
import com.veldadex.pisos.domain.user.UserRegister
import com.veldadex.pisos.domain.user.verify.SendVerificationSMS
import com.veldadex.pisos.domain.user.verify.ValidateUserPhone
import com.veldadex.pisos.domain.user.UserPreferenceManager
import com.veldadex.pisos.domain.user.verify.VerifyCode
import com.veldadex.pisos.domain.userActivity.SaveUserAccess
import com.veldadex.pisos.domain.userActivity.UserActivityRepository
import com.veldadex.pisos.domain.whatsApp.SendWhatsApp
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.configuration.GetAppConfigurationApiService
import com.veldadex.pisos.ui.v5.favorites.FavoritesApiService
import com.veldadex.pisos.ui.v5.user.UserApiService
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every Retrofit below takes its base URL from this host through PisosRetrofitBuilder.baseUrl.
 */
private const val API_HOST = "https://api.homes.example"

/**
 * The stored user token, read anew by each factory below.
 */
private fun Scope.userToken(): String = get<UserPreferenceManager>().accessToken.orEmpty()

/**
 * The API clients, the data-domain repositories and their use cases. The default Retrofit answers
 * a 401 through TokenAuthenticator; the token refresh itself goes through a client without it.
 * Repositories that send the user's bearer token are factories, so each injection reads the
 * stored token anew.
 */
val dataModule = module {
    // Has no authenticator, so a 401 from the refresh call comes back as an error instead of
    // starting another refresh.
    single(named("retrofitTokenRefresh")) {
        Retrofit.Builder()
            .baseUrl(PisosRetrofitBuilder.baseUrl(API_HOST))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    // Only TokenRefreshApiService is created from the named refresh client. That keeps the refresh
    // request off the authenticating client.
    single { get<Retrofit>(named("retrofitTokenRefresh")).create(TokenRefreshApiService::class.java) }
    // OkHttp calls the authenticator on each 401 reply, and it either returns a request to retry
    // or gives up. TokenAuthenticator gets its dependency by type.
    single { OkHttpClient.Builder().authenticator(TokenAuthenticator(get())).build() }
    // The unnamed default Retrofit. Its get() is the authenticating OkHttpClient above, and every
    // API proxy below is created from it.
    single {
        Retrofit.Builder()
            .baseUrl(PisosRetrofitBuilder.baseUrl(API_HOST))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    // A second client without the authenticator, under its own name, so requests through it get no
    // token retry on a 401.
    single(named("retrofitApiAppsV2")) {
        Retrofit.Builder()
            .baseUrl(PisosRetrofitBuilder.baseUrl(API_HOST))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // Each proxy is a single created once from the default Retrofit, so all of them share its
    // OkHttpClient and TokenAuthenticator.
    single { get<Retrofit>().create(ActivityApiService::class.java) }
    single { get<Retrofit>().create(AlertsApiService::class.java) }
    single { get<Retrofit>().create(AlertsApiServiceV2::class.java) }
    single { get<Retrofit>().create(ConfigurationApiService::class.java) }
    single { get<Retrofit>().create(ContactApiService::class.java) }
    single { get<Retrofit>().create(FavoritesApiService::class.java) }
    single { get<Retrofit>().create(FavoritesApiServiceV2::class.java) }
    single { get<Retrofit>().create(GetAppConfigurationApiService::class.java) }
    single { get<Retrofit>().create(HomeApiService::class.java) }
    single { get<Retrofit>().create(LeadsApiService::class.java) }
    single { get<Retrofit>().create(NotificationApiService::class.java) }
    single { get<Retrofit>().create(NotificationsApiService::class.java) }
    single { get<Retrofit>().create(OpeningRegistryApiService::class.java) }
    single { get<Retrofit>().create(PollApiService::class.java) }
    single { get<Retrofit>().create(PriceDropApiService::class.java) }
    single { get<Retrofit>().create(PriceDropsApiServiceV2::class.java) }
    single { get<Retrofit>().create(SubscriptionsApiService::class.java) }
    single { get<Retrofit>().create(UserActivityApiService::class.java) }
    single { get<Retrofit>().create(UserApiService::class.java) }
    single { get<Retrofit>().create(UserApiServiceV1::class.java) }
    single { get<Retrofit>().create(UserApiServiceV2::class.java) }
    // Callers pass the bearer value on each UsersApiService call, so it does not depend on a token
    // captured at injection.
    single { get<Retrofit>().create(UsersApiService::class.java) }

    // Repositories take their API services by type. Two-argument ones, such as
    // NetworkAlertsRepository, resolve their second dependency the same way.
    single<ActivityRepository> { NetworkActivityRepository(get()) }
    single<AlertsRepository> { NetworkAlertsRepository(get(), get()) }
    // A factory, because the token is passed into the constructor. If no token is stored,
    // userToken's orEmpty makes it an empty string.
    factory<ConfigRepository> { NetworkConfigurationRepository(get(), userToken()) }
    single<ContactRepository> { NetworkContactRepository(get(), get()) }
    // Registered under its concrete type here. The next line registers it under the domain
    // interface of the same simple name, written fully qualified to tell the two apart.
    single { FavoritesRepository(get(), get()) }
    // Returns the same instance as the line above instead of building a second one.
    single<com.veldadex.pisos.domain.favorites.FavoritesRepository> { get<FavoritesRepository>() }
    single<FavoritesCommandRepositoryV2> { NetworkFavoritesCommandHandlerRepository(get()) }
    single<FavoritesQueryRepositoryV2> { NetworkFavoritesQueryHandlerRepository(get()) }
    single<GetAppConfigurationRepository> { NetworkGetAppConfigurationRepository(get()) }
    // PisosApplication.uuid is read once, when this single is first built, and stays the device id
    // sent with the A/B feature call.
    single { NetworkHomeRepository(get(), PisosApplication.uuid) }
    // Both home interfaces resolve to the one NetworkHomeRepository, so start-up data and A/B
    // features share an instance.
    single<InitialDataRepository> { get<NetworkHomeRepository>() }
    single<TestABRepository> { get<NetworkHomeRepository>() }
    single<LeadsRepository> { NetworkLeadsRepository(get()) }
    single<NotificationRepository> { NetworkNotificationRepository(get()) }
    single<NotificationsRepository> { NetworkNotificationsRepository(get(), get()) }
    single<RegistryControlRepository> { NetworkRegistryControlRepository(get()) }
    single<PollRepository> { NetworkPollRepository(get()) }
    single { PriceDropRepository(get()) }
    single<PriceDropsCommandRepositoryV2> { NetworkPriceDropsCommandHandlerRepository(get()) }
    single { SubscriptionsRepository(get()) }
    // Fully qualified to keep the domain UserRepository apart from the data-layer UserRepository
    // single registered below.
    factory<com.veldadex.pisos.domain.user.UserRepository> {
        NetworkUsersRepository(get(), userToken(), get(), get())
    }
    // The data-layer UserRepository. It is a single built from one dependency, unlike the domain
    // factory above.
    single { UserRepository(get()) }
    factory<UserActivityRepository> { NetworkUserActivityRepository(get(), userToken()) }

    // Use cases are factories, so each injection builds a new one. The repository inside follows
    // its own definition: shared when it is a single, rebuilt with the current token when it is a
    // factory.
    factory { SyncAlerts(get()) }
    factory { RegisterActivity(get()) }
    factory { UpdateAlertsTokenPush(get()) }
    factory { GetAppConfiguration(get()) }
    factory { GetAppInitialData(get()) }
    // The only use case here with no dependencies.
    factory { GetContactModel() }
    factory { SendContact(get()) }
    factory { SendMultiContact(get()) }
    factory { SendWhatsApp(get()) }
    factory { ChangeFavoritesList(get()) }
    factory { DeleteFavorite(get()) }
    factory { DeleteFavoriteslist(get()) }
    factory { RenameFavoriteslist(get()) }
    factory { SaveFavorite(get()) }
    factory { SaveFavoriteslist(get()) }
    factory { GetFavoritesByFavoriteslistId(get()) }
    factory { GetFavoriteslists(get()) }
    factory { GetInitialData(get()) }
    factory { GetUserInitData(get()) }
    factory { GetPoll(get()) }
    factory { SavePollAnswer(get()) }
    factory { DeletePriceDrop(get()) }
    factory { ChangePropertyStatus(get()) }
    factory { DeleteProperty(get()) }
    factory { GetUserInfo(get()) }
    factory { GetUserProperties(get()) }
    // Login and RefreshToken each resolve their repository by constructor type. If that is the
    // domain UserRepository, each injection carries the token stored at that moment.
    factory { Login(get()) }
    factory { RefreshToken(get()) }
    factory { RenovateProperty(get()) }
    factory { SendEmailValidation(get()) }
    factory { UserRegister(get()) }
    // The phone-verification use cases, each resolving its repository by constructor type from the
    // definitions above.
    factory { SendVerificationSMS(get()) }
    factory { ValidateUserPhone(get()) }
    factory { VerifyCode(get()) }
    factory { SaveUserAccess(get()) }
}
