/*
 * Pairs a nullable language id with description text, serializable by kotlinx and Java.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyFeatureDescription (

    var languageId: Int?,
    var description: String?
): java.io.Serializable
