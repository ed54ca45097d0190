// API stand-in (stubs/api), standing for the app's server that can't be had: state shared by several domains (favourites, contacts, saved searches, price drops, notifications, mails, SMS).
package com.veldadex.pisos.stubs.api

/** State shared by several domains (favourites, contacts, saved searches, price drops, notifications, mails). */

class FavList(val id: String, var name: String, val userId: String?, val deviceId: String?, val isDefault: Boolean)

class Fav(val id: String, val listingId: String?, val developmentId: String?, val listIds: MutableList<String>,
          var note: String, var userId: String?, val deviceId: String?, val created: String = Store.nowIso())

class Favourites {
    val lists = LinkedHashMap<String, FavList>()
    val favs = LinkedHashMap<String, Fav>()

    fun ownedBy(userId: String?, deviceId: String?): (String?, String?) -> Boolean = { u, d ->
        (userId != null && u == userId) || (userId == null && deviceId != null && d == deviceId)
    }

    fun favsOf(userId: String?, deviceId: String?) = favs.values.filter { ownedBy(userId, deviceId)(it.userId, it.deviceId) }
    fun listsOf(userId: String?, deviceId: String?) = lists.values.filter { ownedBy(userId, deviceId)(it.userId, it.deviceId) }
    fun countFor(listingId: String) = favs.values.count { it.listingId == listingId }
}

/** A contact/lead sent to an advertiser (form, visit request, WhatsApp, multicontact, specialist). */
class Contact(val id: String, val kind: String, val listingId: String?, val developmentId: String?, val advertiserId: String?,
              val userId: String?, val deviceId: String?, val name: String?, val email: String?, val phone: String?,
              val message: String?, val origin: String?, val created: String = Store.nowIso() ) {
    var visitDate: String? = null
    var conversationId: String? = null
    /** Hidden from the user's messages list. */
    var hidden = false
}

/** A saved search. [search] is the app's search context string. */
class SavedSearch(val id: String, var search: String, var name: String, var userId: String?, var deviceId: String?,
                  var type: String, var isImmediate: Boolean, var registrationId: String?) {
    var sendId: String = "S$id"
    /** Listing ids already sent; the rest of the matches count as new. */
    val seen = mutableSetOf<String>()
    var created = Store.nowIso()
}

class PriceDropAlert(val id: Int, val listingId: String, var userId: String?, val deviceId: String?, val email: String?,
                     val priceAtSave: Int, val tokenPush: String?)

/**
 * A notification kept for a receiver ([receiverOf]: the user's id, or "d:" + device id): a saved search with new
 * matches ("alert"), a price drop on a watched or favourite ad ("pricedrop", "favorite"), a lead on one's own ad ("lead").
 */
class Note(val id: String, val receiver: String, val type: String, val title: String, val body: String, val refId: String?,
           val listingIds: List<String> = emptyList(), val created: String = Store.nowIso()) {
    /** The app's NotificationStatus: 0 new, 1 received (opened), 2 viewed, 3 visited. */
    var status = 0
    val sendId: String get() = "E" + id.drop(1)
}

fun receiverOf(userId: String?, deviceId: String?): String? = userId ?: deviceId?.takeIf { it.isNotBlank() }?.let { "d:$it" }

/** Saved searches that now return [l] and had not seen it get a notification. */
fun Store.notifyPublished(l: Listing) {
    for (s in savedSearches.values) {
        if (l.id in s.seen || !SearchContext(s.search).matches(this, l)) continue
        val to = receiverOf(s.userId, s.deviceId) ?: continue
        notes.add(Note("N" + newId(), to, "alert", "Nuevos inmuebles para tu alerta", "${s.name}: ${Render(this).title(l)}", s.id, listOf(l.id)))
    }
}

/** Changes a listing's price; a drop notifies its price-drop alerts and the users who keep it as a favourite. */
fun Store.changePrice(listingId: String, newPrice: Int) {
    val l = listings[listingId] ?: return
    val old = l.price
    if (newPrice < old) l.previousPrice = old
    l.price = newPrice
    l.date = Store.today()
    if (newPrice >= old) return
    val text = "${Render(this).title(l)}: de ${Render(this).money(old)} € a ${Render(this).money(newPrice)} €"
    val told = mutableSetOf<String>()
    for (pd in priceDrops.values.filter { it.listingId == l.id }) {
        val to = receiverOf(pd.userId, pd.deviceId) ?: continue
        if (told.add(to)) notes.add(Note("N" + newId(), to, "pricedrop", "¡Ha bajado de precio!", text, pd.id.toString(), listOf(l.id)))
    }
    for (f in favourites.favs.values.filter { it.listingId == l.id }) {
        val to = receiverOf(f.userId, f.deviceId) ?: continue
        if (told.add(to)) notes.add(Note("N" + newId(), to, "favorite", "Un favorito ha bajado de precio", text, f.id, listOf(l.id)))
    }
}

/** A text message the server would have sent (phone verification codes). */
class Sms(val phone: String, val code: String, val text: String)

/** A mail the server would have sent (validation, remember password...). */
class Mail(val to: String, val subject: String, val body: String)

val Store.favourites: Favourites get() = domain("favourites") { Favourites() }
val Store.contacts: MutableList<Contact> get() = domain("contacts") { mutableListOf<Contact>() }
val Store.savedSearches: LinkedHashMap<String, SavedSearch> get() = domain("savedSearches") { LinkedHashMap<String, SavedSearch>() }
val Store.priceDrops: LinkedHashMap<Int, PriceDropAlert> get() = domain("priceDrops") { LinkedHashMap<Int, PriceDropAlert>() }
val Store.notes: MutableList<Note> get() = domain("notes") { mutableListOf<Note>() }
val Store.outbox: MutableList<Mail> get() = domain("outbox") { mutableListOf<Mail>() }
val Store.sms: MutableList<Sms> get() = domain("sms") { mutableListOf<Sms>() }
/** Push tokens by device id, and the user each device last logged in as. */
val Store.pushTokens: HashMap<String, String> get() = domain("pushTokens") { HashMap<String, String>() }
/** Detail views, calls and mails per listing id (the advertiser's statistics). */
val Store.views: HashMap<String, Int> get() = domain("views") { HashMap<String, Int>() }
