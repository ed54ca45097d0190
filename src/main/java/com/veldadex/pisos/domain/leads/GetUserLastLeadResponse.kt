/*
 * Holds one user's latest lead record, including the advertised property's price, title, photo,
 * URL and owner phone. It is Serializable, so it can travel whole through Java serialization.
 */
package com.veldadex.pisos.domain.leads

import java.io.Serializable

data class GetUserLastLeadResponse(
    val id: String,
    val adId: String,
    val encryptedAdId: String,
    val userId: String,
    val created: String,
    val advertiserId: Int,
    val licenseId: Int,
    val origin: String,
    val comments: String,
    val adPrice: Double,
    val adTitle: String,
    val adPhoto: String,
    val adUrl: String,
    val adOwnerPhone: String,
): Serializable
