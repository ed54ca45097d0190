// API stand-in (stubs/api), standing for the app's server that can't be had: reading and running the search context string the app sends.
package com.veldadex.pisos.stubs.api

/**
 * The search context string the app sends (`Search.toString()` in ui/model/Search.java):
 * `0.<operation>.<kind>.<location>.<owner>.<order>.<surface>.<rooms>.<min>x<max>.<46 filter digits>.0.<baths>.<tenants>.<gender>`,
 * or `Search.toNewStringFormat()`: `...<min>X<max>.0.<lat>X<lon>X<radius>.1.0.0X0.0X0.<baths>`.
 * Kind: a family (`F002`) or sub-kinds joined by `,` or `-`, `F010-` in front for new builds only.
 * Location: one or more 15-character ids joined by `-`. Filter digit i (0-based) is filter bit i+1.
 * Order `<field>x<direction>` (res/xml/placesort.xml): 1 price, 6 surface, 8 rooms, 28 date, 40 distance (0 relevance); 1 ascending, 2 descending.
 * Owner: 0 everybody, 1 private owners, 2 professionals.
 */
class SearchContext(val raw: String) {
    var operation = "1000"
    var kinds: List<String> = emptyList()
    var newBuildOnly = false
    var locationIds: List<String> = emptyList()
    var owner = "0"
    var orderField = 0
    var orderDesc = false
    var surfaceMin = 0
    var roomsMin = 0
    var bathsMin = 0
    var priceMin = 0
    var priceMax = 0
    var bits: Set<Int> = emptySet()
    var lat: Double? = null
    var lon: Double? = null
    var radiusKm = 0.0
    var keywords: List<String> = emptyList()

    init {
        val seg = raw.split('.')
        fun at(i: Int) = seg.getOrNull(i)?.trim() ?: ""
        fun num(i: Int) = at(i).toIntOrNull() ?: 0
        if (at(1).isNotEmpty()) operation = at(1)
        var kind = at(2)
        if (kind.contains("F010")) { newBuildOnly = true; kind = kind.replace("F010-", "").replace("F010", "") }
        kinds = kind.split(',', '-').map { it.trim() }.filter { it.length >= 4 }
        locationIds = at(3).split('-').map { it.trim() }.filter { it.length == 15 }
        if (at(4).isNotEmpty()) owner = at(4)
        at(5).lowercase().split('x').let { o ->
            orderField = o.getOrNull(0)?.toIntOrNull() ?: 0
            orderDesc = o.getOrNull(1) == "2"
        }
        surfaceMin = num(6)
        roomsMin = num(7)
        at(8).lowercase().split('x').let { p ->
            priceMin = p.getOrNull(0)?.toIntOrNull() ?: 0
            priceMax = p.getOrNull(1)?.toIntOrNull() ?: 0
        }
        val digits = at(9)
        if (digits.length > 1 && digits.all { it == '0' || it == '1' }) {
            bits = digits.indices.filter { digits[it] == '1' }.map { it + 1 }.toSet()
            bathsMin = num(11)
        } else {
            // New string format: lat X lon X radius in segment 10 (dots written as underscores), baths last.
            val geo = at(10).split('X', 'x')
            if (geo.size >= 3) {
                lat = geo[0].replace('_', '.').toDoubleOrNull()
                lon = geo[1].replace('_', '.').toDoubleOrNull()
                radiusKm = geo[2].toDoubleOrNull() ?: 0.0
            }
            bathsMin = seg.lastOrNull()?.toIntOrNull() ?: 0
        }
        if (operation == "1111") newBuildOnly = true
    }

    /** Adds the point and radius the app sends beside the context (`latitude`, `longitude`, `radio`; dots as underscores). */
    fun withPoint(latitude: String?, longitude: String?, radio: String?): SearchContext {
        val la = latitude?.replace('_', '.')?.toDoubleOrNull()
        val lo = longitude?.replace('_', '.')?.toDoubleOrNull()
        val r = radio?.toDoubleOrNull() ?: 0.0
        if (la != null && lo != null && (la != 0.0 || lo != 0.0)) { lat = la; lon = lo; if (r > 0) radiusKm = r }
        return this
    }

    /** Keywords as the app sends them: each URL-encoded, joined with commas. */
    fun withKeywords(text: String?): SearchContext {
        if (!text.isNullOrBlank()) keywords = text.split(',').map { Call.decode(it).trim() }.filter { it.isNotEmpty() }
        return this
    }

    /** Operation digits: sale, rent, temporary rent, holiday rent (res/xml/operations.xml); any rent digit counts as rent. */
    val sale get() = operation.getOrNull(0) == '1' || operation == "1111"
    val rent get() = operation.drop(1).contains('1') || operation == "1111"

    fun matches(store: Store, l: Listing, ignoreLocation: Boolean = false): Boolean {
        if (newBuildOnly && !l.isNewBuild) return false
        if (operation != "1111" && (sale || rent)) {
            if (l.isRent && !rent) return false
            if (!l.isRent && !sale) return false
        }
        if (kinds.isNotEmpty() && kinds.none { l.type.startsWith(it) }) return false
        if (!ignoreLocation && locationIds.isNotEmpty()) {
            val code = store.location(l.locId)?.code ?: ""
            if (locationIds.none { id -> code.chunked(15).contains(id) }) return false
        }
        val adv = store.advertisers[l.advertiserId]
        if (owner == "1" && adv?.professional != false) return false
        if (owner == "2" && adv?.professional != true) return false
        if (surfaceMin > 0 && l.surface < surfaceMin) return false
        if (roomsMin > 0 && l.rooms < roomsMin) return false
        if (bathsMin > 0 && l.baths < bathsMin) return false
        if (priceMin > 0 && l.price < priceMin) return false
        if (priceMax > 0 && l.price > priceMax) return false
        for (b in bits) {
            when (val f = store.filters[b] ?: continue) {
                "bajadaPrecio" -> if (!l.dropped) return false
                "OpenHouse" -> if (!l.openHouse && store.development(l.developmentId)?.openHouse != true) return false
                "InmueblesON" -> if (!l.isNewBuild) return false
                else -> if (!l.features.contains(f)) return false
            }
        }
        if (radiusKm > 0 && lat != null && lon != null && Store.distanceKm(lat!!, lon!!, l.lat, l.lon) > radiusKm) return false
        if (keywords.isNotEmpty()) {
            val text = Store.norm(listOf(l.street, l.description, store.kinds[l.type], l.title ?: "",
                l.features.joinToString(" ") { store.featureNames[it] ?: it }).joinToString(" "))
            if (keywords.any { !text.contains(Store.norm(it)) }) return false
        }
        return true
    }

    fun distance(l: Listing): Double? = if (lat != null && lon != null) Store.distanceKm(lat!!, lon!!, l.lat, l.lon) else null

    /** Matching listings in the order asked. */
    fun run(store: Store, ignoreLocation: Boolean = false): List<Listing> {
        val found = store.visibleListings().filter { matches(store, it, ignoreLocation) }
        val cmp: Comparator<Listing> = when (orderField) {
            1 -> compareBy { it.price }
            6 -> compareBy { it.surface }
            8 -> compareBy { it.rooms }
            28 -> compareBy { it.date }
            40 -> compareBy { distance(it) ?: 0.0 }
            // Relevance: visibility products first (top, then highlighted), then the newest.
            else -> compareByDescending<Listing> { it.boost }.thenByDescending { it.date }
        }
        val sorted = found.sortedWith(cmp.thenBy { it.id })
        return if (orderDesc && orderField != 0 && orderField != 40) sorted.sortedWith(cmp.reversed().thenBy { it.id }) else sorted
    }

    /** The place searched: the first location id, when it is known. */
    fun place(store: Store): Loc? = locationIds.firstNotNullOfOrNull { store.location(it) }

    fun kindName(store: Store): String =
        if (kinds.size == 1) store.kinds[kinds[0]] ?: "Inmuebles" else if (kinds.isEmpty()) "Inmuebles" else store.kinds[kinds[0].take(4)] ?: "Inmuebles"

    /** "Pisos en venta en Madrid" style title. */
    fun title(store: Store): String {
        val what = plural(kindName(store))
        val op = if (newBuildOnly) "de obra nueva" else if (rent && !sale) "en alquiler" else "en venta"
        val where = place(store)?.name?.let { " en $it" } ?: ""
        return "$what $op$where"
    }

    companion object {
        fun plural(name: String): String = name.split(' ').joinToString(" ") { pluralWord(it) }

        private fun pluralWord(name: String): String = when {
            name.isEmpty() || name.first().isLowerCase() && name.length <= 2 -> name
            name.endsWith("s") -> name
            name.endsWith("n") -> name.dropLast(1).let { if (it.endsWith("ó")) it.dropLast(1) + "ones" else name + "es" }
            name.endsWith("l") || name.endsWith("r") -> name + "es"
            else -> name + "s"
        }
    }
}
