// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Advertiser
import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.Contact
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str

/** Advertisers' microsites and zone specialists (the advertisers the seed names for a place). */
object MicrositesRoutes : Routes {

    /** The app's codes of the social networks. */
    val socialTypes = mapOf("Facebook" to "1", "Twitter" to "2", "Instagram" to "3", "LinkedIn" to "4")

    fun micrositeOf(store: Store, a: Advertiser) = store.seed.getAsJsonArray("microsites").map { it.asJsonObject }.firstOrNull { it.str("advertiser") == a.id }

    /** Specialists of the searched place: advertisers whose zones hold it, or lie inside it. */
    fun specialists(store: Store, ctx: SearchContext): List<Advertiser> {
        val place = ctx.place(store) ?: return emptyList()
        return store.advertisers.values.filter { a ->
            a.zones.any { z -> place.code.chunked(15).contains(z) || store.location(z)?.code?.chunked(15)?.contains(place.id) == true }
        }.filter { !ctx.newBuildOnly || it.onSpecialist }
    }

    fun adsOf(store: Store, a: Advertiser, ctx: SearchContext) =
        SearchContext(ctx.raw.split('.').mapIndexed { i, s -> if (i == 3) "0" else s }.joinToString(".")).run(store).filter { it.advertiserId == a.id }

    fun developmentsOf(store: Store, a: Advertiser) = store.developments.values.filter { it.advertiserId == a.id }

    /** domain.specialist.ZoneSpecialistViewModel. */
    fun viewModel(store: Store, render: Render, a: Advertiser, ctx: SearchContext) = obj(
        "id" to a.encId, "nonEncryptedId" to (a.id.toIntOrNull() ?: 0), "name" to a.name, "url" to (a.web ?: ""),
        "logoUrl" to "${store.baseUrl}/static/logos/${a.id}.png", "contactUrl" to "${a.web ?: ""}/contacto",
        "isRealEstateDeveloper" to a.onSpecialist, "phoneNumber" to a.phone, "phoneNumberIncotel" to a.phone,
        "properties" to adsOf(store, a, ctx).take(10).map { render.specialistProperty(it) },
        "newDevelopment" to developmentsOf(store, a).map { PromotionsRoutes.promotion(store, render, it) }
    )

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.get("/apps/v1/microsite/{id}/") { c ->
            val a = store.advertiser(c.path("id")) ?: store.advertisers.values.firstOrNull { it.microsite == c.path("id") } ?: notFound("Advertiser not found")
            val m = micrositeOf(store, a)
            val now = java.time.LocalTime.now()
            obj("id" to a.encId, "license" to a.license, "collegiateNumber" to a.license, "agency" to a.name,
                "logo" to "${store.baseUrl}/static/logos/${a.id}.png", "backgroundImage" to "${store.baseUrl}/static/home/fondo-${a.id}.png",
                "description" to (m?.str("description") ?: ""), "location" to obj("postalCode" to a.postalCode, "address" to a.address, "city" to a.city,
                    "mapUrl" to store.location(a.zones.firstOrNull())?.let { render.mapUrl(it.lat, it.lon) }),
                "name" to a.name, "phone" to a.phone, "whatsapp" to render.whatsapp(a),
                "socialMedia" to (m?.getAsJsonArray("social")?.map { s -> obj("type" to socialTypes[s.asJsonObject.str("name")], "url" to s.asJsonObject.str("url")) } ?: emptyList()),
                // One entry a week day ("0" Sunday to "6" Saturday) the seed gives hours for.
                "openingHours" to (m?.getAsJsonArray("openingHours")?.flatMap { h ->
                    val parts = (h.asJsonObject.str("hours") ?: "").split(" y ").map { it.split(" - ").map { t -> t.trim() } }
                    h.asJsonObject.getAsJsonArray("days").map { day ->
                        obj("weekDay" to day.asString, "mainStartHour" to parts.getOrNull(0)?.getOrNull(0), "mainEndHour" to parts.getOrNull(0)?.getOrNull(1),
                            "alternativeStartHour" to parts.getOrNull(1)?.getOrNull(0), "alternativeEndHour" to parts.getOrNull(1)?.getOrNull(1))
                    }
                } ?: emptyList()),
                "creationYear" to 1998, "web" to a.web, "aicat" to a.license?.let { "${store.baseUrl}/static/logos/sello-${a.id}.png" },
                "isOpen" to (now.hour in 10..13 || now.hour in 17..19),
                "isZoneSpetialist" to a.specialist, "isZoneSpetialistON" to a.onSpecialist)
        }

        // The next specialist of the place after the one shown last.
        router.get("/apps/v1/zonespecialist/{busqueda}/") { c ->
            val ctx = SearchContext(c.path("busqueda"))
            val all = specialists(store, ctx).ifEmpty { notFound("No zone specialist") }
            val last = c.query("lastSpecialistId")?.let { store.advertiser(it) }
            val a = all[(all.indexOf(last) + 1) % all.size]
            obj("id" to a.encId, "name" to a.name, "isONSpecialist" to a.onSpecialist, "webName" to a.web?.removePrefix("https://"),
                "address" to listOfNotNull(a.address, a.city).joinToString(", "), "telephone" to a.phone, "email" to a.email, "webUrl" to a.web,
                "mapUrl" to store.location(a.zones.firstOrNull())?.let { render.mapUrl(it.lat, it.lon) },
                "properties" to adsOf(store, a, ctx).take(10).map { render.property(it) },
                "promotions" to developmentsOf(store, a).map { PromotionsRoutes.promotion(store, render, it) },
                "logoURL" to "${store.baseUrl}/static/logos/${a.id}.png", "nonEncryptedId" to a.id)
        }

        router.get("/v1/zone-specialists") { c ->
            c.optionalUser()
            val ctx = SearchContext(c.requireQuery("searchContext"))
            val all = specialists(store, ctx)
            obj("totalSpecialists" to all.size, "zoneSpecialists" to all.map { viewModel(store, render, it, ctx) })
        }

        router.get("/v1/zone-specialists/{id}/ads") { c ->
            c.optionalUser()
            val a = store.advertiser(c.path("id")) ?: notFound("Zone specialist not found")
            val ctx = SearchContext(c.requireQuery("searchContext"))
            obj("properties" to adsOf(store, a, ctx).map { render.specialistProperty(it) },
                "newDevelopment" to developmentsOf(store, a).map { PromotionsRoutes.promotion(store, render, it) })
        }

        router.post("/v1/zone-specialists/contact") { c ->
            val b = c.json()
            val a = store.advertiser(b.requireStr("agencySpetialistId")) ?: notFound("Zone specialist not found")
            val email = b.str("contactEmail")?.takeIf { it.isNotBlank() }
            val phone = b.str("contactPhone")?.takeIf { it.isNotBlank() }
            if (email == null && phone == null) badRequest("The contactEmail or contactPhone field is required.")
            store.contacts.add(Contact("T" + store.newId(), "specialist", null, null, a.id, store.user(b.str("contactUserId"))?.id, null,
                b.str("contactName"), email, phone, b.str("comments"), b.str("origin")))
            Empty
        }
    }
}
