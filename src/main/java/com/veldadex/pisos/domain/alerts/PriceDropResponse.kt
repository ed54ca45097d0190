/*
 * Outcome of saving a price-drop alert; emailSend is private and read only through
 * showValidationEmailMessage.
 */
package com.veldadex.pisos.domain.alerts

import com.veldadex.pisos.domain.properties.Property

data class PriceDropResponse(
    var priceDropId: Long? = null,
    private val emailSend: Boolean = false,
    val similar: List<Property>? = null,
    var leadTransactionId: String? = null
) {
    fun showValidationEmailMessage() = emailSend
}
