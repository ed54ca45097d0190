/*
 * Property description with language and type identifiers, serializable by kotlinx and Java.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyDescription(
    var languageId: Int? = null,
    var custom: String? = null,
    // Names the listing converter sends.
    var typeId: Int? = null,
    var text: String? = null
) : java.io.Serializable {

    /**
     * Copies all four values, so reassigning a var on the copy leaves the original untouched.
     */
    fun clone(): NewPropertyDescription = NewPropertyDescription(languageId, custom, typeId, text)
}
