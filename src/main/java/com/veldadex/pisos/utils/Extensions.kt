/*
 * Converts between dp and pixels using the display density, dropping any fraction.
 */
package com.veldadex.pisos.utils

import android.util.DisplayMetrics

fun Int.dpToPx(displayMetrics: DisplayMetrics): Int {
    return (this * displayMetrics.density).toInt()
}

fun Int.pxToDp(displayMetrics: DisplayMetrics): Int {
    return (this / displayMetrics.density).toInt()
}
