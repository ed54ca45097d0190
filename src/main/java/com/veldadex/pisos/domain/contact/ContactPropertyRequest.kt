/*
 * Carries the data for one contact submission as a mutable value object in which every field has a
 * default.
 */
package com.veldadex.pisos.domain.contact

/**
 * Booleans default to false and both visit lists start empty rather than null, so callers can add
 * days and schedule slots to them directly.
 */
data class ContactPropertyRequest (
    var userId: String? = null,
    var id: String? = null,
    var isPromotion: Boolean = false,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var comment: String? = null,
    var origin: String? = null,
    var searchSimilars: Boolean = false,
    var deviceType: String? = null,
    var deviceId: String? = null,
    var tokenPush: String? = null,
    var openHouseId: String? = null,
    var arrangeVisitDays: MutableList<String> = mutableListOf(),
    var arrangeVisitSchedule: ArrayList<Int> = arrayListOf(),
    var userOriginName: String? = null,
    var sessionOriginName: String? = null
)
