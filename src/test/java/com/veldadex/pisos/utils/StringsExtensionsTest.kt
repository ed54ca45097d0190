/*
 * Checks the string extensions on Spanish samples: cleanToInt strips dots, commas, spaces and the
 * euro sign before parsing, and gives null for text with no number or a null receiver; the
 * remaining helpers fold accents and case and turn spaces into underscores.
 */
package com.veldadex.pisos.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The text rules of utils/StringsExtensions.kt. */
class StringsExtensionsTest {

    @Test
    fun cleanToIntDropsThousandsDotsCommasSpacesAndEuroSign() {
        assertEquals(1250000, "1.250.000 €".cleanToInt())
        // The comma is removed rather than read as a decimal mark, so "12,5" gives 125, not 12.
        assertEquals(125, "12,5".cleanToInt())
        assertNull("precio a consultar".cleanToInt())
        assertNull((null as String?).cleanToInt())
    }

    @Test
    fun accentsAreRemovedAndComparisonFormIsLowercase() {
        assertEquals("Malaga Cordoba Pinar", "Málaga Córdoba Piñar".removeAccents())
        assertEquals("avila", "Ávila".normalizeForComparison())
        assertEquals("a coruna", "A Coruña".normalizeForComparison())
    }

    @Test
    fun spacesBecomeUnderscores() {
        assertEquals("san_sebastian_de_los_reyes", "san sebastian de los reyes".replaceSpaceWithUnderscore())
        assertNull((null as String?).replaceSpaceWithUnderscore())
    }
}
