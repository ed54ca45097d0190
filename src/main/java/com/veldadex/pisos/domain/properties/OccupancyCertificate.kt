/*
 * Holds an optional certificate reference, status id and display flag, each defaulting to null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class OccupancyCertificate(
    val reference: String? = null,
    val statusId: Int? = null,
    val showOccupancyCertificate: Boolean? = null
) : java.io.Serializable {

    /**
     * Codes for statusId; the field itself accepts any Int or null.
     */
    companion object {
        const val STATUS_UNDEFINED = 0
        const val STATUS_AVAILABLE = 1
        const val STATUS_IN_PROCESS = 2
        const val STATUS_NOT_AVAILABLE = 3
    }

}
