/*
 * Wraps a nullable list of Price values, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.veldadex.pisos.domain

import kotlinx.serialization.Serializable

@Serializable
data class PromotionOperation(val prices: List<Price>?): java.io.Serializable
