/*
 * Drives Home's search to a results list, opens its sort picker, picks the "Más baratos" entry and
 * checks that the search's order, the reload and the list's prices all follow the pick. Each test
 * gets a new ApiStandIn, and tearDown closes the AppRun, stops the API and stops Koin, so no state
 * passes from one test to the next.
 */
package com.veldadex.pisos.ui.search

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.veldadex.pisos.R
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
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
import org.robolectric.shadows.ShadowDialog

/** The results' sort picker (from Home's search): the picked order becomes the search's and the list reloads in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SortTest {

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
    fun theSortPickerReordersTheList() {
        // The search object is kept so its order and its string form can be checked after the
        // pick.
        val search = searchIn(api, "E00000000000034")
        val host = launchHome(run).second
        host.findViewById<View>(R.id.searchButton).performClick()
        val listing = listingOf(host)
        // The sort button is only tapped once the listing has results, so the picker acts on a
        // loaded list; the wait lasts at most 15 seconds.
        waitFor(15_000) { listing.viewModel.total > 0 }

        host.findViewById<View>(R.id.sort).performClick()
        // Idling the main looper lets the dialog show before it is fetched as the latest dialog.
        shadowOf(host.mainLooper).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The entry is found by its label, not a fixed index, and its position is kept for the
        // mOrderSelected check at the end.
        val cheapest = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it) == "Más baratos" }
        dialog.listView.performItemClick(dialog.listView.getChildAt(cheapest), cheapest, 0)
        // loadedSearch must match the search's string, so the wait ends on the reload for the new
        // order and not on the earlier load.
        waitFor(15_000) { !listing.viewModel.isLoading && listing.viewModel.loadedSearch == search.toString() }

        assertEquals("1x1", search.order)
        val prices = listing.viewModel.properties.map { it.price!!.value }
        // With fewer than two prices the sortedness check below would prove nothing.
        assertTrue(prices.size > 1)
        assertEquals(prices.sorted(), prices)
        assertEquals(cheapest, listing.mOrderSelected)
    }
}
