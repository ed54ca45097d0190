/*
 * Robolectric tests of DetailActivity, run against an ApiStandIn that setUp starts and tearDown
 * stops before each test's Koin context is cleared. A listing reaches the detail in one of three
 * ways: openFromHome (Home, location search, a results row), openFromResults with a page of
 * listings, or a bare createIntent. Assertions compare the screen's text with what Render derives
 * from the same api.store records. The private helpers map a shown Property back to its store
 * Listing through nonEncryptedId, and sheetTexts reads a bottom sheet's texts and then dismisses
 * it, so that the next sheet can be opened and read the same way.
 */
package com.veldadex.pisos.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.changePrice
import com.veldadex.pisos.stubs.api.routes.PropertiesRoutes
import com.veldadex.pisos.stubs.api.views
import com.veldadex.pisos.ui.detail.CertificadoEnergeticoBottomSheetDialog
import com.veldadex.pisos.ui.detail.DescriptionBottomSheetDialog
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.FeaturesBottomSheetDialog
import com.veldadex.pisos.ui.detail.IrpaInfoBottomSheetDialog
import com.veldadex.pisos.ui.detail.PricesInfoBottomSheetDialog
import com.veldadex.pisos.ui.imageViewPager.ImageViewPagerActivity
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import com.veldadex.pisos.ui.search.searchIn
import com.veldadex.pisos.utils.ImagesVideoWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * A listing opened from Home's results shows the server's data, its sheets and similar
 * listings, and its arrows page the results; its photo opens the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListingDetailTest {

    /**
     * Set afresh in setUp, so each test sees the store's seed before its own changes.
     */
    private lateinit var api: ApiStandIn
    /**
     * Shared with openFromHome, which drives the activities through it; closed first in tearDown.
     */
    private val run = AppRun()

    @Before
    fun setUp() {
        api = startApp()
    }

    @After
    fun tearDown() {
        // Activities close before the API stops, so no screen is still waiting on an answer when
        // the server goes away.
        run.close()
        api.stop()
        // Koin's global context would otherwise outlive this test's application in the same JVM.
        stopKoin()
    }

    @Test
    fun listingFromHomeShowsItsPriceSheetsAndSimilarListingsAndPagesToTheNext() {
        // Render reads the same store the server answers from, so expected strings match whatever
        // seed data is served.
        val render = Render(api.store)
        lateinit var rows: List<Property>
        // The chooser keeps the whole results page in rows for the paging check below, and picks
        // the first row that has similar listings and the given family.
        val detail = openFromHome(run) { found ->
            rows = found; found.indexOfFirst { similarTo(it).isNotEmpty() && listingOf(it).family == "F002" }
        }
        val listing = listingOf(detail)
        val screen = detailScreen(detail).scrollRef

        assertEquals(render.title(listing), screen.title.text.toString())
        assertEquals(render.money(listing.price) + " €", screen.price.text.toString())
        assertEquals("${listing.rooms} habitaciones", screen.rooms.text.toString())
        assertEquals(api.store.advertisers[listing.advertiserId]!!.name, screen.agent.partialAgentTitle.text.toString())
        // The store counts one view for the single fetch the detail makes on opening.
        assertEquals(1, api.store.views[listing.id])

        // The price's help sheet words the rent reference index and its link.
        screen.priceInfo.performClick()
        // take(3) compares only the sheet's first three texts, in view-tree order: title,
        // description, then link.
        assertEquals(listOf(R.string.prices_info_irpa_title, R.string.prices_info_irpa_description, R.string.prices_info_irpa_url).map { detail.getString(it) },
            sheetTexts(detail, PricesInfoBottomSheetDialog.TAG).take(3))
        // The features and description sheets open with the listing's own texts.
        screen.moreFeatures.performClick()
        assertTrue(api.store.featureNames[listing.features.first()] in sheetTexts(detail, FeaturesBottomSheetDialog.TAG))
        screen.viewMore.performClick()
        assertTrue(listing.description in sheetTexts(detail, DescriptionBottomSheetDialog.TAG))
        // The energy sheet words its rows itself from the features' keys.
        val consumption = detail.property!!.features!!.energy!!.single { it.label == "EnergiaConsumoValor" }.value
        screen.energy.performClick()
        assertTrue("Consumo: $consumption kWh/m² año" in sheetTexts(detail, CertificadoEnergeticoBottomSheetDialog.TAG))

        // Similar listings load after the detail itself; their section turns visible only once
        // they arrive.
        waitFor { screen.similarLayout.visibility == View.VISIBLE }
        val similar = screen.similarList
        assertEquals(similarTo(detail.property!!).size, similar.adapter!!.itemCount)
        // Each similar listing shows as a card of most of the list's width, within it.
        for (i in 0 until similar.adapter!!.itemCount) {
            similar.scrollToPosition(i)
            run.settle()
            assertTrue(similar.layoutManager!!.findViewByPosition(i)!!.width in similar.width / 2..similar.width)
        }

        // The next arrow pages through the result ids in their list order, so the expected listing
        // is the row right after the current one in rows.
        val next = api.store.listing(rows[rows.indexOfFirst { it.nonEncryptedId == listing.id } + 1].nonEncryptedId)!!
        screen.toolbar.toolbarNext.performClick()
        waitFor { screen.title.text.toString() == render.title(next) }
        // Paging fetches the next listing the same way as opening, so its count is also 1.
        assertEquals(1, api.store.views[next.id])
        // After one step forward there is always a page behind, so the previous arrow must show.
        assertEquals(View.VISIBLE, screen.toolbar.toolbarPrevious.visibility)
    }

    @Test
    fun photoOpensTheGalleryWithThePhotosVideoTourAndPlan() {
        // The row is chosen to have a plan and a tour, so that every kind of gallery page exists.
        val detail = openFromHome(run) { rows -> rows.indexOfFirst { listingOf(it).plans > 0 && listingOf(it).tours.isNotEmpty() } }
        val listing = listingOf(detail)
        val photos = detailScreen(detail).scrollRef.headerGallery.viewPager
        waitFor { photos.childCount > 0 }
        photos.getChildAt(0).performClick()
        run.settle()

        val gallery = run.resumed as ImageViewPagerActivity
        val pages = gallery.findViewById<ViewPager>(R.id.view_pager)
        // photos is a count. Pages are all photos, then videos, tours and plans; for example 8
        // photos, 1 video, 1 tour and 1 plan give 11 pages and "11" as the total.
        val all = listing.photos + listing.videos.size + listing.tours.size + listing.plans
        assertEquals(all, pages.adapter!!.count)
        assertEquals(all.toString(), gallery.findViewById<TextView>(R.id.total_photos).text.toString())
        // The video's page shows its play control, which plays the listing's video.
        pages.currentItem = listing.photos
        waitFor { pages.findViewById<View>(R.id.play_button) != null }
        val play = pages.findViewById<ImageView>(R.id.play_button)
        assertTrue(play.drawable != null)
        play.performClick()
        // single() also asserts the listing has exactly one video.
        assertEquals(listing.videos.single(), nextStarted(gallery).getStringExtra("video_url"))
        // The tour's page opens it; the last page is the plan.
        pages.currentItem = listing.photos + listing.videos.size
        waitFor { pages.findViewById<View>(R.id.virtualtour_button) != null }
        var tourPage = pages.findViewById<View>(R.id.virtualtour_button)
        // Climbs from the button to the ViewPager's direct child, the page itself, which is what
        // receives the tap.
        while (tourPage.parent !== pages) tourPage = tourPage.parent as View
        tourPage.performClick()
        assertEquals(listing.tours.single(), nextStarted(gallery).dataString)
        pages.currentItem = all - 1
        // The counter shows the 1-based index followed by "/", so the last index, all - 1, shows
        // "$all/".
        waitFor { gallery.findViewById<TextView>(R.id.current_photo).text.toString() == "$all/" }
        val media = gallery.intent.getSerializableExtra("wrapper") as ImagesVideoWrapper
        assertEquals(ImagesVideoWrapper.ImageType.FLOORPLAN, media.getImageType(all - 1))
        // The wrapper is read back from the gallery's intent to check the last position maps to a
        // floor plan under the listing's id.
        assertTrue(media.getFloorPlansByAdapterPosition(all - 1).endsWith("/${listing.id}/101-apps.png"))
    }

    @Test
    fun aRentalsDetailOffersNoMortgageAndShowsTheRentIndexCard() {
        // launchHome returns a pair whose second part is the HomeActivity.
        val home = launchHome(run).second
        searchIn(api, "M00000000008019") // Barcelona, a stressed-market zone
        home.findViewById<View>(R.id.rentButton).performClick()
        home.findViewById<View>(R.id.searchButton).performClick()
        // The list is looked up on each call because the results fragment may not have created it
        // yet.
        val list = { home.findViewById<RecyclerView>(R.id.listView) }
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        run.settle()
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        run.settle()
        val detail = run.resumed as DetailActivity
        val screen = detailScreen(detail).scrollRef
        // The rent-index card is shown with the listing's other parts.
        waitFor { screen.zonaTensionadaCardInclude.root.visibility == View.VISIBLE }
        run.settle()
        assertEquals("rent", listingOf(detail).op)
        // A rental has neither the mortgage entry nor the calculator, both fully gone rather than
        // just invisible.
        assertEquals(View.GONE, screen.hipoteca.visibility)
        assertEquals(View.GONE, screen.mortgageCalculator.root.visibility)
        // The card shows the rents the stand-in holds for the listing, and its link opens the IRPA sheet.
        val card = screen.zonaTensionadaCardInclude
        // regulation holds the rents as a JSON object. Each amount is rendered the same way as
        // prices, followed by " €/mes".
        val rent = { key: String -> "${Render(api.store).money(listingOf(detail).regulation!!.get(key).asInt)} €/mes" }
        assertEquals(rent("previousPrice"), card.zonaTensionadaPrecioAnterior.text.toString())
        assertEquals(rent("referencePrice"), card.zonaTensionadaPrecioRegulado.text.toString())
        card.zonaTensionadaMoreInfo.performClick()
        waitFor { (detail.supportFragmentManager.findFragmentByTag(IrpaInfoBottomSheetDialog.TAG) as? DialogFragment)?.dialog?.isShowing == true }
    }

    /**
     * The !! makes the test fail at once if the store has no listing for the detail's id.
     */
    private fun listingOf(detail: DetailActivity) = api.store.listing(detail.property!!.nonEncryptedId)!!

    private fun listingOf(row: Property) = api.store.listing(row.nonEncryptedId)!!

    /**
     * Uses the server's own similarity route, so the expectation matches what the detail fetched.
     */
    private fun similarTo(row: Property) = PropertiesRoutes.similar(api.store, listingOf(row))

    /** The texts on the sheet tagged [tag], once it shows. */
    private fun sheetTexts(detail: DetailActivity, tag: String): List<String> {
        // A sheet is shown through a fragment transaction, so its dialog is not showing yet right
        // after the click.
        waitFor { (detail.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        val sheet = detail.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        val texts = mutableListOf<String>()
        // Depth-first, so texts come out in the order the layout declares them.
        fun walk(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(sheet.requireView())
        // Dismissed before returning, so the sheet does not cover the next control the test
        // clicks.
        sheet.dismiss()
        return texts
    }

    @Test
    fun aLoweredPriceShowsTheDropAndItsShareARaisedOneNothing() {
        // Destructuring needs at least two sale listings with no earlier price among the first
        // ten.
        val (dropped, raised) = api.forSale(10).filter { it.previousPrice == null }
        val render = Render(api.store)
        val was = dropped.price
        // A 10% cut via integer division: a price of 200000 becomes 180000, and the label must
        // read 20000 rendered by money plus " € (10%)".
        api.store.changePrice(dropped.id, was - was / 10)
        // A rise leaves a previous price lower than the current one, which must show no drop.
        api.store.changePrice(raised.id, raised.price + 10_000)
        // Both listings form one results page, so the next arrow goes from the dropped listing to
        // the raised one.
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
        // With status 0 the server reports the listing as not published.
        listing.status = 0
        // Built with only the listing's id, with no results page behind it.
        val activity = org.robolectric.Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivity.createIntent(app, listing.encId)).setup().get()
        // The detail closes only after the listing's answer arrives, hence the wait.
        waitFor { activity.isFinishing }
        assertEquals(InactivePropertyActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun shareSendsTheListingSummaryAndItsTaggedLink() {
        val listing = api.forSale(1).single()
        val activity = openFromResults(listOf(listing))
        detailScreen(activity).scrollRef.headerGallery.fabShare.performClick()

        // Sharing goes through a chooser that wraps the send intent in EXTRA_INTENT.
        val chooser = nextStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(Render(api.store).title(listing)))
        assertTrue(text, text.contains("${listing.rooms} habitaciones, ${listing.surface}m², ${Render(api.store).money(listing.price)} €"))
        // The link in the shared text must carry the campaign tag for the detail screen.
        assertTrue(text, text.contains("utm_campaign=ficha"))
    }
}
