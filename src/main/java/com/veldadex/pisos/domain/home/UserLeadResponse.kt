/*
 * Lead record with ad, advertiser, origin and creation fields, serializable by
 * kotlinx.serialization and java.io.Serializable.
 */
package com.veldadex.pisos.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class UserLeadResponse(
    val adId: String,
    val encryptedAdId: String,
    val advertiserId: String,
    val created: String,
    val origin: String,
    val comments: String
) : java.io.Serializable
