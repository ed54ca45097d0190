/*
 * Holds one notification's data as a value type with no logic: all fields are read-only
 * constructor properties, so instances compare, hash and print by every field, and changed
 * versions come from copy().
 */
package com.veldadex.pisos.domain

import java.util.Date

/**
 * generationDate is a mutable java.util.Date, while sendDate is a plain String.
 */
data class Notification(
    val alertId: String,
    val adId: String,
    val adTitle: String,
    val sendId: String,
    val wasRead: Boolean,
    val title: String,
    val propertyType: String,
    val multiPropertyType: List<String>,
    val zoneName: String,
    val zoneFatherName: String,
    val zones: List<String>,
    val operationType: String,
    val generationDate: Date,
    val sendDate: String,
    val photo: String,
    val type: Int,
    val programmingType: Int,
    val totalAds: Int,
    val contA: Int,
    val contB: Int,
    val contC: Int,
    val contD: Int,
    val contE: Int,
    val contF: Int,
    val contG: Int,
    val contH: Int,
    val contI: Int,
    val contJ: Int,
    val contK: Int,
    val contL: Int,
    val contM: Int,
    val contN: Int,
    val contO: Int,
    val contP: Int,
    val contQ: Int,
    val contR: Int,
    val contS: Int,
    val contT: Int,
    val contU: Int,
    val contV: Int,
    val contX: Int
)
