/*
 * Stateless helpers gathered in one singleton object: they turn dp and sp into pixels, test and
 * reshape strings, join ints into comma-separated text, render views and drawables into ARGB_8888
 * bitmaps, map numeric codes to localized names, make random passwords and check connectivity. The
 * object holds no state, and no method depends on another except isNotEmpty, which negates
 * isEmpty. Methods that read strings use either the Context passed in or PisosApplication.app, so
 * that object must be ready before getFeatureName is called.
 */
package com.veldadex.pisos.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import java.security.SecureRandom

object Utils {
    /**
     * Scales dip by the display density and truncates toward zero, so at density 2.625, 10 dip
     * gives 26.25 and returns 26.
     */
    @JvmStatic
    fun convertDip2Pixels(context: Context, dip: Int): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip.toFloat(),
                context.resources.displayMetrics
        ).toInt()
    }

    /**
     * sp in pixels for the device's font scale, truncated toward zero like convertDip2Pixels.
     */
    @JvmStatic
    fun convertSpToPixels(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
    }

    /**
     * Besides null and "", the literal four-letter text "null" also counts as empty.
     */
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return if (str == null) true else if (str == "null") true else str.isEmpty()
    }

    @JvmStatic
    fun isNotEmpty(str: String?): Boolean = !isEmpty(str)

    /**
     * True for null, for "" and for exactly "0"; "0.0" or " 0" return false.
     */
    fun TextEmptyOrZero(value: String): Boolean {
        return TextUtils.isEmpty(value) || "0" == value
    }

    /**
     * A comma is added after an element only while fewer parts have been written than the array
     * holds. For [1,2,3], "1" splits into 1 part and gets a comma, "1,2" splits into 2 and gets
     * one, and "1,2,3" splits into 3 and does not, so there is no trailing comma; an empty array
     * gives "".
     */
    fun arrayToCSVString(int_array: IntArray): String {
        var toReturn = ""
        for (intElement in int_array) {
            toReturn += intElement
            if (toReturn.isNotEmpty() && int_array.size > toReturn.split(",".toRegex()).toTypedArray().size) {
                toReturn += ","
            }
        }
        return toReturn
    }

    /**
     * Same joining rule as the IntArray overload, applied to a list of boxed ints.
     */
    fun arrayToCSVString(int_array: ArrayList<Int>): String {
        var toReturn = ""
        for (intElement in int_array) {
            toReturn += intElement
            if (toReturn.isNotEmpty() && int_array.size > toReturn.split(",".toRegex()).toTypedArray().size) {
                toReturn += ","
            }
        }
        return toReturn
    }

    /**
     * Sizes the view to its wanted content with unspecified specs, then lays it out at the origin
     * so that draw() has bounds. The bitmap is exactly the measured size, and a view that measures
     * zero wide or high makes Bitmap.createBitmap throw.
     */
    fun createDrawableFromView(context: Context?, view: View): Bitmap {
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(view.measuredWidth,
                view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Each of the len characters is drawn independently from the 62 digits and ASCII letters with
     * SecureRandom; len 0 gives "".
     */
    fun generateRandomPassword(len: Int): String {
        val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val rnd = SecureRandom()
        val sb = StringBuilder(len)
        for (i in 0 until len) sb.append(chars[rnd.nextInt(chars.length)])
        return sb.toString()
    }

    /**
     * Numbers days 1 for Sunday through 7 for Saturday, and any other value falls back to Monday's
     * abbreviation.
     */
    fun getAbbreviationDayOfWeek(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.resources.getString(R.string.sunday_abbreviation)
            2 -> context.resources.getString(R.string.monday_abbreviation)
            3 -> context.resources.getString(R.string.tuesday_abbreviation)
            4 -> context.resources.getString(R.string.wednesday_abbreviation)
            5 -> context.resources.getString(R.string.thursday_abbreviation)
            6 -> context.resources.getString(R.string.friday_abbreviation)
            7 -> context.resources.getString(R.string.saturday_abbreviation)
            else -> context.resources.getString(R.string.monday_abbreviation)
        }
    }

    /**
     * Expects a zero-based month, so 0 gives January and 11 December; out-of-range values fall
     * back to January.
     */
    fun getAbbreviationMonth(context: Context, month: Int): String {
        return when (month + 1) {
            1 -> context.resources.getString(R.string.january_abbreviation)
            2 -> context.resources.getString(R.string.february_abbreviation)
            3 -> context.resources.getString(R.string.march_abbreviation)
            4 -> context.resources.getString(R.string.april_abbreviation)
            5 -> context.resources.getString(R.string.may_abbreviation)
            6 -> context.resources.getString(R.string.june_abbreviation)
            7 -> context.resources.getString(R.string.july_abbreviation)
            8 -> context.resources.getString(R.string.august_abbreviation)
            9 -> context.resources.getString(R.string.september_abbreviation)
            10 -> context.resources.getString(R.string.october_abbreviation)
            11 -> context.resources.getString(R.string.november_abbreviation)
            12 -> context.resources.getString(R.string.december_abbreviation)
            else -> context.resources.getString(R.string.january_abbreviation)
        }
    }

    /**
     * Returns null only when no drawable is found. The bitmap takes the drawable's intrinsic size,
     * so a drawable without one (reporting -1) makes createBitmap throw.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Uses the same day numbering and Monday fallback as getAbbreviationDayOfWeek, but returns
     * full names.
     */
    fun getDayOfWeek(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.resources.getString(R.string.sunday)
            2 -> context.resources.getString(R.string.monday)
            3 -> context.resources.getString(R.string.tuesday)
            4 -> context.resources.getString(R.string.wednesday)
            5 -> context.resources.getString(R.string.thursday)
            6 -> context.resources.getString(R.string.friday)
            7 -> context.resources.getString(R.string.saturday)
            else -> context.resources.getString(R.string.monday)
        }
    }

    /**
     * Maps a feature's bit position to its label through the application's resources, not a passed
     * Context. Positions outside the listed ones, such as 13 or 25 to 30, give "".
     */
    fun getFeatureName(bit: Int): String {
        when (bit) {
            6 -> return PisosApplication.app.resources.getString(R.string.terrace)
            7 -> return PisosApplication.app.resources.getString(R.string.lift)
            8 -> return PisosApplication.app.resources.getString(R.string.garden)
            9 -> return PisosApplication.app.resources.getString(R.string.swimming_pool)
            10 -> return PisosApplication.app.resources.getString(R.string.garage)
            11 -> return PisosApplication.app.resources.getString(R.string.storage_room)
            12 -> return PisosApplication.app.resources.getString(R.string.heating)
            14 -> return PisosApplication.app.resources.getString(R.string.furnished)
            15 -> return PisosApplication.app.resources.getString(R.string.buildable)
            16 -> return PisosApplication.app.resources.getString(R.string.sewage)
            17 -> return PisosApplication.app.resources.getString(R.string.shop_window)
            18 -> return PisosApplication.app.resources.getString(R.string.exterior)
            19 -> return PisosApplication.app.resources.getString(R.string.divisions)
            20 -> return PisosApplication.app.resources.getString(R.string.air_con)
            21 -> return PisosApplication.app.resources.getString(R.string.ground_floor)
            22 -> return PisosApplication.app.resources.getString(R.string.office)
            23 -> return PisosApplication.app.resources.getString(R.string.crane)
            24 -> return PisosApplication.app.resources.getString(R.string.loading_dock)
            31 -> return PisosApplication.app.resources.getString(R.string.own_bathroom)
            32 -> return PisosApplication.app.resources.getString(R.string.smoking_allowed)
            33 -> return PisosApplication.app.resources.getString(R.string.internet)
            34 -> return PisosApplication.app.resources.getString(R.string.pets_allowed)
            37 -> return PisosApplication.app.resources.getString(R.string.furnished_room)
            else -> return ""
        }
    }

    /**
     * Codes are compared as exact strings; "0101", "0110" and "1000" all give the sale label,
     * while any other code or a failed lookup leaves "".
     */
    fun getOperationName(context: Context, code: String): String {
        var toReturn: String = ""
        try {
            when (code) {
                "0100" -> toReturn = context.resources.getString(R.string.rental)
                "0101", "0110" -> toReturn = context.resources.getString(R.string.sale)
                "1000" -> toReturn = context.resources.getString(R.string.sale)
            }
        } catch (e: Exception) {
        }
        return toReturn
    }

    /**
     * Counts a network that is still connecting as online, and treats no active network as
     * offline.
     */
    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnectedOrConnecting) {
            return true
        }
        return false
    }

    /**
     * Hard-wired to false, so any code branching on it always takes the non-beta path.
     */
    fun isBetaBuild(): Boolean {
        return false
    }

    fun normalizeCertifiedUrl(url: String?): String? {
        var tmpUrl = url
        if (null != url && !url.contains("https")) {
            tmpUrl = String.format("%s%s", "https://", url)
        }
        return tmpUrl
    }

    fun normalizeUrl(url: String?): String? {
        var tmpUrl = url
        if (null != url && !url.contains("http")) {
            tmpUrl = String.format("%s%s", "http://", url)
        }
        return tmpUrl
    }

    /**
     * Replaces every dot with an underscore, so "12.5" becomes "12_5", and returns "" if the
     * replacement throws.
     */
    fun transformDoubleToQueryString(doubleValue: String): String {
        return try {
            doubleValue.replace("\\.".toRegex(), "_")
        } catch (e: Exception) {
            ""
        }
    }
}
