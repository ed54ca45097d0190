/*
 * Wraps a single NewProperty, and as a data class compares equal by that property.
 */
package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.properties.NewProperty

data class PublishViewModel constructor(
    val property: NewProperty
)
