package com.veldadex.pisos.start

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityLegalConditionsBinding
import com.veldadex.pisos.domain.configuration.Update
import com.veldadex.pisos.owner.freshSessionStore
import com.veldadex.pisos.owner.logIn
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Contact
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.routes.PropertiesRoutes
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LegalConditionsActivity
import com.veldadex.pisos.ui.activity.MessageActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.onboarding.OnBoardingActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.search.searchIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start: a fresh install goes through the legal conditions and the onboarding to Home, keeping a deep link; Home's screen and its start paths. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    private lateinit var api: ApiStandIn
    /**
     * Every AppRun made through run() in the current test, closed together in tearDown; a test
     * that launches twice keeps both here.
     */
    private val runs = mutableListOf<AppRun>()

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        runs.forEach { it.close() }
        api.stop()
        stopKoin()
    }

    /**
     * The run is registered before it is returned, so a test that fails midway still has its
     * launches closed.
     */
    private fun run() = AppRun().also { runs.add(it) }

    @Test
    fun freshInstallGoesThroughConsentAndOnboardingToHomeAndTheNextStartGoesStraightHome() {
        val app = RuntimeEnvironment.getApplication()
        // Any sale listing will do; first throws if the store holds none, which fails the test
        // before launch.
        val listing = api.store.listings.values.first { it.op == "sale" }
        // The link is rendered from the same store, so the detail reached at the end must carry
        // this listing's id.
        val link = Uri.parse(Render(api.store).webUrl(listing))

        // On a fresh install the link does not open at once: the legal conditions screen is
        // resumed first.
        val first = run().launch(uri = link)
        val legal = first.resumed as LegalConditionsActivity
        val screen = ActivityLegalConditionsBinding.bind(legal.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Accept stays disabled until the legal advice box is ticked, so the two clicks must come
        // in this order.
        assertFalse(screen.accept.isEnabled)
        screen.legalAdviceCheck.performClick()
        screen.accept.performClick()
        assertTrue(PreferenceHelper.getLegalConditions())
        // Accepting stores the choice at once but syncs it in the background; the loop polls every
        // 10 ms for up to 5,000 ms before GDPR is looked for among the saved consents.
        val end = System.currentTimeMillis() + 5_000
        while (!PreferenceHelper.isLegalConditionsSynched() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("GDPR" in PisosApplication.app.savedConsents())

        // settle is called after each step that moves to another screen, so resumed is read only
        // once the routing has finished.
        first.settle()
        val onBoarding = first.resumed as OnBoardingActivity
        assertTrue(app.getString(R.string.onboarding_1_title) in visibleTexts(onBoarding))
        // Skipping, rather than paging through, clears the onboarding flag, as the next assertion
        // checks.
        clickComposeText(onBoarding, app.getString(R.string.onboarding_skip))
        first.settle()
        assertFalse(PreferenceHelper.showOnBoarding())
        // Home opens the link parked at the start when it resumes.
        val detail = first.resumed as DetailActivity
        // The link parked at the first start reaches DetailActivity as its extra_id, matching the
        // listing picked above.
        assertEquals(listing.id, detail.intent.getStringExtra("extra_id"))

        // A second launch with no link: consent and onboarding are already stored, so this start
        // resumes HomeActivity with its four tabs.
        val second = run().launch()
        val home = second.resumed as HomeActivity
        assertEquals(4, home.findViewById<TabLayout>(R.id.navigation_tabs).tabCount)
    }

    @Test
    fun homeShowsItsSearchBoxOperationsBrandDayAndFourTabsWhollyInsideThePhoneScreen() {
        // Set before launching, so the start below resumes HomeActivity, as the cast requires.
        returningUser()
        val start = run().launch()
        val home = start.resumed as HomeActivity
        // The brand day's campaign, loaded at the start, makes Home's content taller than the screen.
        waitFor(15_000) { home.findViewById<View>(R.id.brandDay).isShown }
        start.settle()
        // The screen rect is the decor view's own size at origin 0,0, so global visible rects
        // compare with it directly.
        val screen = Rect(0, 0, home.window.decorView.width, home.window.decorView.height)
        val tabs = home.findViewById<TabLayout>(R.id.navigation_tabs)
        // Each tab's icon and label, and the search box and operation buttons, shown whole.
        val views = (0 until tabs.tabCount).flatMap { tab -> listOf(R.id.tab_image, R.id.tab_text).map { tabs.getTabAt(tab)!!.customView!!.findViewById<View>(it) } } +
            listOf(R.id.ubication_search_location_parent, R.id.buyButton, R.id.rentButton).map { home.findViewById<View>(it) }
        // For each view: it must have a visible part, that part must lie inside the screen, and it
        // must equal the view's full size. A view clipped by the taller content or by the screen
        // edge fails the size check.
        for (view in views) {
            val shown = Rect()
            assertTrue(view.getGlobalVisibleRect(shown))
            assertTrue("$shown lies outside $screen", screen.contains(shown))
            assertEquals(view.width to view.height, shown.width() to shown.height())
            assertTrue(shown.width() > 0 && shown.height() > 0)
        }
        val texts = visibleTexts(home)
        // The four tab labels must also be among the texts actually visible, not only laid out.
        listOf(R.string.tabs_home, R.string.tabs_favorites, R.string.tabs_notifications, R.string.tabs_profile)
            .forEach { assertTrue(home.getString(it) in texts) }
    }

    @Test
    fun homesRecommendationsShowTheirPhotos() {
        // Lucía asked about a flat before: Home recommends similar ones
        freshSessionStore()
        val lucia = api.logIn("lucia.martin@correo.example")
        val asked = api.store.listings.values.first { it.op == "sale" }
        // A contact from this user on the asked listing, added straight into the store, is what
        // Home recommends from.
        api.store.contacts.add(Contact("T1", "contact", asked.id, null, asked.advertiserId, lucia.id, null, lucia.name, lucia.email, null, null, null))
        val home = launchHome(run()).second
        waitFor(15_000) { (home.findViewById<RecyclerView>(R.id.recommendedList).adapter?.itemCount ?: 0) > 0 }
        val first = PropertiesRoutes.similar(api.store, asked).first()
        // A request for that listing's first photo shows the card loaded its image; any path
        // continuing after "1-" matches.
        waitFor(15_000) { api.requests.any { it.startsWith("GET /static/photos/${first.id}/1-") } }
    }

    @Test
    fun rentFromHomeSearchesTheRentalsOfThePlace() {
        returningUser()
        val home = run().launch().resumed as HomeActivity
        val goya = "B00000280790202"
        // single requires exactly one rental at this location in the store, so the expected result
        // is fixed before the search.
        val rental = api.store.listings.values.single { it.locId == goya && it.op == "rent" }
        searchIn(api, goya)
        // Rent is chosen before Search, so the search runs on rentals.
        home.findViewById<View>(R.id.rentButton).performClick()
        home.findViewById<View>(R.id.searchButton).performClick()
        // The listing fragment is added asynchronously, so the test waits for its tag before
        // casting.
        waitFor(15_000) { home.supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG) != null }
        val listing = home.supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG) as PropertiesListingFragment
        waitFor(15_000) { listing.viewModel.total > 0 }
        // The view model holds encoded ids, so the rental's encId is compared, not its plain id.
        assertEquals(listOf(rental.encId), listing.viewModel.properties.map { it.id })
    }

    @Test
    fun homeShowsTheUpdateMessageMatchingThisVersionWhenAnotherIsListedFirst() {
        // The new update is a deep copy of the seed's first one, so it keeps every field of an
        // update, with only the id, version range, texts and button titles replaced.
        val updates = api.store.seed.getAsJsonObject("configuration").getAsJsonArray("updates")
        updates.add(updates[0].deepCopy().asJsonObject.apply {
            // Listed after the original, this entry is still the one expected on screen, as the id
            // check below shows.
            addProperty("id", "novedades-617"); addProperty("minVersion", "617"); addProperty("maxVersion", "699")
            addProperty("title", "Novedades de la 3.3.7"); addProperty("text", "Guarda tus búsquedas con un toque.")
            addProperty("primaryButtonTitle", "Entendido"); addProperty("secondaryButtonTitle", "Más tarde")
        })
        returningUser()
        val message = run().launch().resumed as MessageActivity
        // The chosen update reaches MessageActivity serialized in its update extra.
        assertEquals("novedades-617", (message.intent.getSerializableExtra("update") as Update).id)
        // Read from the top: its title, its text, then its buttons.
        assertEquals(listOf("Novedades de la 3.3.7", "Guarda tus búsquedas con un toque.", "Entendido", "Más tarde"), visibleTexts(message))
    }

    @Test
    fun pushesWithoutAScreenOfTheirOwnReachHomeAndALinkToAnUnknownListingSaysItCouldNotLoad() {
        returningUser()
        // A push of type 2 has no screen of its own and falls back to Home.
        assertTrue(run().launch(extras = mapOf("type" to "2")).resumed is HomeActivity)
        // An alert push without the isInmediate flag, for an alert this phone doesn't hold.
        assertTrue(run().launch(extras = mapOf("type" to "1", "idAlerta" to "999")).resumed is HomeActivity)

        // Id 999999 isn't in the store, so Detail opens but its load fails and it shows the load
        // error text.
        val unknown = run().launch(uri = Uri.parse("https://www.homes.example/comprar/piso-madrid/999999/"))
        val detail = unknown.resumed as DetailActivity
        waitFor(15_000) { RuntimeEnvironment.getApplication().getString(R.string.error_load_property) in visibleTexts(detail) }
    }
}
