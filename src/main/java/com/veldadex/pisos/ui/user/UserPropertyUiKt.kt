/*
 * Maps the domain UserProperty to UserPropertyUi field by field; the JvmName annotation fixes the
 * Java class name that holds this top-level function.
 */
@file:JvmName("UserPropertyUiKt")

package com.veldadex.pisos.ui.user

import com.veldadex.pisos.domain.user.UserProperty

/**
 * All 29 constructor parameters are passed by name from the receiver, so no UserPropertyUi default
 * takes effect here and nulls reach the UI object unchanged; a field later added to UserPropertyUi
 * silently takes its default unless mapped here.
 */
fun UserProperty.toUserPropertiesUi() =
    UserPropertyUi(
        id = id,
        nonEncryptedId = nonEncryptedId,
        photo = photo,
        operationType = operationType,
        prices = prices,
        isSale = isSale,
        isRent = isRent,
        isOptionBuy = isOptionBuy,
        isTemporalRent = isTemporalRent,
        title = title,
        asFavorite = asFavorite,
        contacted = contacted,
        calls = calls,
        visits = visits,
        mails = mails,
        registerDate = registerDate,
        expirationDate = expirationDate,
        daysLeftToExpire = daysLeftToExpire,
        daysLeftToValidate = daysLeftToValidate,
        status = status,
        relatedId = relatedId,
        rooms = rooms,
        bathrooms = bathrooms,
        surface = surface,
        floorId = floorId,
        floorName = floorName,
        products = products,
        hidePrice = hidePrice,
        hideAddress = hideAddress,
    )
