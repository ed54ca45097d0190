/*
 * Holds one listing's identifiers, photo, operation flags, counters and dates as a serializable
 * data class; only floorName has no default, so every construction must supply it.
 */
package com.veldadex.pisos.ui.v5.user

import java.io.Serializable

/**
 * Rooms, bathrooms, surface, floorId and floorName are val, so they stay fixed after construction
 * and change only through copy().
 */
data class UserProperty(
    var id: String = "",
    var nonEncryptedId : String = "",
    var photo : String? = null,
    var operationType : Int = 0,
    var prices: MutableList<Long>? = null,
    var isSale : Boolean? = false,
    var isRent : Boolean? = false,
    var isOptionBuy : Boolean? = false,
    var isTemporalRent : Boolean? = false,
    var title : String? = null,
    var asFavorite : Int = 0,
    var contacted : Int = 0,
    var calls : Int = 0,
    var visits : Int = 0,
    var mails : Int = 0,
    var registerDate : String? = null,
    var expirationDate : String? = null,
    var daysLeftToExpire : Int = 0,
    var daysLeftToValidate : Int = 0,
    var status : Int = 0,
    var relatedId : String? = null,
    val rooms: Int = 0,
    val bathrooms: Int = 0,
    val surface: Int = 0,
    val floorId: Int = 0,
    val floorName: String
) : Serializable
