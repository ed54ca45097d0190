/*
 * Holds one notification match as a mutable serializable record of nullable text fields, a zone
 * list, and integer counters and send type that start at zero.
 */
package com.veldadex.pisos.domain.notifications

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes input lacking any key by using
 * null or zero.
 */
@Serializable
data class Match (
    var id: String? = null,
    var search: String? = null,
    var oldSearch: String? = null,

    var name: String? = null,
    var registrationId: String? = null,
    var type: String? = null,
    var propertyType: String? = null,
    var operationType: String? = null,
    var zoneName: String? = null,
    var zones: List<String>? = null,

    var newPropertiesCounter: Int = 0,
    var newAdsCounter: Int = 0,
    var recommendedAdsCounter: Int = 0,

    var sendType: Int = 0
)
