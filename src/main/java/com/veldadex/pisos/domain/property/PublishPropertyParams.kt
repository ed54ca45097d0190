/*
 * Carries an optional id, which is null when it is not given.
 */
package com.veldadex.pisos.domain.property

data class PublishPropertyParams(
    val id: String? = null
)
