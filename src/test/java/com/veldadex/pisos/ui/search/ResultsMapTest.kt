/*
 * Drives Home's results map under Robolectric, against the app API served by ApiStandIn. Each test
 * launches Home through the shared AppRun and picks a place with the helpers searchFromHome or
 * onLocationScreen. It then switches to the map and hands the MapFragment a mocked GoogleMap
 * through readyMap, so markers, cards and polygons are read back from the mock's recorded calls.
 * Expected counts and positions come from running the same search text through SearchContext over
 * api.store, so the assertions compare the screen with what the store holds, not with fixed
 * numbers. tearDown undoes both the per-test setup and the PisosApplication statics that some
 * tests set.
 */
package com.veldadex.pisos.ui.search

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.veldadex.pisos.R
import com.veldadex.pisos.data.location.PisosLocation
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.routes.LocationsRoutes
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.fragments.ErrorDialogFragment
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.map.MapFragment
import com.veldadex.pisos.ui.map.ProximitySearchBottomSheetDialog
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The results on a map from Home: the map switch and its markers' cards and the travel-time search chosen on the location screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ResultsMapTest {

    /**
     * Lateinit because it is started anew in setUp for each test, not at construction.
     */
    private lateinit var api: ApiStandIn
    /**
     * One AppRun per test instance: launchHome starts Home through it, and settle and resumed are
     * read from it to wait for and inspect the running app.
     */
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
        // The travel-time test sets these statics; resetting them keeps later tests in the same
        // JVM from seeing a known position or Play services.
        PisosApplication.currentLocation = null
        PisosApplication.isGmsAvailable = false
    }

    @Test
    fun playServicesErrorDialogShownWhileThePhoneTurnsBringsHomeBack() {
        val home = launchHome(run).second
        // Puts Play services' SERVICE_MISSING dialog on Home inside an ErrorDialogFragment tagged
        // "error", shown through Home's fragment manager so it is restored on recreation.
        ErrorDialogFragment().apply { setDialog(GoogleApiAvailability.getInstance().getErrorDialog(home, ConnectionResult.SERVICE_MISSING, 0)) }
            .show(home.supportFragmentManager, "error")
        run.settle()
        // recreate() replays a configuration change such as turning the phone, with the dialog
        // fragment still attached.
        home.recreate()
        run.settle()
        // A new HomeActivity, not the old instance, must be the resumed activity; a crash or
        // finish while restoring the dialog would fail this.
        assertTrue(run.resumed.let { it is HomeActivity && it !== home })
    }

    @Test
    fun theMapSwitchShowsTheListingsWithinTheMapBoundsAndGoesBackToTheList() {
        val home = launchHome(run).second
        val listing = searchFromHome(home, "Madrid", "Madrid")
        // The list must load before the switch so its total can be compared with the map's smaller
        // subset.
        waitFor(15_000) { listing.viewModel.total > 0 }
        // Taken while the list is showing, so the expected map listings are filtered from the same
        // search text the list used.
        val search = PisosApplication.search.toString()
        val mapSwitch = home.findViewById<TextView>(R.id.search_tabs_map)
        mapSwitch.performClick()

        // A box inside Madrid, about 40.405 to 40.435 north and -3.71 to -3.685 east, given to the
        // mocked map as its visible region.
        val bounds = LatLngBounds(LatLng(40.405, -3.71), LatLng(40.435, -3.685))
        val inside = SearchContext(search).run(api.store).filter { bounds.contains(LatLng(it.lat, it.lon)) }
        // Guards the data: with more than one listing inside but fewer than the total, the info
        // text check cannot pass by showing the list total.
        assertTrue(inside.size > 1 && inside.size < listing.viewModel.total)
        val map = mapOf(listing)
        val info = home.findViewById<TextView>(R.id.resultsInfo)
        // The mocked map reports this box as its visible region, so the markers drawn must be
        // those inside it.
        readyMap(map, bounds) { google ->
            waitFor(15_000) { info.text.isNotEmpty() }
            val markers = markersOn(google)
            assertTrue(markers.isNotEmpty() && markers.all { bounds.contains(it) })
        }
        // Both placeholders take the inside count; with 7 listings in the box the template is
        // filled with "7" twice.
        assertEquals(String.format(home.getString(R.string.templateResultInfo), "${inside.size}", "${inside.size}"), info.text.toString())
        // While the map is up, search_content is visible and the switch is labelled for going back
        // to the list.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.search_content).visibility)
        assertEquals(home.getString(R.string.search_tabs_list), mapSwitch.text.toString())

        mapSwitch.performClick()
        // Runs the queued fragment transaction that removes the map before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, home.findViewById<View>(R.id.search_content).visibility)
        assertTrue(home.findViewById<View>(R.id.listView).isShown)
        // The MapFragment is removed from the listing's child manager, not just hidden.
        assertEquals(null, listing.childFragmentManager.findFragmentByTag(MapFragment.TAG))
    }

    @Test
    fun aTappedMarkerShowsItsListingsCardWhichOpensTheDetail() {
        val home = launchHome(run).second
        val listing = searchFromHome(home, "Madrid", "Madrid")
        waitFor(15_000) { listing.viewModel.total > 0 }
        home.findViewById<TextView>(R.id.search_tabs_map).performClick()
        val map = mapOf(listing)
        val card = map.requireView().findViewById<View>(R.id.card)
        val pages = map.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // Set inside the readyMap block and read after it, once the detail screen is up.
        lateinit var tapped: Listing
        // Around Alcobendas, where three listings share a position and others stand alone.
        readyMap(map, LatLngBounds(LatLng(40.50, -3.66), LatLng(40.56, -3.62))) { google ->
            // The map hands back each marker it draws, standing where it was put.
            `when`(google.addMarker(any(MarkerOptions::class.java))).thenAnswer { call ->
                mock(Marker::class.java).also { `when`(it.position).thenReturn(call.getArgument<MarkerOptions>(0).position) }
            }
            // Reads the fragment's private poiMarkerMap by reflection; each MapMarker carries the
            // encrypted ids of the listings at its point and the Marker drawn for it. It is a
            // lambda so each call sees the current contents.
            @Suppress("UNCHECKED_CAST")
            val markers = { (MapFragment::class.java.getDeclaredField("poiMarkerMap").apply { isAccessible = true }.get(map) as Map<String, MapMarker>).values }
            // The two checks below need at least one shared marker and one single-listing marker,
            // so it waits for both.
            waitFor(15_000) { markers().any { it.encryptedIds.size > 1 } && markers().any { it.encryptedIds.size == 1 } }

            // A marker several listings share: a card for each, with their count.
            val shared = markers().first { it.encryptedIds.size > 1 }
            // True from onMarkerClick means the fragment consumed the tap.
            assertTrue(map.onMarkerClick(shared.marker!!))
            assertEquals(View.VISIBLE, card.visibility)
            // One pager page per encrypted id: a marker holding n ids gives n pages, and the
            // counter text is built from the same n.
            assertEquals(shared.encryptedIds.size, pages.adapter!!.itemCount)
            assertEquals(home.getString(R.string.map_results, shared.encryptedIds.size), map.requireView().findViewById<TextView>(R.id.counter_text).text.toString())

            // One listing's marker: its card shows it, inside the screen, and leads to its detail.
            val one = markers().first { it.encryptedIds.size == 1 }
            // single() fails if the id matches no listing or several, so encrypted ids must be
            // unique in the store.
            tapped = api.store.listings.values.single { it.encId == one.encryptedIds[0] }
            assertTrue(map.onMarkerClick(one.marker!!))
            run.settle()
            // A lambda because the pager's first page (a RecyclerView) and its first holder may
            // not exist yet; it yields null until they do.
            val row = { ((pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0))?.itemView }
            // Waits until the first row shows the tapped listing's title as Render formats it.
            waitFor(15_000) { row()?.findViewById<TextView>(R.id.title)?.text?.toString() == Render(api.store).title(tapped) }
            run.settle()
            val shown = Rect()
            // getGlobalVisibleRect is false when the card is wholly off screen; a visible height
            // equal to the card's height means no part is clipped.
            assertTrue(card.getGlobalVisibleRect(shown) && shown.height() == card.height)
            // The click starts the detail activity, which is checked after the block has released
            // its static mocks.
            row()!!.performClick()
        }
        run.settle()
        // The cast fails if anything other than DetailActivity is resumed.
        val detail = run.resumed as DetailActivity
        // The detail is opened with the tapped listing's encrypted id under "extra_id".
        assertEquals(tapped.encId, detail.intent.getStringExtra("extra_id"))
        waitFor(15_000) { Render(api.store).title(tapped) in visibleTexts(detail) }
    }

    @Test
    fun aPlacePickedFromThePlaceNameOverTheMapGetsItsOwnMarkersAndSpecialist() {
        val home = launchHome(run).second
        // Only part of the name is typed, as a user would, and the full suggestion is picked.
        val listing = searchFromHome(home, "Alcob", "Alcobendas")
        home.findViewById<TextView>(R.id.search_tabs_map).performClick()
        val alcobendas = mapOf(listing)
        readyMap(alcobendas, LatLngBounds(LatLng(40.50, -3.66), LatLng(40.56, -3.62))) {
            // Waits until the Alcobendas map shows the text that must be gone once Barcelona is
            // chosen.
            waitFor(15_000) { "Promociones Sierra Norte" in visibleTexts(home) }
        }

        // Barcelona, picked from the place name over the map: a new map asks for its markers and its
        // specialist, and Barcelona has none.
        onLocationScreen(home, R.id.toolbar_search) { pickSuggestion(it, "Barcel", "Barcelona") }
        // Identity comparison detects that a new MapFragment has replaced the Alcobendas one.
        waitFor(15_000) { listing.childFragmentManager.findFragmentByTag(MapFragment.TAG) !== alcobendas }
        // Requests so far; only those after this index count as asked by the new map.
        val asked = api.requests.size
        val bounds = LatLngBounds(LatLng(41.35, 2.10), LatLng(41.43, 2.22))
        // The new place's code, which must appear in the specialist request path.
        val barcelona = PisosApplication.search!!.location.code
        readyMap(mapOf(listing), bounds) { google ->
            waitFor(15_000) { markersOn(google).isNotEmpty() && api.requests.drop(asked).any { it.startsWith("GET /apps/v1/zonespecialist/") && barcelona in it } }
            // Every marker on the new map must fall inside Barcelona's box.
            assertTrue(markersOn(google).all { bounds.contains(it) })
        }
        run.settle()
        // After the new map settles, the Alcobendas text must no longer be on Home.
        assertFalse("Promociones Sierra Norte" in visibleTexts(home))
    }

    @Test
    fun travelTimeChosenOnTheLocationScreenOpensTheMapSheetAndShowsTheListingsInsideTheIsochrone() {
        val home = launchHome(run).second
        // The host: Play services are there and the device knows where it is.
        PisosApplication.isGmsAvailable = true
        // A position inside the box later given to readyMap (40.38 to 40.46, -3.75 to -3.65).
        PisosApplication.currentLocation = PisosLocation(40.42, -3.70, System.currentTimeMillis(), 5f)
        // Tapping proximity_search_container on the location screen starts the travel-time search,
        // which Home then shows on its map.
        onLocationScreen(home) { it.findViewById<View>(R.id.proximity_search_container).performClick() }
        val listing = listingOf(home)

        // The first street the location routes serve; its name plus a number is typed as the
        // address.
        val street = LocationsRoutes.streets(api.store).first()
        readyMap(mapOf(listing), LatLngBounds(LatLng(40.38, -3.75), LatLng(40.46, -3.65))) { google ->
            val sheet = mapOf(listing).childFragmentManager.findFragmentByTag("ProximitySearchBottomSheetDialog") as ProximitySearchBottomSheetDialog
            val root = sheet.requireView()
            // The address with its number, typed twice (the sheet lists suggestions from its second
            // answer on), each followed by the pause after which suggestions are asked for.
            val location = root.findViewById<EditText>(R.id.location)
            repeat(2) {
                location.setText("${street.name} 5")
                // idleFor moves the main looper's clock 800 ms ahead, so delayed tasks due within
                // that time run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            }
            val suggestions = root.findViewById<RecyclerView>(R.id.suggestLocation)
            waitFor(30_000) { suggestions.visibility == View.VISIBLE }
            // The list is measured and laid out by hand at 1080x1920 so its first child exists to
            // be clicked.
            suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            suggestions.layout(0, 0, 1080, 1920)
            suggestions.getChildAt(0).findViewById<View>(R.id.search_suggestion_text).performClick()
            // Walking mode; the radius below is computed for WALK.
            root.findViewById<View>(R.id.radio_walk).performClick()
            // Drops calls made while setting up, so the marker capture and polygon check only see
            // what follows applying the search.
            clearInvocations(google)
            root.findViewById<View>(R.id.actionButtonLayout).performClick()
            // The edit card on Home appears once the travel-time search has been applied.
            waitFor(30_000) { home.findViewById<View>(R.id.proximity_search_edit_card).visibility == View.VISIBLE }

            // The last isochrones request; its query holds the centre that was used.
            val asked = api.requests.last { it.contains("isochrones") }
            // Pulls searchLatitude and searchLongitude out of the request and turns a decimal
            // comma into a point, e.g. "searchLatitude=40,42" gives 40.42.
            val centre = listOf("searchLatitude", "searchLongitude").map { k -> Regex("$k=([-0-9.,_]+)").find(asked)!!.groupValues[1].replace(',', '.').toDouble() }
            // Radius for 10 minutes of walking as the routes compute it; the same 10 appears as
            // "10 min" on the card.
            val km = LocationsRoutes.isochroneKm(10, "WALK")
            val markers = markersOn(google)
            assertTrue(markers.isNotEmpty())
            // The request text is the failure message, so an out-of-range marker shows the centre
            // it was measured from.
            for (m in markers) assertTrue(asked, Store.distanceKm(centre[0], centre[1], m.latitude, m.longitude) <= km)
            // The isochrone's outline must have been drawn on the map at least once.
            verify(google, atLeastOnce()).addPolygon(any(PolygonOptions::class.java))
        }
        // Checked after readyMap returns, on the card Home shows for the applied search.
        assertEquals("10 min", home.findViewById<TextView>(R.id.proximity_search_edit_card_time).text.toString())
    }
}
