/*
 * Holds an owner's address as a single optional string value.
 */
package com.veldadex.pisos.ui.classified.dtos

data class OwnerLocationUI (
    val address: String?
)
