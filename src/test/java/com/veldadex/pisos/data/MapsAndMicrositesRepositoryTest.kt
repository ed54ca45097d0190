/*
 * Calls the results map's Retrofit services directly against a fresh ApiStandIn, then checks that
 * their answers agree with each other. For example, a drawn rectangle must give the same total as
 * the view with the same corners, and the shown total must match the markers. The microsite and
 * ad-map lookups go through their use case and repository in Koin. The map services are created
 * from the Retrofit instance held in Koin, and they run synchronously with execute().
 */
package com.veldadex.pisos.data

import com.google.gson.Gson
import com.veldadex.pisos.domain.adMap.AdMap
import com.veldadex.pisos.domain.adMap.AdMapDomainParams
import com.veldadex.pisos.domain.adMap.AdMapResult
import com.veldadex.pisos.domain.microsite.GetMicrositeResult
import com.veldadex.pisos.domain.microsite.MicrositeRepository
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.v5.LocationApiServices
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonResponse
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapByDrawnPolygonRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The results map's callback services (markers, points of interest, a place's outline, the place
 * tree), an advertiser's microsite and an ad's map image, on the app's clients.
 */
@RunWith(RobolectricTestRunner::class)
class MapsAndMicrositesRepositoryTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)
    /**
     * Creates a Retrofit service from the Retrofit instance registered in Koin, so it uses the
     * app's own base URL and converters.
     */
    private inline fun <reified T : Any> service(): T = koin<Retrofit>().create(T::class.java)

    @Test
    fun theMapShowsMarkersPoisAndThePlaceOutline() {
        val search = "0.1000.F002.P00000000000028"

        val inView = service<SearchMapApiService>().searchMap(search, "40.50,-3.60", "40.35,-3.80", 1, 12).execute().body()!!
        assertTrue(inView.total > 0)
        // A marker with a clusterCount of 0 still counts as one listing. For example, markers with
        // counts 0 and 5 show 6 listings.
        assertEquals(inView.totalShown, inView.markers.sumOf { it.clusterCount.coerceAtLeast(1) })

        // The corners repeat the view's bounds as longitude-then-latitude pairs. The drawn
        // rectangle covers the same area, so its total must match.
        val drawn = SearchMapByDrawnPolygonRequest().apply {
            this.search = search
            coordinates = arrayListOf(arrayListOf("-3.80", "40.35"), arrayListOf("-3.60", "40.35"), arrayListOf("-3.60", "40.50"), arrayListOf("-3.80", "40.50"))
            isMobile = true
            zoom = "12"
        }
        assertEquals(inView.total, service<SearchMapApiService>().searchMapByDrawnPolygon(drawn).execute().body()!!.total)

        // The same two corners as the view are passed in the opposite order. Every point of
        // interest returned must have category "0".
        val pois = service<GetPoisApiService>().getPois("40.35,-3.80", "40.50,-3.60", "0", 14).execute().body()!!
        assertTrue(pois.isNotEmpty() && pois.all { it.category == "0" })

        val outline = service<GetMapPolygonApiService>().getMapPolygon("P00000000000028").execute().body()!!
        // The envelope has two entries.
        assertEquals(2, outline.envelope.size)
        // The polygon comes as a JSON string, which is parsed with Gson. Its first ring must have
        // more than three points, each a pair of numbers.
        val ring = Gson().fromJson(outline.polygon, GetMapPolygonResponse.MapPoligon::class.java).features[0].geometry.coordinates[0]
        assertTrue(ring.size > 3 && ring.all { it.size == 2 })

        val places = service<LocationApiServices>()
        // The place tree names its fields in Spanish, such as nombre.
        assertEquals("Madrid", places.getLocationById("P00000000000028").execute().body()!!.nombre)
        // The suggestion matches the partial text "alcoben" as a prefix.
        assertTrue(places.getLocationSuggest("alcoben", "es").execute().body()!!.any { it.nombre.startsWith("Alcobendas") })
    }

    @Test
    fun anAdvertisersMicrositeAndAnAdsMapImage() = runBlocking {
        // The result is cast to Ok, so an error result fails the test.
        val microsite = (koin<MicrositeRepository>().getMicrositeInfo("304") as GetMicrositeResult.Ok).micrositeInfoResponse
        assertEquals("Promociones Sierra Norte", microsite.name)
        assertTrue(microsite.isZoneSpetialistON)

        // Latitude and longitude are passed as strings, and only a non-empty image URL is
        // required.
        val map = koin<AdMap>()(AdMapDomainParams("40.418", "-3.706")) as AdMapResult.Ok
        assertTrue(map.adMapResponse.url!!.isNotEmpty())
    }
}
