package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyDescription(
    var languageId: Int?,
    var custom: String?
) : java.io.Serializable {

    /**
     * Both fields hold immutable values, so editing the copy leaves this instance untouched.
     */
    fun clone(): NewPropertyDescription = NewPropertyDescription(languageId, custom)
}
