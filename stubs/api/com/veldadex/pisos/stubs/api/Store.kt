// API stand-in (stubs/api), standing for the app's server that can't be had: the in-memory state (places, advertisers, listings, developments, users, tokens) read from seed.json.
package com.veldadex.pisos.stubs.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** A place of the location tree; [code] chains the 15-character ids of its ancestors and its own. */
class Loc(val id: String, val parentId: String?, val name: String, val level: String, val lat: Double, val lon: Double, val km: Double) {
    var parent: Loc? = null
    val children = mutableListOf<Loc>()
    val code: String get() = (parent?.code ?: "") + id
    /** "Sol, Centro, Madrid" style: the place and its ancestors up to the province. */
    val fullName: String
        get() = generateSequence(this) { it.parent }.takeWhile { it.level != "pais" && it.level != "continente" }.filter { it === this || it.level != "comarca" }
            .map { it.name }.distinct().joinToString(", ")
    /** The short analytics id the app also uses: "M00000000028079" gives "M28079". */
    val analyticsId: String get() = id.take(1) + id.drop(1).trimStart('0')
    val province: Loc? get() = generateSequence(this) { it.parent }.firstOrNull { it.level == "provincia" }
    val municipality: Loc? get() = generateSequence(this) { it.parent }.firstOrNull { it.level == "municipio" }
    val isLastLevel: Boolean get() = children.isEmpty()
    /** South-west and north-east corners around the centre. */
    val bounds: DoubleArray
        get() {
            val dLat = km / 111.0
            val dLon = km / (111.0 * cos(Math.toRadians(lat)))
            return doubleArrayOf(lat - dLat, lon - dLon, lat + dLat, lon + dLon)
        }
}

class Advertiser(
    val id: String, val name: String, val professional: Boolean, val specialist: Boolean, val onSpecialist: Boolean,
    val phone: String, val email: String, val web: String?, val address: String?, val city: String?,
    val postalCode: String?, val license: String?, val microsite: String?
) {
    /** Places where the advertiser is the zone specialist (seed `zones`, or its microsite's). */
    val zones = mutableListOf<String>()
    val encId get() = Store.encrypt("a", id)
}

class Listing(
    val id: String,
    var op: String,
    var type: String,
    var locId: String,
    var street: String,
    var lat: Double,
    var lon: Double,
    var price: Int,
    var previousPrice: Int?,
    var surface: Int,
    var plot: Int?,
    var rooms: Int,
    var baths: Int,
    var floor: String,
    var features: MutableList<String>,
    val advertiserId: String,
    var ownerUserId: String?,
    val developmentId: String?,
    var date: String,
    var photos: Int,
    var description: String,
    var openHouse: Boolean
) {
    val encId get() = Store.encrypt("p", id)
    /** 1 active, 0 deactivated by its owner, -2 sold/rented (the app's setStatus values). */
    var status: Int = 1
    var deleted = false
    var title: String? = null
    /** Photos uploaded through the ad form (URLs on the stand-in); when empty, [photos] placeholders are shown. */
    val media = mutableListOf<String>()
    /** Floor plans (placeholders, like the photos), videos and virtual tours (seed `plans`, `videos`, `tours`). */
    var plans = 0
    val videos = mutableListOf<String>()
    val tours = mutableListOf<String>()
    /** The whole ad as the ad form last saved it (NewProperty JSON), when it came from there. */
    var form: JsonObject? = null
    /** The rent regulation a rental in a stressed-market zone states (seed `regulation`: previous and reference price, landlord, recently rented). */
    var regulation: JsonObject? = null
    /** Visibility products the listing carries: top, highlighted, premium, exclusive. */
    var products: MutableSet<String> = mutableSetOf()
    val boost get() = (if ("top" in products) 2 else 0) + (if ("highlighted" in products) 1 else 0)
    val isRent get() = op == "rent"
    val family get() = type.take(4)
    val isNewBuild get() = developmentId != null
    val dropped get() = previousPrice != null && previousPrice!! > price
}

class Development(val id: String, val name: String, val locId: String, val street: String, val lat: Double, val lon: Double,
                  val advertiserId: String, val delivery: String, val description: String, val openHouse: Boolean,
                  /** The financing text link (seed `textLink`: id and title) of a development that offers financing. */
                  val textLink: JsonObject?) {
    val encId get() = Store.encrypt("d", id)
}

class User(val id: String, var email: String, var password: String, var name: String, var phone: String,
           var phoneValidated: Boolean, var emailValidated: Boolean, var advertiserId: String?) {
    val encId get() = Store.encrypt("u", id)
    var active = true
    var commercialOffers = false
    var communications = false
    val subscriptions = mutableMapOf<String, Boolean>()
    var unsubscribeReason: String? = null
    val registeredAt: String = Store.today()
}

class Token(val value: String, val userId: String, var expiresAt: Long)

/**
 * The stand-in's state: read from seed.json at start, then changed by the calls. One instance per
 * running server; handlers run one at a time (the server's single dispatcher thread).
 */
class Store(seed: JsonObject) {
    /** The server's own address, for photo URLs; set when the server starts. */
    var baseUrl: String = "http://127.0.0.1"

    val filters: Map<Int, String> = seed.getAsJsonObject("filters").entrySet().associate { it.key.toInt() to it.value.asString }
    val featureNames: Map<String, String> = seed.getAsJsonObject("featureNames").entrySet().associate { it.key to it.value.asString }
    val kinds: Map<String, String> = seed.getAsJsonObject("kinds").entrySet().associate { it.key to it.value.asString }

    val locations = LinkedHashMap<String, Loc>()
    val advertisers = LinkedHashMap<String, Advertiser>()
    val listings = LinkedHashMap<String, Listing>()
    val developments = LinkedHashMap<String, Development>()
    val users = LinkedHashMap<String, User>()
    /** Parts of the seed read by single domains (microsites, products, mortgage, polls). */
    val seed: JsonObject = seed

    val accessTokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    /** Access tokens live this long; tests may shorten it to make the app refresh. */
    var accessTokenTtlMillis = 3_600_000L

    /** Free-form per-domain state (favourites, alerts, contacts...), keyed by domain name. */
    val domains = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> domain(name: String, create: () -> T): T = domains.getOrPut(name, create) as T

    private var nextId = 700000L
    fun newId(): String = (nextId++).toString()

    init {
        for (e in seed.getAsJsonArray("locations")) {
            val o = e.asJsonObject
            val l = Loc(o.str("id")!!, o.str("parent"), o.str("name")!!, o.str("level")!!, o.dbl("lat"), o.dbl("lon"), o.dbl("km"))
            locations[l.id] = l
        }
        for (l in locations.values) l.parentId?.let { p -> locations[p]?.let { l.parent = it; it.children.add(l) } }
        for (e in seed.getAsJsonArray("advertisers")) {
            val o = e.asJsonObject
            advertisers[o.str("id")!!] = Advertiser(o.str("id")!!, o.str("name")!!, o.bool("professional"), o.bool("specialist"),
                o.bool("onSpecialist"), o.str("phone") ?: "", o.str("email") ?: "", o.str("web"), o.str("address"), o.str("city"),
                o.str("postalCode"), o.str("license"), o.str("microsite")).also { a ->
                    o.getAsJsonArray("zones")?.forEach { a.zones.add(it.asString) }
                }
        }
        for (e in seed.getAsJsonArray("microsites")) {
            val o = e.asJsonObject
            advertisers[o.str("advertiser")]?.let { a -> o.getAsJsonArray("zones")?.forEach { if (it.asString !in a.zones) a.zones.add(it.asString) } }
        }
        for (e in seed.getAsJsonArray("developments")) {
            val o = e.asJsonObject
            developments[o.str("id")!!] = Development(o.str("id")!!, o.str("name")!!, o.str("location")!!, o.str("street") ?: "",
                o.dbl("lat"), o.dbl("lon"), o.str("advertiser")!!, o.str("delivery") ?: "", o.str("description") ?: "", o.bool("openHouse"),
                o.getAsJsonObject("textLink"))
        }
        for (e in seed.getAsJsonArray("listings")) {
            val o = e.asJsonObject
            val l = Listing(o.str("id")!!, o.str("op")!!, o.str("type")!!, o.str("loc")!!, o.str("street") ?: "", o.dbl("lat"), o.dbl("lon"),
                o.get("price").asInt, o.get("prev")?.asInt, o.get("surface")?.asInt ?: 0, o.get("plot")?.asInt, o.get("rooms")?.asInt ?: 0,
                o.get("baths")?.asInt ?: 0, o.str("floor") ?: "", o.getAsJsonArray("features")?.map { it.asString }?.toMutableList() ?: mutableListOf(),
                o.str("adv")!!, o.str("owner"), o.str("development"), o.str("date") ?: today(), o.get("photos")?.asInt ?: 1,
                o.str("description") ?: "", o.bool("openHouse"))
            o.getAsJsonArray("products")?.forEach { l.products.add(it.asString) }
            l.plans = o.get("plans")?.asInt ?: 0
            l.regulation = o.getAsJsonObject("regulation")
            o.getAsJsonArray("videos")?.forEach { l.videos.add(it.asString) }
            o.getAsJsonArray("tours")?.forEach { l.tours.add(it.asString) }
            listings[l.id] = l
        }
        for (e in seed.getAsJsonArray("users")) {
            val o = e.asJsonObject
            val u = User(o.str("id")!!, o.str("email")!!, o.str("password")!!, o.str("name") ?: "", o.str("phone") ?: "",
                o.bool("phoneValidated"), o.bool("emailValidated"), o.str("advertiser"))
            users[u.id] = u
        }
        // Registers every encrypted id so that it can be read back.
        listings.values.forEach { it.encId }; users.values.forEach { it.encId }
        developments.values.forEach { it.encId }; advertisers.values.forEach { it.encId }
    }

    // ---- look-ups ----

    /** A place by its 15-character id, a code ending in it, or its short analytics id ("M28079"). */
    fun location(id: String?): Loc? {
        if (id.isNullOrBlank()) return null
        if (id.length >= 15) return locations[id.takeLast(15)]
        return locations[id.take(1) + id.drop(1).padStart(14, '0')]
    }

    /** The listing by encrypted or plain id, deleted ones left out. */
    fun listing(id: String?): Listing? {
        if (id.isNullOrBlank()) return null
        val plain = decrypt("p", id) ?: id
        return listings[plain]?.takeIf { !it.deleted }
    }

    fun requireListing(id: String?): Listing = listing(id) ?: notFound("Property not found")

    fun development(id: String?): Development? {
        if (id.isNullOrBlank()) return null
        return developments[decrypt("d", id) ?: id]
    }

    fun user(id: String?): User? {
        if (id.isNullOrBlank()) return null
        return users[decrypt("u", id) ?: id]?.takeIf { it.active }
    }

    fun userByEmail(email: String?): User? = users.values.firstOrNull { it.active && it.email.equals(email?.trim(), true) }

    fun advertiser(id: String?): Advertiser? = id?.let { advertisers[decrypt("a", it) ?: it] }

    /** Listings people can see: active and not deleted. */
    fun visibleListings(): List<Listing> = listings.values.filter { !it.deleted && it.status == 1 }

    fun photoUrl(listingId: String, n: Int, size: String = "apps") = "$baseUrl/static/photos/$listingId/$n-$size.png"

    // ---- tokens ----

    fun issueTokens(user: User): Pair<Token, Token> {
        val access = Token("at-" + UUID.randomUUID(), user.id, System.currentTimeMillis() + accessTokenTtlMillis)
        val refresh = Token("rt-" + UUID.randomUUID(), user.id, Long.MAX_VALUE)
        accessTokens[access.value] = access
        refreshTokens[refresh.value] = refresh
        return access to refresh
    }

    fun issueAccessToken(userId: String): Token {
        val access = Token("at-" + UUID.randomUUID(), userId, System.currentTimeMillis() + accessTokenTtlMillis)
        accessTokens[access.value] = access
        return access
    }

    fun userForToken(token: String?): User? {
        val t = accessTokens[token ?: return null] ?: return null
        if (t.expiresAt < System.currentTimeMillis()) return null
        return user(t.userId)
    }

    /** Ends every access token now (refresh tokens stay valid), so the app's next call answers 401. */
    fun expireAccessTokens() {
        accessTokens.values.forEach { it.expiresAt = 0 }
    }

    fun revokeUser(userId: String) {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    companion object {
        private val encrypted = HashMap<String, String>()

        /** A stable opaque id for [kind] + [id], as the app's "encrypted" ids are. */
        fun encrypt(kind: String, id: String): String {
            val md = MessageDigest.getInstance("SHA-256").digest("$kind:$id:pisos".toByteArray())
            val enc = kind + md.take(12).joinToString("") { "%02x".format(it) }
            synchronized(encrypted) { encrypted[enc] = id }
            return enc
        }

        fun decrypt(kind: String, enc: String): String? = synchronized(encrypted) { encrypted[enc] }?.takeIf { enc.startsWith(kind) }

        fun today(): String = LocalDate.now(ZoneOffset.UTC).toString()

        fun nowIso(): String = DateTimeFormatter.ISO_INSTANT.format(java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS))

        fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val r = 6371.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
            return r * 2 * atan2(sqrt(a), sqrt(1 - a))
        }

        /** Lower case without accents, for text matching. */
        fun norm(s: String?): String = java.text.Normalizer.normalize(s ?: "", java.text.Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "").lowercase()

        /** Reads seed.json: from the class path when it is there, else from the project's stubs/api folder. */
        fun loadSeed(): JsonObject {
            val res = "com/veldadex/pisos/stubs/api/seed.json"
            val text = Store::class.java.classLoader?.getResourceAsStream(res)?.use { String(it.readBytes(), Charsets.UTF_8) }
                ?: System.getProperty("pisos.api.seed")?.let { File(it).readText() }
                ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                    .map { File(it, "stubs/api/$res") }.firstOrNull { it.isFile }?.readText()
                ?: error("seed.json not found (stubs/api/$res)")
            return JsonParser.parseString(text).asJsonObject
        }
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.dbl(name: String): Double = get(name)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
fun JsonObject.bool(name: String): Boolean = get(name)?.takeIf { !it.isJsonNull }?.let {
    if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString.equals("true", true) || it.asString == "1"
} ?: false
fun JsonObject.requireStr(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: badRequest("The $name field is required.")
