package com.veldadex.pisos.owner

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.detail.startApp
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.myProperties.MyPropertiesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import com.veldadex.pisos.domain.config.RemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * J20: a logged-in owner opens My Properties, sees their ads with the stand-in's data and
 * deactivates one; the ad is deactivated on the server and its card shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyPropertiesTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApp()
        // Firebase Remote Config (a host) finds no component under Robolectric: the library's
        // defaults before the first fetch stand in for it.
        loadKoinModules(module {
            single<RemoteConfig> {
                object : RemoteConfig {
                    override fun fetchConfig() {}
                    override fun <T> get(key: String, clazz: Class<T>): T = error("no remote value for $key")
                    override fun getBoolean(key: String) = false
                    override fun getDouble(key: String) = 0.0
                    override fun getLong(key: String) = 0L
                    override fun getString(key: String) = ""
                }
            }
        })
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private fun open(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyPropertiesFragment.newInstance(false, false)).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return activity to list
    }

    @Test
    fun anOwnerSeesTheirAdsAndDeactivatesOne() {
        val owner = api.store.userByEmail(OWNER_EMAIL)!!
        owner.phoneValidated = true
        val ads = api.store.listings.values.filter { it.ownerUserId == owner.id && !it.deleted }
        ads.forEach { it.date = LocalDate.now().toString() }
        api.logIn()
        val (activity, list) = open()

        waitFor { list.adapter?.itemCount == ads.size }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val cards = ads.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val titles = cards.map { it.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(ads.map { api.render.title(it) }.sorted(), titles.sorted())

        // The first card's ad is deactivated after the confirmation.
        val ad = ads.first { api.render.title(it) == titles[0] }
        cards[0].findViewById<View>(R.id.disableProperty).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ad.status == 0 }
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.state)?.text ==
            activity.getString(R.string.property_disabled_status) }
        assertEquals(1, ads.count { it.status == 0 })
    }

    @Test
    fun aUserWithoutAdsSeesTheInvitationToPublish() {
        api.logIn("lucia.martin@correo.example")
        val (activity, list) = open()

        waitFor { activity.findViewById<View>(R.id.propertiesList).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty).visibility)
        assertEquals(null, list.adapter)
    }
}
