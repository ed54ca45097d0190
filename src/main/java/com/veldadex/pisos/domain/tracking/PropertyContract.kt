/*
 * Sorts a listing into sale, rental, new-build or undefined, each with the adjust string sent for
 * it; the new-build flag outranks the operation code, which is matched by substring.
 */
package com.veldadex.pisos.domain.tracking

import com.veldadex.pisos.domain.contact.ContactModel

enum class  PropertyContract(val adjustValue: String) {
    VENTA("Venta"),
    ALQUILER("Alquiler"),
    OBRA_NUEVA("Obra nueva"),
    UNDEFINED("");

    companion object {
        /**
         * A null model gives a null operation and isObraNueva false, so the result is UNDEFINED.
         */
        fun from(contactModel: ContactModel?): PropertyContract {
            return fromOperation(
                contactModel?.operation,
                isObraNueva = contactModel?.isPromotion == true || contactModel?.newHome == true
            )
        }

        fun fromOperation(operation: String?, isObraNueva: Boolean): PropertyContract {
            if (isObraNueva) return OBRA_NUEVA
            // Substring tests run in this order, so "4" wins over any rental digit: "24" gives
            // VENTA, "12" gives ALQUILER through "2", and "5" matches nothing and gives UNDEFINED.
            return when {
                operation?.contains("4") == true -> VENTA
                operation?.contains("2") == true -> ALQUILER
                operation?.contains("3") == true -> ALQUILER
                operation?.contains("6") == true -> ALQUILER
                operation?.contains("7") == true -> ALQUILER
                operation?.contains("8") == true -> ALQUILER
                operation?.contains("9") == true -> ALQUILER
                operation?.contains("10") == true -> ALQUILER
                operation?.contains("11") == true -> ALQUILER
                else -> UNDEFINED
            }
        }
    }
}
