/*
 * Mutable tracking record for one lead, including whether it got a response and its rating.
 */
package com.veldadex.pisos.domain.leads

data class LeadTracking (
    var id: String,
    var leadId: String,
    var propertyId: String,
    var userId: String,
    var advertiserId: Int,
    var licenseId: Int,
    var origin: String,
    var hasResponse: Boolean,
    var leadRating: Int
)
