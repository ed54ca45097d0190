package com.veldadex.pisos.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import com.veldadex.pisos.databinding.ActivityDetailBinding
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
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

/** Runs the main looper until [done], letting the app's IO work (the stand-in's answers) come back. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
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
