package com.veldadex.pisos.ui.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home's search box → the location screen: typed text gives the API's suggestions, or the place is chosen step by step from the province; it becomes the search and its results load. */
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

    @Test
    fun aPlaceChosenStepByStepFromTheProvinceRowBecomesTheSearch() {
        val home = launchHome(run).second
        onLocationScreen(home) { screen ->
            screen.findViewById<View>(R.id.location_container).performClick()
            val request = shadowOf(screen).nextStartedActivityForResult.intent
            val drill = Robolectric.buildActivity(LocationDrillActivity::class.java, request).setup().get()
            pick(drill, "Elige una provincia", "Madrid")
            pick(drill, "Elige una zona", "Madrid capital")
            pick(drill, "Elige un municipio", "Madrid")
            waitFor(15_000) { drill.dialog?.isShowing == false }
            drill.findViewById<View>(R.id.apply).performClick()
            shadowOf(screen).receiveResult(request, shadowOf(drill).resultCode, shadowOf(drill).resultIntent)
        }
        assertEquals("M00000000028079", PisosApplication.search!!.location.code)
        listingOf(home)
        assertEquals("Madrid", home.findViewById<TextView>(R.id.toolbar_search).text.toString())
    }

    @Test
    fun aPlaceWithoutSubdivisionsStillOffersTheProvinceRow() {
        val home = launchHome(run).second
        searchFromHome(home, "Moral", "La Moraleja")
        onLocationScreen(home, R.id.toolbar_search) { screen ->
            val provinceRow = screen.findViewById<View>(R.id.location_container)
            waitFor(15_000) { provinceRow.visibility == View.VISIBLE }
            assertOnScreen(provinceRow)
            screen.finish()
        }
    }

    /** On the drill-down [drill], once it has loaded, the row that reads [prompt] tapped and [name] picked from its list. */
    private fun pick(drill: LocationDrillActivity, prompt: String, name: String) {
        waitFor(15_000) { drill.dialog?.isShowing == false }
        var row: View = viewWithText(drill.window.decorView, prompt)
        while (!row.hasOnClickListeners()) row = row.parent as View
        assertOnScreen(row)
        row.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == name }
        list.performItemClick(list.getChildAt(i), i, 0)
    }
}
