/*
 * Drives the owner's My ads screen under Robolectric against an ApiStandIn that setUp starts fresh
 * for each test. Each test first edits the store (phone validation, ad dates), then calls logIn,
 * and only then calls openMyAds, so the app loads the edited data. Assertions read both the
 * screen's views and the store, polling with waitFor until replies land. tearDown closes the
 * launched app, then stops the API and Koin, so each test starts with a new dependency graph.
 */
package com.veldadex.pisos.owner

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetValidatePhoneBinding
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.screenshot
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.sms
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.publishYourProperty.ValidatePhoneBottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A logged-in owner goes from Home to Profile and My ads, sees their ads with the stand-in's
 * data and deactivates one; the ad is deactivated on the server and its card shows it. Ads about
 * to expire are renewed: their cards show the new expiry and, as every active card, no action.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyPropertiesTest {

    private lateinit var api: ApiStandIn
    /**
     * Stays null until openMyAds launches Home; tearDown closes it only when set, so a test that
     * fails before launching still tears down.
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

    /** Home, the profile tab, then its "My ads" entry. */
    private fun openMyAds(): HomeActivity {
        // The run is stored as soon as launchHome returns, so tearDown can close it even if a
        // later step here fails.
        val (app, home) = launchHome().also { run = it.first }
        // Tab index 3 is the profile tab; the !! throws if the layout has fewer than four tabs,
        // and settle lets the tab switch finish before the entry is clicked.
        home.findViewById<TabLayout>(R.id.navigation_tabs).getTabAt(3)!!.select()
        app.settle()
        home.findViewById<View>(R.id.my_published_ads).performClick()
        app.settle()
        return home
    }

    @Test
    fun anOwnerSeesTheirAdsAndDeactivatesOne() {
        val owner = api.store.userByEmail(OWNER_EMAIL)!!
        owner.phoneValidated = true
        // The ads are read straight from the store and deleted ones are skipped, so the expected
        // count matches what the screen lists.
        val ads = api.store.listings.values.filter { it.ownerUserId == owner.id && !it.deleted }
        assertEquals(5, ads.size)
        // Every ad is dated today, so none is near expiry and the dates shown below are known in
        // advance.
        ads.forEach { it.date = LocalDate.now().toString() }
        api.logIn()
        val activity = openMyAds()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        // Polls until the adapter holds all five ads; rowsOf then lays the list out so the cards
        // exist as child views.
        waitFor { list.adapter?.itemCount == ads.size }
        val cards = rowsOf(list).take(ads.size)
        val titles = cards.map { it.findViewById<TextView>(R.id.title).text.toString() }
        // Titles are compared after sorting, so the order in which the app lists the ads does not
        // matter here.
        assertEquals(ads.map { api.render.title(it) }.sorted(), titles.sorted())
        // Dates as the app writes them; opened from the profile (no SMS check, no quota flag) these banners stay hidden.
        val shown = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        assertEquals(LocalDate.now().format(shown), cards[0].findViewById<TextView>(R.id.publishDate).text.toString())
        // An ad dated today by the loop above expires 90 days on, so today plus 90 is the expected
        // text.
        assertEquals(LocalDate.now().plusDays(90).format(shown), cards[0].findViewById<TextView>(R.id.expirationDate).text.toString())
        listOf(R.id.phoneValidated, R.id.noValidatedPhone, R.id.maxProperties, R.id.publishMoreProperties, R.id.empty)
            .forEach { assertEquals(View.GONE, activity.findViewById<View>(it).visibility) }

        // The first card's ad is deactivated after the confirmation.
        val ad = ads.first { api.render.title(it) == titles[0] }
        // The store's status changes only after the dialog's positive button; the test treats
        // status 0 as deactivated.
        cards[0].findViewById<View>(R.id.disableProperty).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ad.status == 0 }
        // The first row is looked up again through its view holder, since the adapter may rebind
        // it after the change.
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.state)?.text ==
            activity.getString(R.string.property_disabled_status) }
        // Exactly one of the five ads changed, so the click reached only the first card's ad.
        assertEquals(1, ads.count { it.status == 0 })
    }

    @Test
    fun adsAboutToExpireAreRenewedAndTheirCardsShowTheNewExpiry() {
        val owner = api.store.userByEmail(OWNER_EMAIL)!!
        owner.phoneValidated = true
        val ads = api.store.listings.values.filter { it.ownerUserId == owner.id && !it.deleted }
        // Dating every ad today first keeps the other three far from expiry, so only two cards
        // offer renewal.
        ads.forEach { it.date = LocalDate.now().toString() }
        // The first two cards' ads have 10 days left
        ads.take(2).forEach { it.date = LocalDate.now().minusDays(80).toString() }
        api.logIn()
        val activity = openMyAds()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Looks the row up by adapter position on each call, because renewal rebinds rows and may
        // reuse them; returns null while that row is not laid out.
        val card = { position: Int -> list.findViewHolderForAdapterPosition(position)?.itemView }
        // frames advances the main looper's clock, so delayed posts run while the test waits for
        // the second row.
        waitFor(idle = ::frames) { card(1) != null }
        assertEquals(ads.take(2).map { api.render.title(it) }, (0..1).map { card(it)!!.findViewById<TextView>(R.id.title).text.toString() })
        assertOnScreen(card(0)!!.findViewById(R.id.statusAction))
        assertEquals(activity.getString(R.string.renovate_property), card(0)!!.findViewById<TextView>(R.id.statusActionLabel).text.toString())
        screenshot(activity, File("target/screens/my-ads-expiring.png"))

        // Renewed one after the other: the server dates each today (UTC), to expire in 90 days
        val expiry = LocalDate.now(ZoneOffset.UTC).plusDays(90).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        for (position in 0..1) {
            card(position)!!.findViewById<View>(R.id.statusAction).performClick()
            // The test also waits for the item animator to stop, so the next card's view has
            // settled before it is clicked.
            waitFor(idle = ::frames) {
                card(position)?.findViewById<TextView>(R.id.expirationDate)?.text?.toString() == expiry && list.itemAnimator?.isRunning != true
            }
        }
        assertOnScreen(card(0)!!.findViewById(R.id.expirationDate))
        screenshot(activity, File("target/screens/my-ads-renewed.png"))

        // Every ad is active now: no card offers an action, whichever row the list reused for it
        for (position in ads.indices) {
            val row = card(position)!!
            assertFalse(row.findViewById<View>(R.id.statusAction).isShown)
            listOf(R.id.visitsNewIcon, R.id.asFavoriteIcon, R.id.contactsIcon)
                .forEach { assertNotNull(row.findViewById<ImageView>(it).drawable) }
        }
    }

    @Test
    fun anOwnerAsksForANewCodeAndValidatesTheirPhoneFromMyAds() {
        val owner = api.store.userByEmail(OWNER_EMAIL)!!
        // With the phone unvalidated, My ads shows the noValidatedPhone banner this test starts
        // from.
        owner.phoneValidated = false
        // A new app process: its own session store, no code asked for yet
        freshSessionStore()
        // Resets the static SMS counter, so requests from earlier tests in the same JVM do not
        // count.
        PisosApplication.numberOfVerifyPhoneSMSRequested = 0
        api.logIn()
        val activity = openMyAds()
        waitFor { activity.findViewById<View>(R.id.noValidatedPhone).isShown }
        activity.findViewById<View>(R.id.validatePhoneSMS).performClick()
        run!!.settle()
        // The sheet is a child fragment of one of the activity's fragments, so the search goes one
        // level down; single fails if there is none or more than one.
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ValidatePhoneBottomSheetDialog>().single()
        val form = BottomSheetValidatePhoneBinding.bind(sheet.requireView())
        // Opening the sheet sends one SMS; the test also waits for the resend message to fill in
        // before it asks for another code.
        waitFor { api.store.sms.size == 1 && form.resendCodeMessage.text.isNotEmpty() }

        // A new code by SMS, then typed in its boxes
        assertOnScreen(form.resendCode)
        form.resendCode.performClick()
        // A second SMS shows that the resend reached the API, and its code is the one typed next.
        waitFor { api.store.sms.size == 2 }
        val code = api.store.sms.last().code
        // Each of the six boxes gets the code's character at its own index; a code shorter than
        // six characters would throw here.
        listOf(form.code1, form.code2, form.code3, form.code4, form.code5, form.code6).forEachIndexed { i, box -> box.setText(code[i].toString()) }
        assertOnScreen(form.validateCode)
        form.validateCode.performClick()
        waitFor(idle = ::frames) { owner.phoneValidated && activity.findViewById<View>(R.id.phoneValidated).isShown }
        assertFalse(activity.findViewById<View>(R.id.noValidatedPhone).isShown)
    }

    @Test
    fun aUserWithoutAdsSeesTheInvitationToPublish() {
        api.logIn("lucia.martin@correo.example")
        val activity = openMyAds()

        waitFor { activity.findViewById<View>(R.id.propertiesList).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty).visibility)
        // This account has no ads, so the screen never attaches an adapter to the list.
        assertEquals(null, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter)
    }
}
