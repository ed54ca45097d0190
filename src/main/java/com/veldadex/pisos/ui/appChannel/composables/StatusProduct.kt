/*
 * Lists product statuses keyed by numeric id; no entry has id 3, so EXPIRED is 4.
 */
package com.veldadex.pisos.ui.appChannel.composables

enum class StatusProduct(val id: Int) {
    UNDEFINED(0),
    ORDER_PENDING(1),
    ACTIVE(2),
    EXPIRED(4),
}
