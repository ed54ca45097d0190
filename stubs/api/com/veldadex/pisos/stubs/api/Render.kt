// API stand-in (stubs/api), standing for the app's server that can't be had: listings, developments and advertisers in the JSON shapes the app reads.
package com.veldadex.pisos.stubs.api

import java.text.DecimalFormat

/** A JSON object in the order written. */
fun obj(vararg pairs: Pair<String, Any?>): LinkedHashMap<String, Any?> = linkedMapOf(*pairs)

/**
 * Listings, developments and advertisers in the JSON shapes the app's classes read
 * (domain.properties.Property and its parts, AdPreview, Typology, ClassifiedPreview).
 */
class Render(private val store: Store) {

    fun money(v: Int): String = DecimalFormat("#,###").format(v).replace(",", ".")

    fun kindName(l: Listing) = store.kinds[l.type] ?: store.kinds[l.family] ?: "Inmueble"

    fun opName(l: Listing) = if (l.isRent) "alquiler" else "venta"

    fun title(l: Listing) = l.title ?: "${kindName(l)} en ${opName(l)} en ${l.street}"

    fun subtitle(l: Listing): String = store.location(l.locId)?.fullName ?: ""

    fun locationName(l: Listing): String {
        val loc = store.location(l.locId) ?: return ""
        val muni = loc.municipality
        return if (muni != null && muni !== loc) "${loc.name}, ${muni.name}" else loc.name
    }

    fun webUrl(l: Listing) = "https://www.homes.example/${if (l.isRent) "alquilar" else "comprar"}/${Store.norm(kindName(l)).replace(' ', '_')}-${Store.norm(store.location(l.locId)?.municipality?.name ?: "").replace(' ', '_')}/${l.id}/"

    fun mapUrl(lat: Double, lon: Double) = "${store.baseUrl}/static/map/${"%.5f".format(java.util.Locale.US, lat)}_${"%.5f".format(java.util.Locale.US, lon)}.png"

    fun operationId(l: Listing) = if (l.isRent) "ResidentialRental" else "Sale"

    fun price(l: Listing) = obj(
        "type" to if (l.isRent) "monthlyRental" else "sale",
        "value" to l.price,
        "currency" to "€",
        "hideValue" to false,
        "previousValue" to (l.previousPrice ?: 0).toFloat(),
        "showPreviousPrice" to l.dropped
    )

    fun operation(l: Listing) = obj(
        "id" to operationId(l), "type" to operationId(l),
        "temporaryRental" to false, "vacationRental" to false, "rentToOwn" to false,
        "prices" to listOf(price(l))
    )

    fun urls(listingId: String, n: Int) = obj(
        "extraSmall" to store.photoUrl(listingId, n, "xs"),
        "small" to store.photoUrl(listingId, n, "s"),
        "medium" to store.photoUrl(listingId, n, "m"),
        "large" to store.photoUrl(listingId, n, "l"),
        "extraLarge" to store.photoUrl(listingId, n, "xl"),
        "apps" to store.photoUrl(listingId, n, "apps"),
        "appsWithWaterMark" to store.photoUrl(listingId, n, "wm")
    )

    fun multimedia(l: Listing) = if (l.media.isNotEmpty()) l.media.mapIndexed { i, url ->
        obj("type" to "photo", "provider" to "pisos", "id" to "${l.id}-${i + 1}", "url" to url, "position" to i + 1, "state" to "Active",
            "urls" to obj("extraSmall" to url, "small" to url, "medium" to url, "large" to url, "extraLarge" to url, "apps" to url, "appsWithWaterMark" to url))
    } else (1..l.photos).map { n ->
        obj("type" to "photo", "provider" to "pisos", "id" to "${l.id}-$n", "url" to store.photoUrl(l.id, n),
            "position" to n, "state" to "Active", "urls" to urls(l.id, n))
    }

    /** The first photo's URL. */
    fun photo(l: Listing): String = l.media.firstOrNull() ?: store.photoUrl(l.id, 1)

    fun propertyType(type: String) = obj(
        "id" to type,
        "family" to type.take(4),
        "subfamily" to type.take(8),
        "propertyType" to type.drop(8).take(4).ifEmpty { null },
        "subtype" to type.drop(12).ifEmpty { null }
    )

    fun feature(label: String, value: String, textLabel: String, textInfo: String? = null, type: String = "text") =
        obj("label" to label, "type" to type, "value" to value, "textInfo" to textInfo, "textLabel" to textLabel)

    private val outsideCodes = setOf("Terraza", "Jardin", "Balcon", "Piscina")
    private val furnitureCodes = setOf("Armarios", "Amueblado", "Chimenea")
    private val equipmentCodes = setOf("Ascensor", "Garaje", "AireAcondicionado", "Calefaccion", "Trastero")

    fun features(l: Listing): LinkedHashMap<String, Any?> {
        val basics = mutableListOf<Any>()
        if (l.rooms > 0) basics.add(feature("NumHabitaciones", "${l.rooms}", "Habitaciones", "${l.rooms} hab.", "int"))
        if (l.baths > 0) basics.add(feature("NumBanos", "${l.baths}", "Baños", "${l.baths} baños", "int"))
        if (l.surface > 0) basics.add(feature("SuperficieConstruida", "${l.surface}", "Superficie construida", "${l.surface} m²", "int"))
        l.plot?.let { basics.add(feature("SuperficieSolar", "$it", "Superficie solar", "$it m²", "int")) }
        if (l.floor.isNotEmpty()) basics.add(feature("Planta", l.floor, "Planta", l.floor.toIntOrNull()?.let { "${it}ª planta" } ?: l.floor))
        basics.add(feature("EstadoConservacion", if (l.isNewBuild) "A estrenar" else "En buen estado", "Conservación"))
        fun yes(codes: Set<String>?) = l.features.filter { codes == null || it in codes }
            .map { feature(it, "Disponible", store.featureNames[it] ?: it, type = "bool") }
        val others = l.features.filter { it !in outsideCodes && it !in furnitureCodes && it !in equipmentCodes }
        val grade = "ABCDEFG"[(l.id.hashCode() and 0x7fffffff) % 7].takeIf { !l.isNewBuild } ?: 'A'
        val energy = if (l.family == "F002" || l.family == "F007") listOf(
            feature("EnergiaEstado", "Disponible", "Certificado energético"),
            feature("EnergiaConsumoCategoria", "Nivel de certificación $grade", "Consumo"),
            feature("EnergiaConsumoValor", "${40 + 25 * "ABCDEFG".indexOf(grade)}", "kWh/m² año"),
            feature("EnergiaEmisionesCategoria", "Nivel de certificación $grade", "Emisiones"),
            feature("EnergiaEmisionesValor", "${8 + 6 * "ABCDEFG".indexOf(grade)}", "kg CO₂/m² año")
        ) else emptyList()
        return obj(
            "energy" to energy,
            "basics" to basics,
            "outside" to yes(outsideCodes),
            "tenants" to emptyList<Any>(),
            "furnitureAndFinishes" to yes(furnitureCodes),
            "equipmentAndInstallations" to yes(equipmentCodes),
            "finishes" to emptyList<Any>(),
            "additionals" to emptyList<Any>(),
            "others" to others.map { feature(it, "Disponible", store.featureNames[it] ?: it, type = "bool") },
            "touristRentalRegistration" to emptyList<Any>(),
            "price" to emptyList<Any>(),
            "roomInfo" to emptyList<Any>(),
            "housingInfo" to emptyList<Any>(),
            "housingFeatures" to emptyList<Any>()
        )
    }

    fun whatsapp(a: Advertiser?) = a?.phone?.takeIf { it.startsWith("6") || it.startsWith("7") }?.let { "34$it" }

    fun owner(a: Advertiser?) = a?.let {
        obj(
            "license" to it.license, "id" to it.encId, "nonEncryptedId" to it.id, "name" to it.name,
            "location" to obj("postalCode" to it.postalCode, "address" to it.address, "city" to it.city),
            "webName" to it.web?.removePrefix("https://"), "web" to it.web, "webUrl" to it.web,
            "mapUrl" to null, "logo" to if (it.professional) "${store.baseUrl}/static/logos/${it.id}.png" else null,
            "stamp" to null, "showPhone" to true, "isIncotel" to false, "email" to it.email,
            "phones" to obj("main" to it.phone, "fax" to null),
            "isProfessional" to it.professional, "isSpecialist" to it.specialist, "isONSpecialist" to it.onSpecialist,
            "showPhoneAfterContact" to false, "isLargeLandlord" to false, "apiRegistrationNumber" to null,
            "products" to obj("hideArrangeVisit" to !it.professional),
            "isVerified" to (it.professional && it.license != null)
        )
    }

    fun products(l: Listing) = obj(
        "exclusiveText" to if ("exclusive" in l.products) "Exclusiva" else null,
        "isExclusive" to ("exclusive" in l.products),
        "ishighlighted" to ("highlighted" in l.products),
        "showLogo" to (store.advertisers[l.advertiserId]?.professional == true),
        "isTop" to ("top" in l.products),
        "isNewHighlighted" to false,
        "isPremium" to ("premium" in l.products)
    )

    fun openHouse(l: Listing): LinkedHashMap<String, Any?>? {
        val dev = store.development(l.developmentId)
        if (!l.openHouse && dev?.openHouse != true) return null
        val day = java.time.LocalDate.now().plusDays(7)
        return obj("productTitle" to "Jornada de puertas abiertas", "openHouseDates" to listOf(
            obj("id" to (l.id.hashCode() and 0xffff), "title" to "Visita sin cita", "description" to "Ven a conocer la vivienda sin cita previa.",
                "dayOfWeek" to day.dayOfWeek.value, "date" to "${day}T00:00:00Z", "startHour" to "10:00", "finishHour" to "14:00")
        ))
    }

    fun location(l: Listing): LinkedHashMap<String, Any?> {
        val loc = store.location(l.locId)
        return obj("id" to loc?.code, "geoAnalyticsId" to loc?.analyticsId, "geopositionate" to "true", "addressDetail" to "showStreetAndNumber",
            "name" to locationName(l), "latitude" to l.lat.toFloat(), "longitude" to l.lon.toFloat(), "mapUrl" to mapUrl(l.lat, l.lon))
    }

    fun typology(l: Listing) = obj(
        "id" to l.encId, "nonEncryptedId" to l.id, "price" to l.price, "operationType" to operationId(l),
        "rooms" to l.rooms, "bathrooms" to l.baths, "surface" to l.surface, "state" to if (l.status == 1) "Active" else "Deactivated",
        "propertyType" to kindName(l), "propertyTypeId" to l.type,
        "contactMessage" to "Hola, me interesa esta vivienda de ${store.development(l.developmentId)?.name ?: ""}.", "usefulSurface" to (l.surface * 9 / 10)
    )

    fun units(d: Development) = store.visibleListings().filter { it.developmentId == d.id }

    /** domain.properties.Property (and the legacy ui.v5.properties.Property, same keys). */
    fun property(l: Listing, distanceKm: Double? = null): LinkedHashMap<String, Any?> {
        val adv = store.advertisers[l.advertiserId]
        val dev = store.development(l.developmentId)
        return obj(
            "id" to l.encId,
            "state" to when { l.status == 1 -> "Active"; else -> "Deactivated" },
            "referenceId" to "REF-${l.id}",
            "title" to title(l),
            "toBrandNew" to l.isNewBuild,
            "subtitle" to subtitle(l),
            "description" to l.description,
            "location" to location(l),
            "url" to webUrl(l),
            "contactInfo" to obj("message" to "Hola, me interesa este inmueble (ref. REF-${l.id}) y me gustaría recibir más información.", "phone" to adv?.phone),
            "operation" to operation(l),
            "products" to products(l),
            "multimedia" to multimedia(l),
            "videos" to l.videos,
            "virtualTours" to l.tours,
            "floorPlans" to (1..l.plans).map { n -> obj("type" to "photo", "provider" to "pisos", "id" to "${l.id}-plan$n",
                "url" to store.photoUrl(l.id, PLAN_BASE + n), "position" to n, "state" to "Active", "urls" to urls(l.id, PLAN_BASE + n)) },
            "orderDate" to "${l.date}T09:00:00",
            "updatedDate" to "${l.date}T09:00:00",
            "relatedTypologies" to (dev?.let { d -> units(d).filter { it.id != l.id }.map { typology(it) } } ?: emptyList<Any>()),
            "relatedDownloads" to emptyList<Any>(),
            "newHousing" to dev?.let { obj("id" to it.encId, "nonEncryptedId" to it.id, "name" to it.name,
                "legalAndCommercialInfo" to obj("buildStatusId" to 1, "buildingLicense" to "LIC-${it.id}", "buildingLicenseExpirationDate" to null,
                    "isLargeLandlord" to false, "marketerName" to store.advertisers[it.advertiserId]?.name, "showLargeLandlord" to false)) },
            "propertyType" to propertyType(l.type),
            "owner" to owner(adv),
            "features" to features(l),
            "nonEncryptedId" to l.id,
            "whatsappNumber" to whatsapp(adv),
            "openHouse" to openHouse(l),
            "textLink" to null,
            "alertBlockType" to null,
            // Rentals in a stressed-market zone (the province that asks for rent limits, as LocationsRoutes says) carry the rent-index notice.
            "showIrpaMsg" to (l.isRent && store.location(l.locId)?.province?.id == "P00000000000008"),
            "regulationInfo" to l.regulation,
            "isZoneSpecialist" to (adv?.specialist == true),
            "distance" to distanceKm?.let { Math.round(it * 100) / 100.0 },
            "specialist" to (adv?.specialist == true),
            "tag" to if (l.dropped) "Ha bajado de precio" else null,
            "zoneName" to store.location(l.locId)?.name,
            "externalUrl" to null,
            "isNew" to (l.date >= java.time.LocalDate.now().minusDays(7).toString()),
            "housingRegulationTypeId" to 0,
            "occupancyStatusId" to 0,
            "occupancyCertificate" to null,
            "isTypology" to (dev != null),
            "plans" to (1..l.plans).map { store.photoUrl(l.id, PLAN_BASE + it) },
            "photosUrls" to multimedia(l).map { it["url"] },
            "ab" to null
        )
    }

    /** domain.properties.NewPropertyLocation, as the ad forms and previews read it. */
    fun newPropertyLocation(l: Listing): LinkedHashMap<String, Any?> {
        val loc = store.location(l.locId)
        val number = Regex("(\\d+)\\s*$").find(l.street)?.groupValues?.get(1)
        return obj("name" to locationName(l), "geoCode" to loc?.code, "postalCode" to null, "customName" to null, "streetTypeId" to 1,
            "streetName" to l.street.removeSuffix(number ?: "").trim(), "streetNumberTypeId" to 1, "streetNumber" to number,
            "floorId" to (l.floor.toIntOrNull() ?: 0), "addressVisibilityTypeId" to 1,
            "coordinate" to obj("latitude" to l.lat.toFloat(), "longitude" to l.lon.toFloat()),
            "fullName" to loc?.fullName, "irpa" to 0, "hideAddress" to false, "isRequiredRentLimits" to false,
            "provinceId" to loc?.province?.id, "municipalityId" to loc?.municipality?.id, "address" to l.street,
            "coordinates" to obj("latitude" to l.lat.toFloat(), "longitude" to l.lon.toFloat()))
    }

    /** domain.properties.AdPreview. */
    fun adPreview(l: Listing) = obj(
        "id" to l.encId, "nonEncryptedId" to l.id, "title" to title(l), "subTitle" to subtitle(l), "propertyTypeId" to l.type,
        "roomsFrom" to "${l.rooms}", "bathsFrom" to "${l.baths}", "surfaceFrom" to "${l.surface}",
        "floorHeight" to (l.floor.toIntOrNull() ?: 0), "garageSpaces" to if ("Garaje" in l.features) 1 else 0,
        // Previews carry the operation type as its number (3 rent, 4 sale) and their photos' type as "1", as their rows read them.
        "operations" to operation(l).apply { put("type", if (l.isRent) "3" else "4") }, "owner" to store.advertisers[l.advertiserId]?.name,
        "whatsAppNumber" to whatsapp(store.advertisers[l.advertiserId]), "url" to webUrl(l),
        "contactInfo" to store.advertisers[l.advertiserId]?.phone, "multimedia" to multimedia(l).onEach { it["type"] = "1" },
        "locationName" to locationName(l), "location" to newPropertyLocation(l)
    )

    /** domain.classified.ClassifiedPreview. */
    fun classifiedPreview(l: Listing): LinkedHashMap<String, Any?> {
        val adv = store.advertisers[l.advertiserId]
        val loc = store.location(l.locId)
        return obj(
            "id" to l.encId, "nonEncryptedId" to l.id,
            "owner" to obj("id" to (adv?.encId ?: ""), "nonEncryptedId" to (adv?.id ?: ""), "name" to adv?.name,
                "logo" to adv?.takeIf { it.professional }?.let { "${store.baseUrl}/static/logos/${it.id}.png" },
                "location" to obj("address" to adv?.address), "stamp" to null,
                "contactInfo" to obj("showPhone" to true, "phone" to adv?.phone),
                "ownerProducts" to obj("isProfessional" to (adv?.professional ?: false), "isSpecialist" to (adv?.specialist ?: false),
                    "isONSpecialist" to (adv?.onSpecialist ?: false), "showPhoneAfterContact" to false, "isThemeFavoriteAvailable" to false)),
            "price" to obj("amount" to l.price.toDouble(), "formattedPrice" to "${money(l.price)} €${if (l.isRent) "/mes" else ""}",
                "previousAmount" to l.previousPrice?.toDouble(), "periodicityTypeId" to if (l.isRent) 3 else 0,
                "isVisible" to true, "isDropped" to l.dropped),
            "details" to obj("rooms" to l.rooms, "bathrooms" to l.baths, "surface" to l.surface, "floor" to l.floor,
                "garageSpaces" to if ("Garaje" in l.features) 1 else 0),
            "features" to l.features.map { store.featureNames[it] ?: it },
            "title" to title(l), "subtitle" to subtitle(l),
            "classifiedContactInfo" to obj("message" to "Hola, me interesa este inmueble (ref. REF-${l.id}).", "phone" to adv?.phone,
                "whatsApp" to whatsapp(adv), "classifiedTypeId" to l.type, "promotionId" to store.development(l.developmentId)?.encId,
                "referenceId" to "REF-${l.id}"),
            "isTypology" to l.isNewBuild, "isPromotion" to false,
            "saveAlertInfo" to obj("geoCode" to (loc?.code ?: ""), "operationSerialized" to if (l.isRent) "0100" else "1000",
                "operationType" to if (l.isRent) 3 else 4),
            "trackingInfo" to obj("familyType" to l.family, "geoAnalyticsId" to loc?.analyticsId,
                "operationName" to if (l.isRent) "Alquiler" else "Venta", "leadWeight" to 1),
            "multimedia" to multimedia(l).map { m -> obj("typeId" to 1, "subTypeId" to null, "provider" to "pisos", "url" to m["url"]) },
            // The app reads 2 as active (ClassifiedPreview.toProperty)
            "statusId" to if (l.status == 1) 2 else 1,
            "products" to l.products.mapIndexed { i, p -> obj("id" to i + 1, "label" to p) },
            "legacyFeatures" to l.features.map { obj("label" to it, "textLabel" to (store.featureNames[it] ?: it)) },
            "tag" to if (l.dropped) "Ha bajado de precio" else null,
            "url" to webUrl(l)
        )
    }

    /** domain.properties.SpecialistProperty. */
    fun specialistProperty(l: Listing, distanceKm: Double? = null): LinkedHashMap<String, Any?> {
        val adv = store.advertisers[l.advertiserId]
        val loc = store.location(l.locId)
        return obj(
            "id" to l.encId, "nonEncryptedId" to l.id, "title" to title(l), "subTitle" to subtitle(l),
            "rooms" to l.rooms, "baths" to l.baths, "surface" to l.surface, "floor" to l.floor.toIntOrNull(),
            "operation" to obj("id" to operationId(l), "type" to operationId(l), "isTemporaryRental" to false,
                "prices" to listOf(obj("type" to if (l.isRent) "monthlyRental" else "sale", "value" to l.price, "currency" to "€",
                    "previousValue" to (l.previousPrice ?: 0).toFloat(), "showPreviousValue" to l.dropped))),
            "propertyTypeId" to l.type,
            "location" to obj("id" to (loc?.code ?: ""), "geoAnalyticsId" to loc?.analyticsId),
            "owner" to obj("id" to (adv?.encId ?: ""), "nonEncryptedId" to adv?.id, "license" to null, "name" to adv?.name,
                "logo" to adv?.takeIf { it.professional }?.let { "${store.baseUrl}/static/logos/${it.id}.png" }, "showPhone" to true,
                "showPhoneAfterContact" to false, "isProfessional" to adv?.professional, "isSpecialist" to adv?.specialist,
                "isONSpecialist" to adv?.onSpecialist, "phone" to adv?.phone),
            "whatsAppNumber" to whatsapp(adv), "url" to webUrl(l),
            "contactInfo" to obj("message" to "Hola, me interesa este inmueble (ref. REF-${l.id}).", "phone" to adv?.phone),
            "openHouse" to openHouse(l)?.let { obj("productTitle" to it["productTitle"]) },
            "products" to products(l).let { p -> obj("isExclusive" to p["isExclusive"], "exclusiveText" to p["exclusiveText"], "ishighlighted" to p["ishighlighted"],
                "showLogo" to p["showLogo"], "isTop" to p["isTop"], "isNewHighlighted" to p["isNewHighlighted"], "isPremium" to p["isPremium"]) },
            "multimedia" to multimedia(l).map { m -> obj("type" to "photo", "provider" to "pisos", "url" to m["url"], "id" to m["id"], "thumbnail" to m["url"]) },
            "features" to l.features.map { obj("label" to it, "value" to "Disponible", "textInfo" to null, "textLabel" to (store.featureNames[it] ?: it), "block" to 1) },
            "distance" to distanceKm, "orderDate" to "${l.date}T09:00:00", "toBrandNew" to l.isNewBuild
        )
    }

    companion object {
        /** Floor plans are served as the listing's images numbered from 101. */
        const val PLAN_BASE = 100
    }
}
