/*
 * Models one property record, holding its prices, operation-type flags, interaction counters,
 * dates and room details, as a Serializable data class.
 */
package com.veldadex.pisos.ui.v5.user

import java.io.Serializable

/**
 * Every parameter except floorName has a default, so floorName must always be supplied. The four
 * operation flags are nullable Booleans defaulting to false, so callers must treat null separately
 * from false.
 */
data class UserPropertyResponse(
    var id: String = "",
    var nonEncryptedId: String = "",
    var photo: String? = null,
    var operationType: Int = 0,
    var prices: List<Long>? = null,
    var isSale: Boolean? = false,
    var isRent: Boolean? = false,
    var isOptionBuy: Boolean? = false,
    var isTemporalRent: Boolean? = false,
    var title: String? = null,
    var asFavorite: Int = 0,
    var contacted: Int = 0,
    var calls: Int = 0,
    var visits: Int = 0,
    var mails: Int = 0,
    var registerDate: String? = null,
    var expirationDate: String? = null,
    var daysLeftToExpire: Int = 0,
    var daysLeftToValidate: Int = 0,
    var status: Int = 0,
    var relatedId: String? = null,
    val rooms: Int = 0,
    val bathrooms: Int = 0,
    val surface: Int = 0,
    val floorId: Int = 0,
    val floorName: String
) : Serializable
