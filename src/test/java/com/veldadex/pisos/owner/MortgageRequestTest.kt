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
import com.veldadex.pisos.detail.forSale
import com.veldadex.pisos.detail.nextStarted
import com.veldadex.pisos.detail.open
import com.veldadex.pisos.detail.openFromResults
import com.veldadex.pisos.detail.startApp
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.routes.MortgageRoutes.mortgageLeads
import com.veldadex.pisos.ui.mortgage.MortgageRequestActivity
import com.veldadex.pisos.ui.mortgage.MortgageRequestStepFinishFragment
import java.time.Duration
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

/**
 * J23: the mortgage request opened from a listing for sale: purchase type and period, price and
 * contribution, the provider the API finds, and the finish screen; and the contribution rule that
 * ends the request before any provider is asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MortgageRequestTest {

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

    /** The listing's detail opens the request with the listing; step 1 is on screen once the options came. */
    private fun openFromDetail(): MortgageRequestActivity {
        val detail = openFromResults(api.forSale(1))
        detailScreen(detail).scrollRef.hipoteca.performClick()
        val intent = nextStarted(detail)
        assertEquals(MortgageRequestActivity::class.java.name, intent.component!!.className)
        return open(intent) { it.findViewById<View>(R.id.buyType) != null }
    }

    /** Picks [text] in a drop-down as a tap on the list's row does. */
    private fun pick(field: AutoCompleteTextView, text: String) {
        val list = ListView(field.context).apply { adapter = field.adapter }
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == text }
        field.onItemClickListener.onItemClick(list, null, position, 0)
        field.setText(text, false)
    }

    private fun fillStep01(activity: MortgageRequestActivity) {
        pick(activity.findViewById(R.id.buyType), "Vivienda habitual")
        pick(activity.findViewById(R.id.purchasePeriod), "Estoy buscando vivienda")
        activity.findViewById<View>(R.id.toNextStep).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fillStep02(activity: MortgageRequestActivity, contributionPercentage: Int) {
        val price = activity.findViewById<TextInputEditText>(R.id.mortgagePrice)
        assertTrue(price.text.toString().isNotEmpty())
        activity.findViewById<TextInputEditText>(R.id.mortgageContributionPercentage).setText(contributionPercentage.toString())
        activity.findViewById<View>(R.id.step2_layout).findViewById<View>(R.id.no).performClick()
        activity.findViewById<View>(R.id.toNextStep).performClick()
    }

    @Test
    fun aRequestFromAListingReachesTheProviderTheApiFinds() {
        val listing = api.forSale(1).single()
        val activity = openFromDetail()
        fillStep01(activity)
        // The price comes from the listing.
        assertEquals(listing.price.toString(), activity.findViewById<TextView>(R.id.mortgagePrice).text.toString())
        fillStep02(activity, 30)

        com.veldadex.pisos.detail.waitFor {
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MortgageRequestStepFinishFragment
        }
        val provider = activity.findViewById<TextView>(R.id.providerName)
        assertEquals(View.VISIBLE, provider.visibility)
        assertEquals(activity.getString(R.string.mortgage_steps_finish_ok), activity.findViewById<TextView>(R.id.stepsTitle).text.toString())

        // After the finish screen the provider's site opens (a browser host) and the request closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertTrue(site.dataString!!.endsWith(".example"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aContributionBelowTheMinimumEndsTheRequestWithoutAProvider() {
        val activity = openFromDetail()
        fillStep01(activity)
        fillStep02(activity, 5)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MortgageRequestStepFinishFragment)
        assertEquals(activity.getString(R.string.mortgage_step_finish_ko_title), activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.back_to_form), activity.findViewById<TextView>(R.id.toNextStep).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.providerName).visibility)
        assertTrue(api.store.mortgageLeads.isEmpty())
    }
}
