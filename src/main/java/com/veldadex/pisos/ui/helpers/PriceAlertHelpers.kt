package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.ui.PisosApplication

/**
 * The properties the user follows for price drops.
 */
object PriceAlertHelpers {

    private const val PREFS_NAME = "price_alerts"
    private const val KEY_PLACES = "places_with_alert"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Records whether the property [nonEncryptedId] has a price-drop alert.
     */
    @JvmStatic
    fun setAlertStatusPlace(nonEncryptedId: String?, hasAlert: Boolean) {
        if (nonEncryptedId.isNullOrEmpty()) return
        val places = HashSet(preferences().getStringSet(KEY_PLACES, emptySet())!!)
        if (hasAlert) places.add(nonEncryptedId) else places.remove(nonEncryptedId)
        preferences().edit().putStringSet(KEY_PLACES, places).apply()
    }

    @JvmStatic
    fun getAlertStatusPlace(nonEncryptedId: String?): Boolean =
        nonEncryptedId != null && preferences().getStringSet(KEY_PLACES, emptySet())!!.contains(nonEncryptedId)

    /**
     * Drops the price-drop alerts of the property [propertyId] from the ones in memory.
     */
    @JvmStatic
    fun removePriceDropByPropertyId(propertyId: String?) {
        PisosApplication.priceDrops?.removeAll { it.propertyId == propertyId }
    }
}
