/*
 * Converts a ClassifiedPreview into the two richer domain models the app uses, a Promotion and a
 * Property, by copying shared fields and filling everything the preview lacks with nulls, zeros,
 * empty strings or false. Both extension functions follow the same path: they scan products for
 * exclusive and featured flags, split the multimedia list into photos, plans, videos and main
 * photos by typeId and subTypeId, rebuild the owner and contact info, then build a fixed feature
 * list. They share no state, so they can be called in any order, and each reads only its receiver.
 * toProperty also derives price periodicity, operation type and listing status from numeric or
 * string codes.
 */
package com.veldadex.pisos.data.property

import com.veldadex.pisos.domain.Feature
import com.veldadex.pisos.domain.Multimedia
import com.veldadex.pisos.domain.Price
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.PromotionLocation
import com.veldadex.pisos.domain.PromotionOperation
import com.veldadex.pisos.domain.classified.ClassifiedPreview
import com.veldadex.pisos.domain.properties.ContactInfo
import com.veldadex.pisos.domain.properties.Location
import com.veldadex.pisos.domain.properties.MultimediaType
import com.veldadex.pisos.domain.properties.OpenHouse
import com.veldadex.pisos.domain.properties.Operation
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.domain.properties.Phones
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyFeature
import com.veldadex.pisos.domain.properties.PropertyFeatures
import com.veldadex.pisos.domain.properties.PropertyLocation
import com.veldadex.pisos.domain.properties.PropertyMultimedia
import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import com.veldadex.pisos.domain.properties.PropertyPrice
import com.veldadex.pisos.domain.properties.PropertyProducts
import com.veldadex.pisos.domain.properties.PropertyType
import com.veldadex.pisos.ui.PisosApplication

/**
 * Only a typeId equal to MultimediaType.PHOTO.type gets the "photo" label; any other id yields an
 * empty string rather than a name.
 */
private fun getMultimediaType(type: Int): String =
    if (type == MultimediaType.PHOTO.type) "photo" else ""

/**
 * Builds the Promotion from positional constructor arguments, so the order of values in the final
 * call must stay aligned with the Promotion constructor.
 */
fun ClassifiedPreview.toPromotion(): Promotion {
    price.amount
    var promotionProducts: String? = null
    var isExclusive = false
    var isFeatured = false
    // The emptiness check guards the !! on the next line. Each product is tested against EXCLUSIVE
    // and then FEATURED, and a product matching neither is ignored. When several exclusive
    // products exist, the label of the last one wins.
    if (!products.isNullOrEmpty()) {
        products!!.forEach { product ->
            if (product.id == ProductType.EXCLUSIVE.type) {
                promotionProducts = product.label
                isExclusive = true
            } else if (product.id == ProductType.FEATURED.type) {
                isFeatured = true
            }
        }
    }

    val promotionId = id
    val promotionNonEncryptedId = nonEncryptedId
    val title = title
    val subtitle = subtitle
    // A missing surface or room count becomes 0 rather than null, so a Promotion cannot tell an
    // unknown size from zero; for example, surface null gives builtArea 0.
    val builtArea = details.surface ?: 0
    val numberRooms = details.rooms ?: 0
    
    // Keeps only items with typeId 1 and subTypeId 0. The same url is written as the main url and
    // into the sixth slot of PropertyMultimediaUrls, and every other size slot stays null.
    val photosList = multimedia
        .filter { it.typeId == 1 && it.subTypeId == 0 }
        .map { Multimedia(
            getMultimediaType(it.typeId),
            it.provider,
            it.url,
            null,
            null,
            null,
            0,
            null,
            PropertyMultimediaUrls(null, null, null, null, null, it.url, null),
            null
        ) }
    
    // Plans keep only url strings, not Multimedia objects, for items with typeId 5 and subTypeId
    // 9.
    val plans = multimedia
        .filter { it.typeId == 5 && it.subTypeId == 9 }
        .map { it.url }
    
    // Videos share typeId 1 with photos and differ only by subTypeId 2, so the subtype check is
    // what keeps the two lists apart. Their type string is the raw typeId, "1", not the label from
    // getMultimediaType.
    val videos = multimedia
        .filter { it.typeId == 1 && it.subTypeId == 2 }
        .map { Multimedia(
            it.typeId.toString(),
            it.provider,
            it.url,
            null,
            null,
            null,
            0,
            null,
            null,
            null
        ) }

    // Every item with typeId 3 is kept whatever its subtype, so mainPhoto is a list that may hold
    // zero, one or several urls.
    val mainPhoto = multimedia
        .filter { it.typeId == 3 }
        .map { it.url }

    // Only the geo code from saveAlertInfo is carried over, and every other location field is
    // null.
    val promotionLocation = PromotionLocation(
        saveAlertInfo.geoCode, null, null, null, null, null, null
    )

    // The list always has seven entries. The first four take raw detail values, which may be null,
    // and Planta repeats floor as its text info. The last three look up legacy features by label.
    // When a label is missing, the entry still appears with an empty label and textLabel and keeps
    // its fixed value, "Disponible" or "0".
    val featuresList = listOf(
        Feature("NumBanos", "text", details.bathrooms?.toString(), textInfo = null, null),
        Feature(
            "Planta",
            "text",
            details.floor,
            details.floor,
            null
        ),
        Feature("SuperficieConstruida", "text", details.surface?.toString(), textInfo = null, null),
        Feature("NumHabitaciones", "text", details.rooms?.toString(), textInfo = null, null),
        Feature(
            legacyFeatures?.find { it.label == "Ascensor" }?.label ?: "",
            "bool",
            value = "Disponible",
            textInfo = null,
            legacyFeatures?.find { it.label == "Ascensor" }?.textLabel ?: ""
        ),
        Feature(
            legacyFeatures?.find { it.label == "Garaje" }?.label ?: "",
            "text",
            value = "0",
            textInfo = null,
            legacyFeatures?.find { it.label == "Garaje" }?.textLabel ?: ""
        ),
        Feature(
            legacyFeatures?.find { it.label == "Terraza" }?.label ?: "",
            "bool",
            value = "Disponible",
            textInfo = null,
            legacyFeatures?.find { it.label == "Terraza" }?.textLabel ?: ""
        )
    )

    // Each boolean compares the nullable ownerProducts flag with true, so a missing ownerProducts
    // or a null flag yields false. The location keeps only the address, phones holds a single
    // phone, and products is fixed to Products(false).
    val promotionOwner = Owner(
        id = owner.id,
        nonEncryptedId = owner.nonEncryptedId,
        name = owner.name,
        location = Location(
            null,
            owner.location?.address,
            null
        ),
        logo = owner.logo,
        stamp = owner.stamp,
        showPhone = owner.contactInfo?.showPhone,
        phones = Phones(
            owner.contactInfo?.phone,
            null
        ),
        isProfessional = owner.ownerProducts?.isProfessional == true,
        isSpecialist = owner.ownerProducts?.isSpecialist == true,
        isONSpecialist = owner.ownerProducts?.isONSpecialist == true,
        showPhoneAfterContact = owner.ownerProducts?.showPhoneAfterContact == true,
        products = com.veldadex.pisos.domain.properties.Products(false)
    )
    
    // Only message and phone are copied from classifiedContactInfo, and the remaining contact
    // fields take their defaults.
    val promotionContactInfo = ContactInfo(
        message = classifiedContactInfo.message,
        phone = classifiedContactInfo.phone
    )
    
    val promotionUrl = url

    // The label and the two flags from the product scan fill the first three slots, and the
    // remaining four flags are always false.
    val propertyProducts = PropertyProducts(promotionProducts, isExclusive, isFeatured, false, false, false, false)

    // The amount and visibility are carried over here, and the currency is fixed to
    // euros.
    val promotionOperation = PromotionOperation(
        prices = arrayListOf(
            Price(
                price.amount,
                price.isVisible,
                "€"
            )
        )
    )

    val whatsAppNumber = classifiedContactInfo.whatsApp

    // The open house is always empty, whatever the preview holds.
    val promotionOpenHouse = OpenHouse("", emptyList())

    // Values are passed by position, and the nulls fill slots the preview has no data for.
    return Promotion(
        promotionId,
        promotionNonEncryptedId,
        title,
        subtitle,
        null,
        builtArea,
        numberRooms,
        null,
        photosList,
        mainPhoto,
        plans,
        videos,
        promotionLocation,
        featuresList,
        promotionOwner,
        promotionContactInfo,
        promotionUrl,
        propertyProducts,
        promotionOperation,
        null,
        whatsAppNumber,
        promotionOpenHouse
    )
}

/**
 * Mirrors toPromotion but returns a Property built with named arguments. It adds a state, a
 * reference id, a periodicity and rental flags derived from codes on the preview.
 */
fun ClassifiedPreview.toProperty(): Property {
    // A hidden price becomes 0, so its amount never reaches the Property. Visibility travels
    // separately in hideValue.
    val priceValue: Int = if (price.isVisible) price.amount.toInt() else 0
    // periodicityTypeId 1 gives dailyRental and 2 gives weeklyRental. Any other value falls to
    // monthlyRental, including on a sale.
    val periodicity = when (price.periodicityTypeId) {
        1 -> "dailyRental"
        2 -> "weeklyRental"
        else -> "monthlyRental"
    }

    // Only the exact string "1000" maps to Sale; any other serialized operation becomes
    // ResidentialRental.
    val operationString =
        if (saveAlertInfo.operationSerialized == "1000") "Sale" else "ResidentialRental"
    // statusId 2 gives "Active", and every other status produces an empty state string rather than
    // null.
    val operationStatus = if (statusId == 2) "Active" else ""
    var promotionProduct: String? = null
    var isExclusive = false
    var isFeatured = false
    // Uses the same product scan as toPromotion, so again the label of the last exclusive product
    // wins.
    if (!products.isNullOrEmpty()) {
        products!!.forEach { product ->
            if (product.id == ProductType.EXCLUSIVE.type) {
                promotionProduct = product.label
                isExclusive = true
            } else if (product.id == ProductType.FEATURED.type) {
                isFeatured = true
            }
        }
    }
    
    val propertyId = id
    val propertyReference = classifiedContactInfo.referenceId
    val propertyTitle = title
    val propertyIsTypology = isTypology
    val propertySubtitle = subtitle

    // Unlike the Promotion location, this one also carries the analytics geo id from trackingInfo.
    val propertyLocation = PropertyLocation(
        saveAlertInfo.geoCode,
        trackingInfo.geoAnalyticsId,
        null,
        null,
        null,
        null,
        null,
        null
    )
    
    val contactInfo = ContactInfo(
        message = classifiedContactInfo.message,
        phone = classifiedContactInfo.phone
    )
    
    val propertyUrl = url
    
    // A vacation rental sets both temporaryRental and vacationRental, while a temporary rental
    // sets only temporaryRental. A missing previous price becomes 0f.
    val propertyOperation = Operation(
        type = operationString,
        temporaryRental = saveAlertInfo.operationType == PisosApplication.OperationType.TEMPORARY_RENTAL.typeId || saveAlertInfo.operationType == PisosApplication.OperationType.VACATION_RENTAL.typeId,
        vacationRental = saveAlertInfo.operationType == PisosApplication.OperationType.VACATION_RENTAL.typeId,
        prices = arrayListOf(
            PropertyPrice(
                type = periodicity,
                value = priceValue,
                currency = "€",
                hideValue = !price.isVisible,
                previousValue = price.previousAmount?.toFloat() ?: 0f,
                showPreviousPrice = price.isDropped
            )
        )
    )

    val propertyProduct = PropertyProducts(
        promotionProduct,
        isExclusive,
        isFeatured,
        false,
        false,
        false,
        false
    )

    // Uses the same filter as the Promotion photos, but here the url sits in the fourth position
    // of PropertyMultimedia as well as in the sixth slot of PropertyMultimediaUrls.
    val photosList = multimedia
        .filter { it.typeId == 1 && it.subTypeId == 0 }
        .map { PropertyMultimedia(
            getMultimediaType(it.typeId),
            it.provider,
            null,
            it.url,
            0,
            null,
            PropertyMultimediaUrls(null, null, null, null, null, it.url, null)
        ) }
    
    // These typeId 3 urls are passed to Property as photosUrls, apart from the photo objects in
    // multimedia.
    val mainPhoto = multimedia
        .filter { it.typeId == 3 }
        .map { it.url }
    
    val plans = multimedia
        .filter { it.typeId == 5 && it.subTypeId == 9 }
        .map { it.url }
    
    // Built as PropertyMultimedia but reduced back to url strings when passed to Property, where
    // mapNotNull drops any null url.
    val videos = multimedia
        .filter { it.typeId == 1 && it.subTypeId == 2 }
        .map { PropertyMultimedia(
            it.typeId.toString(),
            it.provider,
            null,
            it.url,
            0,
            null,
            null
        ) }

    // Only classifiedTypeId is known from the preview, and the other four type fields are null.
    val propertyType = PropertyType(
        classifiedContactInfo.classifiedTypeId,
        null,
        null,
        null,
        null
    )

    // Built the same way as the owner in toPromotion, so booleans default to false when
    // ownerProducts or a flag is null.
    val propertyOwner = Owner(
        id = owner.id,
        nonEncryptedId = owner.nonEncryptedId,
        name = owner.name,
        location = Location(
            null,
            owner.location?.address,
            null
        ),
        logo = owner.logo,
        stamp = owner.stamp,
        showPhone = owner.contactInfo?.showPhone,
        phones = Phones(
            owner.contactInfo?.phone,
            null
        ),
        isProfessional = owner.ownerProducts?.isProfessional == true,
        isSpecialist = owner.ownerProducts?.isSpecialist == true,
        isONSpecialist = owner.ownerProducts?.isONSpecialist == true,
        showPhoneAfterContact = owner.ownerProducts?.showPhoneAfterContact == true,
        products = com.veldadex.pisos.domain.properties.Products(false)
    )

    // The second argument holds bathrooms, floor, surface and rooms. Terraza sits alone in the
    // third argument, and Ascensor and Garaje share the sixth. All other arguments are null.
    val propertyFeatures = PropertyFeatures(
        null,
        arrayListOf(
            PropertyFeature(
                label = "NumBanos",
                type = "text",
                value = details.bathrooms?.toString()
            ),
            PropertyFeature(
                label = "Planta",
                type = "text",
                value = details.floor,
                textInfo = details.floor
            ),
            PropertyFeature(
                label = "SuperficieConstruida",
                type = "text",
                value = details.surface?.toString()
            ),
            PropertyFeature(
                label = "NumHabitaciones",
                type = "text",
                value = details.rooms?.toString()
            )
        ),
        arrayListOf(
            PropertyFeature(
                label = legacyFeatures?.find { it.label == "Terraza" }?.label ?: "",
                type = "bool",
                value = "Disponible",
                textLabel = legacyFeatures?.find { it.label == "Terraza" }?.textLabel ?: ""
            )
        ),
        null,
        null,
        arrayListOf(
            PropertyFeature(
                label = legacyFeatures?.find { it.label == "Ascensor" }?.label ?: "",
                type = "bool",
                value = "Disponible",
                textLabel = legacyFeatures?.find { it.label == "Ascensor" }?.textLabel ?: ""
            ),
            PropertyFeature(
                label = legacyFeatures?.find { it.label == "Garaje" }?.label ?: "",
                type = "text",
                value = "0",
                textLabel = legacyFeatures?.find { it.label == "Garaje" }?.textLabel ?: ""
            )
        ),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    val whatsAppNumber = classifiedContactInfo.whatsApp

    val openHouse = OpenHouse("", emptyList())

    // The tag parameter gets null while the receiver's own tag is passed as ab. videos reaches
    // Property as url strings only.
    return Property(
        id = propertyId,
        state = operationStatus,
        referenceId = propertyReference,
        title = propertyTitle,
        isTypology = propertyIsTypology,
        subtitle = propertySubtitle,
        description = null,
        location = propertyLocation,
        url = propertyUrl,
        contactInfo = contactInfo,
        operation = propertyOperation,
        products = propertyProduct,
        multimedia = photosList,
        plans = plans,
        videos = videos.mapNotNull { it.url },
        photosUrls = mainPhoto,
        tag = null,
        propertyType = propertyType,
        owner = propertyOwner,
        features = propertyFeatures,
        nonEncryptedId = nonEncryptedId,
        whatsappNumber = whatsAppNumber,
        openHouse = openHouse,
        ab = tag
    )
}
