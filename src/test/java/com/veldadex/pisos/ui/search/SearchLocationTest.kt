/*
 * Tests how Home's search box leads through SearchActivity to a new global search, under
 * Robolectric with ApiStandIn and a shared AppRun. onLocationScreen starts the location screen
 * from the intent Home fired, lets each test act on it and feeds its result back to Home. The
 * tests then read PisosApplication.search, the recent locations, Home's views and the recorded API
 * requests. The step-by-step test also builds LocationDrillActivity from the intent the location
 * screen starts. The near-me test swaps in a mocked fused location provider through a static mock
 * of LocationServices.
 */
package com.veldadex.pisos.ui.search

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.veldadex.pisos.R
import com.veldadex.pisos.owner.assertOnScreen
import com.veldadex.pisos.owner.viewWithText
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LocationDrillActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home's search box → the location screen: typed text gives the API's suggestions, the place is chosen step by step from the province, or near me finds it; it becomes the search and its results load. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchLocationTest {

    private lateinit var api: ApiStandIn
    private val run = AppRun()

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        run.close()
        api.stop()
        stopKoin()
        // The near-me test sets isGmsAvailable; resetting both statics keeps later tests from
        // seeing Play services or a known position.
        PisosApplication.currentLocation = null
        PisosApplication.isGmsAvailable = false
    }

    @Test
    fun aTypedLocationPickedFromTheSuggestionsBecomesTheSearchAndItsResultsLoad() {
        val home = launchHome(run).second
        onLocationScreen(home) { screen ->
            // Fewer than three letters ask for nothing.
            screen.findViewById<SearchView>(R.id.location_insert).setQuery("Al", false)
            shadowOf(screen.mainLooper).idle()
            // The suggestion list stays empty after the two-letter query.
            assertEquals(0, screen.findViewById<RecyclerView>(R.id.search_results).adapter!!.itemCount)
            pickSuggestion(screen, "Alcob", "Alcobendas")
        }
        val search = PisosApplication.search!!
        assertEquals("M00000000028006", search.location.code)
        // The pick is also stored first among the recent locations.
        assertEquals("Alcobendas", PisosApplication.getRecentLocations()[0].title)
        assertTrue(api.requests.any { it.startsWith("GET /v1/suggests/search-locations") })

        // Home opens the results: the listing loads the stand-in's count for the place.
        val listing = listingOf(home)
        // Expected total from the store for the search now in place.
        val expected = countFor(api, search)
        waitFor(15_000) { listing.viewModel.total > 0 }
        assertEquals(expected, listing.viewModel.total)
        // The chip shows the same count as the listing's view model.
        assertEquals("$expected resultados", home.findViewById<TextView>(R.id.chip_results).text.toString())
        assertEquals("Alcobendas", home.findViewById<TextView>(R.id.toolbar_search).text.toString())
    }

    @Test
    fun aPlaceChosenStepByStepFromTheProvinceRowBecomesTheSearch() {
        val home = launchHome(run).second
        onLocationScreen(home) { screen ->
            screen.findViewById<View>(R.id.location_container).performClick()
            // The location screen starts the drill-down for a result; the test builds it from that
            // intent as the system would.
            val request = shadowOf(screen).nextStartedActivityForResult.intent
            val drill = Robolectric.buildActivity(LocationDrillActivity::class.java, request).setup().get()
            pick(drill, "Elige una provincia", "Madrid")
            pick(drill, "Elige una zona", "Madrid capital")
            pick(drill, "Elige un municipio", "Madrid")
            // Waits for the last pick's loading dialog to close before applying.
            waitFor(15_000) { drill.dialog?.isShowing == false }
            drill.findViewById<View>(R.id.apply).performClick()
            // Hands the drill's result code and intent back to the location screen.
            shadowOf(screen).receiveResult(request, shadowOf(drill).resultCode, shadowOf(drill).resultIntent)
        }
        assertEquals("M00000000028079", PisosApplication.search!!.location.code)
        listingOf(home)
        assertEquals("Madrid", home.findViewById<TextView>(R.id.toolbar_search).text.toString())
    }

    @Test
    fun aPlaceWithoutSubdivisionsStillOffersTheProvinceRow() {
        val home = launchHome(run).second
        // La Moraleja is made the search first, so the location screen reopens on a place with no
        // subdivisions.
        searchFromHome(home, "Moral", "La Moraleja")
        onLocationScreen(home, R.id.toolbar_search) { screen ->
            val provinceRow = screen.findViewById<View>(R.id.location_container)
            // The province row may appear only after loading, so it is awaited before the
            // on-screen check.
            waitFor(15_000) { provinceRow.visibility == View.VISIBLE }
            assertOnScreen(provinceRow)
            // Finishing the screen ends onLocationScreen's wait; the result it returns is not
            // checked here.
            screen.finish()
        }
    }

    @Test
    fun nearMeWithNoKnownPositionSearchesWhereTheFirstLocationUpdatePutsTheDevice() {
        val home = launchHome(run).second
        // The host: Play services are there, location is on and allowed, and no position is known
        // until the fused provider's first update, which is then its last known location.
        PisosApplication.isGmsAvailable = true
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val fused = mock(FusedLocationProviderClient::class.java)
        val fix = Location("fused").apply { latitude = 40.418; longitude = -3.706; time = System.currentTimeMillis(); accuracy = 5f }
        // The first lastLocation call finds nothing, so the screen must ask for updates; every
        // later call returns the fix, as after a first update.
        `when`(fused.lastLocation).thenReturn(Tasks.forResult<Location>(null), Tasks.forResult(fix))
        // use() closes the static mock when the block ends, restoring LocationServices for other
        // code.
        mockStatic(LocationServices::class.java).use { services ->
            services.`when`<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(any(Context::class.java)) }.thenReturn(fused)
            onLocationScreen(home) { screen ->
                screen.findViewById<View>(R.id.nearMeLayout).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val callback = ArgumentCaptor.forClass(LocationCallback::class.java)
                // Captures the callback the screen registered so the test can deliver the fix
                // itself.
                verify(fused).requestLocationUpdates(any(LocationRequest::class.java), callback.capture(), any(Looper::class.java))
                callback.value.onLocationResult(LocationResult.create(listOf(fix)))
            }
        }
        val search = PisosApplication.search!!
        // The search keeps the coordinates as strings, here the fix's values as written.
        assertEquals(listOf("40.418", "-3.706"), listOf(search.latitude, search.longitude))
        assertTrue(search.location.name.isNotEmpty())
        // The place name comes from the geoposition request made for the fix.
        assertTrue(api.requests.any { it.startsWith("GET /apps/v1/zone/geoposition/") })
    }

    /** On the drill-down [drill], once it has loaded, the row that reads [prompt] tapped and [name] picked from its list. */
    private fun pick(drill: LocationDrillActivity, prompt: String, name: String) {
        // Each pick first waits for the previous load's dialog to close.
        waitFor(15_000) { drill.dialog?.isShowing == false }
        var row: View = viewWithText(drill.window.decorView, prompt)
        // Climbs from the text view to the first ancestor with a click listener, the row a user
        // would tap.
        while (!row.hasOnClickListeners()) row = row.parent as View
        assertOnScreen(row)
        row.performClick()
        // The choices appear in the latest AlertDialog's list.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == name }
        // Clicks item i with its child view, as a tap on that row would.
        list.performItemClick(list.getChildAt(i), i, 0)
    }
}
