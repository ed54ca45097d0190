package com.veldadex.pisos.data

import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocations
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsDomainParams
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsResult
import com.veldadex.pisos.domain.locations.LocationsRepository
import com.veldadex.pisos.domain.locations.SearchAIDomainParams
import com.veldadex.pisos.domain.locations.SearchAIResult
import com.veldadex.pisos.domain.map.GetProximitySearch
import com.veldadex.pisos.domain.map.GetProximitySearchParams
import com.veldadex.pisos.domain.map.ProximitySearchTransportType
import com.veldadex.pisos.domain.search.GetLocationByGeoPosition
import com.veldadex.pisos.domain.search.GetLocationByGeoPositionResult
import com.veldadex.pisos.stubs.api.ApiStandIn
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

/** Places: suggestions while typing, the place of a position, the AI search's reading of a text, and the travel-time search. */
@RunWith(RobolectricTestRunner::class)
class LocationsRepositoryTest {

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

    /**
     * Resolves a definition from Koin by Java class, with the type inferred from the call site.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun typedTextAndPositionsFindPlaces() = runBlocking {
        // The suggestion call is made with the text "madrid", the operation "1000" and the type
        // "F002".
        val found = koin<GetSearchSuggestLocations>()(GetSearchSuggestLocationsDomainParams("madrid", "1000", "F002", false))
                as GetSearchSuggestLocationsResult.Ok
        val madrid = found.getSearchSuggestLocationResponse.searchLocationSuggests.first()
        assertEquals("Madrid", madrid.name)
        assertTrue(madrid.totalClassifieds > 0)
        assertTrue(found.getSearchSuggestLocationResponse.resultsAreExactsByName)

        // Only a non-empty place name is required.
        val here = koin<GetLocationByGeoPosition>()(40.418, -3.706) as GetLocationByGeoPositionResult.Ok
        assertTrue(here.location.name.isNotEmpty())
    }

    @Test
    fun eachScreensAiSearchParamsReachTheServer() = runBlocking {
        val repository = koin<LocationsRepository>()

        // The AI search screen names them question, mode and levelId.
        val screen = repository.searchAI(SearchAIDomainParams(question = "piso de 3 habitaciones en Madrid con terraza",
            mode = AISearchInputMode.VOICE)) as SearchAIResult.Ok
        assertEquals("Madrid", screen.search.locationName)
        // The search context is split on dots. Segment 1 is checked against the operation "1000",
        // and segment 7 against the room count 3 from the question.
        val segments = screen.search.searchContext.split('.')
        assertEquals("1000", segments[1])
        assertEquals("3", segments[7])

        // The filters tab names the text aiText; the server's 400 for a text it can't read is NeedMoreData.
        assertEquals(SearchAIResult.NeedMoreData, repository.searchAI(SearchAIDomainParams(aiText = "")))
        // Checks that the AI search was actually posted to the server, not answered locally.
        assertTrue(api.requests.any { it.startsWith("POST /v1/searches/ai-search") })
    }

    @Test
    fun eachTransportOfATravelTimeSearchIsAskedForByItsOwnCode() = runBlocking {
        // Each transport type gets its own request. Only the latest isochrones request is
        // inspected after each call.
        for (transport in ProximitySearchTransportType.values()) {
            koin<GetProximitySearch>()(GetProximitySearchParams(40.42, -3.70, null, null, 10, transport, "0.1000.F002"))
            // The trailing "&" makes the match exact, so a value of 1 cannot be satisfied by
            // travelModeId=10. The transport name is the failure message.
            assertTrue(transport.name, "travelModeId=${transport.value}&" in api.requests.last { it.contains("isochrones") })
        }
    }
}
