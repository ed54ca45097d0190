/*
 * Holds a property's features grouped into fourteen named category lists, each of which may be
 * null, and can be serialized either with kotlinx.serialization or with Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Java serialization only works at runtime if PropertyFeature is also serializable. Only basics is
 * a var, so it is the one category that can be replaced after construction.
 */
@Serializable
data class PropertyFeatures(
    val energy: ArrayList<PropertyFeature>?,
    var basics: ArrayList<PropertyFeature>?,
    val outside: ArrayList<PropertyFeature>?,
    val tenants: List<PropertyFeature>?,
    val furnitureAndFinishes: ArrayList<PropertyFeature>?,
    val equipmentAndInstallations: ArrayList<PropertyFeature>?,
    val finishes: List<PropertyFeature>?,
    val additionals: List<PropertyFeature>?,
    val others: List<PropertyFeature>?,
    val touristRentalRegistration: List<PropertyFeature>?,
    val price: List<PropertyFeature>?,
    val roomInfo: List<PropertyFeature>?,
    val housingInfo: List<PropertyFeature>?,
    val housingFeatures: List<PropertyFeature>?
) : java.io.Serializable
