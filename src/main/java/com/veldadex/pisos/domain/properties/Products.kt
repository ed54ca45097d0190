/*
 * Holds one flag, hideArrangeVisit, that both kotlinx.serialization and Java serialization can
 * handle.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class Products(
    val hideArrangeVisit: Boolean
) : java.io.Serializable
