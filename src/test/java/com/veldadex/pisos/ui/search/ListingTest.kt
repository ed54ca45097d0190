package com.veldadex.pisos.ui.search

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingViewModel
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

/** The results list: rows of the stand-in's listings, the next page on scrolling, a row opening its detail; an empty search shows related ads. */
@RunWith(RobolectricTestRunner::class)
class ListingTest {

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

    private fun open(): Pair<AppCompatActivity, PropertiesListingFragment> {
        // Home, which holds the listing, is a PisosBaseActivity: the rows' call buttons use its launcher.
        val host = Robolectric.buildActivity(PisosBaseActivity::class.java).setup().get()
        val listing = PropertiesListingFragment.newInstance(0, null, false, false, false, false, false, null, "", "")
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, listing, PropertiesListingFragment.TAG).commitNow()
        return host to listing
    }

    private fun RecyclerView.lay() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun scrollingLoadsTheNextPageAndARowOpensItsDetail() {
        val search = searchIn(api, "E00000000000034")
        search.operation = "1100"
        search.placeKind = ""
        val total = countFor(api, search)
        val (host, listing) = open()
        val list = host.findViewById<RecyclerView>(R.id.listView)
        waitUntil { listing.viewModel.properties.size == PropertiesListingViewModel.PAGE_SIZE }
        list.lay()
        assertEquals(PropertiesListingViewModel.PAGE_SIZE, list.adapter!!.itemCount)

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.lay()
        waitUntil { list.adapter!!.itemCount == total }
        assertTrue(api.requests.any { it.substringBefore("?").endsWith("/2") && it.contains("/properties/listing/") })

        list.scrollToPosition(0)
        list.lay()
        list.getChildAt(0).findViewById<View>(R.id.card).performClick()
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(listing.viewModel.properties[0].id, detail.getStringExtra("extra_id"))
    }

    @Test
    fun anEmptySearchShowsRelatedAds() {
        val search = searchIn(api, "M00000000028006")
        search.price_max = "1"
        val (host, listing) = open()
        waitUntil { listing.viewModel.onGetRelatedPropertiesEvent.value != null }
        assertEquals(0, listing.viewModel.total)
        assertEquals("Sin resultados", host.findViewById<android.widget.TextView>(R.id.chip_results).text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.related_results_recycler_view).visibility)
        assertTrue(api.requests.any { it.startsWith("GET /apps/v1/properties/suggested/") })
    }
}
