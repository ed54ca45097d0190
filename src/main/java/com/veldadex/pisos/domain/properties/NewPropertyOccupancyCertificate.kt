/*
 * Holds an occupancy certificate's reference, numeric status and owner-responsibility flag, read
 * and written under capitalised JSON keys.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyOccupancyCertificate(
    @SerialName("Reference")
    var reference: String? = null,
    @SerialName("StatusId")
    var statusId: Int? = null,
    @SerialName("OwnerAcceptsResponsibility")
    var ownerAcceptsResponsibility: Boolean = false
) : java.io.Serializable {
    /**
     * statusId is a nullable Int, so null stays distinct from STATUS_UNDEFINED (0).
     */
    companion object {
        const val STATUS_UNDEFINED = 0
        const val STATUS_AVAILABLE = 1
        const val STATUS_IN_PROCESS = 2
    }

    /**
     * All three fields hold immutable values, so the copy shares no mutable state with this
     * instance.
     */
    fun clone(): NewPropertyOccupancyCertificate {
        return NewPropertyOccupancyCertificate(reference, statusId, ownerAcceptsResponsibility)
    }
}
