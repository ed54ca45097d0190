/*
 * Nullable price amount, hide flag and currency, serializable via kotlinx.serialization and
 * java.io.
 */
package com.veldadex.pisos.domain

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val valueFrom: Double?,
    val hideValueFrom: Boolean?,
    val currency: String?
) : java.io.Serializable
