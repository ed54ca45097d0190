/*
 * Models one property listed by a user as a data class that kotlinx.serialization can encode and
 * that also implements java.io.Serializable.
 */
package com.veldadex.pisos.domain.user

import kotlinx.serialization.Serializable

/**
 * Only id and nonEncryptedId lack defaults, and the secondary constructor sets just these plus
 * title, leaving every other field at its default. asFavorite, contacted and status are var, so
 * changing them after construction also changes the data class's equals and hashCode results.
 */
@Serializable
data class UserProperty(
    val id: String,
    val nonEncryptedId: String,
    val photo: String? = null,
    val operationType: Int? = 0,
    val prices: List<Long>? = null,
    val isSale : Boolean? = false,
    val isRent : Boolean? = false,
    val isOptionBuy : Boolean? = false,
    val isTemporalRent : Boolean? = false,
    val title: String? = null,
    var asFavorite : Int = 0,
    var contacted : Int = 0,
    val calls: Int? = 0,
    val visits: Int? = 0,
    val mails: Int? = 0,
    val registerDate: String? = null,
    val expirationDate: String? = null,
    val daysLeftToExpire: Int? = 0,
    val daysLeftToValidate: Int? = 0, // information in days
    var status: Int? = 0,
    val relatedId :String? = null,
    val rooms: Int = 0,
    val bathrooms: Int = 0,
    val surface: Int = 0,
    val floorId: Int = 0,
    val floorName: String? = null,
    val products: List<UserPropertyProduct> = emptyList(),
    val hidePrice: Boolean = false,
    val hideAddress: Boolean = false
) : java.io.Serializable {
    /**
     * adId is the ad's plain (non-encrypted) id.
     */
    constructor(id: String, adId: String, title: String?) :
        this(id = id, nonEncryptedId = adId, title = title)
}
