/*
 * Runs one sale search through the Koin-resolved use cases against an ApiStandIn started per test.
 * The count and the first page must agree, and listing 100001 is checked for its price and basics.
 * The detail is opened by the listing's encrypted id and read through both the new use case and
 * the Retrofit callback service. An error report on the ad is sent last, and the server's recorded
 * requests show it arrived.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.getFormattedFloorName
import com.veldadex.pisos.data.property.getOperationSerialized
import com.veldadex.pisos.data.property.getPriceLiteral
import com.veldadex.pisos.data.property.getRoomsInt
import com.veldadex.pisos.data.property.toOldProperty
import com.veldadex.pisos.domain.properties.GetCount
import com.veldadex.pisos.domain.properties.GetCountResult
import com.veldadex.pisos.domain.properties.GetProperties
import com.veldadex.pisos.domain.properties.GetPropertiesResult
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.data.reportError.ReportErrorRepository
import com.veldadex.pisos.data.reportError.ReportErrorRequest
import com.veldadex.pisos.data.reportError.ReportErrorResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.v5.properties.PropertiesApiService
import retrofit2.Retrofit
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

/** Listings, their detail and error reports, through the use cases and Retrofit clients the app's Koin modules build. */
@RunWith(RobolectricTestRunner::class)
class PropertiesRepositoryTest {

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
    fun aSearchCountsListsAndOpensListingsWithTheirPricesAndBasics() = runBlocking {
        // Homes for sale in the province of Madrid.
        val search = "0.1000.F002.P00000000000028"

        // Both calls take the same leading arguments (2 and key) with the search string.
        val count = koin<GetCount>()(2, "key", search, "", "", 0) as GetCountResult.Ok
        val page = (koin<GetProperties>()(2, "key", search, 1, "es", "", "", 0) as GetPropertiesResult.Ok).properties
        // The count endpoint and the page's total must agree for the same search.
        assertEquals(count.count, page.total)
        // Every listing on the page serializes its operation as 1000, the value the sale rules map
        // to.
        assertTrue(page.properties.all { it.getOperationSerialized() == "1000" })

        val listed = page.properties.first { it.nonEncryptedId == "100001" }
        // 485000 is grouped with dots and followed by a space and the euro sign.
        assertEquals("485.000 €", listed.getPriceLiteral())
        assertEquals(3, listed.getRoomsInt())
        // bathsInt is a property and getRoomsInt a function, so they are called differently.
        assertEquals(2, listed.bathsInt)

        // The detail is opened by the encrypted id from the listing.
        val detail = (koin<GetProperty>()(2, "key", listed.id, "es") as GetPropertyResult.Ok).property
        assertEquals("100001", detail.nonEncryptedId)
        // The floor text comes from the feature's textInfo, as the extension tests show.
        assertEquals("3ª planta", detail.getFormattedFloorName())
        assertEquals(listed.id, detail.toOldProperty().encrypted_id)
        // The old screens read the same detail through the callback service, into the old model.
        val old = koin<Retrofit>().create(PropertiesApiService::class.java).getDetail(2, "key", listed.id, "es").execute().body()!!
        assertEquals(listed.id, old.encrypted_id)
        // The old model reads the same price as a plain Int, without formatting.
        assertEquals(485000, old.operation.pricesList[0].value)

        // An error seen in the ad is reported.
        assertEquals(ReportErrorResult.Ok, koin<ReportErrorRepository>().reportError(
            ReportErrorRequest("ana@correo.example", "El precio no es correcto", "100001", "precio", false)))
        // api.requests holds each request the server saw as method and path, so this proves the
        // report reached its endpoint.
        assertTrue(api.requests.any { it == "POST /apps/v1/reporterror" })

        // An unknown ad gives an Error result, not an exception.
        assertTrue(koin<GetProperty>()(2, "key", "no-such-ad", "es") is GetPropertyResult.Error)
    }
}
