// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Development
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj

/** New-build developments (promotions): detail and result pages (data/promotion, ui/v5/promotion). */
object PromotionsRoutes : Routes {
    const val PAGE_SIZE = 15

    fun requireDevelopment(store: Store, id: String): Development = store.development(id) ?: notFound("Promotion not found")

    fun priceFrom(render: Render, d: Development): Int = render.units(d).minOfOrNull { it.price } ?: 0

    /** domain.Promotion (and the legacy data.promotion.Promotion: same keys, prices carry both shapes). */
    fun promotion(store: Store, render: Render, d: Development): LinkedHashMap<String, Any?> {
        val units = render.units(d)
        val first = units.firstOrNull()
        val adv = store.advertisers[d.advertiserId]
        val loc = store.location(d.locId)
        val photos = first?.let { l -> (1..l.photos).map { n ->
            obj("type" to "photo", "provider" to "pisos", "url" to store.photoUrl(l.id, n), "id" to "${d.id}-$n", "thumbnail" to store.photoUrl(l.id, n, "s"),
                "subType" to null, "position" to n, "state" to "Active", "urls" to render.urls(l.id, n), "video" to null)
        } } ?: emptyList()
        val from = priceFrom(render, d)
        val rent = units.isNotEmpty() && units.all { it.isRent }
        return obj(
            "id" to d.encId, "nonEncryptedId" to d.id, "title" to d.name, "subtitle" to (loc?.fullName ?: ""),
            "description" to d.description,
            "surfaceFrom" to (units.minOfOrNull { it.surface } ?: 0), "roomsFrom" to (units.minOfOrNull { it.rooms } ?: 0),
            "typologies" to units.map { render.typology(it) },
            "multimedia" to photos, "videos" to emptyList<String>(), "virtualTours" to emptyList<String>(), "floorPlans" to emptyList<Any>(),
            "location" to obj("id" to loc?.code, "geopositionate" to "true", "addressDetail" to "showStreetAndNumber",
                "name" to (loc?.let { it.municipality?.name ?: it.name } ?: ""), "latitude" to d.lat.toFloat(), "longitude" to d.lon.toFloat(),
                "mapUrl" to render.mapUrl(d.lat, d.lon)),
            "features" to listOf(
                render.feature("FechaEntrega", d.delivery, "Entrega"),
                render.feature("NumViviendas", "${units.size}", "Viviendas disponibles", type = "int")
            ) + (units.flatMap { it.features }.distinct().map { render.feature(it, "Disponible", store.featureNames[it] ?: it, type = "bool") }),
            "owner" to render.owner(adv),
            "contactInfo" to obj("message" to "Hola, me interesa la promoción ${d.name} y me gustaría recibir más información.", "phone" to adv?.phone),
            // A development without financing has no link text (id 0): the app reads the object whether or not a link is shown.
            "textLink" to (d.textLink ?: obj("id" to 0, "title" to "")),
            "url" to "https://www.homes.example/obra-nueva/${Store.norm(d.name).replace(' ', '-')}/${d.id}/",
            "logo" to adv?.let { "${store.baseUrl}/static/logos/${it.id}.png" },
            "legalAndCommercialInfo" to obj("buildStatusId" to 1, "buildingLicense" to "LIC-${d.id}", "buildingLicenseExpirationDate" to null,
                "isLargeLandlord" to false, "marketerName" to adv?.name, "showLargeLandlord" to false),
            "products" to obj("exclusiveText" to null, "isExclusive" to false, "ishighlighted" to true, "showLogo" to true, "isTop" to false,
                "isNewHighlighted" to false, "isPremium" to false),
            "operations" to obj("id" to if (rent) "ResidentialRental" else "Sale", "type" to if (rent) "ResidentialRental" else "Sale",
                "prices" to listOf(obj("valueFrom" to from.toDouble(), "hideValueFrom" to false, "currency" to "€",
                    "type" to if (rent) "monthlyRental" else "sale", "value" to from, "hideValue" to false, "previousValue" to 0, "showPreviousPrice" to false))),
            "downloads" to listOf(obj("type" to 1, "url" to "${store.baseUrl}/static/media/memoria-${d.id}.pdf")),
            "whatsAppNumber" to render.whatsapp(adv),
            // Without an open house the object is empty, as the app builds it for previews.
            "openHouse" to (first?.let { render.openHouse(it) } ?: obj("productTitle" to "", "openHouseDates" to emptyList<Any>()))
        )
    }

    /** domain.classified.ClassifiedPreview of a development (for favourite lists). */
    fun developmentPreview(store: Store, render: Render, d: Development): LinkedHashMap<String, Any?>? {
        val first = render.units(d).firstOrNull() ?: return null
        return render.classifiedPreview(first).also {
            it["id"] = d.encId; it["nonEncryptedId"] = d.id; it["title"] = d.name; it["isTypology"] = false; it["isPromotion"] = true
        }
    }

    /** Developments with at least one unit the search returns (operation and location; units' kind). */
    fun search(store: Store, render: Render, ctx: SearchContext): List<Development> {
        val units = ctx.run(store).filter { it.isNewBuild }.map { it.developmentId }.toSet()
        return store.developments.values.filter { it.id in units }
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        // The new-build tab: developments of the search, then its listings, similar ads and the place's specialists.
        router.get("/v1/promotions") { c ->
            c.optionalUser()
            val ctx = SearchContext(c.requireQuery("searchContext"))
            val page = c.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val found = search(store, render, ctx)
            val ads = ctx.run(store)
            val specialists = MicrositesRoutes.specialists(store, ctx)
            obj("newDevelopment" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { promotion(store, render, it) },
                "totalAds" to found.size, "total" to found.size,
                "similarProperties" to PropertiesRoutes.related(store, ctx, ads.map { it.id }.toSet()).take(5).map { render.property(it) },
                "specialistProperties" to specialists.map { a -> obj("id" to a.encId, "encryptedId" to a.encId, "nonEncryptedId" to a.id, "name" to a.name,
                    "logo" to "${store.baseUrl}/static/logos/${a.id}.png", "recommendedRealEstate" to if (a.onSpecialist) "Promotora recomendada" else "Inmobiliaria recomendada") },
                "properties" to if (page == 1) ads.filter { !it.isNewBuild }.take(PAGE_SIZE).map { render.property(it) } else emptyList(),
                "zoneSpecialists" to specialists.map { MicrositesRoutes.viewModel(store, render, it, ctx) })
        }

        router.get("/apps/v1/promotion/{id}/") { c -> promotion(store, render, requireDevelopment(store, c.path("id"))) }

        router.get("/apps/v1/promotion/listing/{busqueda}/{page}") { c ->
            val ctx = SearchContext(c.path("busqueda"))
            val page = c.path("page").toIntOrNull()?.takeIf { it >= 1 } ?: badRequest("The page must be 1 or more.")
            val found = search(store, render, ctx)
            obj("title" to "Obra nueva${ctx.place(store)?.let { " en ${it.name}" } ?: ""}", "subtitle" to "${found.size} promociones",
                "total" to found.size, "numberOpenHouse" to found.count { it.openHouse },
                "promotions" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { promotion(store, render, it) })
        }
    }
}
