// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.google.gson.JsonObject
import com.veldadex.pisos.stubs.api.Contact
import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Mail
import com.veldadex.pisos.stubs.api.PriceDropAlert
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SavedSearch
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.bool
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.priceDrops
import com.veldadex.pisos.stubs.api.pushTokens
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.stubs.api.str

/** Saved searches (alerts), their matches, and price-drop alerts. */
object AlertsRoutes : Routes {

    fun ownerOf(store: Store, userId: String?, deviceId: String?): (SavedSearch) -> Boolean {
        val uid = store.user(userId)?.id
        return { s -> (uid != null && s.userId == uid) || (uid == null && deviceId != null && s.deviceId == deviceId) }
    }

    fun searchesOf(store: Store, userId: String?, deviceId: String?) = store.savedSearches.values.filter(ownerOf(store, userId, deviceId))

    fun matches(store: Store, s: SavedSearch) = SearchContext(s.search).run(store)

    fun newMatches(store: Store, s: SavedSearch) = matches(store, s).filter { it.id !in s.seen }

    /** domain.alerts.AlertsPreview for each saved search: id, title, a few matching ads. */
    fun previews(store: Store, render: Render, userId: String?, deviceId: String?): List<Any> =
        searchesOf(store, userId, deviceId).map { s ->
            obj("id" to s.id.toLong(), "title" to s.name, "adPreview" to matches(store, s).take(3).map { render.adPreview(it) })
        }

    /** domain.alerts.Alert of a saved search. */
    fun alert(store: Store, s: SavedSearch): LinkedHashMap<String, Any?> {
        val ctx = SearchContext(s.search)
        val place = ctx.place(store)
        val fresh = newMatches(store, s)
        return obj(
            "id" to s.id, "search" to s.search, "oldSearch" to s.search, "name" to s.name, "registrationId" to s.registrationId,
            "type" to s.type, "propertyType" to ctx.kindName(store), "operationType" to if (ctx.rent && !ctx.sale) "Alquiler" else "Venta",
            "zoneName" to place?.name, "zones" to ctx.locationIds, "isImmediate" to s.isImmediate, "sendId" to s.sendId,
            "newPropertiesCounter" to fresh.size, "newAdsCounter" to fresh.size,
            "recommendedAdsCounter" to PropertiesRoutes.related(store, ctx, matches(store, s).map { it.id }.toSet()).size, "sendType" to 0
        )
    }

    fun saveSearch(store: Store, search: String, name: String?, userId: String?, deviceId: String?, type: String, immediate: Boolean, registrationId: String?): SavedSearch {
        val uid = store.user(userId)?.id
        val existing = store.savedSearches.values.firstOrNull { it.search == search && ownerOf(store, userId, deviceId)(it) }
        val s = existing ?: SavedSearch(store.newId(), search, name ?: SearchContext(search).title(store), uid, deviceId, type, immediate, registrationId)
        if (existing != null) { existing.isImmediate = immediate; name?.let { existing.name = it } }
        // What the search returns now is not new; later matches are.
        s.seen.addAll(matches(store, s).map { it.id })
        store.savedSearches[s.id] = s
        return s
    }

    /** Saves a price-drop alert from a PriceDropRequest body; answers PriceDropResponse / BajadaPrecioResponse. */
    fun savePriceDrop(store: Store, render: Render, b: JsonObject): LinkedHashMap<String, Any?> {
        val l = store.requireListing(b.requireStr("propertyId"))
        val email = b.str("email")?.takeIf { it.isNotBlank() }
        val device = b.str("deviceId")?.takeIf { it.isNotBlank() }
        if (email == null && device == null) badRequest("The email field is required.")
        val user = store.user(b.str("userId")) ?: email?.let { store.userByEmail(it) }
        val existing = store.priceDrops.values.firstOrNull { it.listingId == l.id && ((user != null && it.userId == user.id) || (email != null && it.email == email) || (device != null && it.deviceId == device)) }
        val pd = existing ?: PriceDropAlert((store.priceDrops.keys.maxOrNull() ?: 4000) + 1, l.id, user?.id, device, email, l.price, b.str("tokenPush")).also { store.priceDrops[it.id] = it }
        b.str("tokenPush")?.takeIf { it.isNotBlank() && device != null }?.let { store.pushTokens[device!!] = it }
        val sendMail = email != null && (b.bool("sendValidationEmail") && user?.emailValidated != true)
        if (sendMail) store.outbox.add(Mail(email!!, "Confirma tu alerta de bajada de precio", "Confirma la alerta para ${render.title(l)}."))
        val lead = if (b.bool("sendEmailToOwner")) Contact("C" + store.newId(), "pricedrop", l.id, null, l.advertiserId, user?.id, device, null, email,
            b.str("phone"), b.str("suggestedPrice")?.let { "Precio sugerido: $it €" }, b.str("origin")).also { store.contacts.add(it) } else null
        return obj("priceDropId" to pd.id.toLong(), "emailSend" to sendMail,
            "similar" to PropertiesRoutes.similar(store, l).take(5).map { render.property(it) }, "leadTransactionId" to lead?.id)
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.post("/v1/user/alerts/update-token") { c ->
            val b = c.json()
            val device = b.str("deviceId")?.takeIf { it.isNotBlank() } ?: badRequest("The deviceId field is required.")
            b.str("tokenPush")?.let { store.pushTokens[device] = it }
            store.user(b.str("userId"))?.let { u -> store.savedSearches.values.filter { it.deviceId == device && it.userId == null }.forEach { it.userId = u.id } }
            Empty
        }

        router.patch("/apps/v1/devices/{deviceId}/tokenPush") { c ->
            val b = c.json()
            b.str("tokenPush")?.let { store.pushTokens[c.path("deviceId")] = it }
            Empty
        }

        router.post("/apps/v1/alerts/update") { c ->
            val b = c.json()
            val s = store.savedSearches[b.requireStr("id")] ?: notFound("Alert not found")
            s.isImmediate = b.bool("isImmediate")
            b.str("search")?.takeIf { it.isNotBlank() }?.let { s.search = it }
            obj("key" to 0, "value" to s.id)
        }

        router.get("/apps/v1/alerts") { c ->
            val user = c.query("userId")?.takeIf { it.isNotBlank() && it != "0" }
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            if (user == null && device == null) badRequest("The userId or deviceId field is required.")
            searchesOf(store, user, device).map { alert(store, it) }
        }

        router.post("/apps/v1/alerts/save") { c ->
            val b = c.json()
            val search = b.requireStr("search")
            val user = b.str("userId")?.takeIf { it.isNotBlank() && it != "0" }
            val device = b.str("deviceId")?.takeIf { it.isNotBlank() }
            val email = b.str("email")?.takeIf { it.isNotBlank() }
            if (user == null && device == null && email == null) badRequest("The userId, deviceId or email field is required.")
            val owner = user ?: email?.let { store.userByEmail(it)?.encId }
            if (searchesOf(store, owner, device).any { it.search == search }) obj("key" to 1, "value" to searchesOf(store, owner, device).first { it.search == search }.id)
            else {
                b.str("tokenPush")?.takeIf { it.isNotBlank() && device != null }?.let { store.pushTokens[device!!] = it }
                val s = saveSearch(store, search, null, owner, device, b.str("type") ?: "android", b.get("isImmediate")?.asBoolean ?: true, b.str("tokenPush"))
                if (b.bool("sendValidationEmail") && email != null) store.outbox.add(Mail(email, "Confirma tu alerta", "Confirma la alerta «${s.name}»."))
                obj("key" to 0, "value" to s.id)
            }
        }

        router.delete("/apps/v1/alerts/{id}") { c ->
            val s = store.savedSearches[c.path("id")] ?: notFound("Alert not found")
            val user = store.user(c.query("userId"))
            if (user != null && s.userId != null && s.userId != user.id) notFound("Alert not found")
            store.savedSearches.remove(s.id)
            Empty
        }

        router.get("/apps/v1/alerts/{alertId}/properties") { c ->
            val s = store.savedSearches[c.path("alertId")] ?: notFound("Alert not found")
            val ctx = SearchContext(s.search)
            val all = matches(store, s)
            val fresh = all.filter { it.id !in s.seen }
            val specialists = all.filter { store.advertisers[it.advertiserId]?.specialist == true }
            obj(
                "title" to s.name, "subtitle" to "${fresh.size} ${if (fresh.size == 1) "inmueble nuevo" else "inmuebles nuevos"}", "total" to all.size,
                "newProperties" to fresh.map { render.property(it) },
                "loweredProperties" to all.filter { it.dropped }.map { render.property(it) },
                "similarProperties" to PropertiesRoutes.related(store, ctx, all.map { it.id }.toSet()).take(5).map { render.property(it) },
                "specialistProperties" to specialists.take(5).map { render.property(it) },
                "highlightedProperties" to all.filter { it.boost > 0 }.map { render.property(it) },
                "promotions" to PromotionsRoutes.search(store, render, ctx).map { PromotionsRoutes.promotion(store, render, it) }
            ).also { s.seen.addAll(fresh.map { it.id }) }
        }

        router.get("/apps/v1/pricedrop/list") { c ->
            val uid = store.user(c.query("userId"))?.id
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            if (uid == null && device == null) badRequest("The userId or deviceId field is required.")
            store.priceDrops.values.filter { (uid != null && it.userId == uid) || (device != null && it.deviceId == device) }
                .map { obj("priceDropId" to it.id, "propertyId" to (store.listings[it.listingId]?.encId ?: it.listingId)) }
        }

        router.post("/apps/v1/pricedrop/saveUseCase") { c -> savePriceDrop(store, render, c.json()) }

        router.delete("/apps/v1/pricedrop/delete/{id}") { c ->
            store.priceDrops.remove(c.path("id").toIntOrNull() ?: badRequest("The id is not valid.")) ?: notFound("Price drop not found")
            true
        }

        router.delete("/v1/price-drop/") { c ->
            val l = store.requireListing(c.requireQuery("encryptedPropertyId"))
            val uid = store.user(c.query("encryptedUserId"))?.id
            val device = c.query("deviceId")
            val removed = store.priceDrops.values.removeIf { it.listingId == l.id && ((uid != null && it.userId == uid) || (device != null && it.deviceId == device)) }
            if (!removed) notFound("Price drop not found")
            Empty
        }

        router.get("/bajadaprecio/eliminar/{idPiso}/{email}/") { c ->
            val l = store.requireListing(c.path("idPiso"))
            val email = c.path("email")
            if (!store.priceDrops.values.removeIf { it.listingId == l.id && it.email.equals(email, true) }) notFound("Price drop not found")
            obj()
        }
    }
}
