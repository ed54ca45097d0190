/*
 * Wraps a locations request in a single-field parameter object.
 */
package com.veldadex.pisos.domain.property

data class GetLocationsDataParams (val getLocationsRequest: GetLocationsRequest)
