package com.veldadex.pisos.data

import com.veldadex.pisos.domain.configuration.GetAppConfiguration
import com.veldadex.pisos.domain.configuration.GetAppConfigurationResult
import com.veldadex.pisos.domain.configuration.GetAppInitialData
import com.veldadex.pisos.domain.configuration.GetAppInitialDataResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavorite
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteRequest
import com.veldadex.pisos.domain.home.GetInitialData
import com.veldadex.pisos.domain.home.GetInitialDataResult
import com.veldadex.pisos.domain.home.TestABRepository
import com.veldadex.pisos.domain.userActivity.SaveUserAccess
import com.veldadex.pisos.domain.userActivity.SaveUserAccessDomainParams
import com.veldadex.pisos.domain.userActivity.SaveUserAccessResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.pushTokens
import com.veldadex.pisos.ui.PisosApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The start-up calls of the home screen for a device without login: configuration, initial data,
 * A/B tests, favourites news and the access record, through the clients and repositories the
 * application builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    /**
     * Resolves any definition by its reified type from the global Koin context, so each test uses
     * the same instances the application would.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun homeStartUpDataForADeviceWithoutLogin() = runBlocking {
        // The argument is the language, and the result is cast to Ok, so any error fails the test
        // with a ClassCastException.
        val configuration = (get<GetAppConfiguration>()("es") as GetAppConfigurationResult.Ok).appConfiguration
        assertEquals("¡Hola! ¿Qué buscas hoy?", configuration.homeConfig.single().welcomeMessage)
        val update = configuration.updates.single()
        assertEquals("actualiza-2025", update.id)
        assertEquals("616", update.maxVersion)
        assertEquals("daily", update.show)
        assertEquals("Nueva versión disponible", update.bodyTexts!!.single().title)
        assertEquals("#E4002B", configuration.updateTemplate.primaryButtonColor)

        val initial = (get<GetAppInitialData>()() as GetAppInitialDataResult.Ok).appInitialData
        assertEquals("https://www.homes.example/hipotecas/", initial.campaign.targetUrl)
        assertTrue(initial.providersAvailability)
        // Only a positive mortgage term is required, not a particular value.
        assertTrue(initial.mortgage.termValue > 0)

        val feature = get<TestABRepository>().getActiveFeatures().single()
        assertEquals(1, feature.id)
        assertEquals("ContactoWhatsApp", feature.name)
        assertFalse(feature.isTesting)
        assertEquals("whatsapp_a", feature.assignedVariation!!.trackingName)

        val uuid = PisosApplication.uuid
        val listing = api.store.listings.values.first()
        // The user id is null, so the favourite belongs to the device's uuid alone. This gives
        // initial data a favourite to report.
        get<SaveFavorite>()(SaveFavoriteRequest(null, uuid, listing.encId, "", null, ""))
        // The last argument is the day of the last check. The favourite was saved after
        // 2000/01/01, so every favourite also appears in favoriteNews.
        val data = (get<GetInitialData>()("YOUR_API_KEY", null, uuid, "2000/01/01") as GetInitialDataResult.Ok).initialData
        assertEquals(listOf(listing.encId), data.favorites!!.map { it.adId })
        assertFalse(data.favorites!!.single().contacted)
        assertEquals(data.favorites!!.map { it.id }, data.favoriteNews!!.map { it.id })
        assertFalse(data.notificationNews)
        // Nothing is new after the day of the last check.
        val later = (get<GetInitialData>()("YOUR_API_KEY", null, uuid, "2999/01/01") as GetInitialDataResult.Ok).initialData
        assertTrue(later.favoriteNews!!.isEmpty())

        assertTrue(get<SaveUserAccess>()(SaveUserAccessDomainParams(null, uuid, "push-9", 617)) is SaveUserAccessResult.Ok)
        assertTrue(api.requests.any { it.startsWith("POST /v1/user/access") })
        assertEquals("push-9", api.store.pushTokens[uuid])
    }
}
