/*
 * Robolectric test that follows a listing from Home's results into its detail, taps the detail's
 * map and checks the AdMapActivity that starts. Play services' map is replaced by a Mockito
 * GoogleMap. The mock is handed straight to the activity's private ready callback, read by
 * reflection, while the static map factories are mocked. The tests set the static PisosApplication
 * flags currentLocation and isGmsAvailable, and tearDown resets them because they outlive each
 * test instance.
 */
package com.veldadex.pisos.maps

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.veldadex.pisos.data.location.PisosLocation
import com.veldadex.pisos.databinding.ActivityPropertyMapBinding
import com.veldadex.pisos.detail.detailScreen
import com.veldadex.pisos.detail.nextStarted
import com.veldadex.pisos.detail.openFromHome
import com.veldadex.pisos.detail.startApp
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.adMap.AdMapActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.RETURNS_MOCKS
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ad's map opened from its detail (from Home's results) shows where the ad is and opens the route to it. */
@RunWith(RobolectricTestRunner::class)
class AdLocationMapTest {

    private lateinit var api: ApiStandIn
    /**
     * A fresh AppRun comes with each test instance, and tearDown closes it.
     */
    private val run = AppRun()

    @Before
    fun setUp() {
        api = startApp()
    }

    @After
    fun tearDown() {
        run.close()
        api.stop()
        stopKoin()
        PisosApplication.currentLocation = null
        PisosApplication.isGmsAvailable = false
    }

    @Test
    fun adMapFromTheDetailShowsTheExactPositionAndOpensTheRoute() {
        val detail = openFromHome(run)
        val listing = api.store.listing(detail.property!!.nonEncryptedId)!!
        detailScreen(detail).scrollRef.map.performClick()
        val intent = nextStarted(detail)
        assertEquals(AdMapActivity::class.java.name, intent.component!!.className)

        // The host: Play services are there and hand the map over through its callback.
        PisosApplication.isGmsAvailable = true
        // The activity is built after the flag is set, so it already sees Play services as
        // available while it is created.
        val adMap = Robolectric.buildActivity(AdMapActivity::class.java, intent).setup().get()
        val map = mock(GoogleMap::class.java)
        // A plain mock returns null for uiSettings, so a mocked UiSettings is supplied before the
        // map is handed over.
        `when`(map.uiSettings).thenReturn(mock(UiSettings::class.java))
        // The static mocks live only inside these use blocks and are closed as each block ends.
        // RETURNS_MOCKS makes CameraUpdateFactory calls return mocks instead of null.
        mockStatic(BitmapDescriptorFactory::class.java).use {
            mockStatic(CameraUpdateFactory::class.java, RETURNS_MOCKS).use {
                mapReadyCallback(adMap).onMapReady(map)
            }
        }

        val marker = ArgumentCaptor.forClass(MarkerOptions::class.java)
        verify(map).addMarker(marker.capture())
        // The marker may differ from the listing by at most 1e-4 degrees.
        assertEquals(listing.lat, marker.value.position.latitude, 1e-4)
        assertEquals(listing.lon, marker.value.position.longitude, 1e-4)
        val screen = ActivityPropertyMapBinding.bind(adMap.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(View.VISIBLE, screen.googleMapsActions.visibility)

        // This location becomes the route's origin, which appears in the URL as origin=40.4,-3.7.
        PisosApplication.currentLocation = PisosLocation(40.4, -3.7, 0L, 5f)
        screen.googleMapsRoute.performClick()
        val route = nextStarted(adMap)
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("com.google.android.apps.maps", route.`package`)
        // The destination goes through toFloat so the expected text matches the Float formatting
        // of the coordinates.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=40.4,-3.7&destination=${listing.lat.toFloat()},${listing.lon.toFloat()}",
            route.dataString)
    }

    @Test
    fun mapTypeToggleWithoutPlayServicesLeavesTheScreenAsItIs() {
        val detail = openFromHome(run)
        detailScreen(detail).scrollRef.map.performClick()
        // No Play services here, so no map is ever handed over.
        val adMap = Robolectric.buildActivity(AdMapActivity::class.java, nextStarted(detail)).setup().get()
        val screen = ActivityPropertyMapBinding.bind(adMap.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        // The map-type toggle is tapped when no map was ever handed over. Its label still changes
        // to "Satélite" and the activity stays open.
        screen.googleMapsView.performClick()
        assertEquals("Satélite", screen.googleMapsViewTypeText.text.toString())
        assertEquals(false, adMap.isFinishing)
    }

    /**
     * Reads the private field mOnMapreadyCallback by reflection, so renaming that field breaks
     * both tests.
     */
    private fun mapReadyCallback(activity: AdMapActivity): OnMapReadyCallback =
        AdMapActivity::class.java.getDeclaredField("mOnMapreadyCallback").apply { isAccessible = true }
            .get(activity) as OnMapReadyCallback
}
