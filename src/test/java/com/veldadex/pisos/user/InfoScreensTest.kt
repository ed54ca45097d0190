package com.veldadex.pisos.user

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentProfileBinding
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.activity.InfoLegalNoticeActivity
import com.veldadex.pisos.ui.activity.WebViewActivity
import com.veldadex.pisos.ui.fragments.TipsFraudFragment
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity
import com.veldadex.pisos.ui.profile.ProfileFragment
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

/** J29: the profile's legal notice, anti-fraud tips and blog, and the info sheets' article links. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApi()
        logIn(api.store.users["9001"]!!.email, "Casa2024!")
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    /** Clicks [item] of the profile menu and starts the activity it asks for. */
    private fun openFromProfile(item: (FragmentProfileBinding) -> android.view.View): android.app.Activity {
        val home = host(ProfileFragment.newInstance())
        val screen = FragmentProfileBinding.bind(home.supportFragmentManager.fragments.single().requireView())
        item(screen).performClick()
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
    }

    @Test
    fun antiFraudTipsOpenInTheAppWebView() {
        val activity = openFromProfile { it.about } as WebViewActivity
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is TipsFraudFragment)
        val web = fragment!!.requireView().findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("pistas-para-detectar-anuncios-falsos"))
    }

    @Test
    fun legalNoticeShowsItsText() {
        val activity = openFromProfile { it.legal } as InfoLegalNoticeActivity
        assertEquals(
            activity.getString(R.string.info_legal_notice),
            activity.findViewById<TextView>(R.id.info_text).text.toString()
        )
    }

    @Test
    fun articleLinkOpensInTheBlogScreen() {
        val url = "https://www.homes.example/aldia/vpo/1234/"
        val intent = Intent(ApplicationProvider.getApplicationContext(), PisosBlogActivity::class.java).putExtra("extra_url", url)
        val activity = Robolectric.buildActivity(PisosBlogActivity::class.java, intent).setup().get()
        val web = activity.findViewById<ViewGroup>(android.R.id.content).findViewById<WebView>(R.id.web)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        val blog = openFromProfile { it.pisosBlog } as PisosBlogActivity
        assertEquals(PisosBlogActivity.BLOG_URL, shadowOf(blog.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }
}
