// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Raw
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.int
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str

/**
 * App channel (paid visibility products for one's own ads): products, order URL, cancel order.
 * Payment can't be had here: the checkout page the URL opens takes no payment, so orders stay
 * pending (UNPAID) and their products show as pending (statusId 1) on the user's ads.
 */
object AppChannelRoutes : Routes {

    class OrderItem(val listingId: String, val productId: Int, val typeId: Int?, val tagId: Int?)
    class Order(val id: String, val email: String, val items: List<OrderItem>) {
        /** PENDING until paid; CANCELLED when the app cancels it. Nothing here pays it. */
        var status = "PENDING"
        val created = Store.nowIso()
    }

    val Store.orders: LinkedHashMap<String, Order> get() = domain("orders") { LinkedHashMap<String, Order>() }

    /** domain.appChannel.models.ContractableProduct list from the seed. */
    fun products(store: Store): List<Any> = store.seed.getAsJsonArray("products").map { e ->
        val o = e.asJsonObject
        obj("id" to o.get("id").asInt, "typeId" to o.get("typeId").asInt, "label" to o.str("label"), "price" to o.get("price").asDouble,
            "savingsPercentage" to o.get("savingsPercentage").asDouble, "periodicity" to o.get("periodicity").asInt,
            "tags" to o.getAsJsonArray("tags").map { t -> obj("id" to t.asJsonObject.get("id").asInt, "label" to t.asJsonObject.str("label")) },
            "highlighted" to o.get("highlighted").asBoolean, "imageUrl" to "${store.baseUrl}/static/logos/product${o.get("id").asInt}.png",
            "productId" to o.get("id").asInt, "type" to o.get("typeId").asInt, "name" to o.str("label"), "days" to o.get("periodicity").asInt,
            "features" to listOfNotNull(o.str("description")), "selected" to false)
    }

    /**
     * domain.user.UserPropertyProduct entries for the pending orders on one listing. The app reads them
     * the other way round from the catalogue: `id` is the product's type (ProductType) and `typeId`
     * the catalogue product's id.
     */
    fun pendingProducts(store: Store, listingId: String): List<Any> = store.orders.values.filter { it.status == "PENDING" }.flatMap { o ->
        o.items.filter { it.listingId == listingId }.map {
            obj("id" to it.typeId, "typeId" to it.productId, "tagId" to it.tagId, "orderId" to o.id, "validFrom" to null, "validTo" to null, "statusId" to 1)
        }
    }

    override fun register(router: Router, store: Store) {
        router.get("/v1/appchannel/products") { _ -> products(store) }

        // Three screens send the order under different names: order{id, items[{propertyId, productOrder|product,
        // productTag|selectedTag}]}, selectionBasket{orderFilter, orderItems[{userSubjectId, product{productId,
        // productTypeId...}, productTag{productTagId...}}]} and order{orderId, orderItems}; the e-mail as email,
        // customerEmail or userEmail.
        router.post("/v1/appchannel/url/build") { c ->
            val b = c.json()
            val email = b.str("email") ?: b.str("customerEmail") ?: b.str("userEmail") ?: badRequest("The email field is required.")
            val order = b.getAsJsonObject("order") ?: b.getAsJsonObject("selectionBasket") ?: badRequest("The order field is required.")
            val items = (order.getAsJsonArray("items") ?: order.getAsJsonArray("orderItems"))?.map { it.asJsonObject } ?: emptyList()
            if (items.isEmpty()) badRequest("The order has no items.")
            val knownProducts = products(store).map { (it as Map<*, *>)["id"] as Int }.toSet()
            fun num(o: com.google.gson.JsonObject?, vararg names: String) = names.firstNotNullOfOrNull { n -> o?.int(n)?.takeIf { it != 0 } }
            val parsed = items.map { i ->
                val listing = store.requireListing(i.str("propertyId") ?: i.str("userSubjectId") ?: badRequest("The propertyId field is required."))
                val p = i.getAsJsonObject("productOrder") ?: i.getAsJsonObject("product") ?: badRequest("The productOrder field is required.")
                val pid = num(p, "id", "productId") ?: badRequest("The product id is required.")
                val typeId = num(p, "typeId", "productTypeId")
                if (pid !in knownProducts && typeId !in knownProducts) notFound("Product not found")
                val tag = num(i.getAsJsonObject("productTag") ?: i.getAsJsonObject("selectedTag"), "id", "productTagId")
                OrderItem(listing.id, pid, typeId, tag)
            }
            val id = (order.str("id") ?: order.str("orderId"))?.takeIf { it.isNotBlank() && it in store.orders } ?: ("O" + store.newId())
            store.orders[id] = Order(id, email, parsed)
            Raw("${store.baseUrl}/appchannel/checkout/$id".toByteArray(), "text/plain; charset=utf-8")
        }

        router.post("/v1/appChannel/cancel-order") { c ->
            val b = c.json()
            val order = store.orders[b.requireStr("orderId")] ?: notFound("Order not found")
            b.requireStr("userId")
            order.status = "CANCELLED"
            Empty
        }

        // The page the order URL opens in the app's WebView: payment can't be had, the order stays pending.
        router.get("/appchannel/checkout/{orderId}") { c ->
            val order = store.orders[c.path("orderId")] ?: notFound("Order not found")
            val html = "<html><head><meta charset=\"utf-8\"><title>Pedido ${order.id}</title></head><body>" +
                "<h1>Pedido ${order.id}</h1><p>Estado: pendiente de pago.</p>" +
                "<p>El pago no está disponible en este entorno; el pedido queda pendiente.</p></body></html>"
            Raw(html.toByteArray(), "text/html; charset=utf-8")
        }
    }
}
