package com.veldadex.pisos.domain.contact

import kotlinx.serialization.Serializable

/**
 * Serializable both through kotlinx and java.io; every property has a default, so absent keys
 * decode to null or false, and renaming a property changes its kotlinx key. Java builds it with the
 * first 24 arguments; showPhone, showArrangeVisit and toBrandNew come after them.
 */
@Serializable
data class ContactModel @JvmOverloads constructor(
    var id: String? = null,
    var contactComments: String? = null,
    var newHome: Boolean = false,
    var promotionName: String? = null,
    var geoCode: String? = null,
    var geoAnalyticsId: String? = null,
    var province: String? = null,
    var kind: String? = null,
    var kindName: String? = null,
    var operationSerialized: String? = null,
    var rooms: String? = null,
    var price: String? = null,
    var surface: String? = null,
    var operation: String? = null,
    var operationName: String? = null,
    var location: String? = null,
    var openHouseId: String? = null,
    var isPromotion: Boolean = false,
    var search_similar: Boolean = false,
    var receive_alerts: Boolean = false,
    var isProfessional: Boolean = false,
    var ownerName: String? = null,
    var ownerLogo: String? = null,
    var isIncotel: Boolean = false,
    var showPhone: Boolean = false,
    var showArrangeVisit: Boolean = false,
    var toBrandNew: Boolean? = null,
): java.io.Serializable
