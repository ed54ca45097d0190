package com.veldadex.pisos.ui.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.PostContactBottomSheetDialog
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingViewModel
import com.veldadex.pisos.ui.propertiesListing.StimulateLoginBottomSheetDialog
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

/**
 * The results list from Home: listing cards on the 360x640 screen, a row opening its detail, the next
 * page on scrolling, related ads for an empty search, the login invitation on a logged-out heart, and the
 * follow-up of the last contact on the results of its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListingTest {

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
    fun aSearchFromHomeShowsListingCardsOnScreenAndARowOpensItsDetail() {
        val home = launchHome(run).second
        val listing = searchFromHome(home, "Madrid", "Madrid")
        val list = home.findViewById<RecyclerView>(R.id.listView)
        // Both a total and at least one laid-out row are needed before the geometry checks.
        waitFor(15_000) { listing.viewModel.total > 0 && list.childCount > 0 }

        // Thresholds below are in dp, converted with the density; at xhdpi 1 dp is 2 px, so 200 dp
        // is 400 px.
        val dp = home.resources.displayMetrics.density
        val screen = home.window.decorView
        val header = IntArray(2).also { home.findViewById<View>(R.id.search_tabs_map).getLocationOnScreen(it) }
        val at = IntArray(2).also { list.getLocationOnScreen(it) }
        // The list must start below the header tabs and above the screen's bottom, and be taller
        // than 200 dp.
        assertTrue(at[1] > header[1] && at[1] < screen.height && list.height > 200 * dp)
        val row = list.getChildAt(0)
        val rowAt = IntArray(2).also { row.getLocationOnScreen(it) }
        // The first row must fit the screen's width and be wider than 300 dp.
        assertTrue(rowAt[0] >= 0 && rowAt[0] + row.width <= screen.width && row.width > 300 * dp)
        // A card must be between 250 and 480 dp tall; on failure, the message reports its height
        // in dp.
        assertTrue("row ${row.height / dp} dp", row.height > 250 * dp && row.height < 480 * dp)
        val shown = listOf<View>(row.findViewById(R.id.price), row.findViewById(R.id.title), row.findViewById(R.id.btn_favourite_heart),
            row.findViewById(R.id.send_email), home.findViewById(R.id.search_tabs_map), home.findViewById(R.id.sort), home.findViewById(R.id.saveAlertButton))
        for (view in shown) assertTrue(view.isShown && view.width > 0 && view.height > 0)

        row.findViewById<View>(R.id.card).performClick()
        // The click asks the system to start the detail, so the intent is read back from the
        // shadow instead of waiting for an activity to resume.
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        // The first row's id travels as extra_id.
        assertEquals(listing.viewModel.properties[0].id, detail.getStringExtra("extra_id"))
    }

    @Test
    fun aLoggedOutHeartOpensTheLoginInvitation() {
        val home = launchHome(run).second
        val listing = searchFromHome(home, "Madrid", "Madrid")
        val list = home.findViewById<RecyclerView>(R.id.listView)
        waitFor(15_000) { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.btn_favourite_heart).performClick()
        // Idling the main looper runs the sheet's fragment transaction before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single also checks that exactly one login sheet was added.
        val sheet = listing.childFragmentManager.fragments.filterIsInstance<StimulateLoginBottomSheetDialog>().single()
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(sheet.requireView().findViewById<View>(R.id.loginStimulateEmailButton).isShown)
    }

    @Test
    fun aListingContactedFromTheResultsIsRecalledOnItsPlacesResultsAndItsFollowUpIsTracked() {
        val home = launchHome(run).second
        searchFromHome(home, "Madrid", "Madrid")
        val list = home.findViewById<RecyclerView>(R.id.listView)
        waitFor(15_000) { list.childCount > 0 }
        // The row's contact button asks for the form, started here as the system would.
        list.getChildAt(0).findViewById<View>(R.id.send_email).performClick()
        // The form is built from the intent Home started for a result, so it receives the same
        // extras it would in the app.
        val form = Robolectric.buildActivity(SendContactActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup()
        val screen = ActivitySendContactBinding.bind(form.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        screen.name.setText("Marta Gil")
        screen.phone.setText("600123456")
        screen.mail.setText("marta@correo.example")
        screen.send.performClick()
        waitFor(15_000) { api.store.contacts.any { it.email == "marta@correo.example" } }
        val title = Render(api.store).title(api.store.listing(api.store.contacts.single { it.email == "marta@correo.example" }.listingId)!!)
        // The form was built outside the run, so the test tears it down itself.
        form.pause().stop().destroy()

        // Back on Home and the same place searched again: its results recall the contacted listing.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val listing = searchFromHome(home, "Madrid", "Madrid")
        val results = listing.requireView().findViewById<RecyclerView>(R.id.listView)
        // getChildAt(0) is null until rows appear, hence the safe calls; the module is expected as
        // the first row.
        waitFor(15_000) { results.getChildAt(0)?.findViewById<View>(R.id.postContactModule)?.isShown == true }
        val module = results.getChildAt(0)
        assertTrue(module.findViewById<View>(R.id.photo).isShown)
        // The location line holds the listing's title followed by a comma and a space.
        assertTrue(module.findViewById<TextView>(R.id.locationTitle).text.contains("$title, "))
        // "Sí" in the module opens the follow-up with that answer chosen; a good rating reaches the lead's tracking as the sheet closes.
        module.findViewById<View>(R.id.positiveAnswer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = listing.childFragmentManager.findFragmentByTag(PostContactBottomSheetDialog.TAG) as PostContactBottomSheetDialog
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(title, sheet.requireView().findViewById<TextView>(R.id.adTitle).text.toString())
        // The answer pressed in the module arrives already selected in the sheet.
        assertTrue(sheet.requireView().findViewById<View>(R.id.positiveAnswer).isSelected)
        sheet.requireView().findViewById<View>(R.id.good).performClick()
        val lead = api.store.contacts.single { it.email == "marta@correo.example" }
        waitFor(15_000) { api.store.domain("leadTracking") { mutableListOf<String>() } == listOf("${lead.id}|1|true") }
    }

    @Test
    fun scrollingToTheLastRowsLoadsTheNextPage() {
        // The search is set before Home launches, so pressing Search runs this one.
        val search = searchIn(api, "E00000000000034")
        search.operation = "1100"
        search.placeKind = ""
        val total = countFor(api, search)
        val home = launchHome(run).second
        home.findViewById<View>(R.id.searchButton).performClick()
        val list = listingOf(home).requireView().findViewById<RecyclerView>(R.id.listView)
        // The first page fills exactly PAGE_SIZE rows, which relies on this search having more
        // than a page.
        waitFor(15_000) { list.adapter!!.itemCount == PropertiesListingViewModel.PAGE_SIZE }
        // Scrolling to the last loaded row must bring in the rest and send a listing request for
        // page 2.
        list.scrollToPosition(PropertiesListingViewModel.PAGE_SIZE - 1)
        waitFor(15_000) { list.adapter!!.itemCount == total }
        assertTrue(api.requests.any { it.substringBefore("?").endsWith("/2") && it.contains("/properties/listing/") })
    }

    @Test
    fun anEmptySearchShowsRelatedAds() {
        val search = searchIn(api, "M00000000028006")
        // A maximum price of 1 leaves this place with no matches.
        search.price_max = "1"
        val home = launchHome(run).second
        home.findViewById<View>(R.id.searchButton).performClick()
        val listing = listingOf(home)
        // The related ads event is awaited; then the total must be 0, the chip must read "Sin
        // resultados", and a suggested request must have been sent.
        waitFor(15_000) { listing.viewModel.onGetRelatedPropertiesEvent.value != null }
        assertEquals(0, listing.viewModel.total)
        assertEquals("Sin resultados", home.findViewById<TextView>(R.id.chip_results).text.toString())
        assertTrue(home.findViewById<View>(R.id.related_results_recycler_view).isShown)
        assertTrue(api.requests.any { it.startsWith("GET /apps/v1/properties/suggested/") })
    }
}
