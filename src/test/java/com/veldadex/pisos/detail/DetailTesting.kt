package com.veldadex.pisos.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityDetailBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.search.SearchActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: PisosApplication get() = ApplicationProvider.getApplicationContext()

/**
 * Starts the API stand-in for the app and plays the part of the device that the tests need:
 * library content providers (Robolectric creates none from the manifest) such as Picasso's.
 */
fun startApp(): ApiStandIn {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    return ApiStandIn().startForApp()
}

/** The first listings for sale in the stand-in's seed. */
fun ApiStandIn.forSale(count: Int): List<Listing> = store.listings.values.filter { it.op == "sale" }.take(count)

/**
 * Opens [listings][position] as a results list does: with the ids of the whole page for the
 * paging arrows. Returns once the listing is on screen.
 */
fun openFromResults(listings: List<Listing>, position: Int = 0): DetailActivity {
    val ids = listings.map { it.encId }
    return open(DetailActivity.createIntent(app, ids[position], true, true, ids, position)) {
        detailScreen(it).scrollRef.title.text.isNotEmpty()
    }
}

/**
 * A returning user's way to a listing: the app from its icon to Home, Home's search box, [place]
 * typed on the location screen and its first suggestion picked, then the results' row that
 * [choose] picks (the first by default). Returns the detail once it shows the listing.
 */
fun openFromHome(run: AppRun, place: String = "Madrid", choose: (List<Property>) -> Int = { 0 }): DetailActivity {
    val home = launchHome(run).second
    home.findViewById<View>(R.id.ubication_search_location_parent).performClick()
    // The location screen, asked for a result; its answer goes back to Home as the phone does.
    val asked = nextStarted(home)
    val location = Robolectric.buildActivity(SearchActivity::class.java, asked).setup()
    location.get().findViewById<SearchView>(R.id.location_insert).setQuery(place, false)
    val suggestions = location.get().findViewById<RecyclerView>(R.id.search_results)
    waitFor { suggestions.childCount > 0 }
    suggestions.getChildAt(0).performClick()
    shadowOf(home).receiveResult(asked, shadowOf(location.get()).resultCode, shadowOf(location.get()).resultIntent)
    location.pause().stop().destroy()

    val results = { home.supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG) as PropertiesListingFragment? }
    waitFor { results()?.viewModel?.properties?.isNotEmpty() == true }
    val row = choose(results()!!.viewModel.properties)
    val list = home.findViewById<RecyclerView>(R.id.listView)
    waitFor { list.adapter!!.itemCount > row }
    list.scrollToPosition(row)
    run.settle()
    list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.card).performClick()
    run.settle()
    val detail = run.resumed as DetailActivity
    waitFor { detailScreen(detail).scrollRef.title.text.isNotEmpty() }
    return detail
}

/** Starts [intent]'s activity (created, started, resumed) and waits until [ready]. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent, ready: (T) -> Boolean = { true }): T {
    val type = Class.forName(intent.component!!.className) as Class<T>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    waitFor { ready(activity) }
    return activity
}

/** The detail screen's views. */
fun detailScreen(activity: Activity): ActivityDetailBinding =
    ActivityDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

/** The activity [activity] started last, taken off its queue. */
fun nextStarted(activity: Activity): Intent =
    shadowOf(activity).nextStartedActivity ?: throw AssertionError("no activity started")

/** Hands the result [finished] set back to [caller], as the phone does when [finished] closes. */
fun deliverResult(caller: Activity, finished: Activity) =
    shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
