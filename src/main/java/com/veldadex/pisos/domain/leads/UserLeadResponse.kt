/*
 * Lead entry decoded with kotlinx.serialization; no field has a default, so each is required.
 */
package com.veldadex.pisos.domain.leads

import kotlinx.serialization.Serializable

@Serializable
data class UserLeadResponse(
    val adId: String,
    val created: String,
    val origin: String,
    val comments: String,
) : java.io.Serializable
