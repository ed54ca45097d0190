/*
 * Runs the Utils helpers under Robolectric so string resources resolve, and compares each result
 * with the app's own resources rather than fixed text. That covers emptiness checks, CSV joining,
 * day and month names by index, feature and operation names, URL schemes, dp and sp to pixel
 * conversion, and random passwords. The tests share only the application context; tearDown stops
 * Koin after each one so no global Koin context carries into the next.
 */
package com.veldadex.pisos.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The formatting and mapping rules of utils/Utils.kt. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    /**
     * Expected strings come from this same context, so the assertions hold whatever locale the
     * resources resolve to.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun emptinessCountsNullEmptyAndTheWordNullButNotZeroes() {
        assertTrue(Utils.isEmpty(null))
        assertTrue(Utils.isEmpty(""))
        // The literal word "null" counts as empty but "0" does not; TextEmptyOrZero adds only the
        // exact text "0", so "0.0" is still not empty.
        assertTrue(Utils.isEmpty("null"))
        assertFalse(Utils.isEmpty("0"))
        assertTrue(Utils.TextEmptyOrZero("0"))
        assertTrue(Utils.TextEmptyOrZero(""))
        assertFalse(Utils.TextEmptyOrZero("0.0"))
    }

    @Test
    fun csvHasCommasOnlyBetweenElements() {
        // With no elements the result is an empty string, and with one element there is no comma
        // at all; the last case passes an ArrayList instead of an int array.
        assertEquals("", Utils.arrayToCSVString(intArrayOf()))
        assertEquals("4", Utils.arrayToCSVString(intArrayOf(4)))
        assertEquals("4,9,97", Utils.arrayToCSVString(intArrayOf(4, 9, 97)))
        assertEquals("96,97", Utils.arrayToCSVString(arrayListOf(96, 97)))
    }

    @Test
    fun daysRunFromSundayAndUnknownDaysAreMonday() {
        // Day numbers follow java.util.Calendar.DAY_OF_WEEK, with 1 for Sunday and 7 for Saturday;
        // values outside that range, such as 9 or 0, fall back to Monday.
        assertEquals(context.getString(R.string.sunday_abbreviation), Utils.getAbbreviationDayOfWeek(context, 1))
        assertEquals(context.getString(R.string.saturday_abbreviation), Utils.getAbbreviationDayOfWeek(context, 7))
        assertEquals(context.getString(R.string.monday_abbreviation), Utils.getAbbreviationDayOfWeek(context, 9))
        assertEquals(context.getString(R.string.sunday), Utils.getDayOfWeek(context, 1))
        assertEquals(context.getString(R.string.monday), Utils.getDayOfWeek(context, 0))
    }

    @Test
    fun monthsAreZeroBasedAndUnknownMonthsAreJanuary() {
        // Months are zero-based like Calendar.MONTH, with 0 for January and 11 for December; 12 is
        // past the end and falls back to January.
        assertEquals(context.getString(R.string.january_abbreviation), Utils.getAbbreviationMonth(context, 0))
        assertEquals(context.getString(R.string.december_abbreviation), Utils.getAbbreviationMonth(context, 11))
        assertEquals(context.getString(R.string.january_abbreviation), Utils.getAbbreviationMonth(context, 12))
    }

    @Test
    fun featureBitsAndOperationCodesMapToTheirNames() {
        // Feature numbers without a name, such as 13, give an empty string, not an error.
        assertEquals(context.getString(R.string.terrace), Utils.getFeatureName(6))
        assertEquals(context.getString(R.string.furnished_room), Utils.getFeatureName(37))
        assertEquals("", Utils.getFeatureName(13))
        // "0110" reads as sale even though it also holds the digit that makes "0100" a rental;
        // "0010" alone matches neither and gives an empty string.
        assertEquals(context.getString(R.string.rental), Utils.getOperationName(context, "0100"))
        assertEquals(context.getString(R.string.sale), Utils.getOperationName(context, "0110"))
        assertEquals(context.getString(R.string.sale), Utils.getOperationName(context, "1000"))
        assertEquals("", Utils.getOperationName(context, "0010"))
    }

    @Test
    fun urlsGetASchemeOnlyWhenTheyHaveNone() {
        // A scheme is added only when it is missing, https for certified URLs and http otherwise;
        // an existing https scheme is kept as it is, and null stays null.
        assertEquals("https://tour.example/1", Utils.normalizeCertifiedUrl("tour.example/1"))
        assertEquals("https://tour.example/1", Utils.normalizeCertifiedUrl("https://tour.example/1"))
        assertEquals("http://tour.example/1", Utils.normalizeUrl("tour.example/1"))
        assertEquals("https://tour.example/1", Utils.normalizeUrl("https://tour.example/1"))
        assertEquals(null, Utils.normalizeUrl(null))
        assertEquals("40_4168", Utils.transformDoubleToQueryString("40.4168"))
    }

    @Test
    fun pixelConversionsTruncateAndPasswordsUseTheAlphanumericSet() {
        // The expected values truncate with toInt(), so at a density of 1.5, 3 dp gives 4 pixels
        // (4.5 cut down), not 5.
        val density = context.resources.displayMetrics.density
        assertEquals((3 * density).toInt(), Utils.convertDip2Pixels(context, 3))
        assertEquals((14 * context.resources.displayMetrics.scaledDensity).toInt(), Utils.convertSpToPixels(14f, context))
        val password = Utils.generateRandomPassword(16)
        assertEquals(16, password.length)
        // The code < 128 check is needed because isLetterOrDigit alone would also accept accented
        // letters such as ñ.
        assertTrue(password.all { it.isLetterOrDigit() && it.code < 128 })
    }
}
