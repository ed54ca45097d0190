/*
 * Builds analytics events for contact leads and derives tracking labels from location and
 * property-type codes. fcmContactTracking turns an optional ContactModel and the screen origin
 * into an operation, category, property-type label and non-interaction value. It then calls
 * PisosApplication's event logger and its lead tracker, in that order. getAffiliation and
 * getFamilyType are independent string mappers with no shared state.
 */
package com.veldadex.pisos.ui.helpers

import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.ui.PisosApplication

object FCMHelper {

    @JvmStatic
    fun fcmContactTracking(contactModel: ContactModel?, fcmName: String, origin: String, transactionId: String? = null) {

        // These defaults stay when contactModel is null, so only the page and fcmName carry data,
        // and the area id is empty.
        var nonInteraction = 2
        var operationName: String? = null
        var propertyTypeName: String? = null
        var category: String? = null

        contactModel?.let {
            // New-home contacts get fixed labels whatever their kind or operation.
            if (it.newHome) {
                operationName = "obranueva"
                propertyTypeName = "promocion"
                category = "profesional"
                nonInteraction = 10
            } else {
                category = if (it.isProfessional) "profesional" else "particular"
                operationName = it.operationName
                // Codes are tested in this order and the first match wins; a kind matching none,
                // or a null kind, leaves propertyTypeName null.
                if (it.kind?.contains("F002") == true) {
                    propertyTypeName = "viviendas"
                } else if (it.kind?.contains("F007") == true) {
                    propertyTypeName = "locales"
                } else if (it.kind?.contains("F006") == true) {
                    propertyTypeName = "naves"
                } else if (it.kind?.contains("F005") == true) {
                    propertyTypeName = "terrenos"
                } else if (it.kind?.contains("F008") == true) {
                    propertyTypeName = "garajes"
                } else if (it.kind?.contains("F011") == true) {
                    propertyTypeName = "habitaciones"
                }

                nonInteraction = if (it.operation?.contains("4") == true) 5 else 2
            }
        }

        // Example: "ANDROID_contactoFicha" becomes "Ficha", and the lowercase call below turns it
        // into "ficha".
        var page = origin.replace("ANDROID_","").replace("contacto","")
        // Compares the untouched origin, so only the exact value "DatosGenerales" becomes
        // "Detalle".
        if (origin == "DatosGenerales") page = "Detalle"
        val areaId = contactModel?.geoAnalyticsId ?: ""
        PisosApplication.fcmLogEvent("purchase", fcmName, "lead", page.lowercase(),
            operationName, category, areaId, propertyTypeName, nonInteraction)

        PisosApplication.fcmLeadTracking(fcmName, contactModel, origin, transactionId)
    }

    /**
     * P, M and L each start a 15-character block, the letter plus 14 characters, taken at the
     * letter's first occurrence. Leading zeros are trimmed, and the blocks join in P, M, L order.
     * Example: "P00000000000123M00000000000045" gives "P123", then "/M45", so the result is
     * "P123/M45". Without a P, the result starts with "/".
     */
    @JvmStatic
    fun getAffiliation(location: String): String {
        var affiliation = ""
        if (location.contains("P")) {
            location.indexOf("P").let{start ->
                location.substring(start, start+15).let{p ->
                    affiliation += "P" + p.substring(1,15).trimStart('0')
                }
            }
        }
        if (location.contains("M")) {
            location.indexOf("M").let{start ->
                location.substring(start, start+15).let{m ->
                    affiliation += "/M" + m.substring(1,15).trimStart('0')
                }
            }
        }
        if (location.contains("L")) {
            location.indexOf("L").let{start ->
                location.substring(start, start+15).let{l ->
                    affiliation += "/L" + l.substring(1,15).trimStart('0')
                }
            }
        }
        return affiliation
    }

    /**
     * Any code not listed, including F002, falls back to "viviendas". These labels differ from
     * fcmContactTracking's: F007 gives "localesOficinas" here but "locales" there.
     */
    fun getFamilyType(propertyType: String): String {
        return if (propertyType.contains("F007")) {
            "localesOficinas"
        } else if (propertyType.contains("F006")) {
            "naves"
        } else if (propertyType.contains("F005")) {
            "terrenos"
        } else if (propertyType.contains("F008")) {
            "garajesTrasteros"
        } else if (propertyType.contains("F011")) {
            "habitaciones"
        } else {
            "viviendas"
        }
    }
}
