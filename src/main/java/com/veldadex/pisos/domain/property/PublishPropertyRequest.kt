/*
 * Bundles a PublishViewModel with a new user phone string for publishing.
 */
package com.veldadex.pisos.domain.property

data class PublishPropertyRequest(
    val publishViewModel: PublishViewModel,
    val newUserPhone: String,
)
