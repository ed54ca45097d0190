package com.veldadex.pisos.detail

import android.content.Intent
import android.view.View
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.changePrice
import com.veldadex.pisos.stubs.api.views
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J8: a listing opened from the results shows the server's data; its arrows page the results. */
@RunWith(RobolectricTestRunner::class)
class ListingDetailTest {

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
    fun listingOpenedFromTheResultsShowsItsDataAndPagesToTheNext() {
        val (first, second) = api.forSale(2)
        val render = Render(api.store)
        val activity = openFromResults(listOf(first, second))
        val screen = detailScreen(activity).scrollRef

        assertEquals(render.title(first), screen.title.text.toString())
        assertEquals(render.money(first.price) + " €", screen.price.text.toString())
        assertEquals("${first.rooms} habitaciones", screen.rooms.text.toString())
        assertEquals(api.store.advertisers[first.advertiserId]!!.name, screen.agent.partialAgentTitle.text.toString())
        assertEquals(1, api.store.views[first.id])
        assertEquals(View.INVISIBLE, screen.toolbar.toolbarPrevious.visibility)

        screen.toolbar.toolbarNext.performClick()
        waitFor { screen.title.text.toString() == render.title(second) }
        assertEquals(1, api.store.views[second.id])
        assertEquals(View.INVISIBLE, screen.toolbar.toolbarNext.visibility)
        assertEquals(View.VISIBLE, screen.toolbar.toolbarPrevious.visibility)
    }

    @Test
    fun aLoweredPriceShowsTheDropAndItsShareARaisedOneNothing() {
        val (dropped, raised) = api.forSale(10).filter { it.previousPrice == null }
        val render = Render(api.store)
        val was = dropped.price
        api.store.changePrice(dropped.id, was - was / 10)
        api.store.changePrice(raised.id, raised.price + 10_000)
        val screen = detailScreen(openFromResults(listOf(dropped, raised))).scrollRef

        assertEquals(View.VISIBLE, screen.priceDrop.visibility)
        assertEquals("Ha bajado ${render.money(was / 10)} € (10%)", screen.priceDrop.text.toString())
        screen.toolbar.toolbarNext.performClick()
        waitFor { screen.title.text.toString() == render.title(raised) }
        assertEquals(View.GONE, screen.priceDrop.visibility)
    }

    @Test
    fun listingNoLongerPublishedOpensTheInactiveScreen() {
        val listing = api.forSale(1).single()
        listing.status = 0
        val activity = org.robolectric.Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivity.createIntent(app, listing.encId)).setup().get()
        waitFor { activity.isFinishing }
        assertEquals(InactivePropertyActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun shareSendsTheListingSummaryAndItsTaggedLink() {
        val listing = api.forSale(1).single()
        val activity = openFromResults(listOf(listing))
        detailScreen(activity).scrollRef.headerGallery.fabShare.performClick()

        val chooser = nextStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(Render(api.store).title(listing)))
        assertTrue(text, text.contains("${listing.rooms} habitaciones, ${listing.surface}m², ${Render(api.store).money(listing.price)} €"))
        assertTrue(text, text.contains("utm_campaign=ficha"))
    }
}
