/*
 * Nullable location record with id, address text, name, Float coordinates and map URL,
 * serializable via kotlinx.serialization and java.io.
 */
package com.veldadex.pisos.domain

import kotlinx.serialization.Serializable

@Serializable
data class PromotionLocation(
    val id: String?,
    val geopositionate: String?,
    val addressDetail: String?,
    val name: String?,
    val latitude: Float?,
    val longitude: Float?,
    val mapUrl: String?
) : java.io.Serializable
