/*
 * Runs saved-search alerts and price-drop alerts through the app's Koin graph and Retrofit
 * clients. saveAlert posts a search the way the app does. SyncAlerts reloads the device's alerts
 * into the shared PisosApplication.alerts map, so each change made through AlertsRepository
 * becomes visible there only after another sync. PisosApplication.uuid serves as the device id in
 * every call, which ties saving, syncing and price-drop listing to the same device. Each test gets
 * a fresh ApiStandIn and Koin context.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.alerts.SyncAlerts
import com.veldadex.pisos.domain.alerts.AlertPropertiesRequest
import com.veldadex.pisos.domain.alerts.AlertPropertiesResult
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.alerts.AlertUpdateResult
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.alerts.DeletePriceDropResult
import com.veldadex.pisos.domain.alerts.PriceDropRequest
import com.veldadex.pisos.domain.alerts.SavePriceDropResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.routes.AlertsRoutes
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.v5.savealerts.SaveAlertApiService
import com.veldadex.pisos.ui.v5.savealerts.SaveAlertRequest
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
 * Saved searches (alerts) and price-drop alerts, through the clients and repositories the
 * application builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsAndPriceDropsRepositoryTest {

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
     * Resolves the type parameter from the global Koin context.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * A location code appended to the search text by both alert tests.
     */
    private val madrid = "W00000000000001E00000000000034P00000000000028Z00000000002801M00000000028079"

    /** Saves the search as UserService.saveAlert does; the answer's key and value. */
    private fun saveAlert(search: Search): Pair<Int?, String?> {
        // The fields are set as the app sends them, with userId "0" and the device's uuid as
        // deviceId.
        val request = SaveAlertRequest().apply {
            this.search = search.toString()
            origin = "parrilla"
            isImmediate = true
            type = "android"
            deviceId = PisosApplication.uuid
            userId = "0"
            tokenSystemType = 1
        }
        // execute runs the call synchronously on the test thread; the !! fails the test on an
        // empty body.
        val body = PisosRetrofitBuilder.getRetrofitApiApps().create(SaveAlertApiService::class.java)
            .saveAlert("YOUR_API_KEY", request).execute().body()!!
        return body.key to body.value
    }

    @Test
    fun savedSearchIsSyncedIntoTheStoredAlertsUpdatedAndDeleted() = runBlocking {
        val search = Search("0.0100.F002.$madrid")
        val (key, id) = saveAlert(search)
        // A first save answers key 0 along with the new alert's id as value.
        assertEquals(0, key)
        // Saving the same search again answers key 1. The map is empty after one delete further
        // down, which shows this second save added no alert.
        assertEquals(1, saveAlert(search).first)

        assertTrue(get<SyncAlerts>()(null, PisosApplication.uuid))
        // The synced map is keyed by the id the save returned.
        val stored = PisosApplication.alerts!![id]!!
        assertEquals(id, stored.Id)
        assertEquals(Search.AlertType.ANDROID, stored.type)
        assertEquals("0100", stored.operation)
        assertEquals(search.toString(), stored.toString())
        assertTrue(stored.isImmediate)
        assertEquals(stored.title, stored.location.name)

        val repository = get<AlertsRepository>()
        // The false flag turns off immediate notice, and the search text is sent unchanged. The
        // change reaches the local map only through the sync that follows.
        assertTrue(repository.updateAlert(AlertUpdateRequest(id!!, false, search.toString())) is AlertUpdateResult.Ok)
        get<SyncAlerts>()(null, PisosApplication.uuid)
        assertFalse(PisosApplication.alerts!![id]!!.isImmediate)

        // deleteAlert gives Unit when the alert existed and null when it did not, as the last line
        // shows.
        assertEquals(Unit, repository.deleteAlert(id, null))
        assertTrue(get<SyncAlerts>()(null, PisosApplication.uuid))
        assertTrue(PisosApplication.alerts!!.isEmpty())
        // An unknown alert can't be deleted.
        assertEquals(null, repository.deleteAlert(id, null))
    }

    @Test
    fun openingAnAlertsPushKeepsItsNewListingsForTheScreenItOpens() = runBlocking {
        val id = saveAlert(Search("0.0100.F002.$madrid")).second!!
        // The alert is read straight from the store so the test can change what the alert has
        // seen.
        val alert = api.store.savedSearches.getValue(id)
        val listing = AlertsRoutes.matches(api.store, alert).first()
        // Removing one matching listing from seen makes it the only new listing the alert reports.
        alert.seen.remove(listing.id)

        val repository = get<AlertsRepository>()
        // Tracking is registered with the alert's sendId before its listings are asked for.
        repository.registerAlertTracking(alert.sendId)
        val listed = repository.getPropertiesForAlert(AlertPropertiesRequest(id, alert.sendId, "es")) as AlertPropertiesResult.Ok
        // New listings are compared by nonEncryptedId against the store's listing id.
        assertEquals(listOf(listing.id), listed.alertProperties.newProperties!!.map { it.nonEncryptedId })
    }

    @Test
    fun priceDropAlertIsListedForTheDeviceUntilDeleted() = runBlocking {
        // The first listing whose op is "sale" supplies the ad being watched.
        val listing = api.store.listings.values.first { it.op == "sale" }
        val repository = get<AlertsRepository>()

        // The suggested price is set 20000 below the listing's price.
        val saved = repository.savePriceDrop(
            PriceDropRequest(
                email = "vecino@correo.example", propertyId = listing.encId, userId = "0",
                suggestedPrice = "${listing.price - 20000}", actualPrice = "${listing.price}",
                deviceType = "AppAndroid", portalId = 2, deviceId = PisosApplication.uuid
            )
        ) as SavePriceDropResult.Ok
        // The price-drop id arrives as text and is turned into an Int, the type deletePriceDrop
        // takes.
        val id = saved.priceDropResponse.priceDropId!!.toInt()
        assertTrue(saved.priceDropResponse.similar!!.isNotEmpty())
        assertFalse(saved.priceDropResponse.showValidationEmailMessage())

        val listed = repository.getPriceDropList(null, PisosApplication.uuid)!!
        // The device's list holds exactly one entry, pairing the new id with the listing's
        // encrypted id.
        assertEquals(listOf(id to listing.encId), listed.map { it.priceDropId to it.propertyId })

        assertTrue(repository.deletePriceDrop(id) is DeletePriceDropResult.Ok)
        assertTrue(repository.getPriceDropList(null, PisosApplication.uuid)!!.isEmpty())
        // A second delete of the same id gives Error, not Ok.
        assertTrue(repository.deletePriceDrop(id) is DeletePriceDropResult.Error)
    }
}
