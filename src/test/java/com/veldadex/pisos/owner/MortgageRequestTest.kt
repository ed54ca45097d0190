package com.veldadex.pisos.owner

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.veldadex.pisos.R
import com.veldadex.pisos.detail.detailScreen
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.routes.MortgageRoutes.mortgageLeads
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.mortgage.MortgageRequestActivity
import com.veldadex.pisos.ui.mortgage.MortgageRequestStep02Fragment
import com.veldadex.pisos.ui.mortgage.MortgageRequestStep03Fragment
import com.veldadex.pisos.ui.mortgage.MortgageRequestStepFinishFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mortgage request from a listing for sale found from Home: purchase type and period,
 * price and contribution, then the provider the API finds for the request, which either takes the
 * request on its own site or asks for the contact data (step 3) and gets the lead; and the
 * contribution rule that ends the request before any provider is asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MortgageRequestTest {

    private lateinit var api: ApiStandIn
    private var run: AppRun? = null
    /**
     * openFromHome sets this field, and fillStep02 reads it for the price, so openFromHome must
     * run first.
     */
    private lateinit var listing: Listing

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

    /** Home, a sale search in [place] (Madrid), its first listing, then the detail's mortgage link: step 1 once the options came. */
    private fun openFromHome(typed: String = "Madr", place: String = "Madrid"): MortgageRequestActivity {
        val (app, home) = launchHome().also { run = it.first }
        app.searchFromHome(home, R.id.buyButton, typed, place)
        // Rows without a card view are skipped, and the first row that has one is opened.
        rowsOf(app.listWithRows(R.id.listView)).first { it.findViewById<View>(R.id.card) != null }
            .findViewById<View>(R.id.card).performClick()
        app.settle()
        val detail = app.resumed as DetailActivity
        // The listing is found through the detail intent's "extra_id", and the later price and
        // lead checks compare against it.
        listing = api.store.listing(detail.intent.getStringExtra("extra_id"))!!
        // Waiting until the title has text means the detail has loaded before its mortgage link is
        // tapped.
        waitFor { detailScreen(detail).scrollRef.title.text.isNotEmpty() }
        detailScreen(detail).scrollRef.hipoteca.performClick()
        app.settle()
        val activity = app.resumed as MortgageRequestActivity
        // The request counts as on step 1 once the buyType field exists.
        waitFor { activity.findViewById<View>(R.id.buyType) != null }
        return activity
    }

    /** Picks [text] in a drop-down as a tap on the list's row does. */
    private fun pick(field: AutoCompleteTextView, text: String) {
        // A throwaway ListView over the field's adapter serves as the parent argument that
        // onItemClick expects.
        val list = ListView(field.context).apply { adapter = field.adapter }
        // The row is matched by its toString, and first throws if no row has that text.
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == text }
        field.onItemClickListener.onItemClick(list, null, position, 0)
        // Passing false keeps the field from filtering on the new text.
        field.setText(text, false)
    }

    private fun fillStep01(activity: MortgageRequestActivity) {
        pick(activity.findViewById(R.id.buyType), "Vivienda habitual")
        pick(activity.findViewById(R.id.purchasePeriod), "Estoy buscando vivienda")
        activity.findViewById<View>(R.id.toNextStep).performClick()
        // Idling the main looper lets step 2 appear before fillStep02 reads its price.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fillStep02(activity: MortgageRequestActivity, contributionPercentage: Int, guarantees: Boolean = false) {
        // The price comes from the listing.
        assertEquals(listing.price.toString(), activity.findViewById<TextView>(R.id.mortgagePrice).text.toString())
        // The percentage is typed as text, so 30 becomes "30".
        activity.findViewById<TextInputEditText>(R.id.mortgageContributionPercentage).setText(contributionPercentage.toString())
        // Yes or no is looked up inside step2_layout only.
        activity.findViewById<View>(R.id.step2_layout).findViewById<View>(if (guarantees) R.id.yes else R.id.no).performClick()
        activity.findViewById<View>(R.id.toNextStep).performClick()
    }

    private fun fillStep03(activity: MortgageRequestActivity) {
        activity.findViewById<TextInputEditText>(R.id.name).setText("Ana Gil")
        activity.findViewById<TextInputEditText>(R.id.phone).setText("600555666")
        activity.findViewById<TextInputEditText>(R.id.email).setText("ana@correo.example")
        activity.findViewById<View>(R.id.toNextStep).performClick()
    }

    /**
     * The current step is whatever fragment sits in fragment_container, or null if none does.
     */
    private fun step(activity: MortgageRequestActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun aRequestTheProvidersSiteTakesEndsOnItsSite() {
        val activity = openFromHome()
        assertOnScreen(activity.findViewById(R.id.toNextStep))
        fillStep01(activity)
        fillStep02(activity, 30)

        waitFor { step(activity) is MortgageRequestStepFinishFragment }
        val provider = activity.findViewById<TextView>(R.id.providerName)
        assertEquals(View.VISIBLE, provider.visibility)
        assertEquals(activity.getString(R.string.mortgage_steps_finish_ok), activity.findViewById<TextView>(R.id.stepsTitle).text.toString())

        // After the finish screen the provider's site opens (a browser host) and the request closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // After the seven seconds, the provider's site is the next started activity.
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertTrue(site.dataString!!.endsWith(".example"))
        assertTrue(activity.isFinishing)
        // No lead is stored when the provider takes the request on its own site.
        assertTrue(api.store.mortgageLeads.isEmpty())
    }

    @Test
    fun backFromTheProvidersFinishScreenReturnsToTheFormAndItsSiteNeverOpens() {
        val activity = openFromHome()
        fillStep01(activity)
        fillStep02(activity, 30)
        waitFor { step(activity) is MortgageRequestStepFinishFragment }

        // Back within the wait before the provider's site: the price step again, with its title.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(step(activity) is MortgageRequestStep02Fragment)
        val title = activity.findViewById<TextView>(R.id.title)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals(activity.getString(R.string.mortgage_step_02_title), title.text.toString())
        // Even after the full wait, no activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRequestWithGuaranteesGoesToTheContactStepAndLeavesTheLead() {
        val activity = openFromHome()
        fillStep01(activity)
        // Additional guarantees let 15 % through; only a provider that finances 85 % covers it.
        fillStep02(activity, 15, guarantees = true)

        waitFor { step(activity) is MortgageRequestStep03Fragment }
        assertEquals(activity.getString(R.string.mortgage_step_03_title), activity.findViewById<TextView>(R.id.title).text.toString())
        fillStep03(activity)

        waitFor { step(activity) is MortgageRequestStepFinishFragment }
        val lead = api.store.mortgageLeads.single()
        assertEquals("b2", lead.providerId)
        assertEquals("ana@correo.example", lead.email)
        assertEquals(listing.price, lead.price)
        assertEquals(activity.getString(R.string.mortgage_step_finish_ok_title), activity.findViewById<TextView>(R.id.providerName).text.toString())
    }

    @Test
    fun aLoanAboveTheMinimumReachesItsProviderWhateverTheSavings() {
        val activity = openFromHome("Lavap", "Lavapiés")
        // Pinning the price keeps the sums below valid: 12 % of 189.000 € is 22.680 €, which
        // leaves 166.320 €.
        assertEquals(189000, listing.price)
        fillStep01(activity)
        // 12 % saved (22.680 €): a loan of 166.320 €
        fillStep02(activity, 12, guarantees = true)

        waitFor { step(activity) is MortgageRequestStep03Fragment }
        assertEquals(activity.getString(R.string.mortgage_step_03_title), activity.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theLeadAsksTheProviderToFinanceThePriceLessTheSavings() {
        val activity = openFromHome("Lavap", "Lavapiés")
        fillStep01(activity)
        // 12 % of 189.000 € saved (22.680 €): the provider is asked for the other 166.320 €
        fillStep02(activity, 12, guarantees = true)

        waitFor { step(activity) is MortgageRequestStep03Fragment }
        fillStep03(activity)

        waitFor { step(activity) is MortgageRequestStepFinishFragment }
        val lead = api.store.mortgageLeads.single()
        assertEquals(189000, lead.price)
        // The amount is the price less the savings: 189000 − 22680 = 166320.
        assertEquals(166320, lead.amount)
    }

    @Test
    fun aContributionBelowTheMinimumEndsTheRequestWithoutAProvider() {
        val activity = openFromHome()
        fillStep01(activity)
        // 5 % is under the minimum contribution.
        fillStep02(activity, 5)
        // Idling the main looper is enough here, with no waitFor before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(step(activity) is MortgageRequestStepFinishFragment)
        assertEquals(activity.getString(R.string.mortgage_step_finish_ko_title), activity.findViewById<TextView>(R.id.title).text.toString())
        // The next button becomes back_to_form, and no provider name is shown.
        assertEquals(activity.getString(R.string.back_to_form), activity.findViewById<TextView>(R.id.toNextStep).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.providerName).visibility)
        assertTrue(api.store.mortgageLeads.isEmpty())
    }
}
