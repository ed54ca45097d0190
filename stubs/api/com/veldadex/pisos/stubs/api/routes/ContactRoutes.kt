package com.veldadex.pisos.stubs.api.routes

import com.google.gson.JsonObject
import com.veldadex.pisos.stubs.api.Contact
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
        val listing = if (promo) null else store.requireListing(id)
        val dev = if (promo) store.development(id) ?: notFound("Promotion not found") else null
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
            store.notes.add(Note("N" + store.newId(), owner, "lead", "Nuevo contacto en tu anuncio", "${c.name ?: "Alguien"} se ha interesado por $what", listing.encId))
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

        router.post("/apps/v1/v2/multicontact") { c ->
            val b = c.json()
            b.requireStr("baseMC_Id")
            obj("transactionId" to record(store, b, "multicontact").id)
        }

        router.post("/apps/v1/whatsapp/setconversation") { c ->
            val b = c.json()
            val contact = record(store, b.deepCopy().also { if (it.str("phone").isNullOrBlank() && it.str("email").isNullOrBlank()) it.addProperty("phone", it.str("phoneDestination") ?: "") }, "whatsapp")
            contact.conversationId = "WA" + contact.id.drop(1)
            contact.conversationId!!
        }
    }
}
