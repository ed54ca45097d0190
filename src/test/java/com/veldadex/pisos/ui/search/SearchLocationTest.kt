package com.veldadex.pisos.ui.search

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.HomeFragment
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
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

/** Home's search box → the location screen: typed text gives the API's suggestions; the picked one becomes the search and its results load. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
        // The device creates Picasso's content provider at start; Home shows the brand day's image with it
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        PisosApplication.search = Search()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aTypedLocationPickedFromTheSuggestionsBecomesTheSearchAndItsResultsLoad() {
        val home = host()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment.newInstance(), HomeFragment.TAG).commitNow()
        home.findViewById<android.view.View>(R.id.ubication_search_location_parent).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1000, started.requestCode)

        val screen = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        val box = screen.findViewById<SearchView>(R.id.location_insert)
        box.setQuery("Al", false)
        val results = screen.findViewById<RecyclerView>(R.id.search_results)
        shadowOf(screen.mainLooper).idle()
        assertEquals(0, results.adapter!!.itemCount)
        box.setQuery("Alcob", false)
        waitUntil { results.adapter!!.itemCount > 0 && results.childCount > 0 }
        results.measure(0, 0); results.layout(0, 0, 1080, 1920)
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.search_suggestion_text)?.text?.toString() == "Alcobendas" }
        row.performClick()
        shadowOf(screen.mainLooper).idle()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val search = PisosApplication.search!!
        assertEquals("M00000000028006", search.location.code)
        assertEquals("Alcobendas", PisosApplication.getRecentLocations()[0].title)
        assertTrue(api.requests.any { it.startsWith("GET /v1/suggests/search-locations") })

        // HomeActivity opens the results for request code 1000: the listing loads the stand-in's count for the place.
        val listing = PropertiesListingFragment.newInstance(0, null, false, false, false, false, false, null, "", "")
        home.supportFragmentManager.beginTransaction().replace(android.R.id.content, listing, PropertiesListingFragment.TAG).commitNow()
        val expected = countFor(api, search)
        waitUntil { listing.viewModel.total > 0 }
        assertEquals(expected, listing.viewModel.total)
        assertEquals("$expected resultados", home.findViewById<TextView>(R.id.chip_results).text.toString())
        assertEquals("Alcobendas", home.findViewById<TextView>(R.id.toolbar_search).text.toString())
    }
}
