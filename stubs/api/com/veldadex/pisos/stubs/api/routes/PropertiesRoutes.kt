// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.Call
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.views

/** Listings: count, result pages, detail, related and similar ads (data/property, data/ads, ui/v5/properties). */
object PropertiesRoutes : Routes {
    const val PAGE_SIZE = 30

    /** The search of a call: the context in the path plus the point, radius and keywords in the query. */
    fun context(c: Call, name: String = "busqueda") = SearchContext(c.path(name))
        .withPoint(c.query("latitude"), c.query("longitude"), c.query("radio"))
        .withKeywords(c.query("keywords"))

    /** Related ads: same operation and kind in the same province, that the search itself does not return. */
    fun related(store: Store, ctx: SearchContext, exclude: Set<String>): List<Listing> {
        val province = ctx.place(store)?.province
        val wide = SearchContext(ctx.raw.split('.').let { s -> listOf("0", s.getOrElse(1) { "1000" }, s.getOrElse(2) { "" }, province?.id ?: "").joinToString(".") })
        return wide.run(store).filter { it.id !in exclude }.take(10)
    }

    /** Similar ads to one listing: same operation and family, same province, price within 40 %. */
    fun similar(store: Store, l: Listing): List<Listing> {
        val province = store.location(l.locId)?.province?.id
        return store.visibleListings().filter {
            it.id != l.id && it.isRent == l.isRent && it.family == l.family &&
                store.location(it.locId)?.province?.id == province &&
                it.price in (l.price * 0.6).toInt()..(l.price * 1.4).toInt()
        }.sortedBy { Math.abs(it.price - l.price) }.take(10)
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.get("/apps/v1/properties/count/{busqueda}/") { c -> context(c).run(store).size }

        router.get("/apps/v1/properties/listing/{busqueda}/{page}") { c ->
            val ctx = context(c)
            val page = c.path("page").toIntOrNull()?.takeIf { it >= 1 } ?: badRequest("The page must be 1 or more.")
            val found = ctx.run(store)
            obj(
                "title" to ctx.title(store),
                "subtitle" to "${found.size} ${if (found.size == 1) "inmueble" else "inmuebles"}",
                "total" to found.size,
                "numberOpenHouse" to found.count { render.openHouse(it) != null },
                "properties" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { render.property(it, ctx.distance(it)) },
                // The legacy list (ui.v5 GetPropertiesResponse) also reads related ads on the last page.
                "similarProperties" to if (page * PAGE_SIZE >= found.size) related(store, ctx, found.map { it.id }.toSet()).take(5).map { render.property(it) } else emptyList()
            )
        }

        router.get("/apps/v1/properties/detail/{id}/") { c ->
            val l = store.requireListing(c.path("id"))
            store.views[l.id] = (store.views[l.id] ?: 0) + 1
            render.property(l)
        }

        router.get("/apps/v1/properties/suggested/{busqueda}/") { c ->
            val ctx = context(c)
            related(store, ctx, ctx.run(store).map { it.id }.toSet()).map { render.property(it) }
        }

        router.get("/v1/similar/properties") { c ->
            val id = c.query("encryptedPropertyId")
            if (!id.isNullOrBlank()) similar(store, store.requireListing(id)).map { render.adPreview(it) }
            else {
                // Without a listing: the advertiser's other ads, else the newest ads.
                val adv = store.advertiser(c.query("encryptedAdvertiserId"))
                store.visibleListings().filter { adv == null || it.advertiserId == adv.id }.sortedByDescending { it.date }.take(10).map { render.adPreview(it) }
            }
        }
    }
}
