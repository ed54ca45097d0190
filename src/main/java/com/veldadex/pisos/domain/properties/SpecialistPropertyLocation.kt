/*
 * Pairs a required id with a nullable geoAnalyticsId, serializable both ways.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class SpecialistPropertyLocation(val id: String, val geoAnalyticsId: String?) : java.io.Serializable
