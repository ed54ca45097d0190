// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.Loc
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.str
import kotlin.math.cos
import kotlin.math.sin

/**
 * Places: search suggestions, street suggestions for the ad form, point to place, proximity
 * (isochrone) search, and the AI search (a rule-based reading of the question into a search context).
 */
object LocationsRoutes : Routes {

    /** Places whose name (or a parent's) matches the text, best first: names starting with it, then containing it. */
    fun suggest(store: Store, text: String): List<Loc> {
        val t = Store.norm(text.replace('_', ' ')).trim()
        if (t.isEmpty()) return emptyList()
        return store.locations.values.filter { it.level != "continente" && it.level != "pais" }
            .filter { Store.norm(it.name).contains(t) }
            .sortedWith(compareBy<Loc>({ !Store.norm(it.name).startsWith(t) }, { depth(it) }, { it.name }))
    }

    fun depth(l: Loc): Int = generateSequence(l) { it.parent }.count()

    /** "Zona Norte, Madrid" style: the parents a place belongs to, up to the province. */
    fun belongTo(l: Loc): String = generateSequence(l.parent) { it.parent }
        .takeWhile { it.level != "pais" && it.level != "continente" }.map { it.name }.distinct().joinToString(", ")

    fun slug(s: String) = Store.norm(s).replace(Regex("[^a-z0-9]+"), "_").trim('_')

    /** Listings in a place (its code among the listing's segments). */
    fun listingsIn(store: Store, l: Loc, from: List<Listing> = store.visibleListings()) =
        from.filter { store.location(it.locId)?.code?.chunked(15)?.contains(l.id) == true }

    /** The most precise place around a point: the deepest whose circle holds it, else the nearest municipality. */
    fun placeAt(store: Store, lat: Double, lon: Double): Loc? =
        store.locations.values.filter { it.level != "continente" && it.level != "pais" && Store.distanceKm(lat, lon, it.lat, it.lon) <= it.km }
            .maxWithOrNull(compareBy<Loc>({ depth(it) }, { -Store.distanceKm(lat, lon, it.lat, it.lon) }))
            ?: store.locations.values.filter { it.level == "municipio" }.minByOrNull { Store.distanceKm(lat, lon, it.lat, it.lon) }

    /** ui.model.LocationResponse (the location picker's legacy shape). */
    fun legacyLocation(l: Loc) = obj("id" to l.code, "ShortId" to l.id, "nombre" to l.fullName, "nombreGeo" to l.name,
        "IsLastLevel" to l.isLastLevel, "geoAnalyticsId" to l.analyticsId, "Latitude" to l.lat, "Longitude" to l.lon)

    /** Levenshtein distance, for "did you mean" suggestions. */
    fun editDistance(a: String, b: String): Int {
        val d = Array(a.length + 1) { IntArray(b.length + 1) }
        for (i in 0..a.length) d[i][0] = i
        for (j in 0..b.length) d[0][j] = j
        for (i in 1..a.length) for (j in 1..b.length)
            d[i][j] = minOf(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + if (a[i - 1] == b[j - 1]) 0 else 1)
        return d[a.length][b.length]
    }

    /** domain.search.LocationResponse. */
    fun locationResponse(l: Loc) = obj("name" to l.fullName, "shortName" to l.name, "id" to l.code, "longitude" to l.lon, "latitude" to l.lat,
        "shortId" to l.id, "isLastLevel" to l.isLastLevel, "geoAnalyticsId" to l.analyticsId)

    /** The streets the ad form can suggest: the listings' streets (name without number) by municipality. */
    class Street(val id: String, val name: String, val type: Int, val loc: Loc, val lat: Double, val lon: Double)

    fun streets(store: Store): List<Street> = store.listings.values.mapNotNull { l ->
        val loc = store.location(l.locId) ?: return@mapNotNull null
        val name = l.street.replace(Regex("[,\\s]*\\d+\\s*$"), "").replace(Regex(",.*$"), "").trim()
        val type = when { name.startsWith("Avenida") || name.startsWith("Avinguda") -> 2; name.startsWith("Paseo") || name.startsWith("Passeig") -> 3
            name.startsWith("Camino") -> 4; name.startsWith("Carrer") || name.startsWith("Calle") -> 1; else -> 5 }
        Street("ST" + Store.encrypt("s", (loc.municipality?.id ?: loc.id) + name).drop(1).take(10), name, type, loc, l.lat, l.lon)
    }.distinctBy { it.id }

    fun isochroneKm(minutes: Int, travelMode: String?): Double {
        // The ids the app sends (GetProximitySearch): 1 car, 2 bike, 3 walk, 4 public transport.
        val kmh = when (travelMode?.uppercase()) { "3", "WALK" -> 5.0; "2", "BIKE" -> 15.0; "4", "PUBLIC_TRANSPORT" -> 20.0; else -> 40.0 }
        return kmh * minutes / 60.0
    }

    fun point(lat: Double, lon: Double) = obj("latitude" to lat, "longitude" to lon)

    fun circle(lat: Double, lon: Double, km: Double, n: Int = 24): List<Any> = (0..n).map { i ->
        val a = 2 * Math.PI * (i % n) / n
        point(lat + km / 111.0 * sin(a), lon + km / (111.0 * cos(Math.toRadians(lat))) * cos(a))
    }

    // ---- AI search: the question read by rules into a search context ----

    private val kindWords = listOf(
        "atico" to "F002S024T015", "aticos" to "F002S024T015", "duplex" to "F002S024T010", "estudio" to "F002S024T039", "loft" to "F002S024T032",
        "apartamento" to "F002S021T013", "apartamentos" to "F002S021T013", "piso" to "F002S021", "pisos" to "F002S021",
        "chalet" to "F002S022", "chalets" to "F002S022", "casa" to "F002S022", "casas" to "F002S022", "adosado" to "F002S022", "adosada" to "F002S022",
        "local" to "F007S071T004", "locales" to "F007S071T004", "oficina" to "F007S071T012", "oficinas" to "F007S071T012",
        "garaje" to "F008S082", "plaza de garaje" to "F008S082", "trastero" to "F008S081", "terreno" to "F005", "parcela" to "F005", "solar" to "F005",
        "nave" to "F006", "naves" to "F006", "habitacion" to "F011", "habitaciones para compartir" to "F011", "vivienda" to "F002", "viviendas" to "F002"
    )

    private val featureWords = listOf(
        "aire acondicionado" to "AireAcondicionado", "armarios" to "Armarios", "ascensor" to "Ascensor", "calefaccion" to "Calefaccion",
        "con garaje" to "Garaje", "plaza de parking" to "Garaje", "parking" to "Garaje", "jardin" to "Jardin", "piscina" to "Piscina",
        "terraza" to "Terraza", "con trastero" to "Trastero", "amueblado" to "Amueblado", "amueblada" to "Amueblado", "exterior" to "Exterior",
        "balcon" to "Balcon", "chimenea" to "Chimenea", "mascotas" to "SeAceptanMascotas", "perro" to "SeAceptanMascotas", "gato" to "SeAceptanMascotas",
        "playa" to "ProximoPlaya", "seguridad" to "SistemaDeSeguridad", "escaparate" to "Escaparate", "internet" to "Internet",
        "movilidad reducida" to "AccesoMinusvalidos", "porteria" to "Porteria", "portero" to "Porteria"
    )

    private val keywordWords = listOf("luminoso", "luminosa", "reformado", "reformada", "vistas", "centrico", "centrica", "tranquilo", "tranquila",
        "metro", "nuevo", "moderno", "reforma")

    private fun amount(num: String, unit: String?): Int? {
        val n = num.replace(".", "").replace(",", ".").toDoubleOrNull() ?: return null
        return when (unit?.trim()) { "k", "mil" -> (n * 1000).toInt(); "millon", "millones", "m" -> (n * 1_000_000).toInt(); else -> n.toInt() }
    }

    class AiReading(val context: String, val place: Loc?, val keywords: List<String>)

    fun readQuestion(store: Store, question: String, lastLocationId: String?, lat: Double?, lon: Double?): AiReading {
        val q = " " + Store.norm(question).replace(Regex("[¿?¡!;:]"), " ").replace(Regex("\\s+"), " ") + " "
        fun has(w: String) = q.contains(" $w ") || q.contains(" $w,") || q.contains(" $w.")
        val rent = Regex("alquil|arrend|renta |para vivir un tiempo|al mes|/mes|mensual").containsMatchIn(q)
        val newBuild = Regex("obra nueva|a estrenar|promocion").containsMatchIn(q)
        var op = if (rent) "0100" else "1000"
        // Kinds: the longest phrases first, so "plaza de garaje" wins over "garaje".
        val kinds = kindWords.sortedByDescending { it.first.length }.filter { has(it.first) }.map { it.second }.distinct()
            .let { k -> k.filter { a -> k.none { b -> b != a && b.startsWith(a) } } }
        val kind = (if (kinds.isEmpty()) "F002" else kinds.joinToString("-")).let { if (newBuild) "F010-$it" else it }
        // Place: the longest place name in the question, else the last searched place, else the place at the point.
        val place = store.locations.values.filter { it.level != "continente" && it.level != "pais" && has(Store.norm(it.name)) }
            .maxWithOrNull(compareBy<Loc>({ Store.norm(it.name).length }, { depth(it) }))
            ?: store.location(lastLocationId)
            ?: if (lat != null && lon != null) placeAt(store, lat, lon) else null
        val rooms = Regex("(\\d+|un|una|dos|tres|cuatro|cinco) (habitaciones|habitacion|dormitorios|dormitorio|hab)").find(q)?.groupValues?.get(1)?.let { number(it) } ?: 0
        val baths = Regex("(\\d+|un|dos|tres) (banos|bano)").find(q)?.groupValues?.get(1)?.let { number(it) } ?: 0
        val surface = Regex("(\\d+) ?(m2|m²|metros)").find(q)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val money = "(\\d[\\d.,]*)\\s*(millones|millon|mil|k)?\\s*(€|euros|eur)?"
        val max = Regex("(menos de|hasta|maximo|max|por debajo de|no mas de) $money").find(q)?.let { amount(it.groupValues[2], it.groupValues[3]) } ?: 0
        val min = Regex("(mas de|desde|minimo|a partir de|por encima de) $money").find(q)?.let { amount(it.groupValues[2], it.groupValues[3]) }
            ?.takeIf { !Regex("(mas de|desde|minimo|a partir de) \\d+ ?(habitacion|dormitorio|bano|m2|metros)").containsMatchIn(q) } ?: 0
        val features = featureWords.filter { has(it.first) || q.contains(" ${it.first} ") }.map { it.second }.distinct()
        val bits = CharArray(46) { '0' }
        features.forEach { f -> store.filters.entries.firstOrNull { it.value == f }?.let { bits[it.key - 1] = '1' } }
        if (Regex("rebajad|bajada de precio|ha bajado").containsMatchIn(q)) bits[0] = '1'
        if (newBuild) bits[4] = '1'
        val keywords = keywordWords.filter { has(it) }
        val loc = place?.id ?: "0"
        val context = "0.$op.$kind.$loc.0.0x0.$surface.$rooms.${min}x$max.${String(bits)}.0.$baths.0.0"
        return AiReading(context, place, keywords)
    }

    private fun number(w: String) = w.toIntOrNull() ?: when (w) { "un", "una" -> 1; "dos" -> 2; "tres" -> 3; "cuatro" -> 4; "cinco" -> 5; else -> 0 }

    override fun register(router: Router, store: Store) {

        router.get("/apps/v1/location/{code}/") { c -> legacyLocation(store.location(c.path("code")) ?: notFound("Location not found")) }

        router.get("/apps/v1/location/{code}/descendants/") { c ->
            (store.location(c.path("code")) ?: notFound("Location not found")).children.map { legacyLocation(it) }
        }

        router.get("/apps/v1/location/suggest/{prefix}/") { c -> suggest(store, c.path("prefix")).take(20).map { legacyLocation(it) } }

        // "Did you mean": places whose name is a couple of letters away from the text.
        router.get("/apps/v1/location/wantedtosay/{prefix}/") { c ->
            val t = Store.norm(c.path("prefix").replace('_', ' ')).trim()
            store.locations.values.filter { it.level != "continente" && it.level != "pais" }
                .map { it to editDistance(t, Store.norm(it.name).take(maxOf(t.length, 1))) }
                .filter { it.second in 1..2 }.sortedWith(compareBy({ it.second }, { depth(it.first) })).take(5).map { legacyLocation(it.first) }
        }

        // The places under the searched one, each with how many ads the search finds there.
        router.get("/apps/v1/zone/descendants/{busqueda}/") { c ->
            val ctx = SearchContext(c.path("busqueda"))
            val place = ctx.place(store) ?: notFound("Location not found")
            val pool = ctx.run(store, ignoreLocation = true)
            val zones = place.children.map { z -> obj("id" to z.code, "name" to z.name, "counter" to listingsIn(store, z, pool).size.toLong(), "isLastZoneLevel" to z.isLastLevel) }
            obj("title" to ctx.title(store).removeSuffix(place.name), "titleZoneName" to place.name,
                "isMultiselection" to (place.level == "municipio" || place.level == "distrito" || place.level == "comarca"),
                "hasTownsWithZeroProperties" to zones.any { it["counter"] == 0L }, "descendents" to zones)
        }

        router.get("/v1/suggests/search-locations") { c ->
            c.optionalUser()
            val text = c.requireQuery("text")
            val ctx = SearchContext("0.${c.queryOr("operation", "1000")}.${c.queryOr("family", "F002")}.0")
            val pool = store.visibleListings().filter { ctx.matches(store, it, ignoreLocation = true) && (c.query("IsNewConstruction") != "true" || it.isNewBuild) }
            val found = suggest(store, text)
            obj(
                "searchLocationSuggests" to found.take(10).map { l ->
                    obj("id" to l.id, "geoCode" to l.code, "name" to l.name, "nameBelongTo" to belongTo(l), "nameUrl" to slug(l.name),
                        "totalClassifieds" to listingsIn(store, l, pool).size, "geoAnalyticsId" to l.analyticsId)
                },
                "thereAreMoreResults" to (found.size > 10),
                "resultsAreExactsByName" to found.any { Store.norm(it.name) == Store.norm(text).trim() }
            )
        }

        // Street suggestions (the ad form, and the proximity search where nobody need be logged in).
        router.get("/api/Suggests/Get") { c ->
            c.optionalUser()
            val text = Store.norm(c.requireQuery("text"))
            val number = Regex("(\\d+)\\s*$").find(text)?.groupValues?.get(1)
            val words = text.replace(Regex("[,\\d]+"), " ").split(' ').filter { it.length > 1 }
            obj("suggestLocations" to streets(store).filter { s -> val n = Store.norm(s.name + " " + (s.loc.municipality?.name ?: "")); words.all { n.contains(it) } }
                .take(10).map { s ->
                    obj("streetId" to s.id, "streetName" to s.name, "streetType" to s.type, "localityId" to (s.loc.municipality?.id ?: s.loc.id),
                        "postalCode" to s.loc.province?.id?.takeLast(2)?.let { "${it}001" }, "number" to number, "description" to "${s.name}${number?.let { " $it" } ?: ""}, ${s.loc.municipality?.name ?: s.loc.name}")
                })
        }

        router.get("/api/SuggestLocation/Get") { c ->
            c.optionalUser()
            val s = streets(store).firstOrNull { it.id == c.requireQuery("streetId") } ?: notFound("Street not found")
            obj("geoCode" to s.loc.code, "name" to "${s.name}${c.query("number")?.takeIf { it.isNotBlank() }?.let { " $it" } ?: ""}, ${s.loc.fullName}",
                "coordinate" to obj("x" to "${s.lon}", "y" to "${s.lat}"), "irpa" to if (s.loc.province?.id == "P00000000000008") 1 else 0,
                "isRequiredRentLimits" to (s.loc.province?.id == "P00000000000008"))
        }

        router.get("/apps/v1/zone/geoposition/{latitude}/{longitude}/") { c ->
            val lat = c.path("latitude").replace('_', '.').toDoubleOrNull() ?: badRequest("The latitude is not valid.")
            val lon = c.path("longitude").replace('_', '.').toDoubleOrNull() ?: badRequest("The longitude is not valid.")
            locationResponse(placeAt(store, lat, lon) ?: notFound("No zone at that point"))
        }

        router.get("/v1/classifieds/isochrones") { c ->
            c.optionalUser()
            val lat = c.requireQuery("searchLatitude").replace(',', '.').toDoubleOrNull() ?: badRequest("The searchLatitude is not valid.")
            val lon = c.requireQuery("searchLongitude").replace(',', '.').toDoubleOrNull() ?: badRequest("The searchLongitude is not valid.")
            val minutes = c.requireQuery("isochroneValue").toIntOrNull() ?: badRequest("The isochroneValue is not valid.")
            val km = isochroneKm(minutes, c.query("travelModeId"))
            val ctx = SearchContext(c.requireQuery("searchContext"))
            val found = ctx.run(store, ignoreLocation = true).filter { Store.distanceKm(lat, lon, it.lat, it.lon) <= km }
            val groups = found.groupBy { "%.3f_%.3f".format(java.util.Locale.US, it.lat, it.lon) }
            val dLat = km / 111.0
            val dLon = km / (111.0 * cos(Math.toRadians(lat)))
            obj(
                "total" to found.size,
                "markers" to groups.values.map { g ->
                    obj("count" to g.size, "coordinate" to point(g[0].lat, g[0].lon),
                        "label" to if (g.size == 1) "${Render(store).money(g[0].price)} €" else "${g.size}",
                        "items" to g.map { obj("id" to it.encId, "promotionId" to store.development(it.developmentId)?.encId, "type" to if (it.isNewBuild) 2 else 1,
                            "isZoneSpecialist" to (store.advertisers[it.advertiserId]?.specialist == true)) })
                },
                "neBoundle" to point(lat + dLat, lon + dLon),
                "swBoundle" to point(lat - dLat, lon - dLon),
                "polygon" to listOf(listOf(obj("coordinates" to listOf(circle(lat, lon, km))))),
                "showLabels" to (groups.size <= 50),
                // Set by the app after parsing; sent so they are never missing.
                "latitude" to lat, "longitude" to lon, "suggestLocation" to null,
                "transportType" to when (c.query("travelModeId")?.uppercase()) { "3", "WALK" -> "WALK"; "2", "BIKE" -> "BIKE"; "4", "PUBLIC_TRANSPORT" -> "PUBLIC_TRANSPORT"; else -> "CAR" },
                "isochroneValue" to minutes
            )
        }

        router.post("/v1/searches/ai-search") { c ->
            c.optionalUser()
            val b = c.json()
            val text = b.str("text")?.takeIf { it.isNotBlank() } ?: badRequest("The text field is required.")
            if (b.get("inputModeId") == null) badRequest("The inputModeId field is required.")
            val reading = readQuestion(store, text, b.str("lastSearchLocationId"), b.get("latitude")?.takeIf { !it.isJsonNull }?.asDouble,
                b.get("longitude")?.takeIf { !it.isJsonNull }?.asDouble)
            obj("searchContext" to reading.context, "locationName" to reading.place?.name, "keywords" to reading.keywords)
        }
    }
}

