package com.veldadex.pisos.ui.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.veldadex.pisos.R
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.map.MapFragment
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.RETURNS_MOCKS
import org.mockito.Mockito.atLeast
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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

/** The results list Home shows. */
fun listingOf(home: HomeActivity): PropertiesListingFragment {
    shadowOf(Looper.getMainLooper()).idle()
    return home.supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG) as PropertiesListingFragment
}

/**
 * Home's search box (or the place name [opener] of the list Home shows) opens the location screen
 * (started here as the system would); [act] works on it, and its result goes back when it finishes.
 */
fun onLocationScreen(home: HomeActivity, opener: Int = R.id.ubication_search_location_parent, act: (SearchActivity) -> Unit) {
    shadowOf(home).clearNextStartedActivities()
    home.findViewById<View>(opener).performClick()
    val started = shadowOf(home).nextStartedActivityForResult
    val screen = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
    act(screen)
    waitFor(15_000) { screen.isFinishing }
    shadowOf(home).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}

/** On the location [screen], [typed] in the box and the suggestion named [picked] chosen. */
fun pickSuggestion(screen: SearchActivity, typed: String, picked: String) {
    screen.findViewById<SearchView>(R.id.location_insert).setQuery(typed, false)
    val results = screen.findViewById<RecyclerView>(R.id.search_results)
    fun row() = (0 until results.childCount).map { results.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.search_suggestion_text)?.text?.toString() == picked }
    waitFor(15_000) { row() != null }
    row()!!.performClick()
}

/** From Home's search box, [typed] and the suggestion [picked] chosen on the location screen: Home opens its results. */
fun searchFromHome(home: HomeActivity, typed: String, picked: String): PropertiesListingFragment {
    onLocationScreen(home) { pickSuggestion(it, typed, picked) }
    return listingOf(home)
}

/** The map the results list shows in place of its rows. */
fun mapOf(listing: PropertiesListingFragment): MapFragment {
    waitFor(15_000) { listing.childFragmentManager.findFragmentByTag(MapFragment.TAG)?.isResumed == true }
    return listing.childFragmentManager.findFragmentByTag(MapFragment.TAG) as MapFragment
}

/**
 * Plays Play services' part for the results [map]: once ready, the map is handed to the fragment's
 * OnMapReadyCallback as a mocked GoogleMap showing [bounds] at zoom 14; the SDK's factories answer
 * with mocks (they need Play services) while [then] runs on that GoogleMap.
 */
fun readyMap(map: MapFragment, bounds: LatLngBounds, then: (GoogleMap) -> Unit) {
    val google = mock(GoogleMap::class.java, RETURNS_MOCKS)
    val projection = mock(Projection::class.java)
    `when`(projection.visibleRegion).thenReturn(VisibleRegion(bounds.southwest, bounds.southwest, bounds.northeast, bounds.northeast, bounds))
    `when`(google.projection).thenReturn(projection)
    `when`(google.cameraPosition).thenReturn(CameraPosition(bounds.center, 14f, 0f, 0f))
    mockStatic(BitmapDescriptorFactory::class.java, RETURNS_MOCKS).use {
        mockStatic(CameraUpdateFactory::class.java, RETURNS_MOCKS).use {
            val callback = MapFragment::class.java.getDeclaredField("mOnMapreadyCallback").apply { isAccessible = true }.get(map)
            (callback as OnMapReadyCallback).onMapReady(google)
            then(google)
        }
    }
}

/** The positions of the markers put on [google]. */
fun markersOn(google: GoogleMap): List<LatLng> {
    val options = ArgumentCaptor.forClass(MarkerOptions::class.java)
    verify(google, atLeast(0)).addMarker(options.capture())
    return options.allValues.map { it.position }
}
