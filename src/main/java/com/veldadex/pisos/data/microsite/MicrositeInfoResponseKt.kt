/*
 * Converts the data-layer microsite objects into their domain counterparts field by field, in
 * constructor order; the top-level mapper calls the Location, SocialMedia and OpeningHour mappers
 * for the nested values.
 */
package com.veldadex.pisos.data.microsite

import com.veldadex.pisos.domain.microsite.MicrositeResponse
import com.veldadex.pisos.domain.microsite.Location as LocationModel
import com.veldadex.pisos.domain.microsite.OpeningHour as OpeningHourModel
import com.veldadex.pisos.domain.microsite.SocialMedia as SocialMediaModel

/**
 * Arguments are positional, so reordering either constructor can shift values between fields of
 * the same type; a null location or list stays null rather than becoming empty.
 */
fun MicrositeInfoResponse.toModel(): MicrositeResponse = MicrositeResponse(
    id,
    license,
    collegiateNumber,
    agency,
    logo,
    backgroundImage,
    description,
    location?.toModel(),
    name,
    phone,
    whatsapp,
    socialMedia?.map { it.toModel() } as ArrayList<SocialMediaModel>?,
    openingHours?.map { it.toModel() } as ArrayList<OpeningHourModel>?,
    creationYear,
    web,
    aicat,
    isOpen,
    isZoneSpetialist,
    isZoneSpetialistON
)

fun Location.toModel() = LocationModel(
    postalCode,
    address,
    city,
    mapUrl
)

fun SocialMedia.toModel(): SocialMediaModel = SocialMediaModel(
    type,
    url
)

fun OpeningHour.toModel(): OpeningHourModel = OpeningHourModel(
    weekDay,
    mainStartHour,
    mainEndHour,
    alternativeStartHour,
    alternativeEndHour
)
