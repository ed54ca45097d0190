/*
 * Converts classified previews between the domain model and the UI DTOs, field by field and in
 * both directions. The two top-level functions build the whole object and hand each nested part
 * (owner, price, details, contact info, alert info, tracking info, products, multimedia and legacy
 * features) to a matching pair of per-type extension functions. Optional nested parts are
 * converted only when present and otherwise stay null. Every pair copies its values unchanged
 * except the product label, where a null becomes an empty string on the way to the UI.
 */
package com.veldadex.pisos.ui.classified.mappers

import com.veldadex.pisos.domain.classified.ClassifiedContactInfo
import com.veldadex.pisos.domain.classified.ClassifiedPreview
import com.veldadex.pisos.domain.classified.Details
import com.veldadex.pisos.domain.classified.LegacyFeature
import com.veldadex.pisos.domain.classified.Multimedia
import com.veldadex.pisos.domain.classified.Owner
import com.veldadex.pisos.domain.classified.OwnerContactInfo
import com.veldadex.pisos.domain.classified.OwnerLocation
import com.veldadex.pisos.domain.classified.OwnerProducts
import com.veldadex.pisos.domain.classified.Price
import com.veldadex.pisos.domain.classified.Products
import com.veldadex.pisos.domain.classified.SaveAlertInfo
import com.veldadex.pisos.domain.classified.TrackingInfo
import com.veldadex.pisos.ui.classified.dtos.ClassifiedContactInfoUI
import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import com.veldadex.pisos.ui.classified.dtos.DetailsUI
import com.veldadex.pisos.ui.classified.dtos.LegacyFeatureUI
import com.veldadex.pisos.ui.classified.dtos.MultimediaUI
import com.veldadex.pisos.ui.classified.dtos.OwnerContactInfoUI
import com.veldadex.pisos.ui.classified.dtos.OwnerLocationUI
import com.veldadex.pisos.ui.classified.dtos.OwnerProductsUI
import com.veldadex.pisos.ui.classified.dtos.OwnerUI
import com.veldadex.pisos.ui.classified.dtos.PriceUI
import com.veldadex.pisos.ui.classified.dtos.ProductsUI
import com.veldadex.pisos.ui.classified.dtos.SaveAlertInfoUI
import com.veldadex.pisos.ui.classified.dtos.TrackingInfoUI

/**
 * Scalar fields such as id, title, features, statusId, tag and url pass through unchanged, while
 * each nested object goes through its own mapper below. products and legacyFeatures may be null
 * and then stay null. multimedia is non-nullable here and is always mapped, so an empty list gives
 * an empty list.
 */
fun ClassifiedPreview.toClassifiedUIPreview(): ClassifiedPreviewUI {
    return ClassifiedPreviewUI(
        id = this.id,
        nonEncryptedId = this.nonEncryptedId,
        owner = this.owner.toOwnerUI(),
        price = this.price.toPriceUI(),
        details = this.details.toDetailsUI(),
        features = this.features,
        title = this.title,
        subtitle = this.subtitle,
        classifiedContactInfo = this.classifiedContactInfo.toClassifiedContactInfoUI(),
        isTypology = this.isTypology,
        isPromotion = this.isPromotion,
        saveAlertInfo = this.saveAlertInfo.toSaveAlertInfoUI(),
        trackingInfo = this.trackingInfo.toTrackingInfoUI(),
        products = this.products?.map { it.toProductUI() } as ArrayList?,
        legacyFeatures = this.legacyFeatures?.map { it.toLegacyFeatureUI() } as ArrayList?,
        statusId = this.statusId,
        multimedia = this.multimedia.map { it.toMultimediaUI() } as ArrayList<MultimediaUI>,
        tag = this.tag,
        url = this.url
    )
}

/**
 * This is the inverse of toClassifiedUIPreview. Because only the product label is altered on the
 * way to the UI, a product whose label was null returns from a round trip with an empty label
 * instead.
 */
fun ClassifiedPreviewUI.toClassifiedPreview(): ClassifiedPreview {
    return ClassifiedPreview(
        id = this.id,
        nonEncryptedId = this.nonEncryptedId,
        owner = this.owner.toOwner(),
        price = this.price.toPrice(),
        details = this.details.toDetails(),
        features = this.features,
        title = this.title,
        subtitle = this.subtitle,
        classifiedContactInfo = this.classifiedContactInfo.toClassifiedContactInfo(),
        isTypology = this.isTypology,
        isPromotion = this.isPromotion,
        saveAlertInfo = this.saveAlertInfo.toSaveAlertInfo(),
        trackingInfo = this.trackingInfo.toTrackingInfo(),
        products = this.products?.map { it.toProduct() } as ArrayList?,
        legacyFeatures = this.legacyFeatures?.map { it.toLegacyFeature() } as ArrayList?,
        statusId = this.statusId,
        multimedia = this.multimedia.map { it.toMultimedia() } as ArrayList<Multimedia>,
        tag = this.tag,
        url = this.url
    )
}

/**
 * location, contactInfo and ownerProducts are optional on the owner. Each is mapped only when
 * present, so a missing part stays null in the result.
 */
fun OwnerUI.toOwner(): Owner {
    return Owner(
        id = this.id,
        nonEncryptedId = this.nonEncryptedId,
        name = this.name,
        logo = this.logo,
        location = this.location?.toOwnerLocation(),
        stamp = this.stamp,
        contactInfo = this.contactInfo?.toOwnerContactInfo(),
        ownerProducts = this.ownerProducts?.toOwnerProducts()
    )
}

/**
 * Mirrors toOwner, with the same null handling for the three optional parts.
 */
fun Owner.toOwnerUI(): OwnerUI {
    return OwnerUI(
        id = this.id,
        nonEncryptedId = this.nonEncryptedId,
        name = this.name,
        logo = this.logo,
        location = this.location?.toOwnerLocationUI(),
        stamp = this.stamp,
        contactInfo = this.contactInfo?.toOwnerContactInfoUI(),
        ownerProducts = this.ownerProducts?.toOwnerProductsUI()
    )
}

/**
 * Copies both the phone and its showPhone flag. Neither value is filtered or checked here.
 */
fun OwnerContactInfoUI.toOwnerContactInfo(): OwnerContactInfo {
    return OwnerContactInfo(
        showPhone = this.showPhone,
        phone = this.phone
    )
}

fun OwnerContactInfo.toOwnerContactInfoUI(): OwnerContactInfoUI {
    return OwnerContactInfoUI(
        showPhone = this.showPhone,
        phone = this.phone
    )
}

/**
 * Only the address is carried between the two location types.
 */
fun OwnerLocationUI.toOwnerLocation(): OwnerLocation {
    return OwnerLocation(address = this.address)
}

fun OwnerLocation.toOwnerLocationUI(): OwnerLocationUI {
    return OwnerLocationUI(address = this.address)
}

/**
 * Copies all four owner flags one to one, with no defaulting or derivation.
 */
fun OwnerProductsUI.toOwnerProducts(): OwnerProducts {
    return OwnerProducts(
        isProfessional = this.isProfessional,
        isSpecialist = this.isSpecialist,
        isONSpecialist = this.isONSpecialist,
        showPhoneAfterContact = this.showPhoneAfterContact
    )
}

fun OwnerProducts.toOwnerProductsUI(): OwnerProductsUI {
    return OwnerProductsUI(
        isProfessional = this.isProfessional,
        isSpecialist = this.isSpecialist,
        isONSpecialist = this.isONSpecialist,
        showPhoneAfterContact = this.showPhoneAfterContact
    )
}

/**
 * formattedPrice is passed through as given and is not recomputed from amount.
 */
fun PriceUI.toPrice(): Price {
    return Price(
        amount = this.amount,
        formattedPrice = this.formattedPrice,
        previousAmount = this.previousAmount,
        periodicityTypeId = this.periodicityTypeId,
        isVisible = this.isVisible,
        isDropped = this.isDropped
    )
}

/**
 * previousAmount is copied as is, including null. formatPriceDifference and getPricePercentage
 * read it from the UI price and treat null as 0.0.
 */
fun Price.toPriceUI(): PriceUI {
    return PriceUI(
        amount = this.amount,
        formattedPrice = this.formattedPrice,
        previousAmount = this.previousAmount,
        periodicityTypeId = this.periodicityTypeId,
        isVisible = this.isVisible,
        isDropped = this.isDropped
    )
}

/**
 * Copies the five listing details one to one, with no unit or range conversion.
 */
fun DetailsUI.toDetails(): Details {
    return Details(
        rooms = this.rooms,
        bathrooms = this.bathrooms,
        surface = this.surface,
        floor = this.floor,
        garageSpaces = this.garageSpaces
    )
}

fun Details.toDetailsUI(): DetailsUI {
    return DetailsUI(
        rooms = this.rooms,
        bathrooms = this.bathrooms,
        surface = this.surface,
        floor = this.floor,
        garageSpaces = this.garageSpaces
    )
}

/**
 * Carries every contact channel and the three ids together. Nothing is derived or defaulted.
 */
fun ClassifiedContactInfoUI.toClassifiedContactInfo(): ClassifiedContactInfo {
    return ClassifiedContactInfo(
        message = this.message,
        phone = this.phone,
        whatsApp = this.whatsApp,
        classifiedTypeId = this.classifiedTypeId,
        promotionId = this.promotionId,
        referenceId = this.referenceId
    )
}

fun ClassifiedContactInfo.toClassifiedContactInfoUI(): ClassifiedContactInfoUI {
    return ClassifiedContactInfoUI(
        message = this.message,
        phone = this.phone,
        whatsApp = this.whatsApp,
        classifiedTypeId = this.classifiedTypeId,
        promotionId = this.promotionId,
        referenceId = this.referenceId
    )
}

/**
 * operationSerialized is copied as a value and is not parsed or re-serialized here.
 */
fun SaveAlertInfoUI.toSaveAlertInfo(): SaveAlertInfo {
    return SaveAlertInfo(
        geoCode = this.geoCode,
        operationSerialized = this.operationSerialized,
        operationType = this.operationType
    )
}

fun SaveAlertInfo.toSaveAlertInfoUI(): SaveAlertInfoUI {
    return SaveAlertInfoUI(
        geoCode = this.geoCode,
        operationSerialized = this.operationSerialized,
        operationType = this.operationType
    )
}

/**
 * Copies the four tracking values unchanged, including leadWeight.
 */
fun TrackingInfoUI.toTrackingInfo(): TrackingInfo {
    return TrackingInfo(
        familyType = this.familyType,
        geoAnalyticsId = this.geoAnalyticsId,
        operationName = this.operationName,
        leadWeight = this.leadWeight
    )
}

fun TrackingInfo.toTrackingInfoUI(): TrackingInfoUI {
    return TrackingInfoUI(
        familyType = this.familyType,
        geoAnalyticsId = this.geoAnalyticsId,
        operationName = this.operationName,
        leadWeight = this.leadWeight
    )
}

/**
 * The label is copied as it stands, so an empty string coming from the UI stays empty and does not
 * become null again.
 */
fun ProductsUI.toProduct(): Products {
    return Products(
        id =this.id,
        label = this.label
    )
}

/**
 * A null domain label is replaced with an empty string, the only default applied in these mappers.
 * For example, a product with id 3 and no label maps to id 3 with label "".
 */
fun Products.toProductUI(): ProductsUI {
    return ProductsUI(
        id =this.id,
        label = this.label ?: ""
    )
}

/**
 * Copies type, subtype, provider and url as they stand. No URL checking or rewriting happens here.
 */
fun MultimediaUI.toMultimedia(): Multimedia {
    return Multimedia(
        typeId = this.typeId,
        subTypeId = this.subTypeId,
        provider = this.provider,
        url = this.url
    )
}

fun Multimedia.toMultimediaUI(): MultimediaUI {
    return MultimediaUI(
        typeId = this.typeId,
        subTypeId = this.subTypeId,
        provider = this.provider,
        url = this.url
    )
}

/**
 * Both label and textLabel are carried unchanged in either direction.
 */
fun LegacyFeatureUI.toLegacyFeature(): LegacyFeature {
    return LegacyFeature(
        label = this.label,
        textLabel = this.textLabel
    )
}

fun LegacyFeature.toLegacyFeatureUI(): LegacyFeatureUI {
    return LegacyFeatureUI(
        label = this.label,
        textLabel = this.textLabel
    )
}
