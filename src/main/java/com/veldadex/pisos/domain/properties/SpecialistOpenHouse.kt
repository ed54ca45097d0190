/*
 * Holds one nullable product title, encodable by kotlinx.serialization and by Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class SpecialistOpenHouse (
    val productTitle : String?
) : java.io.Serializable
