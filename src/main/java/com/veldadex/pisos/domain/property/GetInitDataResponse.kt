/*
 * Bundle of key-value lookup lists, per-type features and user info for publishing a property.
 */
package com.veldadex.pisos.domain.property

import java.io.Serializable

/**
 * Implements Serializable, so every field's type must also be serializable for Java serialization
 * to succeed.
 */
data class GetInitDataResponse(
    val operations: ArrayList<KeyValue>,
    val propertyType: ArrayList<KeyValue>,
    val propertyTypesLevel1: ArrayList<KeyValue>,
    val propertyTypesLevel3: ArrayList<KeyValue>,
    val propertyTypesLevel4: ArrayList<KeyValue>,
    val features: ArrayList<FeatureByPropertyType>,
    val mediaTagTypes: ArrayList<KeyValue>,
    val userInfo: PublishPropertyUserInfo
) : Serializable
