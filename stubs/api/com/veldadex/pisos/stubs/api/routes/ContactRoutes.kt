// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.google.gson.JsonObject
import com.veldadex.pisos.stubs.api.Contact
import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Mail
import com.veldadex.pisos.stubs.api.Note
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.bool
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.notes
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.pushTokens
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str

/** Contacts to advertisers: contact form, visit requests, multicontact, WhatsApp conversation ids. */
object ContactRoutes : Routes {

    /**
     * Records a lead from a contact-style body (ContactPropertyRequest and kin): the ad (`id`, a listing or, with
     * `isPromotion`, a development), who (name, e-mail or phone), and tells the advertiser.
     */
    fun record(store: Store, b: JsonObject, kind: String, idField: String = "id"): Contact {
        val id = b.requireStr(idField)
        val promo = b.bool("isPromotion")
        // The ad is a listing, or a development (isPromotion, or an id only a development has).
        val listing = if (promo) null else store.listing(id)
        val dev = if (listing == null) store.development(id) ?: notFound(if (promo) "Promotion not found" else "Property not found") else null
        val email = b.str("email")?.takeIf { it.isNotBlank() }
        val phone = b.str("phone")?.takeIf { it.isNotBlank() }
        if (email == null && phone == null) badRequest("The email or phone field is required.")
        if (email != null && !email.contains('@')) badRequest("The email field is not a valid e-mail address.")
        val user = store.user(b.str("userId")) ?: email?.let { store.userByEmail(it) }
        val device = b.str("deviceId")?.takeIf { it.isNotBlank() }
        b.str("tokenPush")?.takeIf { it.isNotBlank() && device != null }?.let { store.pushTokens[device!!] = it }
        val advId = listing?.advertiserId ?: dev?.advertiserId
        val c = Contact("T" + store.newId(), kind, listing?.id, dev?.id, advId, user?.id, device, b.str("name"), email, phone,
            b.str("comment") ?: b.str("message") ?: b.str("comments"), b.str("origin"))
        store.contacts.add(c)
        val adv = store.advertisers[advId]
        val what = listing?.let { Render(store).title(it) } ?: dev?.name ?: ""
        adv?.let { store.outbox.add(Mail(it.email, "Nuevo contacto: $what", "${c.name ?: ""} (${email ?: phone}) ${c.message ?: ""}")) }
        // An ad owned by a user of the app: the owner gets a notification too.
        listing?.ownerUserId?.let { owner ->
            store.notes.add(Note("N" + store.newId(), owner, "lead", "Nuevo contacto en tu anuncio", "${c.name ?: "Alguien"} se ha interesado por $what", listing.encId, listOf(listing.id)))
        }
        return c
    }

    /** data.contact.ContactPropertyResponse. */
    fun contactResponse(store: Store, render: Render, b: JsonObject, c: Contact): LinkedHashMap<String, Any?> {
        val listing = store.listing(c.listingId)
        val similar = if (b.bool("searchSimilars") && listing != null) PropertiesRoutes.similar(store, listing).take(5) else emptyList()
        val province = store.location(listing?.locId ?: store.development(c.developmentId)?.locId)?.province?.id
        val similarPromos = if (b.bool("searchSimilars")) store.developments.values
            .filter { d -> d.id != c.developmentId && store.location(d.locId)?.province?.id == province }
            .take(3).map { PromotionsRoutes.promotion(store, render, it) } else emptyList()
        // Contacting an ad keeps it as a favourite of whoever contacted (user, else device).
        val saved = if (c.userId != null || c.deviceId != null) {
            FavouritesRoutes.save(store, c.userId, c.deviceId, c.listingId, c.developmentId, null); true
        } else false
        return obj("result" to "OK", "similar" to similar.map { render.property(it) }, "similarPromotions" to similarPromos,
            "isFavoriteSaved" to saved, "transactionId" to c.id)
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.post("/apps/v1/contact") { c ->
            val b = c.json()
            val visit = (b.getAsJsonArray("arrangeVisitDays")?.size() ?: 0) > 0 || !b.str("openHouseId").isNullOrBlank()
            val contact = record(store, b, if (visit) "visit" else "contact")
            if (visit) contact.visitDate = b.getAsJsonArray("arrangeVisitDays")?.firstOrNull()?.asString ?: b.str("openHouseId")
            contactResponse(store, render, b, contact)
        }

        router.post("/apps/v1/contact/visit") { c ->
            val b = c.json()
            val days = b.getAsJsonArray("arrangeVisitDays")?.map { it.asString } ?: emptyList()
            if (days.isEmpty() && b.str("openHouseId").isNullOrBlank()) badRequest("The arrangeVisitDays field is required.")
            val contact = record(store, b, "visit")
            contact.visitDate = (days.takeIf { it.isNotEmpty() }?.joinToString(",") ?: b.str("openHouseId")) +
                (b.getAsJsonArray("arrangeVisitSchedule")?.takeIf { it.size() > 0 }?.joinToString(",", " [", "]") { it.asString } ?: "")
            contactResponse(store, render, b, contact)
        }

        router.get("/v1/leads/last") { c ->
            val uid = store.user(c.query("userId"))?.id
            val email = c.query("email")?.takeIf { it.isNotBlank() }
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            val zone = c.query("zone")?.takeIf { it.isNotBlank() && it != "0" }
            // The zone is a place's code, or its name as the results list sends it (its search's title).
            val zoneId = zone?.let { store.location(it)?.id }
            val zoneName = zone?.let { Store.norm(it.substringBefore(',')) }
            val excluded = c.query("excludedAdIds")?.split(',', '-')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            val lead = store.contacts.lastOrNull { ct ->
                val l = store.listing(ct.listingId) ?: return@lastOrNull false
                ((uid != null && ct.userId == uid) || (email != null && ct.email.equals(email, true)) || (device != null && ct.deviceId == device)) &&
                    l.id !in excluded && l.encId !in excluded &&
                    (zone == null || store.location(l.locId)?.code?.chunked(15)?.any { it == zoneId || Store.norm(store.location(it)?.name) == zoneName } == true)
            } ?: notFound("No lead")
            val l = store.listing(lead.listingId)!!
            val adv = store.advertisers[l.advertiserId]
            obj("id" to lead.id, "adId" to l.id, "encryptedAdId" to l.encId, "userId" to (lead.userId?.let { store.users[it]?.encId } ?: ""),
                "created" to lead.created, "advertiserId" to (adv?.id?.toIntOrNull() ?: 0), "licenseId" to 0, "origin" to (lead.origin ?: ""),
                "comments" to (lead.message ?: ""), "adPrice" to l.price.toDouble(), "adTitle" to render.title(l), "adPhoto" to render.photo(l),
                "adUrl" to render.webUrl(l), "adOwnerPhone" to (adv?.phone ?: ""))
        }

        router.post("/v1/leads/tracking") { c ->
            val b = c.json()
            val lead = store.contacts.firstOrNull { it.id == b.requireStr("leadId") } ?: notFound("Lead not found")
            store.domain("leadTracking") { mutableListOf<String>() }.add("${lead.id}|${b.str("leadRating") ?: ""}|${b.str("hasResponse") ?: ""}")
            Empty
        }

        // The contacts the user sent ("my messages").
        router.get("/apps/v1/messages") { c ->
            val user = store.user(c.requireQuery("encryptedUserId")) ?: notFound("User not found")
            store.contacts.filter { it.userId == user.id && !it.hidden }.reversed().mapNotNull { ct ->
                val l = store.listings[ct.listingId]
                val d = store.developments[ct.developmentId]
                if (l == null && d == null) return@mapNotNull null
                obj("idMessage" to ct.id, "id" to (l?.encId ?: d!!.encId), "isPromotion" to (d != null),
                    "active" to (l?.let { !it.deleted && it.status == 1 } ?: true), "name" to (l?.let { render.title(it) } ?: d!!.name),
                    "photo" to (l?.let { render.photo(it) } ?: d?.let { render.units(it).firstOrNull()?.let { u -> render.photo(u) } }),
                    "price" to (l?.price?.toLong() ?: d?.let { PromotionsRoutes.priceFrom(render, it).toLong() } ?: 0L),
                    "operation" to (l?.let { render.operationId(it) } ?: "Sale"), "comment" to (ct.message ?: ""),
                    "date" to java.time.Instant.parse(ct.created).atZone(java.time.ZoneOffset.UTC).toLocalDate().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")))
            }
        }

        router.delete("/apps/v1/messages/{idMessage}") { c ->
            (store.contacts.firstOrNull { it.id == c.path("idMessage") && !it.hidden } ?: notFound("Message not found")).hidden = true
            Empty
        }

        router.post("/apps/v1/v2/multicontact") { c ->
            obj("transactionId" to record(store, c.json(), "multicontact").id)
        }

        router.post("/apps/v1/whatsapp/setconversation") { c ->
            val b = c.json()
            val contact = record(store, b.deepCopy().also { if (it.str("phone").isNullOrBlank() && it.str("email").isNullOrBlank()) it.addProperty("phone", it.str("phoneDestination") ?: "") }, "whatsapp")
            contact.conversationId = "WA" + contact.id.drop(1)
            contact.conversationId!!
        }
    }
}
