/*
 * Holds one of the user's own property listings as a flat value for display, combining listing
 * flags, contact counters, dates and products in a single data class.
 */
package com.veldadex.pisos.ui.user

import com.veldadex.pisos.domain.user.UserPropertyProduct

/**
 * Only id and nonEncryptedId are required; every other field defaults to 0, false, null or an
 * empty list. The four var fields can change after creation, which also changes equals and
 * hashCode.
 */
data class UserPropertyUi(
    val id: String,
    val nonEncryptedId: String,
    val photo: String? = null,
    val operationType: Int? = 0,
    val prices: List<Long>? = null,
    val isSale: Boolean? = false,
    val isRent: Boolean? = false,
    val isOptionBuy: Boolean? = false,
    val isTemporalRent: Boolean? = false,
    val title: String? = null,
    val asFavorite: Int = 0,
    val contacted: Int = 0,
    val calls: Int? = 0,
    val visits: Int? = 0,
    val mails: Int? = 0,
    var registerDate: String? = null,
    var expirationDate: String? = null,
    var daysLeftToExpire: Int? = 0,
    val daysLeftToValidate: Int? = 0,
    var status: Int? = 0,
    val relatedId: String? = null,
    val rooms: Int = 0,
    val bathrooms: Int = 0,
    val surface: Int = 0,
    val floorId: Int = 0,
    val floorName: String? = null,
    val products: List<UserPropertyProduct> = emptyList(),
    val hidePrice: Boolean = false,
    val hideAddress: Boolean = false,
)
