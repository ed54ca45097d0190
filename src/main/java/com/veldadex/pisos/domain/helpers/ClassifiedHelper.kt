/*
 * Converts between numeric operation codes, operation strings such as "Sale" or "Rent", and
 * Spanish display names. getOperation turns a string into a code that getOperationName can label,
 * so "Rent" gives 3 and then "Alquiler". getOperationSerialized maps the same strings to
 * four-character strings instead. The methods keep no shared state.
 */
package com.veldadex.pisos.domain.helpers

object ClassifiedHelper {
    /**
     * Codes 2 and 3 share one label, and any code outside 1 to 11, such as 0 or a negative number,
     * yields an empty string.
     */
    @JvmStatic
    fun getOperationName(operationNumber: Int): String {
        when (operationNumber) {
            1 -> return "Todos"
            2, 3 -> try {
                return "Alquiler"
            } catch (ex: Exception) {
                return ""
            }
            4 -> try {
                return "Venta"
            } catch (ex: Exception) {
                return ""
            }
            5 -> try {
                return "Traspaso"
            } catch (ex: Exception) {
                return ""
            }
            6 -> try {
                return "Alquiler garantizado"
            } catch (ex: Exception) {
                return ""
            }
            7 -> try {
                return "Alquiler opción compra"
            } catch (ex: Exception) {
                return ""
            }
            8 -> try {
                return "Alquiler temporal"
            } catch (ex: Exception) {
                return ""
            }
            9 -> try {
                return "Alquiler dia"
            } catch (ex: Exception) {
                return ""
            }
            10 -> try {
                return "Alquiler semanal"
            } catch (ex: Exception) {
                return ""
            }
            11 -> try {
                return "Alquiler mensual"
            } catch (ex: Exception) {
                return ""
            }
            else -> return ""
        }
    }

    @JvmStatic
    fun getOperation(operation: String): Int {
        when (operation) {
            "Sale" -> return 4
            "Rent", "ResidentialRental" -> return 3
        }
        // Any other string, including an empty one, counts as a sale and gives 4.
        return 4
    }

    @JvmStatic
    fun getOperationSerialized(operationType: String): String {
        when (operationType) {
            "Sale" -> return "1000"
            "Rent", "ResidentialRental" -> return "0100"
        }
        // Unmatched strings fall back to the sale value "1000".
        return "1000"
    }
}
