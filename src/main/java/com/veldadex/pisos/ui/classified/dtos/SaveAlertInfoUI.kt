/*
 * Holds geo code, serialized operation text and integer operation type.
 */
package com.veldadex.pisos.ui.classified.dtos

data class SaveAlertInfoUI (
    val geoCode: String,
    val operationSerialized: String,
    val operationType: Int
)
