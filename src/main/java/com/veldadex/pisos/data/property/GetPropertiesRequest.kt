/*
 * Bundles three strings into one immutable value with generated equality and copy.
 */
package com.veldadex.pisos.data.property

data class GetPropertiesRequest(val searchContext: String, val page: String, val culture: String)
