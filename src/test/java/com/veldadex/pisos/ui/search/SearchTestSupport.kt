package com.veldadex.pisos.ui.search

import android.os.Looper
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, giving the app's network calls real time to answer. */
fun waitUntil(timeoutMs: Long = 15000, idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

/** A sale search of homes in the stand-in's place [id] (Madrid municipality by default), made the global search. */
fun searchIn(api: ApiStandIn, id: String = "M00000000028079"): Search {
    val place = api.store.location(id)!!
    val search = Search()
    search.location = SearchLocationWrapper(SearchLocation().apply { Code = place.code; Name = place.name; title = place.name })
    PisosApplication.search = search
    return search
}

/** How many listings the stand-in holds for a search context. */
fun countFor(api: ApiStandIn, search: Search): Int = SearchContext(search.toString()).run(api.store).size
