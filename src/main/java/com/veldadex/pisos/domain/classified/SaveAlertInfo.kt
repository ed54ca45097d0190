/*
 * Bundles a geo code, a serialized operation string and an integer operation type, and all three
 * are required.
 */
package com.veldadex.pisos.domain.classified

data class SaveAlertInfo(
    val geoCode: String,
    val operationSerialized: String,
    val operationType: Int
)
