/*
 * Holds a property's energy-efficiency certificate data as nullable, mutable fields that both
 * kotlinx.serialization and Java serialization can write, with every field defaulting to null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyEnergyEfficiencyCertification(
    var statusId: Int? = null,
    var consumptionQualification: Int? = null,
    var consumptionRate: String? = null,
    var emissionQualification: Int? = null,
    var emissionRate: String? = null,
    var registryNumber: String? = null,
    // Names the listing converter sends.
    var certificateStatusId: Int? = null,
    var certificationExclusionTypeId: Int? = null,
    var certificationExclusionAnotherType: String? = null
) : java.io.Serializable {

    /**
     * Passes all nine fields by position, so reordering constructor parameters would silently swap
     * values here; Int and String values are immutable, so the copy stays independent of the
     * original.
     */
    fun clone() = NewPropertyEnergyEfficiencyCertification(
        statusId, consumptionQualification, consumptionRate, emissionQualification, emissionRate, registryNumber,
        certificateStatusId, certificationExclusionTypeId, certificationExclusionAnotherType
    )
}
