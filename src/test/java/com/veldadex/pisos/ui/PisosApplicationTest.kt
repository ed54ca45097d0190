/*
 * Checks the process-wide state PisosApplication keeps, reached through static members. Values are
 * written through its save and add methods. restart then clears the in-memory fields and runs
 * onCreate again, so anything read afterwards must come back from storage. Consents are checked
 * through the application instance. tearDown stops Koin, since onCreate starts it.
 */
package com.veldadex.pisos.ui

import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.utils.Enums
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The state PisosApplication keeps: what it stores and reads back, consents and the search catalogue. */
@RunWith(RobolectricTestRunner::class)
class PisosApplicationTest {

    /**
     * Typed as PisosApplication so consents and onCreate can be called on the running application.
     */
    private val app: PisosApplication = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun location(code: String, name: String) =
        SearchLocationWrapper(SearchLocation().apply { Code = code; Name = name })

    /** Runs the application's start again, as the next launch of the app would. */
    private fun restart() {
        // Every in-memory field is cleared first, so a value seen after onCreate can only have
        // been read back from storage.
        PisosApplication.alerts = null
        PisosApplication.search = null
        PisosApplication.newFavorites = ArrayList()
        PisosApplication.alertsOpened = HashSet()
        // Koin is stopped before onCreate, which starts it again; a second start in the same
        // process would fail.
        stopKoin()
        app.onCreate()
    }

    @Test
    fun storedStateIsReadBackOnTheNextStart() {
        // The install id must be non-empty now and identical after the restart.
        val uuid = PisosApplication.uuid
        assertTrue(uuid.isNotEmpty())

        PisosApplication.alerts = linkedMapOf("a1" to Search("0.0100.F002.P000000000000028", "a1"))
        PisosApplication.saveAlerts()
        // search is non-null here because the application's start already created it.
        PisosApplication.search!!.operation = "0100"
        PisosApplication.search!!.roomsFrom = "3"
        PisosApplication.saveLastSearch()
        PisosApplication.addToNewFavorites(Favorite("f1", "p1", "", mutableListOf("l1"), "luminoso"))
        PisosApplication.saveFavourites()
        PisosApplication.saveAlertOpened("send-7")

        restart()

        assertEquals(uuid, PisosApplication.uuid)
        assertEquals(listOf("a1"), PisosApplication.alerts!!.keys.toList())
        assertEquals("0100", PisosApplication.alerts!!["a1"]!!.operation)
        assertEquals("0100", PisosApplication.search!!.operation)
        assertEquals("3", PisosApplication.search!!.roomsFrom)
        assertEquals("luminoso", PisosApplication.newFavorites.single().note)
        assertEquals(setOf("send-7"), PisosApplication.alertsOpened)
    }

    @Test
    fun recentLocationsKeepTheLastFiveNewestFirstWithoutRepeats() {
        for (i in 1..6) PisosApplication.addRecentLocation(location("P0000000000000$i", "Zona $i"))
        // Re-adding Zona 3 moves it to the front instead of repeating it. Zona 1, the oldest of
        // the six, has already fallen off the five-entry list.
        PisosApplication.addRecentLocation(location("P00000000000003", "Zona 3"))

        assertEquals(listOf("Zona 3", "Zona 6", "Zona 5", "Zona 4", "Zona 2"), PisosApplication.recentLocations.map { it.title })
        restart()
        // After the restart, getRecentLocations gives the same five in the same order, so both the
        // list and its order are stored.
        assertEquals(listOf("Zona 3", "Zona 6", "Zona 5", "Zona 4", "Zona 2"), PisosApplication.getRecentLocations().map { it.title })
    }

    @Test
    fun favouritesAreKeptOncePerIdAndLeaveWithTheirLastList() {
        PisosApplication.addToNewFavorites(Favorite("f1", "p1", "", mutableListOf("l1")))
        // The same id f1 replaces the earlier entry instead of adding one, and carries the newer
        // lists l1 and l2.
        PisosApplication.addToNewFavorites(Favorite("f1", "p1", "", mutableListOf("l1", "l2")))
        PisosApplication.addToNewFavorites(Favorite("f2", "p2", "", mutableListOf("l2")))
        assertEquals(2, PisosApplication.newFavorites.size)

        // Removing list l2 drops f2, which was only in l2. f1 stays but loses l2, keeping only l1.
        PisosApplication.removeFavoritesInList("l2")
        assertEquals(listOf("f1"), PisosApplication.newFavorites.map { it.id })
        assertEquals(mutableListOf("l1"), PisosApplication.newFavorites.single().listIds)

        PisosApplication.deleteNewFavorite("f1")
        assertTrue(PisosApplication.newFavorites.isEmpty())
    }

    @Test
    fun consentsAreRecordedAndTheLegalConsentMarkedSynchronised() {
        PreferenceHelper.setLegalConditionsSynched(false)
        app.saveConsent(Enums.consentCode.PISCON.toString())
        // Saving the same consent twice keeps a single entry, as the set comparison shows.
        app.saveConsent(Enums.consentCode.PISCON.toString())
        assertEquals(setOf("PISCON"), app.savedConsents())

        // The GDPR consent is saved in the background. The loop polls every 10 ms, for up to 5
        // seconds, until the sync flag turns true, and then both consents must be present.
        app.saveGDPRConsentAsync()
        val deadline = System.currentTimeMillis() + 5000
        while (!PreferenceHelper.isLegalConditionsSynched() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(PreferenceHelper.isLegalConditionsSynched())
        assertEquals(setOf("PISCON", "GDPR"), app.savedConsents())
    }

    @Test
    fun theSessionDecidesLoggedInAndTheUserServiceComesFromKoin() {
        // An empty encrypted id counts as logged out. It is reset at the end so the id set here
        // does not stay stored.
        UserHelperCompat.setEncryptedUserID("")
        assertFalse(PisosApplication.isLoggedIn)
        UserHelperCompat.setEncryptedUserID("u-1")
        assertTrue(PisosApplication.isLoggedIn())
        assertNotNull(PisosApplication.userService)
        UserHelperCompat.setEncryptedUserID("")
    }

    @Test
    fun characteristicsFollowTheSearchKindAndOperation() {
        val search = PisosApplication.search!!
        // Changing the kind and operation changes the catalogue: the first pair offers Ascensor
        // but not Escaparate, and the second offers Escaparate.
        search.placeKind = "F002"
        search.operation = "1000"
        val housing = PisosApplication.availableCharacteristics().map { it.Code }
        assertTrue(housing.contains("Ascensor"))
        assertFalse(housing.contains("Escaparate"))

        search.placeKind = "F007"
        search.operation = "0100"
        assertTrue(PisosApplication.availableCharacteristics().map { it.Code }.contains("Escaparate"))
    }
}
