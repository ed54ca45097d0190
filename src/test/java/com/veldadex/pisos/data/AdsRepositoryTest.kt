/*
 * Runs the ad-publishing flow end to end through use cases resolved from Koin. Each use case is
 * invoked as a function, and its result is cast to the Ok case, so any other result fails the test
 * with a ClassCastException. The test first sees the form data refused, then signs in by writing a
 * token into UserPreferenceManager. It then loads the catalogues and turns a typed address into a
 * street, a geo code and a coordinate. It publishes a draft at that place and reads the ad back
 * both as the editable ad and as a listing.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.property.getPriceLiteral
import com.veldadex.pisos.domain.locations.GetSuggestLocation
import com.veldadex.pisos.domain.locations.GetSuggestLocationDomainParams
import com.veldadex.pisos.domain.locations.GetSuggestLocationResult
import com.veldadex.pisos.domain.properties.Coordinate
import com.veldadex.pisos.domain.properties.GetNewProperty
import com.veldadex.pisos.domain.properties.GetNewPropertyResult
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.domain.properties.NewProperty
import com.veldadex.pisos.domain.properties.NewPropertyDetail
import com.veldadex.pisos.domain.properties.NewPropertyDimensions
import com.veldadex.pisos.domain.properties.NewPropertyLocation
import com.veldadex.pisos.domain.properties.NewPropertyOperation
import com.veldadex.pisos.domain.properties.NewPropertyPricing
import com.veldadex.pisos.domain.properties.NewPropertyRooms
import com.veldadex.pisos.domain.property.GetInitData
import com.veldadex.pisos.domain.property.GetInitDataResult
import com.veldadex.pisos.domain.property.GetLocationsDomainParams
import com.veldadex.pisos.domain.property.GetLocationsResult
import com.veldadex.pisos.domain.property.GetSuggests
import com.veldadex.pisos.domain.property.PublishProperty
import com.veldadex.pisos.domain.property.PublishPropertyResult
import com.veldadex.pisos.domain.user.UserPreferenceManager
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

/**
 * Publishing an ad (PTA): the form's catalogues, the address picked from suggestions, the
 * publication and the ad read back, with the signed-in user's stored token.
 */
@RunWith(RobolectricTestRunner::class)
class AdsRepositoryTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        // Each test gets its own ApiStandIn, which is stopped in tearDown.
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        // Stopping Koin after each test leaves no global context for the next test's setup to
        // collide with.
        stopKoin()
    }

    /**
     * Looks up the instance in Koin's global context by class. The reified type lets callers write
     * koin<GetInitData>().
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Issues tokens for a user already in the store and stores the access token and encrypted user
     * id in the preferences. The Unauthorized-then-Ok sequence in the test rests on these two
     * values.
     */
    private fun signIn(email: String) {
        val user = api.store.userByEmail(email)!!
        koin<UserPreferenceManager>().apply {
            // issueTokens returns a pair; only the value of its first element is stored as the
            // access token.
            accessToken = api.store.issueTokens(user).first.value
            encryptedUserID = user.encId
        }
    }

    @Test
    fun anOwnerPublishesAnAdAtAnAddressFoundByTextAndReadsItBack() = runBlocking {
        // Without a stored token the form can't load.
        assertEquals(GetInitDataResult.Unauthorized, koin<GetInitData>()())
        signIn("lucia.martin@correo.example")

        val init = (koin<GetInitData>()() as GetInitDataResult.Ok).getInitDataResponse
        assertTrue(init.userInfo.hasQuotaToPublish)
        // Operation key "4" is the same id the draft's NewPropertyOperation uses below.
        assertTrue(init.operations.any { it.key == "4" })

        // Only the first suggestion for "preciados 12" is taken. Its ids then go into the location
        // lookup.
        val street = (koin<GetSuggests>()(GetLocationsDomainParams(suggest = "preciados 12")) as GetLocationsResult.Ok)
            .getLocationsResponse.suggestLocations.first()
        // The publish screen names the street id, postal code and number id, postCode and directAddress.
        val place = (koin<GetSuggestLocation>()(GetSuggestLocationDomainParams(id = street.streetId, localityId = street.localityId,
            postCode = street.postalCode ?: "", directAddress = street.number)) as GetSuggestLocationResult.Ok).getSuggestLocationResponse

        // An empty id asks for a new ad. The coordinate takes the place's y first and x second,
        // each converted to Float.
        val draft = NewProperty(
            id = "",
            operations = arrayListOf(NewPropertyOperation(4, true, arrayListOf(NewPropertyPricing(212000f, true)))),
            location = NewPropertyLocation(geoCode = place.geoCode, streetName = street.streetName, streetNumber = street.number,
                coordinate = Coordinate(place.coordinate.y.toFloat(), place.coordinate.x.toFloat())),
            details = NewPropertyDetail(propertyTypeId = "F002S021T001", dimensions = NewPropertyDimensions(builtUpArea = 64),
                rooms = NewPropertyRooms(2, 1))
        )
        val published = (koin<PublishProperty>()(draft, "") as PublishPropertyResult.Ok).PublishPropertyResponse

        // The ad is read back by the id the publication returned. The price and geo code must
        // survive the round trip unchanged.
        val back = (koin<GetNewProperty>()(published.id) as GetNewPropertyResult.Ok).property
        assertEquals(212000f, back.operations!![0].pricing[0].amount)
        assertEquals(place.geoCode, back.location!!.geoCode)

        val listing = (koin<GetProperty>()(2, "key", published.id, "es") as GetPropertyResult.Ok).property
        // The same 212000 appears in the listing formatted with a dot as the thousands separator
        // and a euro sign.
        assertEquals("212.000 €", listing.getPriceLiteral())
    }
}
