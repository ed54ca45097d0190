/*
 * Each opened listing id becomes a key in its own preference file, holding the opening time in
 * milliseconds; isViewed only checks that the key exists.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.ui.PisosApplication

/**
 * Listings the user has opened, so rows can show them as seen.
 */
object PropertyViewedHelper {

    private const val PREFS_NAME = "viewed_properties"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setViewed(nonEncryptedId: String?) {
        // Null or empty ids are skipped, so they are never recorded as viewed.
        if (nonEncryptedId.isNullOrEmpty()) return
        preferences().edit().putLong(nonEncryptedId, System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun isViewed(nonEncryptedId: String?): Boolean =
        !nonEncryptedId.isNullOrEmpty() && preferences().contains(nonEncryptedId)
}
