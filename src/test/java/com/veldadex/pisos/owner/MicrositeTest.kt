package com.veldadex.pisos.owner

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.routes.MicrositesRoutes
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.microsite.MicrositeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An advertiser's microsite from a listing in the results: its details from the API, its
 * listings for the search under them, and its header and contact actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MicrositeTest {

    private lateinit var api: ApiStandIn
    /**
     * This stays null until launchHome runs, so the safe call in tearDown skips closing when the
     * test failed earlier.
     */
    private var run: AppRun? = null

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        run?.close()
        api.stop()
        stopKoin()
    }

    @Test
    fun aListingsAdvertiserOpensItsMicrositeWithItsListingsAndContacts() {
        PisosApplication.isTelephonyEnabled = true
        val (app, home) = launchHome().also { run = it.first }
        app.searchFromHome(home, R.id.buyButton, "Madr", "Madrid")
        val results = app.listWithRows(R.id.listView)
        // mapNotNull drops rows without an agency picture, and first picks the first visible one.
        // It throws if no row has one.
        rowsOf(results).mapNotNull { it.findViewById<View>(R.id.picture_agency) }.first { it.visibility == View.VISIBLE }.performClick()
        app.settle()

        val microsite = app.resumed as MicrositeActivity
        @Suppress("DEPRECATION")
        val advertiser = api.store.advertiser((microsite.intent.getSerializableExtra(PisosApplication.EXTRA_OWNER_NEW) as Owner).id)!!
        // The expected listings come from the same route function, given the search context the
        // app holds now.
        val listings = MicrositesRoutes.adsOf(api.store, advertiser, SearchContext(PisosApplication.search.toString()))
        val list = app.listWithRows(R.id.recyclerView)
        // The list holds one row beyond the listings, so 3 listings give 4 items.
        waitFor { list.adapter!!.itemCount == listings.size + 1 }
        assertEquals(advertiser.name, microsite.findViewById<TextView>(R.id.agentName).text.toString())
        // With 3 listings the text reads "Ver sus 3 inmuebles".
        assertEquals("Ver sus ${listings.size} inmuebles", microsite.findViewById<TextView>(R.id.propertiesCount).text.toString())

        // The header's web link and the call button leave the app (browser, dialer).
        microsite.findViewById<View>(R.id.agentWeb).performClick()
        // nextStartedActivity pops the intents the shadow recorded, so each call returns the next
        // one started.
        val web = shadowOf(microsite).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(advertiser.web, web.dataString)
        assertOnScreen(microsite.findViewById(R.id.call_btn_container))
        microsite.findViewById<View>(R.id.call_btn_container).performClick()
        val dial = shadowOf(microsite).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial data is "tel:" followed by the advertiser's phone.
        assertEquals("tel:${advertiser.phone}", dial.dataString)
    }
}
