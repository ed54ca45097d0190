package com.veldadex.pisos.start

import android.net.Uri
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityLegalConditionsBinding
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LegalConditionsActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.onboarding.OnBoardingActivity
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

/** The start: a fresh install goes through the legal conditions and the onboarding to Home, keeping a deep link. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var api: ApiStandIn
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

    private fun run() = AppRun().also { runs.add(it) }

    @Test
    fun freshInstallGoesThroughConsentAndOnboardingToHomeAndTheNextStartGoesStraightHome() {
        val app = RuntimeEnvironment.getApplication()
        val listing = api.store.listings.values.first { it.op == "sale" }
        val link = Uri.parse(Render(api.store).webUrl(listing))

        val first = run().launch(uri = link)
        val legal = first.resumed as LegalConditionsActivity
        val screen = ActivityLegalConditionsBinding.bind(legal.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertFalse(screen.accept.isEnabled)
        screen.legalAdviceCheck.performClick()
        screen.accept.performClick()
        assertTrue(PreferenceHelper.getLegalConditions())
        val end = System.currentTimeMillis() + 5_000
        while (!PreferenceHelper.isLegalConditionsSynched() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("GDPR" in PisosApplication.app.savedConsents())

        first.settle()
        val onBoarding = first.resumed as OnBoardingActivity
        assertTrue(app.getString(R.string.onboarding_1_title) in visibleTexts(onBoarding))
        clickComposeText(onBoarding, app.getString(R.string.onboarding_skip))
        first.settle()
        assertFalse(PreferenceHelper.showOnBoarding())
        // Home opens the link parked at the start when it resumes.
        val detail = first.resumed as DetailActivity
        assertEquals(listing.id, detail.intent.getStringExtra("extra_id"))

        val second = run().launch()
        val home = second.resumed as HomeActivity
        assertEquals(4, home.findViewById<TabLayout>(R.id.navigation_tabs).tabCount)
    }
}
