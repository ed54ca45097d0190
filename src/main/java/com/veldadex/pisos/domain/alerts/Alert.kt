/*
 * Holds one alert record for kotlinx serialization, with mutable fields: nullable strings, lists
 * and flags, plus integer counters and a send type that start at zero.
 */
package com.veldadex.pisos.domain.alerts

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON missing any key and fills in null or
 * zero.
 */
@Serializable
data class Alert(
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
    var isImmediate: Boolean? = null,
    var sendId: String? = null,
    var newPropertiesCounter: Int = 0,
    var newAdsCounter: Int = 0,
    var recommendedAdsCounter: Int = 0,
    var sendType: Int = 0
)
