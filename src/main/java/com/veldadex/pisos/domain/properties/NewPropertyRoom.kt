/*
 * Holds a room's nullable size id and expenses flag, serializable by kotlinx and Java.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyRoom(
    var sizeId: Int?,
    var areExpensesIncluded: Boolean?
) : java.io.Serializable {

    /**
     * Both fields are immutable values, so the copy is fully independent.
     */
    fun clone(): NewPropertyRoom = NewPropertyRoom(sizeId, areExpensesIncluded)
}
