/*
 * Private helpers that convert domain phone data to the UI Phones model and format numbers with
 * Spanish (es-ES) conventions.
 */
package com.veldadex.pisos.data.property

import com.veldadex.pisos.ui.model.Phones
import java.text.NumberFormat
import java.util.Locale

private fun com.veldadex.pisos.domain.properties.Phones.toOldPhones() = Phones(main, fax)

private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))
