/*
 * Maps numeric periodicity ids to enum entries that carry a day count, and turns an id into a
 * localized duration label built from plural resources.
 */
package com.veldadex.pisos.ui.appChannel.composables

import com.veldadex.pisos.R

enum class PeriodicityProductType(val id: Int, val days: Int) {
    UNDEFINED(0, 1),
    DAILY(1, 1),
    WEEKLY(2, 7),
    BIWEEKLY(3, 14),
    /**
     * Months are counted as 30 days, and QUARTERLY and SEMIANNUAL are multiples of that.
     */
    MONTHLY(4,30),
    QUARTERLY(5, 90),
    SEMIANNUAL(6, 180),
    YEARLY(7, 365);
    companion object {
        fun fromId(id: Int): PeriodicityProductType {
            // Unknown ids fall back to UNDEFINED instead of throwing, so fromId(9) gives
            // UNDEFINED.
            return entries.find { it.id == id } ?: UNDEFINED
        }
        /**
         * Takes a raw id rather than an enum. Any id without a branch, including UNDEFINED's 0,
         * yields an empty string; buildMonthText(7) gives "12 " followed by the month plural for
         * 12.
         */
        fun buildMonthText(time: Int): String = when (time) {
            DAILY.id -> "1 ${context.resources.getQuantityString(R.plurals.day, 1)}"
            WEEKLY.id -> "1 ${context.resources.getQuantityString(R.plurals.week, 1)}"
            BIWEEKLY.id -> "2 ${context.resources.getQuantityString(R.plurals.week, 2)}"
            MONTHLY.id -> "1 ${context.resources.getQuantityString(R.plurals.month, 1)}"
            QUARTERLY.id -> "3 ${context.resources.getQuantityString(R.plurals.month, 3)}"
            SEMIANNUAL.id -> "6 ${context.resources.getQuantityString(R.plurals.month, 6)}"
            YEARLY.id -> "12 ${context.resources.getQuantityString(R.plurals.month, 12)}"
            else -> ""
        }
    }
}
