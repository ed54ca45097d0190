/*
 * Builds a ContactModel from a property, a promotion or a zone specialist, through invoke
 * overloads that let an instance be called like a function. Each overload copies identifiers and
 * owner details and sets fixed flags for its source, such as whether the phone and visit
 * arrangement are shown. Fields that an overload does not set keep ContactModel's defaults.
 */
package com.veldadex.pisos.domain.contact

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.specialist.ZoneSpecialist

class GetContactModel {
    /**
     * rooms and surface are turned into strings from the property's numeric values. isProfessional
     * falls back to true when there is no owner, and isIncotel falls back to false.
     */
    operator fun invoke(property: Property, openHouseId: String?, province: String?): ContactModel {
        // The price literal loses the euro sign, spaces, dots and any per-day, per-week or
        // per-month suffix. For example, "1.250 €/mes" becomes "1.250/mes", then "1250/mes", then
        // "1250".
        return ContactModel(
            id = property.nonEncryptedId,
            contactComments = property.contactInfo?.message,
            newHome = property.isNewHome,
            geoCode = property.geoCode,
            geoAnalyticsId = property.location?.geoAnalyticsId,
            province = province,
            kind = property.typeId,
            kindName = property.kindStr,
            operationSerialized = property.operationSerialized,
            rooms = property.roomsInt.toString(),
            price = property.priceLiteral
                .replace("€", "")
                .replace(" ", "")
                .replace(".", "")
                .replace("/día", "")
                .replace("/semana", "")
                .replace("/mes", ""),
            surface = property.surfaceLong.toString(),
            operation = property.operationId,
            operationName = property.getOperationName(),
            isPromotion = false,
            showPhone = true,
            showArrangeVisit = true,
            isProfessional = property.owner?.isProfessional ?: true,
            ownerName = property.owner?.name,
            ownerLogo = property.owner?.logo,
            isIncotel = property.owner?.isIncotel ?: false,
            openHouseId = openHouseId
        )
    }

    /**
     * A promotion is always marked as a new home and professional, with visit arrangement hidden
     * and operation fixed to "4". geoCode and geoAnalyticsId both take the location id.
     */
    operator fun invoke(promotion: Promotion): ContactModel {
        return ContactModel(
            id = promotion.nonEncryptedId,
            contactComments = promotion.contactInfo?.message,
            newHome = true,
            geoCode = promotion.location?.id,
            geoAnalyticsId = promotion.location?.id,
            operation = "4",
            isPromotion = true,
            showPhone = true,
            showArrangeVisit = false,
            isProfessional = true,
            ownerName = promotion.owner?.name,
            ownerLogo = promotion.owner?.logo,
            isIncotel = promotion.owner?.isIncotel ?: false
        )
    }

    /**
     * Only id, owner name and logo come from the specialist, who is always a professional.
     */
    operator fun invoke(zoneSpecialist: ZoneSpecialist): ContactModel {
        // Every flag that the property overload sets, such as showPhone, stays at its default
        // here.
        return ContactModel(
            id = zoneSpecialist.id,
            isProfessional = true,
            ownerName = zoneSpecialist.name,
            ownerLogo = zoneSpecialist.logo
        )
    }
}
