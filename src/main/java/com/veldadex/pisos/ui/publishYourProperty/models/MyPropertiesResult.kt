/*
 * Holds the user's properties together with the selected product, periodicity and property
 * identifiers.
 */
package com.veldadex.pisos.ui.publishYourProperty.models

import com.veldadex.pisos.domain.user.UserProperty

data class MyPropertiesResult(
    val properties: List<UserProperty>,
    val contractableProductSelectedId: Int,
    val periodicityTypeSelectedId: Int,
    val propertySelectedId: String
)
