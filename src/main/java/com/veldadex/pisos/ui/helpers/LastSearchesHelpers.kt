package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.ui.PisosApplication

/**
 * Remembers what the last searches showed, so the next one can vary: the zone specialist shown
 * last, which the API skips next time.
 */
object LastSearchesHelpers {

    private const val PREFS_NAME = "last_searches"
    private const val KEY_LAST_ZONE_SPECIALIST_ID = "last_zone_specialist_id"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getLastZoneSpecialistID(): String = preferences().getString(KEY_LAST_ZONE_SPECIALIST_ID, "") ?: ""

    @JvmStatic
    fun setLastZoneSpecialistID(id: String?) {
        preferences().edit().putString(KEY_LAST_ZONE_SPECIALIST_ID, id ?: "").apply()
    }
}
