package com.veldadex.pisos.data

import com.veldadex.pisos.domain.contact.SendContact
import com.veldadex.pisos.domain.contact.SendContactDomainParams
import com.veldadex.pisos.domain.contact.SendContactResult
import com.veldadex.pisos.domain.notifications.GetMatchesRequest
import com.veldadex.pisos.domain.notifications.GetMatchesResult
import com.veldadex.pisos.domain.notifications.GetNotificationsRequest
import com.veldadex.pisos.domain.notifications.GetNotificationsResult
import com.veldadex.pisos.domain.notifications.NotificationRepository
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.notifications.OpeningRegistryResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.notes
import com.veldadex.pisos.stubs.api.routes.PropertiesRoutes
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
 * The notifications of a user, their matches and the opening registry, through the clients and
 * repositories the application builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryTest {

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

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun contactOnAUsersAdReachesItsNotificationsWithTheirMatches() = runBlocking {
        // Jorge's own ad (one with similar listings); a contact on it notifies him.
        val ad = api.store.listings.values.first { it.ownerUserId == "9002" && PropertiesRoutes.similar(api.store, it).isNotEmpty() }
        val jorge = api.store.users.getValue("9002").encId
        val contact = get<SendContact>()(
            SendContactDomainParams(
                name = "Marta", mail = "marta@correo.example", phone = "600123456", body = "Me interesa",
                origin = "ANDROID_detalle", apiKey = "YOUR_API_KEY", language = "es", searchSimilar = false,
                openHouseId = "", deviceType = "AppAndroid", nonEncryptedId = ad.id, isPromotion = false,
                userId = "0", uuid = PisosApplication.uuid, token = null, zoneSpecialistId = null, search = null,
                userOriginName = null, sessionOriginName = "Directo"
            )
        )
        assertTrue(contact is SendContactResult.Ok)

        val repository = get<NotificationsRepository>()
        val result = repository.getNotifications(GetNotificationsRequest(jorge, "es")) as GetNotificationsResult.Ok
        val notification = result.getNotificationsResponse.single()
        // The V2 notification is mapped onto the push fields: its id is the tracking id, a new one
        // is not viewed, and its alert id (none) becomes the id.
        assertEquals("0", notification.id)
        assertTrue(notification.trackingSupplierId.isNotEmpty())
        assertFalse(notification.isViewed)
        assertEquals(0, notification.pushStatus)
        assertEquals("Nuevo contacto en tu anuncio", notification.pushTitle)
        assertTrue(notification.pushSubtitle.contains("Marta"))
        assertEquals(notification.executionDate, notification.creationDate)

        val matches = repository.getMatches(GetMatchesRequest(notification.trackingSupplierId, "es")) as GetMatchesResult.Ok
        val similars = matches.getMatchesResponse.similars
        assertTrue(similars.isNotEmpty())
        // Every similar listing can be kept as a favourite from the notification.
        assertTrue(similars.all { it.owner.ownerProducts!!.isThemeFavoriteAvailable })

        val sendId = api.store.notes.single().sendId
        assertTrue(get<NotificationRepository>().openingRegistry(2, "YOUR_API_KEY", sendId) is OpeningRegistryResult.Ok)
        assertEquals(1, api.store.notes.single().status)
    }
}
