/*
 * Runs the visibility-products flow through Koin use cases against a fresh ApiStandIn. The test
 * reads the product catalogue, then asks for a payment page twice with the same product. One
 * request uses the publish screen's fields and one uses the order setup screen's fields. Each
 * request must create its own order in the store and return that order's checkout URL. Cancelling
 * one order must then change its status in the store.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.domain.appChannel.commands.CancellationOrder
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderRequest
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderResult
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProducts
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProductsResult
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrl
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlRequest
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlResult
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrderItem
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductTagOrder
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.routes.AppChannelRoutes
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

/** Visibility products: the catalogue, the payment page of an order in each screen's form, and a cancellation. */
@RunWith(RobolectricTestRunner::class)
class AppChannelRepositoryTest {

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
     * Resolves the type parameter by class from Koin's global context.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Any result other than Ok fails the cast and with it the test.
     */
    private suspend fun url(request: GetWebChannelUrlRequest) =
        (koin<GetWebChannelUrl>()(request) as GetWebChannelUrlResult.Ok).getWebChannelResponse

    @Test
    fun ordersInEachScreensFormGetAPaymentPageAndCanBeCancelled() = runBlocking {
        val products = (koin<GetContractableProducts>()() as GetContractableProductsResult.Ok).getContractableProductsResponse
        // The products are picked by label, so the catalogue must hold "Destacado" and
        // "Exclusivo".
        val featured = products.first { it.label == "Destacado" }
        assertEquals(29.95, featured.price, 0.001)
        assertEquals("Urgente", products.first { it.label == "Exclusivo" }.tags!!.first().label)

        // The publish screen's form.
        val fromPublish = url(GetWebChannelUrlRequest(
            order = WebChannelOrder(id = "", items = listOf(WebChannelOrderItem(propertyId = "100001",
                productOrder = WebChannelProductOrder(featured.id, featured.typeId, featured.label!!, ""),
                productTag = WebChannelProductTagOrder(1, "Más vendido")))),
            email = "lucia.martin@correo.example"))
        // The order setup screen's form.
        val fromSetup = url(GetWebChannelUrlRequest(
            selectionBasket = WebChannelOrder(orderFilter = "", orderItems = listOf(WebChannelOrderItem(userSubjectId = "100002",
                product = WebChannelProductOrder(productId = featured.id, productTypeId = featured.typeId, productType = "Destacado"),
                productTag = WebChannelProductTagOrder(productTagId = 1, productTagLabel = "Más vendido")))),
            email = "jorge.ruiz@correo.example"))

        // orders is read inside with(AppChannelRoutes) because it is an extension property
        // declared in that object on the store.
        val orders = with(AppChannelRoutes) { api.store.orders }
        // Two requests give two orders, so neither form reuses an order.
        assertEquals(2, orders.size)
        // The destructuring takes the publish order first, so it depends on the map's values
        // keeping creation order.
        val (publishOrder, setupOrder) = orders.values.toList()
        // Each URL must end in the checkout path followed by the id of the order it created.
        assertTrue(fromPublish.endsWith("/appchannel/checkout/${publishOrder.id}"))
        assertTrue(fromSetup.endsWith("/appchannel/checkout/${setupOrder.id}"))
        // The publish form's tag id 1 and the setup form's product id both reach the stored order
        // items.
        assertEquals(1, publishOrder.items.single().tagId)
        assertEquals(featured.id, setupOrder.items.single().productId)

        assertEquals(CancellationOrderResult.Ok, koin<CancellationOrder>()(CancellationOrderRequest(setupOrder.id, "9002")))
        // The status is read from the order object fetched before the cancellation, so the
        // cancellation must change that object in place.
        assertEquals("CANCELLED", setupOrder.status)
    }
}
