package com.veldadex.pisos.maps

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.detail.startApp
import com.veldadex.pisos.detail.waitFor
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.routes.LocationsRoutes
import com.veldadex.pisos.ui.map.OnProximitySearchResultListener
import com.veldadex.pisos.ui.map.ProximitySearchBottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** J7: search by travel time: an address picked from the suggestions, minutes and mode give the listings inside. */
@RunWith(RobolectricTestRunner::class)
class ProximitySearchTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    @Test
    fun addressPickedFromTheSuggestionsReturnsTheListingsWithinTheTravelTime() {
        val street = LocationsRoutes.streets(api.store).first()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val results = mutableListOf<GetProximitySearchResponse>()
        val sheet = ProximitySearchBottomSheetDialog.newInstance()
        sheet.setListener(object : OnProximitySearchResultListener {
            override fun onProximitySearchDismissed(hasResult: Boolean) {}
            override fun onProximitySearchResult(proximitySearchResponse: GetProximitySearchResponse) {
                results.add(proximitySearchResponse)
            }
        })
        sheet.show(activity.supportFragmentManager, ProximitySearchBottomSheetDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireView()
        val suggestions = root.findViewById<RecyclerView>(R.id.suggestLocation)

        // The address with its number, typed twice (the sheet lists suggestions from its second
        // answer on), each followed by the pause after which suggestions are asked for.
        val location = root.findViewById<EditText>(R.id.location)
        repeat(2) {
            location.setText("${street.name} 5")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        }
        waitFor(30_000) { suggestions.visibility == View.VISIBLE }
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        suggestions.layout(0, 0, 1080, 1920)
        suggestions.getChildAt(0).findViewById<View>(R.id.search_suggestion_text).performClick()

        root.findViewById<View>(R.id.radio_walk).performClick()
        root.findViewById<View>(R.id.actionButtonLayout).performClick()
        waitFor(30_000) { results.isNotEmpty() }

        val response = results.single()
        val km = LocationsRoutes.isochroneKm(10, "WALK")
        val ids = response.markers.flatMap { m -> m.items.map { it.id } }
        assertTrue(ids.isNotEmpty())
        assertEquals(response.total, ids.size)
        for (id in ids) {
            val listing = api.store.listings.values.single { it.encId == id }
            assertTrue(api.requests.last { it.contains("isochrones") }, Store.distanceKm(response.latitude, response.longitude, listing.lat, listing.lon) <= km)
        }
        assertTrue(response.polygon.isNotEmpty())
        assertEquals(10, response.isochroneValue)
    }
}
