// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.google.gson.JsonObject
import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.notes
import com.veldadex.pisos.stubs.api.gson
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.str

/**
 * App configuration (home image and claims, update messages, colours), the app's initial data
 * (campaign, mortgage defaults), A/B features, and the activity log the app sends.
 * Tests may change `store.seed["configuration"]` to show another update message.
 */
object ConfigurationRoutes : Routes {

    fun conf(store: Store): JsonObject = store.seed.getAsJsonObject("configuration")

    fun abs(store: Store, url: String?) = url?.let { if (it.startsWith("/")) store.baseUrl + it else it }

    @Suppress("UNCHECKED_CAST")
    fun map(o: JsonObject?): MutableMap<String, Any?> = if (o == null) mutableMapOf() else gson.fromJson(o, Map::class.java).toMutableMap() as MutableMap<String, Any?>

    /** domain.home.HomeConfig (the legacy configuration's homeConfig entries). */
    fun homeConfig(store: Store): LinkedHashMap<String, Any?> {
        val h = conf(store).getAsJsonObject("homeConfig")
        return obj("imageUrl" to abs(store, h.str("imageUrl")), "initDate" to null, "endDate" to null, "enabled" to true,
            "textColor" to h.str("textColor"), "claims" to h.getAsJsonArray("claims").map { map(it.asJsonObject) },
            "logo" to "${store.baseUrl}/static/logos/app.png", "textColorON" to h.str("textColor"), "textONShadowColor" to "#66000000",
            "textONShadowDx" to 1f, "textONShadowDy" to 1f, "textONShadowRadius" to 2f, "textColorClaim" to h.str("textColor"),
            "claimShadowColor" to "#66000000", "claimShadowDx" to 1f, "claimShadowDy" to 1f, "claimShadowRadius" to 2f)
    }

    /** Update messages in the legacy shape (ui.v5.configuration.Update). */
    fun legacyUpdates(store: Store): List<Any> = conf(store).getAsJsonArray("updates").map { e ->
        map(e.asJsonObject).also { it["imageUrl"] = abs(store, it["imageUrl"] as String?); it.putIfAbsent("version", null); it.putIfAbsent("darkModeImageUrl", null) }
    }

    /** Update messages in the domain shape (domain.configuration.Update, texts in bodyTexts). */
    fun updates(store: Store): List<Any> = conf(store).getAsJsonArray("updates").map { e ->
        val u = e.asJsonObject
        obj("enabled" to (u.get("enabled")?.asBoolean ?: true), "version" to u.str("version"), "minVersion" to u.str("minVersion"),
            "maxVersion" to u.str("maxVersion"), "id" to u.str("id"), "expirationDate" to u.str("expirationDate"),
            "bodyTexts" to listOf(obj("code" to "es", "title" to u.str("title"), "text" to u.str("text"),
                "primaryButtonTitle" to u.str("primaryButtonTitle"), "secondaryButtonTitle" to u.str("secondaryButtonTitle"))),
            "primaryButtonLink" to u.str("primaryButtonLink"), "showPrimaryButton" to (u.get("showPrimaryButton")?.asBoolean ?: false),
            "showSecondaryButton" to (u.get("showSecondaryButton")?.asBoolean ?: false), "showIconClose" to (u.get("showIconClose")?.asBoolean ?: true),
            "show" to u.str("show"), "imageUrl" to abs(store, u.str("imageUrl")), "darkModeImageUrl" to null)
    }

    /** domain.configuration.GetAppConfigurationResponse. */
    fun appConfiguration(store: Store): LinkedHashMap<String, Any?> {
        val h = conf(store).getAsJsonObject("homeConfig")
        val t = conf(store).getAsJsonObject("template")
        return obj(
            "homeConfig" to listOf(obj("version" to null, "minVersion" to null, "maxVersion" to null, "imageUrl" to abs(store, h.str("imageUrl")),
                "welcomeMessage" to h.str("welcomeMessage"), "claimText" to h.getAsJsonArray("claims").firstOrNull()?.asJsonObject?.str("text"),
                "logo" to "${store.baseUrl}/static/logos/app.png", "logoDark" to "${store.baseUrl}/static/logos/app-dark.png")),
            "updates" to updates(store),
            "updateTemplate" to map(t).also { m -> listOf("backgroundColor", "secondaryButtonColor", "primaryButtonColor", "primaryButtonTextColor",
                "titleTextColor", "infoTextColor").forEach { m[it + "Dark"] = if (it.contains("Text")) "#FFFFFF" else "#1A1A1A" } }
        )
    }

    /** domain.configuration.GetAppInitialDataResponse. */
    fun appInitialData(store: Store): LinkedHashMap<String, Any?> {
        val c = conf(store).getAsJsonObject("campaign")
        val m = store.seed.getAsJsonObject("mortgage")
        return obj("campaign" to obj("imageMobile" to abs(store, c.str("imageMobile")), "targetUrl" to c.str("targetUrl")),
            "providersAvailability" to true,
            "mortgage" to obj("termValue" to (m.get("maxYears")?.asInt ?: 30), "annualInterestValue" to m.getAsJsonObject("interest").get("fixed").asDouble,
                "isFixedInterest" to true, "savingsPercentage" to (100 - m.getAsJsonObject("financing").get("habitual").asInt), "percentExpenses" to 10.0))
    }

    /** data.home.ActiveFeatureResponse list (A/B tests). */
    fun activeFeatures(store: Store): List<Any> = conf(store).getAsJsonArray("activeFeatures").map { map(it.asJsonObject).also { m -> m.putIfAbsent("finishesOn", null) } }

    val Store.activity: MutableList<JsonObject> get() = domain("activity") { mutableListOf<JsonObject>() }

    override fun register(router: Router, store: Store) {
        router.get("/apps/v1/configuration/") { _ ->
            obj("deviceType" to "android", "updates" to legacyUpdates(store), "template" to map(conf(store).getAsJsonObject("template"))
                .also { it["imageUrl"] = abs(store, conf(store).getAsJsonObject("homeConfig").str("imageUrl")) }, "homeConfig" to listOf(homeConfig(store)))
        }

        router.get("/v1/configuration") { c -> c.optionalUser(); appConfiguration(store) }

        router.get("/v1/configuration/initial-data") { c -> c.optionalUser(); appInitialData(store) }

        router.get("/v1/testab/active-features") { _ -> activeFeatures(store) }

        // Home start-up: the favourites with news since the last check (yyyy/MM/dd), the basic favourites, unread notifications.
        router.get("/apps/v1/initialdata") { c ->
            val uid = store.user(c.query("userId"))?.id
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            val since = c.query("favoritesUpdateCheck")?.replace('/', '-')?.takeIf { it.length == 10 } ?: "0000-00-00"
            val favs = store.favourites.favsOf(uid, device)
            val render = com.veldadex.pisos.stubs.api.Render(store)
            obj(
                "favoriteNews" to favs.filter { f -> f.listingId?.let { store.listings[it] }?.let { it.date > since || (it.dropped && it.date >= since) } == true }
                    .map { obj("id" to it.id) },
                "favorites" to favs.map { f ->
                    val l = f.listingId?.let { store.listings[it] }
                    val contact = store.contacts.lastOrNull { ct -> ct.listingId == f.listingId && f.listingId != null && ((uid != null && ct.userId == uid) || (device != null && ct.deviceId == device)) }
                    obj("id" to f.id, "nonEncryptedAdId" to (l?.id ?: f.developmentId), "adId" to (l?.encId ?: store.developments[f.developmentId]?.encId),
                        "propertyType" to l?.type, "operation" to l?.let { if (it.isRent) "ResidentialRental" else "Sale" },
                        "isNewDevelopment" to (f.developmentId != null), "zoneId" to l?.let { store.location(it.locId)?.code },
                        "creationDate" to f.created, "contactedDate" to contact?.created, "contacted" to (contact != null),
                        "photo" to l?.let { render.photo(it) })
                },
                "notificationNews" to store.notes.any { it.status == 0 && (it.receiver == uid || (device != null && it.receiver == "d:$device")) }
            )
        }

        router.post("/v1/activities/register") { c ->
            val b = c.json()
            if (b.str("origin").isNullOrBlank() && b.str("pageName").isNullOrBlank()) badRequest("The origin field is required.")
            store.activity.add(b.also { it.addProperty("kind", "activity") })
            Empty
        }

        router.post("/apps/v1/activity/mortgage") { c ->
            val b = c.json()
            if (b.str("origin").isNullOrBlank() && b.str("pageName").isNullOrBlank()) badRequest("The origin field is required.")
            store.activity.add(b.also { it.addProperty("kind", "mortgage") })
            Empty
        }

        router.get("/static/home/{file}") { c -> com.veldadex.pisos.stubs.api.Raw(com.veldadex.pisos.stubs.api.Static.png("home" + c.path("file"), 32, 20), "image/png") }
    }
}
