/*
 * Mutable holder for the location search text, which may be null.
 */
package com.veldadex.pisos.domain.property

data class GetLocationsRequest(
    var text: String? = null
)
