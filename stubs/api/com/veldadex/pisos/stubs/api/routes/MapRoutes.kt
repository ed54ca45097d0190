// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.dbl
import com.veldadex.pisos.stubs.api.gson
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.str
import kotlin.math.floor
import kotlin.math.pow

/**
 * The results map: markers of a search within the visible bounds, a radius or a drawn polygon
 * (clustered by zoom), points of interest, a place's outline, and the static map of an ad.
 */
object MapRoutes : Routes {

    /** "lat,lon" (or "lat_lon") to a pair. */
    fun latLon(s: String?): Pair<Double, Double>? {
        val p = s?.split(',', ';')?.map { it.trim().replace('_', '.').toDoubleOrNull() } ?: return null
        return if (p.size == 2 && p[0] != null && p[1] != null) p[0]!! to p[1]!! else null
    }

    /** Whether a point lies in the box two opposite corners span (the app sends the north-west and south-east ones). */
    fun inBox(lat: Double, lon: Double, a: Pair<Double, Double>, b: Pair<Double, Double>) =
        lat in minOf(a.first, b.first)..maxOf(a.first, b.first) && lon in minOf(a.second, b.second)..maxOf(a.second, b.second)

    /** ui.v5.searchMap.SearchMapResponse: listings grouped into grid cells that shrink as the zoom grows. */
    fun markers(store: Store, found: List<Listing>, zoom: Int): LinkedHashMap<String, Any?> {
        val cell = 360.0 / 2.0.pow(zoom.coerceIn(1, 21)) / 4
        val render = Render(store)
        val groups = found.groupBy { floor(it.lat / cell) to floor(it.lon / cell) }.values
        val markers = groups.map { g ->
            val one = g.size == 1
            obj("price" to if (one) "${render.money(g[0].price)} €" else null,
                "propertiesIds" to g.map { it.id }, "encryptedIds" to g.map { it.encId }, "showPrice" to one,
                "longitude" to g.map { it.lon }.average(), "latitude" to g.map { it.lat }.average(),
                "isExactPosition" to one, "clusterCount" to g.size, "type" to if (g.all { it.isNewBuild }) 2 else 1)
        }
        return obj("total" to found.size, "totalShown" to found.size, "markers" to markers)
    }

    fun inPolygon(lat: Double, lon: Double, poly: List<Pair<Double, Double>>): Boolean {
        var inside = false
        var j = poly.size - 1
        for (i in poly.indices) {
            val (yi, xi) = poly[i]; val (yj, xj) = poly[j]
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.get("/apps/v1/map/search/{busqueda}/") { c ->
            val ctx = SearchContext(c.path("busqueda"))
            val tr = latLon(c.query("topRight"))
            val bl = latLon(c.query("bottomLeft"))
            val found = if (tr != null && bl != null) ctx.run(store, ignoreLocation = true)
                .filter { inBox(it.lat, it.lon, bl, tr) } else ctx.run(store)
            markers(store, found, c.query("zoom")?.toIntOrNull() ?: 14)
        }

        router.get("/apps/v1/map/search/{busqueda}/distance/") { c ->
            val lat = c.requireQuery("latitude").replace('_', '.').replace(',', '.').toDoubleOrNull() ?: badRequest("The latitude is not valid.")
            val lon = c.requireQuery("longitude").replace('_', '.').replace(',', '.').toDoubleOrNull() ?: badRequest("The longitude is not valid.")
            val metres = c.requireQuery("radio").toDoubleOrNull() ?: badRequest("The radio is not valid.")
            val found = SearchContext(c.path("busqueda")).run(store, ignoreLocation = true)
                .filter { Store.distanceKm(lat, lon, it.lat, it.lon) * 1000 <= metres }
            markers(store, found, 15)
        }

        router.post("/apps/v1/map/search/polygon/") { c ->
            val b = c.json()
            val ctx = SearchContext(b.str("search") ?: badRequest("The search field is required."))
            val poly = b.getAsJsonArray("coordinates")?.map { p -> p.asJsonArray.let { it[1].asString.toDouble() to it[0].asString.toDouble() } }
                ?.takeIf { it.size >= 3 } ?: badRequest("The coordinates field needs three points or more.")
            markers(store, ctx.run(store, ignoreLocation = true).filter { inPolygon(it.lat, it.lon, poly) }, b.str("zoom")?.toIntOrNull() ?: 14)
        }

        router.get("/apps/v1/map/pois/") { c ->
            val tr = latLon(c.query("topRight")) ?: badRequest("The topRight field is required.")
            val bl = latLon(c.query("bottomLeft")) ?: badRequest("The bottomLeft field is required.")
            val types = c.query("poiType")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
            store.seed.getAsJsonArray("pois").map { it.asJsonObject }
                .filter { (types == null || it.str("category") in types) && inBox(it.dbl("lat"), it.dbl("lon"), bl, tr) }
                .map { obj("name" to it.str("name"), "category" to it.str("category"), "subcategory" to it.str("subcategory"),
                    "latitude" to it.dbl("lat"), "longitude" to it.dbl("lon")) }
        }

        // A place's outline: a 24-sided polygon around its centre, as GeoJSON text.
        router.get("/apps/v1/map/polygon/{locationId}/") { c ->
            val l = store.location(c.path("locationId")) ?: notFound("Location not found")
            val b = l.bounds
            val ring = LocationsRoutes.circle(l.lat, l.lon, l.km).map { p -> p as Map<*, *>; arrayOf("${p["longitude"]}", "${p["latitude"]}") }
            val geo = obj("type" to "FeatureCollection", "features" to listOf(obj("type" to "Feature", "properties" to obj("name" to l.name),
                "geometry" to obj("type" to "Polygon", "coordinates" to listOf(ring)))))
            obj("envelope" to listOf("${b[1]},${b[0]}", "${b[3]},${b[2]}"), "polygon" to gson.toJson(geo))
        }

        router.get("/apps/v1/admap/url") { c ->
            val lat = c.query("latitude")?.replace(',', '.')?.toDoubleOrNull() ?: badRequest("The latitude is required.")
            val lon = c.query("longitude")?.replace(',', '.')?.toDoubleOrNull() ?: badRequest("The longitude is required.")
            obj("url" to render.mapUrl(lat, lon))
        }
    }
}
