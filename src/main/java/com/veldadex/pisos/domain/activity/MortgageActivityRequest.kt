/*
 * Holds mortgage activity fields that are all nullable, mutable and default to null, so callers
 * may set any subset.
 */
package com.veldadex.pisos.domain.activity

data class MortgageActivityRequest (
    var origin: String? = null,
    var pageName: String? = null,
    var sessionId: String? = null,
    var newSession: Boolean? = null,
    var ownerId: String? = null,
    var reference: String? = null,
    var userId: String? = null,
    var propertyId: String? = null
)
