/*
 * Holds the figures that the mortgage bottom sheet displays. Implementing java.io.Serializable
 * lets it travel in a fragment's argument Bundle.
 */
package com.veldadex.pisos.ui.detail

import kotlinx.serialization.Serializable

@Serializable
data class MortgageCalculatorValues(
    val precioInmueble: Int,
    val impuestosComunidad: Int,
    val impuestosRegistro: Int?,
    val impuestosGestoria: Int?,
    val ahorroAportado: Int,
    val toFinance: Int,
    val interest: Int,
    val totalCost: Int
): java.io.Serializable
