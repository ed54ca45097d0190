/*
 * Turns app tracking events into Firebase Analytics events, and trackListingSaved also sets a
 * Clarity custom tag. trackContact is the heavy path: it reads a ContactModel and derives value,
 * contract, category, type, advertiser, price, country, region and location codes into one Bundle,
 * using the two private helpers for country and region. Most logging methods build their
 * parameters and log only when PisosApplication.isGmsAvailable() returns true, while
 * trackSaveSearchConfirmed hands fixed and info-derived values to PisosApplication.fcmLogEvent.
 * The class holds no state beyond the FirebaseAnalytics instance.
 */
package com.veldadex.pisos.ui.tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.Clarity
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.tracking.ContactChannel
import com.veldadex.pisos.domain.tracking.EventTracker
import com.veldadex.pisos.domain.tracking.SavedSearchTrackingInfo
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.utils.removeAccents

class FirebaseEventTracker(private val firebaseAnalytics: FirebaseAnalytics) : EventTracker() {

    /**
     * Checks run in order, so a geoCode containing both codes yields "france"; a null, empty or
     * unmatched geoCode yields "spain".
     */
    private fun extractCountryFromGeoCode(geoCode: String?): String {
        return when {
            geoCode?.contains("A00000000000022") == true -> "france"
            geoCode?.contains("A00000000000021") == true -> "andorra"
            else -> "spain"
        }
    }

    /**
     * Keys are lowercase and keep their accents, and a new map is built on each call; e.g. "Cádiz"
     * is looked up as "cádiz" and gives "andalucia", while "Cadiz" finds no key.
     */
    private fun getProvinceToRegionMapping(): Map<String, String> {
        return mapOf(
            "almería" to "andalucia",
            "cádiz" to "andalucia",
            "córdoba" to "andalucia",
            "granada" to "andalucia",
            "huelva" to "andalucia",
            "jaén" to "andalucia",
            "málaga" to "andalucia",
            "sevilla" to "andalucia",

            "huesca" to "aragon",
            "teruel" to "aragon",
            "zaragoza" to "aragon",

            "asturias" to "asturias",

            "islas baleares" to "baleares",

            "las palmas" to "canarias",
            "santa cruz de tenerife" to "canarias",

            "cantabria" to "cantabria",

            "albacete" to "castilla-la mancha",
            "ciudad real" to "castilla-la mancha",
            "cuenca" to "castilla-la mancha",
            "guadalajara" to "castilla-la mancha",
            "toledo" to "castilla-la mancha",

            "ávila" to "castilla y leon",
            "burgos" to "castilla y leon",
            "león" to "castilla y leon",
            "palencia" to "castilla y leon",
            "salamanca" to "castilla y leon",
            "segovia" to "castilla y leon",
            "soria" to "castilla y leon",
            "valladolid" to "castilla y leon",
            "zamora" to "castilla y leon",

            "barcelona" to "cataluna",
            "girona" to "cataluna",
            "lleida" to "cataluna",
            "tarragona" to "cataluna",

            "badajoz" to "extremadura",
            "cáceres" to "extremadura",

            "a coruña" to "galicia",
            "lugo" to "galicia",
            "ourense" to "galicia",
            "pontevedra" to "galicia",

            "la rioja" to "la rioja",

            "madrid" to "madrid",

            "murcia" to "murcia",

            "navarra" to "navarra",

            "araba-álava" to "pais vasco",
            "bizkaia-vizcaya" to "pais vasco",
            "gipuzkoa-guipúzcoa" to "pais vasco",

            "alicante" to "valencia",
            "castellón" to "valencia",
            "valencia" to "valencia",

            "ceuta" to "ceuta",
            "melilla" to "melilla",

            "andorra" to "andorra"
        )
    }

    /**
     * When contactModel is null no parameter is added, yet a "contact" event is still logged with
     * an empty Bundle if the GMS check passes.
     */
    override fun trackContact(channel: ContactChannel, contactModel: ContactModel?, origin: String, transactionId: String?) {
        val params = Bundle()

        contactModel?.let { contactModel ->
            if (!transactionId.isNullOrEmpty()) {
                // The id is only added when transactionId is neither null nor empty; e.g.
                // transactionId "123" gives the channel's prefix followed by "-123".
                val contactId = "${channel.contactIdPrefix}-$transactionId"
                params.putString("contact_id", contactId)
            }

            val isPromotion = contactModel.isPromotion
            val operation        = contactModel.operation.orEmpty()

            // Promotion is tested first, so a promotion whose operation contains "4" still gets
            // 10; a null operation became "" and falls to 2.
            val calculatedValue: Int = when {
                isPromotion -> 10
                operation.contains("4") -> 5    // Venta
                else -> 2
            }

            //Valor del contacto
            params.putInt("value", calculatedValue)
            //Moneda del contacto
            params.putString("currency", "EUR")
            //Id inmueble contactado
            contactModel.id?.let { params.putString("property_id", it) }
            //Tipo de contacto
            params.putString("contact_type", channel.fcmValue)
            //Contacto por redireccionamiento
            if (contactModel.isIncotel) params.putString("contact_subtype", "redirect")
            //Contrato del inmueble
            val contract = when {
                // "4" is tested before the list, so an operation containing both "4" and "2" is
                // "venta"; an empty operation gives "undefined".
                operation.contains("4") ->
                    "venta"
                listOf("2","3","6","7","8","9","10","11").any { operation.contains(it) } ->
                    "alquiler"
                else ->
                    "undefined"
            }
            params.putString("property_contract", contract)
            //Es un proyecto el inmueble contactado
            val isPromotionOrNewHome = isPromotion || contactModel.newHome
            // Stored as the strings "true" or "false"; the typology flag below is true only for a
            // new home that is not a promotion.
            params.putString("property_is_project", isPromotionOrNewHome.toString())
            //Es una tipología de proyecto el inmueble contactado
            params.putString("property_is_typology", (!isPromotion && contactModel.newHome).toString())

            //Categoría del inmueble contactado
            val rawKind = contactModel.kind.orEmpty()
            // The first matching code wins in the order listed, and a kind matching none,
            // including an empty one, falls back to "viviendas".
            val category = when {
                // si es promoción, forzamos esa categoría
                isPromotion -> "promociones"
                // resto de mapeos
                rawKind.contains("F002") -> "viviendas"
                rawKind.contains("F007") -> "locales y oficinas"
                rawKind.contains("F006") -> "naves"
                rawKind.contains("F005") -> "terrenos"
                rawKind.contains("F008") -> "garajes y trasteros"
                rawKind.contains("F011") -> "habitaciones"
                // fallback
                else                     -> "viviendas"
            }
            params.putString("property_category", category)

            //Tipo de inmueble contactado
            if (!contactModel.isPromotion) {
                // For non-promotions the type is kindName lowercased and passed through
                // removeAccents; promotions get the fixed "promociones" instead.
                contactModel.kindName.toString()
                    .lowercase()
                    .let { it.removeAccents() }
                    .let { params.putString("property_type", it) }
            } else "promociones".let { params.putString("property_type", it) }

            //Tipo de anunciante del inmueble contactado
            params.putString("advertiser", if (contactModel.isProfessional) "profesional" else "particular")
            //Precio del inmueble
            contactModel.price?.let {
                try {
                    // When toInt throws NumberFormatException, property_price is left out, as it
                    // also is for zero or negative prices.
                    val priceAsInt = it.toInt()
                    if(priceAsInt > 0){
                        params.putInt("property_price", priceAsInt)
                    }
                } catch (exception: NumberFormatException) { }
            }
            //País del inmueble
            params.putString("property_country", extractCountryFromGeoCode(contactModel.geoCode))
            //Región (CCAA)
            contactModel.province?.let { province ->
                val provinceToRegionMapping = getProvinceToRegionMapping()
                // A province missing from the map is sent as its own lowercased name rather than
                // dropped.
                val region = provinceToRegionMapping[province.lowercase()] ?: province.lowercase()
                params.putString("property_region", region)
            }
            //Códigos de ubicación del inmueble
            val geoCode = contactModel.geoCode
            if (!geoCode.isNullOrEmpty()) {
                val codes = mutableListOf<String>()
                // The geoCode is cut into 15-character chunks; e.g. a 32-character geoCode gives
                // chunks starting at 0, 15 and 30 with lengths 15, 15 and 2, the last cut short by
                // coerceAtMost.
                for (i in geoCode.indices step 15) {
                    val end = (i + 15).coerceAtMost(geoCode.length)
                    codes.add(geoCode.substring(i, end))
                }

                for (code in codes) {
                    if (code.isNotEmpty()) {
                        // Chunks are classified by first letter, and other letters are ignored; a
                        // later chunk writing the same key replaces the earlier value in the
                        // Bundle, so when G, L and B chunks all appear, the last one becomes
                        // property_microzone.
                        when (code[0].uppercaseChar()) {
                            'P' -> params.putString("property_province",  code.lowercase())
                            'M' -> params.putString("property_city",      code.lowercase())
                            'G' -> params.putString("property_microzone", code.lowercase())
                            'L' -> params.putString("property_microzone", code.lowercase())
                            'B' -> params.putString("property_microzone", code.lowercase())
                        }
                    }
                }
            }


            // Origin is added only when contactModel is non-null, since this sits inside the let
            // block.
            if (origin.isNotEmpty()) {
                params.putString("origin", origin.lowercase())
            }
        }
        // Logging is gated here, after all parameters are built, so the Bundle is filled even when
        // nothing is sent.
        if (PisosApplication.isGmsAvailable()) {
            firebaseAnalytics.logEvent("contact", params)
        }
    }

    override fun trackListingSaved(propertyId: String?, type: String, subtype: String) {
        val params = Bundle()

        params.putString("type", type)
        params.putString("sub_type", subtype)

        if (PisosApplication.isGmsAvailable()) {
            firebaseAnalytics.logEvent("favorito", params)
            // E.g. type "a" and subtype "b" give the tag "a b".
            val customTag = "%s %s".format(
                type,
                subtype
            )
            Clarity.setCustomTag("favorito", customTag)
        }
    }

    override fun trackListingShared(contactModel: ContactModel?, method: String) {
        if (PisosApplication.isGmsAvailable()) {
            val params = Bundle()

            params.putString("method", method)

            firebaseAnalytics.logEvent("share_button", params)
        }
    }

    override fun trackListingViewed(contactModel: ContactModel?) {
    }

    override fun trackLogin(provider: String) {
        val params = Bundle()
        params.putString("method", provider)
        if (PisosApplication.isGmsAvailable()) {
            // The account_connected user property is set before the login event is logged, and
            // both happen only when the GMS check passes.
            firebaseAnalytics.setUserProperty("account_connected", "true")
            firebaseAnalytics.logEvent("login", params)
        }
    }

    override fun trackOnboardingCompleted() {
    }

    override fun trackRegister(provider: String) {
        val params = Bundle()
        params.putString("method", provider)
        if (PisosApplication.isGmsAvailable()) {
            firebaseAnalytics.logEvent("register", params)
        }
    }

    override fun trackSaveSearchConfirmed(info : SavedSearchTrackingInfo) {
        // Unlike the other logging methods, no isGmsAvailable() check is made here, and the price
        // is always 0 with an empty subcategory.
        PisosApplication.fcmLogEvent(
            transaction_id = "purchase",
            defaultBand = "alerta",
            subtype = "alerta",
            origin = info.origin,
            contracttype = info.operationName,
            subcategory = "",
            affiliation = info.affiliation,
            brand = info.brand,
            price = 0
        )
    }

}
