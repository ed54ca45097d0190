/*
 * Opens FiltersActivity as the listing does, with the list-view and from-listing extras, over a
 * global search that searchIn builds for Madrid. The "Ver N resultados" text on the apply button
 * is compared with countFor over api.store before and after a maximum price is chosen. Counting
 * GET properties/count requests shows that a fresh count was fetched. Applying must finish with
 * RESULT_OK and leave the price in PisosApplication.search.
 */
package com.veldadex.pisos.ui.search

import android.app.Activity
import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.searchFilters.FiltersActivity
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

/** The filters screen (Classic tab): live counts from the API and what applying leaves in the global search. */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersTest {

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

    private fun openFilters(): FiltersActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FiltersActivity::class.java)
            .putExtra(FiltersActivity.ARG_IS_LIST_VIEW_TYPE, true)
            .putExtra(FiltersActivity.IS_FROM_LISTING, true)
        // setup() drives the activity through create, start and resume so its views and first
        // count request exist.
        return Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
    }

    /**
     * Number of count requests recorded so far; comparing it before and after shows a new one was
     * sent.
     */
    private fun countRequests() = api.requests.count { it.startsWith("GET /apps/v1/properties/count/") }

    @Test
    fun aPriceFilterGivesFewerResultsAndTheCountMatches() {
        // Also made the global search, which the filters screen reads.
        val search = searchIn(api)
        val all = countFor(api, search)
        val activity = openFilters()
        val button = activity.findViewById<TextView>(R.id.search_filter_perform)
        // Waits for the unfiltered count to reach the button.
        waitFor(15_000) { button.text.toString() == "Ver $all resultados" }

        val before = countRequests()
        val priceMax = activity.findViewById<Spinner>(R.id.price_max)
        // first() throws if the spinner has no "300000" entry.
        val position = (0 until priceMax.adapter.count).first { priceMax.adapter.getItem(it) == "300000" }
        priceMax.setSelection(position)
        // Both conditions are needed: a new count request was sent, and the text no longer ends
        // with the old total.
        waitFor(15_000) { countRequests() > before && !button.text.toString().endsWith("$all resultados") }

        // Mirrors the spinner choice on the local search so countFor gives the expected filtered
        // count.
        search.price_max = "300000"
        val filtered = countFor(api, search)
        // The filter must narrow the results yet still find at least one.
        assertTrue(filtered in 1 until all)
        // The prefix "resultado" matches both the singular and the plural, e.g. "Ver 1 resultado".
        assertTrue(button.text.toString().startsWith("Ver $filtered resultado"))

        button.performClick()
        // Lets the click's work run so the activity sets its result and finishes.
        shadowOf(activity.mainLooper).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("300000", PisosApplication.search!!.price_max)
        // The applied global search must count the same listings as the local copy.
        assertEquals(filtered, countFor(api, PisosApplication.search!!))
    }
}
