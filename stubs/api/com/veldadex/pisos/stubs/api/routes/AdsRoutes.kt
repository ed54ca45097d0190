// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.google.gson.JsonObject
import com.veldadex.pisos.stubs.api.Advertiser
import com.veldadex.pisos.stubs.api.ApiError
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.User
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.changePrice
import com.veldadex.pisos.stubs.api.notifyPublished
import com.veldadex.pisos.stubs.api.gson
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.str

/**
 * Publishing one's own ad (the PTA form): init data (operations, kinds, features, photo tags),
 * save, photo upload, the saved ad, and an automatic description written by rules from the ad's fields.
 * Ad features are numbered as the search filter bits (seed `filters`); a feature's typeId 1 is yes, 2 no.
 */
object AdsRoutes : Routes {
    /** Active ads a private user may have at once (My Properties tells the owner of two that there is no room left). */
    const val QUOTA = 2

    val mediaTags = listOf("1" to "Salón", "2" to "Cocina", "3" to "Dormitorio", "4" to "Baño", "5" to "Terraza", "6" to "Fachada", "7" to "Plano")

    fun kv(key: String, value: String, ops: List<Int>? = null, subtypes: List<Any>? = null) =
        obj("key" to key, "value" to value, "operationsId" to ops, "subtypes" to subtypes)

    fun hasQuota(store: Store, u: User) = store.listings.values.count { it.ownerUserId == u.id && !it.deleted && it.status == 1 } < QUOTA

    fun initData(store: Store, u: User): LinkedHashMap<String, Any?> {
        val types = store.kinds.keys.filter { it.length > 4 }
        val families = store.kinds.keys.filter { it.length == 4 }
        val features = store.filters.entries.filter { it.key >= 6 }.map { (bit, code) ->
            obj("id" to "$bit", "featureId" to "$bit", "label" to (store.featureNames[code] ?: code),
                "values" to listOf(kv("1", "Sí"), kv("2", "No")), "group" to 1, "order" to bit, "isRequired" to 0)
        }
        return obj(
            // Rent to own (7) is a rent with its switch on the form, not an operation of its own
            "operations" to listOf(kv("4", "Venta"), kv("3", "Alquiler"), kv("8", "Alquiler de temporada")),
            "propertyType" to types.map { kv(it, store.kinds[it]!!, listOf(3, 4)) },
            "propertyTypesLevel1" to families.map { f -> kv(f, store.kinds[f]!!, listOf(3, 4), types.filter { it.startsWith(f) }.map { kv(it, store.kinds[it]!!) }) },
            "propertyTypesLevel3" to types.map { it.take(8) }.distinct().map { s -> kv(s, store.kinds[types.first { it.startsWith(s) }]!!, listOf(3, 4)) },
            "propertyTypesLevel4" to types.map { kv(it, store.kinds[it]!!, listOf(3, 4)) },
            "features" to types.map { obj("propertyTypeId" to it, "saleFeatures" to features, "rentFeatures" to features) },
            "mediaTagTypes" to mediaTags.map { kv(it.first, it.second) },
            "userInfo" to obj("hasQuotaToPublish" to hasQuota(store, u), "isPhoneValidated" to u.phoneValidated)
        )
    }

    /** The user's advertiser record (made on first publication for private users). */
    fun advertiserOf(store: Store, u: User): Advertiser {
        u.advertiserId?.let { id -> store.advertisers[id]?.let { return it } }
        val a = Advertiser(store.newId(), u.name.ifBlank { "Particular" }, false, false, false, u.phone, u.email, null, null, null, null, null, null)
        store.advertisers[a.id] = a
        u.advertiserId = a.id
        return a
    }

    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.num(name: String): Double? = get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString?.toDoubleOrNull()

    private fun JsonObject.arr(vararg names: String) = names.firstNotNullOfOrNull { n -> get(n)?.takeIf { it.isJsonArray }?.asJsonArray }
    private fun JsonObject.numOf(vararg names: String) = names.firstNotNullOfOrNull { num(it) }
    private fun JsonObject.objOf(vararg names: String) = names.firstNotNullOfOrNull { obj(it) }

    /** A feature answer counts as yes when its type id is 1 (or ends in 01, as 201/301 do). */
    private fun yes(typeId: Int?) = typeId != null && typeId % 100 == 1

    /**
     * Writes a NewProperty (JSON) into a listing; 400 for a missing field. Both names the app's two NewProperty
     * versions use are read (typeId/operationId, pricing/pricings, amount/value, doubleRooms/rooms, id/featureId...).
     */
    fun apply(store: Store, l: Listing?, p: JsonObject, user: User): Listing {
        val op = p.arr("operations")?.firstOrNull()?.asJsonObject ?: badRequest("The operations field is required.")
        val typeId = op.numOf("typeId", "operationId")?.toInt() ?: badRequest("The operation typeId is required.")
        val price = op.arr("pricing", "pricings")?.firstOrNull()?.asJsonObject?.numOf("amount", "value")?.toInt()?.takeIf { it > 0 }
            ?: badRequest("The price is required.")
        val details = p.obj("details") ?: badRequest("The details field is required.")
        val type = details.str("propertyTypeId")?.takeIf { it in store.kinds } ?: badRequest("The propertyTypeId is not valid.")
        val location = p.obj("location") ?: badRequest("The location field is required.")
        val loc = store.location(location.str("geoCode")) ?: badRequest("The location geoCode is not valid.")
        val coord = location.objOf("coordinate", "coordinates")
        val lat = coord?.num("latitude")?.takeIf { it != 0.0 } ?: loc.lat
        val lon = coord?.num("longitude")?.takeIf { it != 0.0 } ?: loc.lon
        val dims = details.obj("dimensions")
        val surface = listOf("builtUpArea", "builtSurface", "landArea", "plotSurface", "garageArea", "netFloorArea", "usefulSurface")
            .firstNotNullOfOrNull { dims?.num(it)?.toInt()?.takeIf { v -> v > 0 } } ?: 0
        val rooms = details.obj("rooms")
        val street = listOfNotNull(location.str("streetName"), location.str("streetNumber")).joinToString(" ").trim()
        val features = p.arr("features")?.mapNotNull { f ->
            val o = f.asJsonObject
            if (yes(o.numOf("typeId", "featureTypeId")?.toInt())) store.filters[o.numOf("id", "featureId")?.toInt() ?: -1] else null
        }?.toMutableList() ?: mutableListOf()
        val description = p.arr("descriptions")?.firstOrNull()?.asJsonObject?.let { it.str("custom") ?: it.str("text") } ?: ""
        val target = l ?: Listing(store.newId(), "sale", type, loc.id, street, lat, lon, price, null, surface, null, 0, 0, "", features,
            advertiserOf(store, user).id, user.id, null, Store.today(), 1, description, false)
        target.op = if (typeId == 3 || typeId == 7 || typeId == 8) "rent" else "sale"
        target.type = type; target.locId = loc.id; target.street = street.ifBlank { loc.name }
        target.lat = lat; target.lon = lon; target.surface = surface
        if (type.startsWith("F005")) target.plot = surface
        target.rooms = rooms?.numOf("doubleRooms", "rooms")?.toInt() ?: 0
        target.baths = rooms?.num("bathrooms")?.toInt() ?: 0
        target.floor = location.numOf("floorId", "floorTypeId")?.toInt()?.takeIf { it != 0 }?.toString() ?: ""
        target.features = features
        target.description = description
        p.arr("multimedia", "multimedias")?.let { m ->
            target.media.clear()
            m.mapNotNull { e -> val o = e.asJsonObject
                // The publish screen sends its local copy as fileUrl: only a web address is kept
                o.str("url") ?: o.str("fileUrl")?.takeIf { it.startsWith("http") } ?: o.str("sourceUrl") ?: (o.str("fileId") ?: o.str("mediaId"))?.let { id -> "${store.baseUrl}/static/media/$id" }
            }.forEach { target.media.add(it) }
        }
        target.form = p
        store.listings[target.id] = target
        if (l != null && price != l.price) store.changePrice(target.id, price)
        store.notifyPublished(target)
        return target
    }

    /** domain.properties.NewProperty of a listing: the form as saved, or built from the listing. */
    fun newProperty(store: Store, render: Render, l: Listing): Any {
        val featureIds = store.filters.entries.filter { it.value in l.features }.map { obj("id" to it.key, "typeId" to 1, "featureId" to it.key, "featureTypeId" to 1) }
        val owner = store.users[l.ownerUserId]
        val built = obj(
            // The ad's id as the app matches it with its list of ads (nonEncryptedId)
            "id" to l.id,
            "owner" to obj("userId" to owner?.id?.toIntOrNull(), "encryptedUserId" to owner?.encId,
                "contactInfo" to obj("email" to (owner?.email ?: ""), "phone" to owner?.phone), "licenseId" to 0),
            "operations" to listOf(obj("typeId" to if (l.isRent) 3 else 4, "isDefault" to true, "pricing" to listOf(obj("amount" to l.price.toFloat(), "isVisible" to true)),
                "operationId" to if (l.isRent) 3 else 4, "visibility" to true, "pricings" to listOf(obj("value" to l.price.toFloat(), "visivility" to true)))),
            "location" to render.newPropertyLocation(l),
            "descriptions" to listOf(obj("languageId" to 1, "custom" to l.description, "typeId" to 1, "text" to l.description)),
            "multimedia" to render.multimedia(l).mapIndexed { i, m -> obj("id" to i + 1, "multimediaId" to m["id"], "description" to null, "fileName" to null,
                "fileId" to null, "url" to m["url"], "typeId" to 1, "order" to i + 1, "tags" to emptyList<Int>()) },
            "details" to obj("propertyTypeId" to l.type, "constructionTypeId" to 0, "propertyTypeValue" to render.kindName(l),
                "dimensions" to obj("builtUpArea" to l.surface, "netFloorArea" to 0, "landArea" to (l.plot ?: 0), "garageArea" to 0,
                    "builtSurface" to l.surface, "plotSurface" to (l.plot ?: 0)),
                "rooms" to obj("doubleRooms" to l.rooms, "bathrooms" to l.baths, "rooms" to l.rooms), "garageSpaces" to if ("Garaje" in l.features) 1 else 0,
                "ageRangeId" to 0, "conditionStatusId" to 0, "orientationTypeId" to 0, "floors" to 0, "totalTenants" to 0, "communityFeesRangeId" to 0),
            "features" to featureIds,
            "tenant" to null, "room" to null,
            "status" to obj("id" to if (l.status == 1) 2 else 1, "statusId" to if (l.status == 1) 2 else 1),
            "energyEfficiencyCertification" to obj("statusId" to 0),
            "rentalReferenceIndex" to obj("referencePrice" to 0f, "previousPrice" to 0f),
            "occupancyCertificate" to null,
            "products" to AppChannelRoutes.pendingProducts(store, l.id),
            "rentalRegistrationNumber" to null
        )
        val form = l.form ?: return built
        // The form as the user saved it, with the server's id and status.
        return gson.fromJson(form, Map::class.java).toMutableMap().also { it["id"] = l.id; it["status"] = built["status"]; it["products"] = built["products"] }
    }

    /** A description written by rules from the ad's fields (the "AI" text). */
    fun describe(store: Store, p: JsonObject): String {
        val details = p.obj("details")
        val type = details?.str("propertyTypeId")
        val kind = (store.kinds[type] ?: store.kinds[type?.take(4)] ?: "Inmueble")
        val op = p.getAsJsonArray("operations")?.firstOrNull()?.asJsonObject
        val rent = op?.num("typeId")?.toInt() in listOf(3, 7, 8)
        val price = op?.getAsJsonArray("pricing")?.firstOrNull()?.asJsonObject?.num("amount")?.toInt()
        val dims = details?.obj("dimensions")
        val surface = listOf("builtUpArea", "landArea", "garageArea", "netFloorArea").firstNotNullOfOrNull { dims?.num(it)?.toInt()?.takeIf { v -> v > 0 } }
        val rooms = details?.obj("rooms")?.num("doubleRooms")?.toInt() ?: 0
        val baths = details?.obj("rooms")?.num("bathrooms")?.toInt() ?: 0
        val loc = p.obj("location")
        val place = store.location(loc?.str("geoCode"))?.let { it.municipality?.name?.let { m -> if (m != it.name) "${it.name}, $m" else m } ?: it.name }
        val features = p.getAsJsonArray("features")?.mapNotNull { f -> f.asJsonObject.takeIf { it.num("typeId")?.toInt() == 1 }
            ?.let { store.filters[it.num("id")?.toInt() ?: -1] }?.let { (store.featureNames[it] ?: it).lowercase() } } ?: emptyList()
        val sb = StringBuilder()
        sb.append(if (rent) "Se alquila " else "Se vende ").append(kind.lowercase())
        surface?.let { sb.append(" de $it m²") }
        place?.let { sb.append(" en $it") }
        sb.append('.')
        if (rooms > 0 || baths > 0) {
            sb.append(" Dispone de ")
            val parts = listOfNotNull(rooms.takeIf { it > 0 }?.let { "$it ${if (it == 1) "habitación" else "habitaciones"}" },
                baths.takeIf { it > 0 }?.let { "$it ${if (it == 1) "baño" else "baños"}" })
            sb.append(parts.joinToString(" y ")).append('.')
        }
        if (features.isNotEmpty()) sb.append(" Cuenta con ").append(if (features.size == 1) features[0] else features.dropLast(1).joinToString(", ") + " y " + features.last()).append('.')
        price?.let { sb.append(" Precio: ${Render(store).money(it)} €${if (rent) " al mes" else ""}.") }
        sb.append(" No dudes en contactar para más información o para concertar una visita.")
        return sb.toString()
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.get("/api/InitData/Get") { c -> initData(store, c.requireUser()) }

        router.post("/v1/properties/automatic-description") { c ->
            c.requireUser()
            val p = c.json().obj("property") ?: badRequest("The property field is required.")
            obj("description" to describe(store, p))
        }

        router.post("/api/SaveProperty/Save") { c ->
            val user = c.requireUser()
            val b = c.json()
            val p = b.obj("publishViewModel")?.obj("property") ?: badRequest("The publishViewModel.property field is required.")
            b.str("newUserPhone")?.takeIf { it.isNotBlank() }?.let { if (user.phone != it) { user.phone = it; user.phoneValidated = false } }
            val existing = p.str("id")?.takeIf { it.isNotBlank() }?.let { id ->
                store.listing(id)?.takeIf { it.ownerUserId == user.id } ?: notFound("Property not found")
            }
            if (existing == null && !hasQuota(store, user)) throw ApiError(403, "Has alcanzado el número máximo de anuncios publicados.")
            val l = apply(store, existing, p, user)
            obj("id" to l.id, "statusId" to if (l.status == 1) 2 else 1)
        }

        router.post("/api/UploadMedia/Upload") { c ->
            c.requireUser()
            val part = c.parts.firstOrNull { it.fileName != null } ?: c.parts.firstOrNull() ?: badRequest("The file is required.")
            if (part.bytes.isEmpty()) badRequest("The file is empty.")
            val id = c.query("mediaId")?.takeIf { it.isNotBlank() } ?: ("MD" + store.newId())
            store.domain("media") { HashMap<String, ByteArray>() }[id] = part.bytes
            val tag = c.query("mediaType")?.let { t -> mediaTags.firstOrNull { it.first == t } }
            obj("id" to id, "mediaTag" to tag?.let { kv(it.first, it.second) })
        }

        router.get("/api/GetProperty/Get") { c ->
            val user = c.requireUser()
            val l = store.requireListing(c.requireQuery("encryptedId"))
            if (l.ownerUserId != user.id) notFound("Property not found")
            newProperty(store, render, l)
        }
    }
}
