/*
 * Wraps a single NewProperty so it travels as one parameter object.
 */
package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.properties.NewProperty

data class PublishPropertyDataParams(
    val property: NewProperty
)
