// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Fav
import com.veldadex.pisos.stubs.api.FavList
import com.veldadex.pisos.stubs.api.Favourites
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.pushTokens
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str

/** Favourites and favourite lists (data/favorites FavoritesApiServiceV2). Owners are users, or devices when nobody is logged in. */
object FavouritesRoutes : Routes {

    /** The owner's user id when the encrypted id is known, else null (then the device owns). */
    fun ownerUser(store: Store, encryptedUserId: String?): String? = store.user(encryptedUserId)?.id

    fun defaultList(store: Store, userId: String?, deviceId: String?): FavList {
        val f = store.favourites
        return f.listsOf(userId, deviceId).firstOrNull { it.isDefault }
            ?: FavList("L" + store.newId(), "Favoritos", userId, if (userId == null) deviceId else null, true).also { f.lists[it.id] = it }
    }

    fun list(store: Store, l: FavList): LinkedHashMap<String, Any?> {
        val favs = store.favourites.favs.values.filter { l.id in it.listIds }
        return obj("id" to l.id, "name" to l.name, "owner" to obj("userId" to (l.userId?.let { store.user(it)?.encId } ?: ""), "deviceId" to (l.deviceId ?: "")),
            "isDefault" to l.isDefault, "favoritesCount" to favs.size,
            "favoritesImages" to favs.takeLast(4).reversed().mapNotNull { fav -> fav.listingId?.let { store.listings[it] }?.let { Render(store).photo(it) }
                ?: store.development(fav.developmentId)?.let { d -> Render(store).units(d).firstOrNull()?.let { Render(store).photo(it) } } })
    }

    /** domain.favorites.models.Favorite. */
    fun favorite(store: Store, f: Fav) = obj(
        "id" to f.id, "encryptedPropertyId" to (f.listingId?.let { store.listings[it]?.encId } ?: ""),
        "encryptedPromotionId" to (f.developmentId?.let { store.developments[it]?.encId } ?: ""),
        "listIds" to f.listIds.toList(), "note" to f.note
    )

    /** ui.v5.favorites.Favorite: the ad's fields plus the favourite's (id, adId, note, contactedDate...). */
    fun legacyFavorite(store: Store, render: Render, f: Fav, contactedDate: String?): LinkedHashMap<String, Any?>? {
        val l = f.listingId?.let { store.listing(it) }
        val d = store.development(f.developmentId)
        val base = l?.let { render.property(it) } ?: d?.let { PromotionsRoutes.promotion(store, render, it) } ?: return null
        val units = d?.let { render.units(it) } ?: emptyList()
        base["id"] = f.id
        base["adId"] = l?.encId ?: d?.encId
        base["nonEncryptedAdId"] = l?.id ?: d?.id
        base["isNewDevelopment"] = d != null
        base["toBrandNew"] = d != null || l?.isNewBuild == true
        base["surfaceFrom"] = l?.surface ?: units.minOfOrNull { it.surface } ?: 0
        base["roomsFrom"] = l?.rooms ?: units.minOfOrNull { it.rooms } ?: 0
        base["note"] = f.note
        base["contactedDate"] = contactedDate
        base["operations"] = l?.let { render.operation(it) } ?: base["operations"]
        return base
    }

    fun requireFav(store: Store, id: String): Fav = store.favourites.favs[id] ?: notFound("Favorite not found")
    fun requireList(store: Store, id: String): FavList = store.favourites.lists[id] ?: notFound("Favorites list not found")

    /** Saves a favourite (or adds a list to an existing one); returns it. */
    fun save(store: Store, userId: String?, deviceId: String?, listingId: String?, developmentId: String?, listId: String?): Pair<Fav, FavList> {
        val f: Favourites = store.favourites
        val list = listId?.takeIf { it.isNotBlank() }?.let { requireList(store, it) } ?: defaultList(store, userId, deviceId)
        val existing = f.favsOf(userId, deviceId).firstOrNull { it.listingId == listingId && it.developmentId == developmentId }
        val fav = existing ?: Fav("F" + store.newId(), listingId, developmentId, mutableListOf(), "", userId, if (userId == null) deviceId else deviceId).also { f.favs[it.id] = it }
        if (list.id !in fav.listIds) fav.listIds.add(list.id)
        return fav to list
    }

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.get("/v1/favorites/lists") { c ->
            val user = ownerUser(store, c.query("encryptedUserId"))
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            if (user == null && device == null) badRequest("The encryptedUserId or deviceId field is required.")
            defaultList(store, user, device)
            obj("favoriteLists" to store.favourites.listsOf(user, device).sortedByDescending { it.isDefault }.map { list(store, it) })
        }

        router.delete("/v1/favorites/{favoriteId}") { c ->
            store.favourites.favs.remove(requireFav(store, c.path("favoriteId")).id)
            true
        }

        router.delete("/v1/favorites/list/{favoriteslistId}") { c ->
            val l = requireList(store, c.path("favoriteslistId"))
            if (l.isDefault) badRequest("The default list can't be deleted.")
            store.favourites.lists.remove(l.id)
            store.favourites.favs.values.forEach { it.listIds.remove(l.id) }
            store.favourites.favs.values.removeIf { it.listIds.isEmpty() }
            true
        }

        router.patch("/v1/favorites/lists/{favoriteslistId}/rename/{favoriteslistName}") { c ->
            val name = c.path("favoriteslistName").trim().takeIf { it.isNotEmpty() } ?: badRequest("The name field is required.")
            requireList(store, c.path("favoriteslistId")).name = name
            Empty
        }

        router.post("/v1/favorites/save") { c ->
            val b = c.json()
            val user = ownerUser(store, b.str("encryptedUserId"))
            val device = b.str("deviceId")?.takeIf { it.isNotBlank() }
            if (user == null && device == null) badRequest("The encryptedUserId or deviceId field is required.")
            val listing = b.str("encryptedPropertyId")?.takeIf { it.isNotBlank() }?.let { store.requireListing(it) }
            val dev = b.str("encryptedPromotionId")?.takeIf { it.isNotBlank() }?.let { store.development(it) ?: notFound("Promotion not found") }
            if (listing == null && dev == null) badRequest("The encryptedPropertyId field is required.")
            b.str("tokenPush")?.takeIf { it.isNotBlank() && device != null }?.let { store.pushTokens[device!!] = it }
            val (fav, list) = save(store, user, device, listing?.id, dev?.id, b.str("listId"))
            obj("favoriteId" to fav.id, "list" to list(store, list))
        }

        router.post("/v1/favorites/list") { c ->
            val b = c.json()
            val name = b.requireStr("name").trim()
            val user = ownerUser(store, b.str("ownerId"))
            val device = b.str("ownerDeviceId")?.takeIf { it.isNotBlank() }
            if (user == null && device == null) badRequest("The ownerId or ownerDeviceId field is required.")
            val l = FavList("L" + store.newId(), name, user, if (user == null) device else null, false)
            store.favourites.lists[l.id] = l
            obj("list" to list(store, l))
        }

        router.get("/v1/favorites/lists/{favoriteslistId}") { c ->
            val l = requireList(store, c.path("favoriteslistId"))
            val page = c.intQuery("page", 1).coerceAtLeast(1)
            val rows = c.intQuery("rows", 30).coerceIn(1, 100)
            val favs = store.favourites.favs.values.filter { l.id in it.listIds }.reversed()
            val items = favs.mapNotNull { f -> f.listingId?.let { store.listing(it) }?.let { render.classifiedPreview(it) }
                ?: store.development(f.developmentId)?.let { PromotionsRoutes.developmentPreview(store, render, it) } }
            obj("favorites" to items.drop((page - 1) * rows).take(rows), "total" to items.size)
        }

        router.get("/apps/v1/favorites") { c ->
            val user = ownerUser(store, c.query("encryptedUserId"))
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            if (user == null && device == null) badRequest("The encryptedUserId or deviceId field is required.")
            obj("favorites" to store.favourites.favsOf(user, device).reversed().mapNotNull { f ->
                legacyFavorite(store, render, f, store.contacts.lastOrNull { it.listingId == f.listingId && f.listingId != null && ((user != null && it.userId == user) || (device != null && it.deviceId == device)) }?.created)
            })
        }

        // The ads the user (or device) contacted, in the favourite shape.
        router.get("/apps/v1/favorites/contacted") { c ->
            val user = ownerUser(store, c.query("encryptedUserId"))
            val device = c.query("deviceId")?.takeIf { it.isNotBlank() }
            if (user == null && device == null) badRequest("The encryptedUserId or deviceId field is required.")
            store.contacts.filter { (user != null && it.userId == user) || (device != null && it.deviceId == device) }
                .reversed().distinctBy { it.listingId ?: it.developmentId }.mapNotNull { ct ->
                    val f = store.favourites.favsOf(user, device).firstOrNull { it.listingId == ct.listingId && it.developmentId == ct.developmentId }
                        ?: Fav("C" + ct.id.drop(1), ct.listingId, ct.developmentId, mutableListOf(), "", user, device)
                    legacyFavorite(store, render, f, ct.created)
                }
        }

        router.post("/apps/v1/favorites/note") { c ->
            val b = c.json()
            val l = store.requireListing(b.requireStr("adId"))
            val favs = store.favourites.favs.values.filter { it.listingId == l.id }
            if (favs.isEmpty()) notFound("Favorite not found")
            favs.forEach { it.note = b.str("note") ?: "" }
            Empty
        }

        // After login: the device's push token, and what the device kept while logged out becomes the user's.
        router.post("/v1/favorites/update-token") { c ->
            val b = c.json()
            val device = b.str("deviceId")?.takeIf { it.isNotBlank() }
            b.str("tokenPush")?.takeIf { it.isNotBlank() && device != null }?.let { store.pushTokens[device!!] = it }
            val user = ownerUser(store, b.str("userId"))
            if (user != null && device != null) {
                val f = store.favourites
                val userDefault = f.listsOf(user, null).firstOrNull { it.isDefault }
                for (l in f.lists.values.filter { it.userId == null && it.deviceId == device }.toList()) {
                    if (l.isDefault && userDefault != null) {
                        f.favs.values.forEach { fav -> if (l.id in fav.listIds) { fav.listIds.remove(l.id); if (userDefault.id !in fav.listIds) fav.listIds.add(userDefault.id) } }
                        f.lists.remove(l.id)
                    } else f.lists[l.id] = FavList(l.id, l.name, user, null, l.isDefault)
                }
                f.favs.values.filter { it.userId == null && it.deviceId == device }.forEach { it.userId = user }
                store.savedSearches.values.filter { it.userId == null && it.deviceId == device }.forEach { it.userId = user }
            }
            Empty
        }

        router.put("/v1/favorites/move-to-list") { c ->
            val b = c.json()
            val fav = requireFav(store, b.requireStr("FavoriteId"))
            val from = requireList(store, b.requireStr("FromListId"))
            val to = requireList(store, b.requireStr("ToListId"))
            fav.listIds.remove(from.id)
            if (to.id !in fav.listIds) fav.listIds.add(to.id)
            true
        }
    }
}
