/*
 * Holds mutable, nullable tenant preferences: a gender id and an age range.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyTenant(
    var preferredGenderId: Int?,
    var ageFrom: Int?,
    var ageTo: Int?
) : java.io.Serializable {

    /**
     * Builds a fresh instance, so later edits to either copy stay separate.
     */
    fun clone(): NewPropertyTenant {
        return NewPropertyTenant(preferredGenderId, ageFrom, ageTo)
    }

}
