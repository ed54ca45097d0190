/*
 * Immutable record of one lead: ad ids, creation date, origin, comments and the ad's display
 * fields.
 */
package com.veldadex.pisos.domain.leads

import java.util.Date

data class UserLead(
    val adId: String,
    val encryptedAdId: String,
    val created: Date,
    val origin: String,
    val comments: String,
    val adPrice: String,
    val adTitle: String,
    val adPhoto: String
)
