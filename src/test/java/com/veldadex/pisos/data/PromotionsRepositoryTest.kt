/*
 * Runs a new-build search through the Koin-resolved repository and use cases against an ApiStandIn
 * started per test. One development is picked from the result page and opened by the encrypted id
 * the page gave it. Its detail is then converted with toOldPromotion, and the zone specialist
 * found on the same page is used to fetch that specialist's ads. An unknown id must come back as
 * an Error result, not as an exception.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.promotion.GetPromotionsRequest
import com.veldadex.pisos.data.promotion.GetPromotionsResult
import com.veldadex.pisos.data.promotion.PromotionsRepository
import com.veldadex.pisos.data.promotion.toOldPromotion
import com.veldadex.pisos.domain.promotion.GetPromotion
import com.veldadex.pisos.domain.promotion.GetPromotionResult
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAds
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAdsResult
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

/** New-build developments of a search, one development's detail, and the zone specialist's ads. */
@RunWith(RobolectricTestRunner::class)
class PromotionsRepositoryTest {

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

    @Test
    fun aSearchListsDevelopmentsAndTheirSpecialistsAndOpensOne() = runBlocking {
        // The same search string is passed to both the promotions page and the specialist's ads,
        // so both calls look at the same results.
        val search = "0.1000.F002.P00000000000028"

        val page = (koin<PromotionsRepository>().getPromotions(GetPromotionsRequest(search, "1", "es")) as GetPromotionsResult.Ok)
            .getPromotionsResponse
        // single fails if development 501 is missing from the page or appears more than once.
        val listed = page.promotions!!.single { it.nonEncryptedId == "501" }
        // The developer of Las Encinas is a specialist of a zone of the province.
        val specialist = page.zoneSpecialists!!.single { it.name == "Promociones Sierra Norte" }

        // The detail is requested by the encrypted id from the listing, not by the plain 501.
        val detail = (koin<GetPromotion>()(2, "key", listed.id!!, "es") as GetPromotionResult.Ok).promotion
        assertEquals("Residencial Las Encinas", detail.title)
        val old = detail.toOldPromotion()
        // Only the integer parts are compared, so the listing and the converted detail must agree
        // on the starting price without matching its Double form exactly.
        assertEquals(listed.operations!!.prices!![0].valueFrom!!.toInt(), old.operations.prices!![0].valueFrom!!.toInt())
        // A priced development ends in " €", as the old model formats it.
        assertTrue(old.price.endsWith(" €"))
        assertTrue(old.images.isNotEmpty())
        assertTrue(old.typologies.isNotEmpty())

        // The specialist id comes from the same page, tying the ads back to the search.
        val ads = (koin<GetZoneSpecialistAds>()(search, specialist.id) as GetZoneSpecialistAdsResult.Ok).getZoneSpecialistAdsResponse
        assertTrue(ads.newDevelopment.any { it.nonEncryptedId == "501" })

        // An unknown id gives an Error result, not an exception.
        assertTrue(koin<GetPromotion>()(2, "key", "no-such-development", "es") is GetPromotionResult.Error)
    }
}
