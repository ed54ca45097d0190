/*
 * Checks that the profile menu's anti-fraud tips, legal notice and blog entries open the right
 * screen with the right content. It also checks that an article link passed in an intent loads in
 * the blog screen. openFromProfile launches Home, opens the profile tab, taps an entry by its
 * string and returns the activity left in front. WebView content is checked through Robolectric's
 * shadow lastLoadedUrl.
 */
package com.veldadex.pisos.user

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.activity.InfoLegalNoticeActivity
import com.veldadex.pisos.ui.activity.WebViewActivity
import com.veldadex.pisos.ui.fragments.TipsFraudFragment
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity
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

/** The profile's legal notice, anti-fraud tips and blog, and the info sheets' article links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InfoScreensTest {

    private lateinit var api: ApiStandIn
    private val runs = mutableListOf<AppRun>()

    @Before
    fun setUp() {
        api = startApi()
        logIn(api.store.users["9001"]!!.email, "Casa2024!")
    }

    @After
    fun tearDown() {
        runs.forEach { it.close() }
        api.stop()
        stopKoin()
    }

    /** Taps [item] in Home's profile menu: the screen it opens. */
    private fun openFromProfile(item: Int): android.app.Activity {
        // The run is added to runs before opening the profile, so tearDown closes it even if the
        // tap throws.
        val run = launchHome().first.also { runs.add(it) }.openProfile()
        // resumed!! fails the test if no activity is in front after the tap.
        return run.tap(run.home.getString(item)).resumed!!
    }

    @Test
    fun antiFraudTipsOpenInTheAppWebView() {
        // The profile_about entry opens WebViewActivity, and its container must hold
        // TipsFraudFragment.
        val activity = openFromProfile(R.string.profile_about) as WebViewActivity
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is TipsFraudFragment)
        val web = fragment!!.requireView().findViewById<WebView>(R.id.webview)
        // Only part of the URL is matched, so the host and the rest of the path are free.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("pistas-para-detectar-anuncios-falsos"))
    }

    @Test
    fun legalNoticeShowsItsText() {
        val activity = openFromProfile(R.string.title_toolbar_info_legal_notice) as InfoLegalNoticeActivity
        val text = activity.findViewById<TextView>(R.id.info_text)
        assertTrue(text.isShown)
        // The shown text is passed as the failure message, so a failing run prints what was on
        // screen.
        assertTrue(text.text.toString(), text.text.contains("Propiedad intelectual") && text.text.contains("Datos personales"))
    }

    @Test
    fun articleLinkOpensInTheBlogScreen() {
        val url = "https://www.homes.example/aldia/vpo/1234/"
        // The URL goes under the "extra_url" key, and the activity is built directly rather than
        // reached through the profile.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PisosBlogActivity::class.java).putExtra("extra_url", url)
        val activity = Robolectric.buildActivity(PisosBlogActivity::class.java, intent).setup().get()
        val web = activity.findViewById<ViewGroup>(android.R.id.content).findViewById<WebView>(R.id.web)
        // The passed URL must load unchanged.
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // From the profile menu no URL is passed, and the blog screen is expected to load its
        // BLOG_URL constant.
        val blog = openFromProfile(R.string.profile_blog) as PisosBlogActivity
        assertEquals(PisosBlogActivity.BLOG_URL, shadowOf(blog.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }
}
