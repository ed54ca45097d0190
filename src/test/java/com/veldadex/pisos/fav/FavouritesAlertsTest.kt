/*
 * Robolectric tests of favourites lists, saved searches, price-drop alerts and pushes, driven
 * through Home and its screens against an ApiStandIn started in each setUp. The helpers play the
 * system's part. home() launches Home and keeps its AppRun; start and startNext build the activity
 * an intent names and record it in opened, so that tearDown can finish it; until runs the main
 * looper until a condition holds. Tests seed state straight into api.store (listings, favourites,
 * lists, contacts, saved searches, notifications) through routes or fields. They then check the
 * store after a UI action, or the UI after a store change. setUp and tearDown also reset static
 * state that outlives each test's application: the user session, FCMNotificationManager's
 * instance, FavoritesHelper's settings and Koin.
 */
package com.veldadex.pisos.fav

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityAlertUpdateBinding
import com.veldadex.pisos.databinding.ActivitySearchSaveBinding
import com.veldadex.pisos.databinding.AlertsHeaderBinding
import com.veldadex.pisos.databinding.StimulateLoginBinding
import com.veldadex.pisos.detail.app
import com.veldadex.pisos.detail.detailScreen
import com.veldadex.pisos.detail.openFromHome
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Contact
import com.veldadex.pisos.stubs.api.FavList
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.SavedSearch
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.changePrice
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.notes
import com.veldadex.pisos.stubs.api.notifyPublished
import com.veldadex.pisos.stubs.api.priceDrops
import com.veldadex.pisos.stubs.api.routes.AlertsRoutes
import com.veldadex.pisos.stubs.api.routes.FavouritesRoutes
import com.veldadex.pisos.stubs.api.routes.PropertiesRoutes
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.ui.FCMNotificationManager
import com.veldadex.pisos.ui.FCMService
import com.veldadex.pisos.ui.HMSService
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.HmsDeepLinkActivity
import com.veldadex.pisos.ui.alerts.AlertPropertiesActivity
import com.veldadex.pisos.ui.alerts.AlertSaveActivity
import com.veldadex.pisos.ui.alerts.AlertUpdateActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.favorites.FavoritesListActionsBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListRenameBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.favoriteslist.CreateFavoriteslistBottomSheetDialog
import com.veldadex.pisos.ui.favoriteslist.ListsBottomSheetDialog
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.highlightedAlerts.HighlightedAlertActivity
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.imageViewPager.ImageViewPagerActivity
import com.veldadex.pisos.ui.login.LoginFragment
import com.veldadex.pisos.ui.priceDrop.PriceAlertRegisterFormActivity
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.propertiesListing.StimulateLoginBottomSheetDialog
import com.veldadex.pisos.ui.search.searchIn
import com.veldadex.pisos.user.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Favourites, saved searches and notifications from Home, against the API stand-in: favourites
 * from a results card and a detail shown as rows of their list, a search saved, edited and
 * deleted, a price drop and an alert in the Avisos tab and an alert's push, Firebase's or Huawei's, the
 * "contacted" filter of a list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FavouritesAlertsTest {

    /**
     * Set in setUp before any helper or test uses it.
     */
    private lateinit var api: ApiStandIn
    /**
     * Null until home() or a test that calls openFromHome creates one; tearDown closes it only if
     * set.
     */
    private var run: AppRun? = null
    /**
     * Activities built by hand, outside any AppRun; tearDown finishes those still alive.
     */
    private val opened = mutableListOf<Activity>()

    @Before
    fun setUp() {
        // Each test starts logged out; those needing a user call logIn themselves.
        UserHelperCompat.logout()
        // The push's notification manager lives as long as the process, past this JVM's earlier applications.
        FCMNotificationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Started only after the static notification manager is cleared, so the new application
        // builds a fresh one.
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        // Hand-built activities are finished before the run and the API close, so none outlives
        // its server.
        opened.forEach { if (!it.isDestroyed) it.finish() }
        run?.close()
        api.stop()
        // Clears Koin's global context so the next test's application can start its own.
        stopKoin()
        // FavoritesHelper keeps the test's preferences in a static field, which outlives the test's
        // application: the next test would save its favourites to this test's last list.
        FavoritesHelper::class.java.getDeclaredField("settings").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Keeps the launch's AppRun in run, so tearDown closes it.
     */
    private fun home(): HomeActivity = launchHome().also { run = it.first }.second

    /** Starts [intent], which must name [type], as the system does for the app; kept to close. */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        // A mismatch fails here, instead of building an activity the intent never named.
        assertEquals(type.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(type, intent).setup().get().also { opened.add(it) }
    }

    /** Starts the activity [from] asked for last, which must be a [type]. */
    private fun <T : Activity> startNext(type: Class<T>, from: Activity): T = start(type, shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started"))

    /** Home's search for homes on sale in Madrid: the results list. */
    private fun results(home: HomeActivity): RecyclerView {
        // Sets Home's search fields through searchIn's default arguments.
        searchIn(api)
        home.findViewById<View>(R.id.searchButton).performClick()
        // More than one row is awaited because tests use both row(0) and row(1).
        until { (home.findViewById<RecyclerView>(R.id.listView)?.adapter?.itemCount ?: 0) > 1 }
        return home.findViewById(R.id.listView)
    }

    /** Favoritos tab → the first list: its rows, once it shows [count]. */
    private fun favouritesList(home: HomeActivity, count: Int): RecyclerView {
        // Tab 1 is Favoritos.
        home.tab(1)
        val lists = home.findViewById<RecyclerView>(R.id.recyclerViewLists)
        // Exactly one list, the device's default, is expected before opening it.
        lists.rowsOnScreen(1)[0].performClick()
        // The list's title showing means its own screen has replaced the lists overview.
        until { home.findViewById<TextView>(R.id.listTitle)?.isShown == true }
        // Returns only after the adapter holds exactly count rows and some are on screen.
        return home.findViewById<RecyclerView>(R.id.recyclerView).also { it.rowsOnScreen(count) }
    }

    @Test
    fun favouritesFromAResultsCardAndFromTheDetailAreRowsOfTheirList() {
        logIn("lucia.martin@correo.example", "Casa2024!")
        val home = home()
        val results = results(home)
        results.row(0).findViewById<View>(R.id.btn_favourite_heart).performClick()
        // The heart counts as saved only once the store holds the favourite.
        until { api.store.favourites.favs.size == 1 }

        // Home only records the detail's intent; startNext builds the activity from it.
        results.row(1).findViewById<View>(R.id.card).performClick()
        val detail = startNext(DetailActivity::class.java, home)
        until { detailScreen(detail).scrollRef.title.text.isNotEmpty() }
        detailScreen(detail).toolbarShareFavorite.toolbarFavorite.performClick()
        until { api.store.favourites.favs.size == 2 }
        // The detail is closed before switching tabs on Home.
        detail.finish()

        val list = favouritesList(home, 2)
        // The count line uses the plural resource, so the expected text is built with the same
        // one.
        assertEquals(home.resources.getQuantityString(R.plurals.favorites_number, 2, 2), home.findViewById<TextView>(R.id.filterCount).text.toString())
        // The list's row order is not asserted, so the opened id only has to be one of the saved
        // favourites.
        list.row(1).findViewById<View>(R.id.card).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        assertTrue(api.store.favourites.favs.values.any { api.store.listings[it.listingId]!!.encId == opened.getStringExtra("extra_id") })
    }

    /** The view of the sheet of [type] that [fragments] show, once it is laid out. */
    private fun sheet(fragments: FragmentManager, type: Class<out Fragment>): View {
        // A height above zero means the sheet is laid out and can take taps, not just attached.
        val shown = { fragments.fragments.firstOrNull { type.isInstance(it) && (it.view?.height ?: 0) > 0 }?.view }
        until { shown() != null }
        return shown()!!
    }

    /** A listing's gallery, its heart saved, "Cambiar" on the snackbar, the last row of the lists: the new list's sheet. */
    private fun newListSheet(): Pair<ImageViewPagerActivity, View> {
        logIn("lucia.martin@correo.example", "Casa2024!")
        PreferenceHelper.setFavoritesListFirstTime(false) // the first save's sheet was seen before
        // A fresh AppRun is stored in run so that tearDown closes it.
        val detail = openFromHome(AppRun().also { run = it })
        val photos = detailScreen(detail).scrollRef.headerGallery.viewPager
        until { photos.childCount > 0 }
        photos.getChildAt(0).performClick()
        run!!.settle()
        val gallery = run!!.resumed as ImageViewPagerActivity
        gallery.findViewById<View>(R.id.favorite).performClick()
        // The snackbar names the default list and offers the change action.
        until { visibleTexts(gallery).containsAll(listOf(gallery.getString(R.string.favorite_saved_on_favoritelist, "Favoritos"), gallery.getString(R.string.change))) }

        gallery.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The selection sheet's last row is the one that opens the new list's sheet.
        sheet(gallery.supportFragmentManager, FavoritesListsSelectionBottomSheetDialog::class.java).findViewById<RecyclerView>(R.id.lists).rowsOnScreen().last().performClick()
        // The gallery is returned for its strings and fragment manager, next to the create sheet's
        // view.
        return gallery to sheet(gallery.supportFragmentManager, CreateFavoriteslistBottomSheetDialog::class.java)
    }

    @Test
    fun theSavedSnackbarsCambiarMovesTheFavouriteToANewList() {
        val (gallery, create) = newListSheet()
        create.findViewById<EditText>(R.id.nameFavoriteslist).setText("Para visitar")
        // A real touch at the button's text, so it reaches whatever view handles that spot.
        create.tapWords(gallery.getString(R.string.label_create_list))
        // The favourite's lists must be exactly the new one: moved out of the default list, not
        // copied.
        until { api.store.favourites.favs.values.single().listIds.map { api.store.favourites.lists[it]?.name } == listOf("Para visitar") }
    }

    @Test
    fun aNewListWithoutANameIsNotSent() {
        val (gallery, create) = newListSheet()
        create.tapWords(gallery.getString(R.string.label_create_list))
        // Absence cannot be awaited, so the looper runs a fixed 20 rounds of 50 ms app time and 10
        // ms real time, giving any request a chance to arrive.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        // Requests are recorded as method-and-path strings, hence the prefix and substring match.
        assertTrue(api.requests.none { it.startsWith("POST ") && it.contains("/favorites/list") })
        // The sheet stays open when nothing was sent.
        assertTrue(create.isShown)
    }

    /** A list of this device's besides its default one, "Para visitar". */
    private fun deviceList(): FavList = FavList("L" + api.store.newId(), "Para visitar", null, PisosApplication.uuid, false).also { api.store.favourites.lists[it.id] = it }

    /** Favoritos tab → the second list's actions: their sheet. */
    private fun secondListsActions(home: HomeActivity): View {
        // Tab 1, Favoritos, shows the lists.
        home.tab(1)
        // Two rows, the default list and deviceList's; the second row's actions button is tapped.
        home.findViewById<RecyclerView>(R.id.recyclerViewLists).rowsOnScreen(2)[1].findViewById<View>(R.id.actions).performClick()
        // The actions sheet belongs to the Favoritos fragment's child fragment manager, the
        // fragment currently in content_frame.
        return sheet(home.supportFragmentManager.findFragmentById(R.id.content_frame)!!.childFragmentManager, FavoritesListActionsBottomSheetDialog::class.java)
    }

    @Test
    fun aListIsRenamedFromItsActions() {
        // Created before Home starts, so Home loads it with the other lists.
        val list = deviceList()
        val home = home()
        secondListsActions(home).tapWords(home.getString(R.string.favorites_list_rename))
        val rename = sheet(home.supportFragmentManager.findFragmentById(R.id.content_frame)!!.childFragmentManager, FavoritesListRenameBottomSheetDialog::class.java)
        rename.findViewById<EditText>(R.id.nameFavoriteslist).setText("Piso de la playa")
        rename.tapWords(home.getString(R.string.save))
        // Both the store's list and its row on screen must carry the new name.
        until { list.name == "Piso de la playa" && home.findViewById<View>(R.id.recyclerViewLists).shownText("Piso de la playa") != null }
    }

    @Test
    fun aListIsDeletedFromItsActions() {
        val list = deviceList()
        val home = home()
        secondListsActions(home).tapWords(home.getString(R.string.list_delete_confirm_title))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the default list may remain, both in the store and in the adapter.
        until { list.id !in api.store.favourites.lists && home.findViewById<RecyclerView>(R.id.recyclerViewLists).adapter!!.itemCount == 1 }
    }

    @Test
    fun turningThePhoneWhileRenamingAListBringsHomeBack() {
        deviceList()
        val home = home()
        secondListsActions(home).tapWords(home.getString(R.string.favorites_list_rename))
        sheet(home.supportFragmentManager.findFragmentById(R.id.content_frame)!!.childFragmentManager, FavoritesListRenameBottomSheetDialog::class.java)
        // recreate() plays a configuration change while the rename sheet is open.
        home.recreate()
        run!!.settle()
        // A different resumed HomeActivity means the screen was rebuilt and the app stayed on
        // Home.
        assertTrue(run!!.resumed.let { it is HomeActivity && it !== home })
    }

    @Test
    fun turningThePhoneWithAListsActionsOpenBringsHomeBack() {
        deviceList()
        val home = home()
        secondListsActions(home)
        home.recreate()
        run!!.settle()
        assertTrue(run!!.resumed.let { it is HomeActivity && it !== home })
    }

    @Test
    fun theNewListOfferClosesItselfWhileTheAppIsInTheBackground() {
        val home = home()
        // Thread-safe because the handler may run on whichever thread throws.
        val crashes = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        ListsBottomSheetDialog.newInstance().show(home.supportFragmentManager, ListsBottomSheetDialog.TAG)
        sheet(home.supportFragmentManager, ListsBottomSheetDialog::class.java).tapWords(home.getString(R.string.label_create_list))
        run!!.toBackground()
        // Ends on the first crash, or once the sheet has removed itself while in the background.
        until { crashes.isNotEmpty() || home.supportFragmentManager.findFragmentByTag(ListsBottomSheetDialog.TAG) == null }
        // Back to the foreground before asserting, so a crash on resuming is also collected.
        run!!.back()
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    @Test
    fun theResultsListsHeartConfirmsTheSaveAndOffersToChangeTheList() {
        logIn("lucia.martin@correo.example", "Casa2024!")
        PreferenceHelper.setFavoritesListFirstTime(false) // the first save's sheet was seen before
        val home = home()
        results(home).row(0).findViewById<View>(R.id.btn_favourite_heart).performClick()
        // The snackbar names the default list and offers the change action, as in the gallery.
        until { visibleTexts(home).containsAll(listOf(home.getString(R.string.favorite_saved_on_favoritelist, "Favoritos"), home.getString(R.string.change))) }
        home.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val listing = home.supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG)!!
        // The selection sheet lives in the results fragment's child fragment manager.
        sheet(listing.childFragmentManager, FavoritesListsSelectionBottomSheetDialog::class.java)
    }

    @Test
    fun aLoggedOutHeartShowsTheLoginInvitationsActions() {
        // Left logged out by setUp, so the heart asks to log in instead of saving.
        val home = home()
        results(home).row(0).findViewById<View>(R.id.btn_favourite_heart).performClick()
        val listing = home.supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG)!!
        val sheet = StimulateLoginBinding.bind(sheet(listing.childFragmentManager, StimulateLoginBottomSheetDialog::class.java))
        val actions = mapOf(sheet.loginStimulateEmailButton to R.string.onboarding_login_email,
            sheet.loginStimulateGoogleButton to R.string.onboarding_login_google, sheet.loginStimulateRegister to R.string.onboarding_login_register)
        for ((action, words) in actions) {
            assertTrue(action.isClickable && action.height > 0)
            // Each action's label is either the view itself or, in a composed button, its second
            // child.
            assertEquals(home.getString(words), (action as? TextView ?: (action as ViewGroup).getChildAt(1) as TextView).text.toString())
        }
        sheet.loginStimulateEmailButton.performClick()
        // The email action replaces Home's content with the login screen.
        until { home.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginFragment }
    }

    @Test
    fun theContactedFilterShowsTheContactedListingsRow() {
        val (first, second) = api.store.listings.values.filter { it.op == "sale" }.take(2).toList()
        // Both favourites are saved for this device with no user, so a logged-out Home shows them.
        FavouritesRoutes.save(api.store, null, PisosApplication.uuid, first.id, null, null)
        FavouritesRoutes.save(api.store, null, PisosApplication.uuid, second.id, null, null)
        // Only the second listing has a contact from this device.
        api.store.contacts.add(Contact("C1", "form", second.id, null, second.advertiserId, null, PisosApplication.uuid, "Ana", "ana@correo.example", null, "Hola", "detalle"))
        val home = home()
        val list = favouritesList(home, 2)

        // The list's second filter tab keeps only contacted listings, so one row remains.
        home.findViewById<TabLayout>(R.id.tabsLayout).getTabAt(1)!!.select()
        val rows = list.rowsOnScreen(1)
        assertEquals(home.resources.getQuantityString(R.plurals.favorites_number, 1, 1), home.findViewById<TextView>(R.id.filterCount).text.toString())
        rows[0].findViewById<View>(R.id.card).performClick()
        // That row opens the contacted listing, the second one saved.
        assertEquals(second.encId, shadowOf(home).nextStartedActivity.getStringExtra("extra_id"))
    }

    @Test
    fun aSearchSavedFromTheResultsIsEditedAndDeletedFromTheProfilesSearches() {
        logIn("lucia.martin@correo.example", "Casa2024!")
        val home = home()
        results(home)
        home.findViewById<View>(R.id.saveAlertButton).performClick()
        // The save form opens as its own activity, which Home only requests.
        val save = startNext(AlertSaveActivity::class.java, home)
        val form = ActivitySearchSaveBinding.bind(save.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        form.mail.setText("lucia.martin@correo.example")
        form.saveAlert.performClick()
        // The form closes itself once the server has saved the search.
        until { save.isFinishing }
        // single() asserts that exactly one search was saved.
        val saved = api.store.savedSearches.values.single()

        // Tab 3 is Perfil, where the saved searches are listed.
        home.tab(3)
        home.findViewById<View>(R.id.my_searches).performClick()
        until { home.findViewById<ListView>(R.id.alerts_listview)?.childCount == 1 }
        val alerts = home.findViewById<ListView>(R.id.alerts_listview)
        alerts.getChildAt(0).findViewById<View>(R.id.update_icon).performClick()
        val edit = startNext(AlertUpdateActivity::class.java, home)
        val screen = ActivityAlertUpdateBinding.bind(edit.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        until { screen.updateAlert.height > 0 }
        // The rooms choice sets the search's lower room bound to 2.
        screen.rooms2.performClick()
        screen.updateAlert.performClick()
        until { edit.isFinishing }
        // The edit reaches the stored search, read back through Search's parsing.
        assertEquals("2", Search(saved.search).roomsFrom)

        alerts.getChildAt(0).findViewById<View>(R.id.delete_icon).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting must empty both the store and the list on screen.
        until { api.store.savedSearches.isEmpty() && alerts.childCount == 0 }
    }

    /** A search saved on this device, whose first listing is new to it (just published): the alert and that listing. */
    private fun alertWithNewListing(): Pair<SavedSearch, Listing> {
        // Its string form is the query that the saved search stores and runs.
        val search = searchIn(api).toString()
        val alert = AlertsRoutes.saveSearch(api.store, search, null, null, PisosApplication.uuid, "android", true, null)
        // Takes the search's first result in the store as the new listing.
        return alert to published(alert, SearchContext(search).run(api.store)[0])
    }

    /** [listing] comes out new for [alert]: the server notifies it. */
    private fun published(alert: SavedSearch, listing: Listing): Listing {
        // Removing the id from the alert's seen set makes it new again; notifyPublished then
        // records the server's notification.
        alert.seen.remove(listing.id)
        api.store.notifyPublished(listing)
        return listing
    }

    /** The push the server sends for [alert]'s new listings. */
    private fun push(alert: SavedSearch) = mapOf("type" to "1", "idAlerta" to alert.id, "idEnvio" to alert.sendId, "title" to "Nuevos inmuebles", "body" to alert.name)

    /** The user taps the push's notification: the alert's screen it opens. */
    private fun tapNotification(): AlertPropertiesActivity {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        until { notifications.allNotifications.size == 1 }
        // The notification's PendingIntent is opened from the intent it holds, as the system would
        // on a tap.
        return start(AlertPropertiesActivity::class.java, shadowOf(notifications.allNotifications[0].contentIntent).savedIntent)
    }

    /** The alert's screen lists [listing] first among its new listings, and its row opens the listing's detail, active. */
    private fun opensNewListing(alerts: AlertPropertiesActivity, listing: Listing) {
        val list = alerts.findViewById<RecyclerView>(R.id.properties_list).also { it.rowsOnScreen() }
        // The test treats adapter position 2 as the row of the alert's first new listing.
        list.row(2).findViewById<View>(R.id.card).performClick()
        opensActiveDetail(alerts, listing)
    }

    /** [from] opened [listing]'s detail, which shows it (an inactive listing opens no detail). */
    private fun opensActiveDetail(from: Activity, listing: Listing) {
        // The row starts the detail once its listing is known; peeking leaves the intent queued
        // for startNext.
        until { shadowOf(from).peekNextStartedActivity() != null }
        val detail = startNext(DetailActivity::class.java, from)
        assertEquals(listing.encId, detail.intent.getStringExtra("extra_id"))
        // A title on screen means the detail loaded, so the listing is active.
        until { detailScreen(detail).scrollRef.title.text.isNotEmpty() }
    }

    @Test
    fun anAlertsPushAndItsNotificationInTheAvisosTabOpenTheAlertsNewListingActive() {
        val (alert, listing) = alertWithNewListing()
        val home = home()
        // The push is only sent once Home has loaded this alert into the app's alerts.
        until { PisosApplication.alerts?.containsKey(alert.id) == true }

        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("pisos@fcm.googleapis.com").setData(push(alert)).build())
        opensNewListing(tapNotification(), listing)

        home.tab(2)
        // single() asserts the server recorded exactly one notification, the one for this alert.
        val note = api.store.notes.single()
        home.findViewById<RecyclerView>(R.id.recyclerView).rowsOnScreen(1)[0].performClick()
        val fromTab = startNext(AlertPropertiesActivity::class.java, home)
        // Opening it from the tab marks it viewed on the server.
        until { note.status == PisosApplication.NotificationStatus.VIEWED.type }
        // Its only listing opens straight away.
        opensActiveDetail(fromTab, listing)
    }

    @Test
    fun huaweiPushesOpenTheAlertsNewListing() {
        val (alert, listing) = alertWithNewListing()
        val home = home()
        until { PisosApplication.alerts?.containsKey(alert.id) == true }

        // Huawei's push service hands a data message to the service declared for its messaging event.
        val service = app.packageManager.resolveService(Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // Resolving the action through the package manager checks that the manifest declares the
        // service.
        assertEquals(HMSService::class.java.name, service!!.serviceInfo.name)
        Robolectric.buildService(HMSService::class.java).create().get().onMessageReceived(com.huawei.hms.push.RemoteMessage(push(alert)))
        opensNewListing(tapNotification(), listing)

        // A notification message Huawei shows itself opens its intent in the activity that declares it.
        val next = published(alert, SearchContext(alert.search).run(api.store)[1])
        // The deep link carries the same type, alert id and send id as a data push.
        val tap = Intent.parseUri("intent://com.veldadex.pisos/alert#Intent;scheme=pisospush;i.type=1;S.idAlerta=${alert.id};S.idEnvio=${alert.sendId};end", Intent.URI_INTENT_SCHEME)
        assertEquals(HmsDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(tap.setPackage(app.packageName), 0)!!.activityInfo.name)
        val deepLink = Robolectric.buildActivity(HmsDeepLinkActivity::class.java, tap).setup().get().also { opened.add(it) }
        opensNewListing(startNext(AlertPropertiesActivity::class.java, deepLink), next)
        // The deep-link activity hands over to the alert's screen and closes.
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun aHighlightedAlertsPushOpensItsListingsUnderTheSearchsFilters() {
        // The saved search adds a lower room bound of 2.
        val search = searchIn(api).apply { roomsFrom = "2" }.toString()
        val alert = AlertsRoutes.saveSearch(api.store, search, null, null, PisosApplication.uuid, "android", true, null)
        published(alert, SearchContext(search).run(api.store)[0])
        home()
        until { PisosApplication.alerts?.containsKey(alert.id) == true }

        // The map's later pair wins, so type becomes "4" while the rest of the push stays as is.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("pisos@fcm.googleapis.com").setData(push(alert) + ("type" to "4")).build())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        until { notifications.allNotifications.size == 1 }
        val highlighted = start(HighlightedAlertActivity::class.java, shadowOf(notifications.allNotifications[0].contentIntent).savedIntent)
        // The header is the list's first row.
        val header = AlertsHeaderBinding.bind(highlighted.findViewById<RecyclerView>(R.id.ads_list).rowsOnScreen()[0])
        // The rooms filter alone, with no separator after it.
        assertEquals(app.getString(R.string.from) + " 2 " + app.resources.getQuantityString(R.plurals.room_abbreviation, 2), header.featuresInfo.text.toString())
    }

    @Test
    fun twoPriceDropPushesEachOpenTheirOwnListing() {
        // Each push gets its own send id and listing, so each notification has its own target.
        val dropped = api.store.listings.values.filter { it.op == "sale" }.take(2)
        home()
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        dropped.forEachIndexed { shown, listing ->
            service.onMessageReceived(RemoteMessage.Builder("pisos@fcm.googleapis.com").setData(mapOf("type" to "2", "idInmueble" to listing.encId,
                "idEnvio" to "B${listing.id}", "alert" to "Ha bajado de precio", "body" to listing.street)).build())
            // Waits for each notification before the next push, so the two arrive in order.
            until { notifications.allNotifications.size == shown + 1 }
        }
        // The older notification, tapped after the newer one came, still opens its own listing.
        val older = notifications.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == dropped[0].street }
        // The older intent must still name its own listing after the newer push arrived.
        val detail = start(DetailActivity::class.java, shadowOf(older.contentIntent).savedIntent)
        assertEquals(dropped[0].encId, detail.intent.getStringExtra("extra_id"))
    }

    @Test
    fun aFavouritesPriceDropInTheAvisosTabOpensItsDetailAndIsMarkedViewed() {
        val listing = api.store.listings.values.first { it.op == "sale" }
        // Saved as a favourite of this device before the price changes, so the drop produces a
        // notification.
        FavouritesRoutes.save(api.store, null, PisosApplication.uuid, listing.id, null, null)
        api.store.changePrice(listing.id, listing.price - 10_000)
        // single() asserts that the drop produced exactly one notification.
        val note = api.store.notes.single()
        val home = home()
        home.tab(2)
        home.findViewById<RecyclerView>(R.id.recyclerView).rowsOnScreen(1)[0].performClick()
        // Opening the notification from the tab marks it viewed.
        until { note.status == PisosApplication.NotificationStatus.VIEWED.type }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        assertEquals(listing.encId, opened.getStringExtra("extra_id"))
    }

    @Test
    fun aPriceDropAlertSavedLoggedInIsConfirmedOnTheDetailTheUserReturnsTo() {
        logIn("lucia.martin@correo.example", "Casa2024!")
        // A listing without similar ones: the form saves the alert and closes.
        val detail = openFromHome(AppRun().also { run = it }) { rows -> rows.indexOfFirst { PropertiesRoutes.similar(api.store, api.store.listing(it.nonEncryptedId)!!).isEmpty() } }
        detailScreen(detail).scrollRef.priceDropAlert.performClick()
        // settle() returns the run, whose resumed activity is the alert form.
        val form = run!!.settle().resumed as PriceAlertRegisterFormActivity
        form.findViewById<EditText>(R.id.email).setText("lucia.martin@correo.example")
        form.findViewById<View>(R.id.enable_alert).performClick()
        until { form.isFinishing }
        // The stored alert is for the listing on the detail.
        assertEquals(detail.property!!.nonEncryptedId, api.store.priceDrops.values.single().listingId)

        run!!.back()
        // Back on the detail, the confirmation of the new alert must show.
        until { detail.getString(R.string.alert_created) in visibleTexts(detail) }
    }

    @Test
    fun savingASearchLoggedOutNeedsAnEmail() {
        val home = home()
        results(home)
        home.findViewById<View>(R.id.saveAlertButton).performClick()
        val save = startNext(AlertSaveActivity::class.java, home)
        val form = ActivitySearchSaveBinding.bind(save.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Cleared explicitly, so any prefilled address cannot satisfy the form.
        form.mail.setText("")
        form.saveAlert.performClick()
        // The error is shown on the field's layout, and the form stays open.
        assertEquals(save.getString(R.string.mail_required), form.mailInputLayout.error)
        // Nothing reached the server.
        assertTrue(api.store.savedSearches.isEmpty())
    }
}
