/*
 * Holds a property type's feature lists, kept separately for sale and rent.
 */
package com.veldadex.pisos.domain.property

import kotlinx.serialization.Serializable

@Serializable
data class FeatureByPropertyType(
    val propertyTypeId: String?,
    val saleFeatures: ArrayList<Feature>,
    val rentFeatures: ArrayList<Feature>,
) : java.io.Serializable
