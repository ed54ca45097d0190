/*
 * Converts a domain Promotion into this package's Promotion, building nested parts from ui.model
 * types and the property-package mappers. toOldPromotion is the only public entry point, and each
 * private helper here is reached through it. Nullable collections and sub-objects are mapped with
 * ?.map or ?. so a null field stays null rather than becoming empty, while scalar fields are
 * copied across unchanged.
 */
package com.veldadex.pisos.data.promotion

import com.veldadex.pisos.data.property.toOldContactInfo
import com.veldadex.pisos.data.property.toOldOpenHouse
import com.veldadex.pisos.data.property.toOldOwner
import com.veldadex.pisos.data.property.toOldPropertyProducts
import com.veldadex.pisos.data.property.toOldTypologies
import com.veldadex.pisos.domain.PromotionOperation
import com.veldadex.pisos.domain.VideoInfo
import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import com.veldadex.pisos.ui.model.Download
import com.veldadex.pisos.ui.model.Feature
import com.veldadex.pisos.ui.model.Multimedia
import com.veldadex.pisos.ui.model.Operation
import com.veldadex.pisos.ui.model.Price

private fun com.veldadex.pisos.domain.Download.toOldDownloads() = Download(
    type = type,
    url = url
)

private fun com.veldadex.pisos.domain.Feature.toOldFeature() = Feature(
    label,
    type,
    value,
    textInfo,
    textLabel
)

/**
 * Every item, video or not, gets a VideoInfo built from its own id, thumbnail and url, so videoUrl
 * always equals the item's url; urls stays null when the source has none.
 */
private fun com.veldadex.pisos.domain.Multimedia.toOldMultimedia() =
    Multimedia(
        type,
        subType,
        position,
        state,
        url,
        urls?.toOldPropertyMultimediaUrls(),
        VideoInfo(
            idVideo = id,
            videoThumbnailUrl = thumbnail,
            videoUrl = url
        ).toOldVideoInfo()
    )

private fun com.veldadex.pisos.domain.Price.toOldPrice() = Price(
    valueFrom = valueFrom,
    hideValueFrom = hideValueFrom,
    currency = currency
)

/**
 * Arguments are positional, so their order must match the Promotion constructor; swapping two
 * same-typed fields such as title and subtitle would still compile. Floor plans reuse the
 * multimedia mapper, while videos and virtualTours pass through unconverted.
 */
fun com.veldadex.pisos.domain.Promotion.toOldPromotion(): Promotion =
    Promotion(
        id,
        nonEncryptedId,
        title,
        subtitle,
        description,
        surfaceFrom,
        roomsFrom,
        typologies?.map { it.toOldTypologies() },
        multimedia?.map { it.toOldMultimedia() },
        videos,
        virtualTours,
        floorPlans?.map { it.toOldMultimedia() },
        location?.toOldPromotionLocation(),
        features?.map { it.toOldFeature() },
        owner?.toOldOwner(),
        contactInfo?.toOldContactInfo(),
        url,
        products?.toOldPropertyProducts(),
        operations?.toOldPromotionOperation(),
        downloads?.map { it.toOldDownloads() },
        whatsAppNumber,
        openHouse?.toOldOpenHouse(),
    )

/**
 * Missing coordinates become 0.0f, so a null latitude maps to 0.0 rather than null.
 */
private fun com.veldadex.pisos.domain.PromotionLocation.toOldPromotionLocation() =
    PromotionLocation(
        id,
        geopositionate,
        addressDetail,
        name,
        latitude ?: 0.0f,
        longitude ?: 0.0f,
        mapUrl
    )

/**
 * Only prices are carried into the Operation.
 */
private fun PromotionOperation.toOldPromotionOperation() =
    Operation(
        prices = prices?.map { it.toOldPrice() },
    )

private fun PropertyMultimediaUrls.toOldPropertyMultimediaUrls() =
    com.veldadex.pisos.ui.model.PropertyMultimediaUrls(
        extraSmall = extraSmall,
        small = small,
        medium = medium,
        large = large,
        extraLarge = extraLarge,
        apps = apps,
        appsWithWaterMark = appsWithWaterMark
    )

private fun VideoInfo.toOldVideoInfo() = com.veldadex.pisos.ui.model.VideoInfo(
    idVideo = idVideo,
    videoThumbnailUrl = videoThumbnailUrl,
    videoUrl = videoUrl
)
