package com.veldadex.pisos.ui.search

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J2: Home's search box → the location screen: typed text gives the API's suggestions; the picked one becomes the search and its results load. */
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
    }

    @Test
    fun aTypedLocationPickedFromTheSuggestionsBecomesTheSearchAndItsResultsLoad() {
        val home = launchHome(run).second
        onLocationScreen(home) { screen ->
            // Fewer than three letters ask for nothing.
            screen.findViewById<SearchView>(R.id.location_insert).setQuery("Al", false)
            shadowOf(screen.mainLooper).idle()
            assertEquals(0, screen.findViewById<RecyclerView>(R.id.search_results).adapter!!.itemCount)
            pickSuggestion(screen, "Alcob", "Alcobendas")
        }
        val search = PisosApplication.search!!
        assertEquals("M00000000028006", search.location.code)
        assertEquals("Alcobendas", PisosApplication.getRecentLocations()[0].title)
        assertTrue(api.requests.any { it.startsWith("GET /v1/suggests/search-locations") })

        // Home opens the results: the listing loads the stand-in's count for the place.
        val listing = listingOf(home)
        val expected = countFor(api, search)
        waitFor(15_000) { listing.viewModel.total > 0 }
        assertEquals(expected, listing.viewModel.total)
        assertEquals("$expected resultados", home.findViewById<TextView>(R.id.chip_results).text.toString())
        assertEquals("Alcobendas", home.findViewById<TextView>(R.id.toolbar_search).text.toString())
    }
}
