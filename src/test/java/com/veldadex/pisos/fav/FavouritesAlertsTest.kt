package com.veldadex.pisos.fav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivitySearchSaveBinding
import com.veldadex.pisos.detail.detailScreen
import com.veldadex.pisos.detail.forSale
import com.veldadex.pisos.detail.openFromResults
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.changePrice
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.notes
import com.veldadex.pisos.stubs.api.routes.FavouritesRoutes
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.alerts.AlertSaveActivity
import com.veldadex.pisos.ui.alerts.AlertsFragment
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.favorites.FavoritesFragment
import com.veldadex.pisos.ui.favorites.FavoritesListsFragment
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.notifications.NotificationsFragment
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

/**
 * Favourites and alerts from their screens, against the API stand-in: saving a search (J14) and
 * the notifications tab with a price drop of a favourite (J15, J16), a favourite in its list (J13).
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesAlertsTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        api = ApiStandIn().startForApp()
        // The application keeps its UserService in a static field, which outlives the test's
        // application (and its Koin graph, pointed at an earlier stand-in) inside one JVM.
        PisosApplication::class.java.getDeclaredField("userServiceInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    private val madrid = "W00000000000001E00000000000034P00000000000028Z00000000002801M00000000028079"

    @Test
    fun savingASearchNeedsAnEmailThenItShowsInTheAlertsTab() {
        val search = Search("0.0100.F002.$madrid")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AlertSaveActivity::class.java)
            .putExtra(AlertSaveActivity.EXTRA_SEARCH, search)
        val activity = Robolectric.buildActivity(AlertSaveActivity::class.java, intent).setup().get()
        val screen = ActivitySearchSaveBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

        screen.mail.setText("")
        screen.saveAlert.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.mail_required), screen.mailInputLayout.error)
        assertTrue(api.store.savedSearches.isEmpty())

        screen.mail.setText("ana@correo.example")
        screen.saveAlert.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = api.store.savedSearches.values.single()
        assertEquals(search.toString(), saved.search)
        assertEquals(PisosApplication.uuid, saved.deviceId)

        // Home's alerts tab syncs the saved searches and lists this one.
        val home = Robolectric.buildActivity(TabHost::class.java).setup().get()
        home.show(AlertsFragment.newInstance())
        val alerts = home.findViewById<ListView>(R.id.alerts_listview)
        waitFor { PisosApplication.alerts?.containsKey(saved.id) == true && (alerts.adapter?.count ?: 0) > 0 }
    }

    @Test
    fun priceDropOfAFavouriteIsListedAndOpeningItMarksItViewed() {
        val listing = api.store.listings.values.first { it.op == "sale" }
        FavouritesRoutes.save(api.store, null, PisosApplication.uuid, listing.id, null, null)
        api.store.changePrice(listing.id, listing.price - 10_000)
        val note = api.store.notes.single()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationsFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 1 }
        layOut(list)
        assertEquals(0, note.status)

        list.getChildAt(0).performClick()
        waitFor { note.status == PisosApplication.NotificationStatus.VIEWED.type }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        assertEquals(listing.encId, opened.getStringExtra("extra_id"))
    }

    @Test
    fun aListingFavouritedInItsDetailShowsInItsListFromTheFavouritesTab() {
        val listing = api.forSale(1).single()
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).toolbarShareFavorite.toolbarFavorite.performClick()
        waitFor { api.store.favourites.favs.isNotEmpty() }

        val home = Robolectric.buildActivity(TabHost::class.java).setup().get()
        home.show(FavoritesListsFragment.newInstance())
        val lists = home.findViewById<RecyclerView>(R.id.recyclerViewLists)
        waitFor { (lists.adapter?.itemCount ?: 0) == 1 }
        layOut(lists)
        lists.getChildAt(0).performClick()
        val list = home.openedList!!
        assertEquals(1, list.favoritesCount)

        home.show(FavoritesFragment.newInstance(list))
        val counter = home.findViewById<TextView>(R.id.filterCount)
        val one = home.resources.getQuantityString(R.plurals.favorites_number, 1, 1)
        waitFor { counter.text.toString() == one }
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
