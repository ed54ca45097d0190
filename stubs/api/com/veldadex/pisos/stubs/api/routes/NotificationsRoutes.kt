// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Call
import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Note
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.notes
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.receiverOf
import com.veldadex.pisos.stubs.api.savedSearches

/**
 * Notifications (saved-search matches, price drops, leads on one's ads) and their status, the
 * matches of one notification, and the "opened" registries the app sends when a push is opened.
 */
object NotificationsRoutes : Routes {

    /** The receivers a call names: the user (encrypted id) and/or the device. */
    fun receivers(store: Store, userOrDevice: String?, deviceId: String?): Set<String> =
        setOfNotNull(store.user(userOrDevice)?.id, receiverOf(null, deviceId), userOrDevice?.takeIf { store.user(it) == null }?.let { receiverOf(null, it) })

    fun notesOf(store: Store, receivers: Set<String>) = store.notes.filter { it.receiver in receivers }.sortedByDescending { it.created }

    fun requireNote(store: Store, id: String): Note = store.notes.firstOrNull { it.id == id || it.sendId == id } ?: notFound("Notification not found")

    /**
     * Records the opening of a push or e-mail send id (a note's send id, or a saved search's) and marks its notes read;
     * a saved search's new listings stay new for the screen the push opens, which lists them.
     */
    fun opened(store: Store, sendId: String) {
        store.domain("openings") { mutableListOf<String>() }.add(sendId)
        store.notes.filter { it.sendId == sendId || it.id == sendId }.forEach { if (it.status == 0) it.status = 1 }
    }

    /** The app's NotificationType: a favourite's price drop is a price drop (2); 3 is a deactivated favourite. */
    fun typeId(n: Note) = when (n.type) { "alert" -> 1; "pricedrop", "favorite" -> 2; else -> 4 }

    /** domain.notifications.NotificationV1. */
    fun v1(store: Store, render: Render, n: Note): LinkedHashMap<String, Any?> {
        val l = n.listingIds.firstOrNull()?.let { store.listings[it] }
        val s = if (n.type == "alert") store.savedSearches[n.refId] else null
        val ctx = s?.let { SearchContext(it.search) }
        val place = ctx?.place(store) ?: l?.let { store.location(it.locId) }
        return obj(
            "alertId" to (s?.id ?: ""), "adId" to (l?.encId ?: ""), "adTitle" to (l?.let { render.title(it) } ?: ""), "sendId" to n.sendId,
            "notificationId" to n.id, "wasRead" to (n.status != 0), "statusId" to n.status, "title" to n.title, "subtitle" to n.body,
            "propertyType" to (ctx?.kindName(store) ?: l?.let { render.kindName(it) } ?: ""), "multiPropertyType" to (ctx?.kinds ?: emptyList<String>()),
            "zoneName" to (place?.name ?: ""), "zoneFatherName" to (place?.parent?.name ?: ""), "zones" to (ctx?.locationIds ?: emptyList<String>()),
            "operationType" to (if (l?.isRent == true || (ctx?.rent == true && ctx.sale.not())) "Alquiler" else "Venta"),
            "generationDate" to n.created, "sendDate" to n.created, "sentOn" to n.created, "photo" to (l?.let { render.photo(it) } ?: ""),
            "type" to typeId(n), "programmingType" to 0, "totalAds" to n.listingIds.size, "contA" to n.listingIds.size,
            "id" to n.id, "isViewed" to (n.status != 0), "pushTitle" to n.title, "pushBody" to n.body, "creationDate" to n.created,
            "imageUrl" to (l?.let { render.photo(it) } ?: ""), "notificationType" to typeId(n)
        )
    }

    /** domain.notifications.Notification. */
    fun v2(store: Store, render: Render, n: Note): LinkedHashMap<String, Any?> {
        val l = n.listingIds.firstOrNull()?.let { store.listings[it] }
        return obj("id" to n.id, "alertId" to (if (n.type == "alert") n.refId?.toLongOrNull() ?: 0L else 0L), "title" to n.title, "subtitle" to n.body,
            "image" to (l?.let { render.photo(it) } ?: ""), "sentOn" to n.created, "typeId" to typeId(n), "statusId" to n.status)
    }

    /** domain.notifications.GetMatchesResponse of one notification. */
    fun matches(store: Store, render: Render, n: Note): LinkedHashMap<String, Any?> {
        val ads = n.listingIds.mapNotNull { store.listing(it) }
        val preview = { l: com.veldadex.pisos.stubs.api.Listing -> render.classifiedPreview(l) }
        val s = if (n.type == "alert") store.savedSearches[n.refId] else null
        val similar = ads.firstOrNull()?.let { PropertiesRoutes.similar(store, it) } ?: emptyList()
        return obj(
            "newPropertyMatches" to if (n.type == "alert") ads.filter { !it.isNewBuild }.map(preview) else emptyList(),
            "newPromotions" to if (n.type == "alert") ads.filter { it.isNewBuild }.mapNotNull { store.development(it.developmentId) }.distinct()
                .mapNotNull { PromotionsRoutes.developmentPreview(store, render, it) } else emptyList(),
            "priceDroppedMatches" to if (n.type == "pricedrop" || n.type == "favorite") ads.map(preview) else emptyList(),
            "priceUpdatedMatches" to emptyList<Any>(),
            "similars" to similar.filter { it.id !in n.listingIds }.take(5).map(preview),
            "recommendeds" to (s?.let { PropertiesRoutes.related(store, SearchContext(it.search), AlertsRoutes.matches(store, it).map { m -> m.id }.toSet()) } ?: emptyList()).take(5).map(preview),
            "recommendedPromotions" to emptyList<Any>()
        )
    }

    private fun receiversOf(c: Call, store: Store) = receivers(store, c.query("userId") ?: c.query("receiverId") ?: c.query("encryptedUserId"), c.query("deviceId"))

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.get("/apps/v1/notifications") { c ->
            val r = receiversOf(c, store)
            if (r.isEmpty()) badRequest("The userId or deviceId field is required.")
            val list = notesOf(store, r)
            val out = list.map { v1(store, render, it) }
            if (c.query("markAsRead") == "true") list.forEach { if (it.status == 0) it.status = 1 }
            out
        }

        for (v in listOf("v1", "v2", "v3")) {
            router.get("/$v/notifications") { c ->
                val r = receiversOf(c, store)
                if (r.isEmpty()) badRequest("The receiverId field is required.")
                notesOf(store, r).map { v2(store, render, it) }
            }
            router.get("/$v/notifications/{notificationId}/matches") { c -> matches(store, render, requireNote(store, c.path("notificationId"))) }
            router.put("/$v/notifications/{id}/status/{status}") { c ->
                requireNote(store, c.path("id")).status = c.path("status").toIntOrNull()?.takeIf { it in 0..3 } ?: badRequest("The status is not valid.")
                Empty
            }
        }

        router.post("/apps/v1/notifications/openingRegistry/{sendId}") { c -> opened(store, c.path("sendId")); Empty }
        router.post("/apps/v1/alerts/openingRegistry/{sendId}") { c -> opened(store, c.path("sendId")); Empty }
        router.post("/apps/v1/favorite/openingRegistry/{sendingId}") { c -> opened(store, c.path("sendingId")); Empty }
        router.post("/apps/v1/alerts/pushReception/{idEnvio}") { c -> store.domain("pushReceptions") { mutableListOf<String>() }.add("alert:" + c.path("idEnvio")); Empty }
        router.post("/apps/v1/pricedrop/pushReception/{idEnvio}") { c -> store.domain("pushReceptions") { mutableListOf<String>() }.add("pricedrop:" + c.path("idEnvio")); Empty }
    }
}
