/*
 * Persists the id and name of the favorites list last used, in a private SharedPreferences file.
 * Each accessor opens the preferences lazily on first use, so PisosApplication.app must be set
 * before any call. The getters return an empty string when nothing has been saved, and the
 * JvmStatic functions expose the same values to Java.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.content.SharedPreferences
import com.veldadex.pisos.ui.PisosApplication

//THIS HELPER STORES THE LAST FAVORITES LIST USED BY USER
object FavoritesHelper {

    private const val pref_name = "favorites_prefs"
    private const val PREF_LAST_FAVORITES_LIST_USED_NAME = "pref_last_favorites_list_used_name"
    private const val PREF_LAST_FAVORITES_LIST_USED_ID = "pref_last_favorites_list_used_id"

    /**
     * Null until first access; every member checks it and fills it before use.
     */
    private var settings: SharedPreferences? = null

    private fun configureSettings() {
        settings = PisosApplication.app.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
    }

    @get:JvmName("lastFavoritesListUsedIdValue")
    val lastFavoritesListUsedId: String
        get() {
            if (settings == null) {
                configureSettings()
            }
            // Returns the empty default when the key is absent, so the trailing !! does not fail
            // on a fresh install.
            return settings!!.getString(PREF_LAST_FAVORITES_LIST_USED_ID, "")!!
        }

    @get:JvmName("lastFavoritesListUsedNameValue")
    val lastFavoritesListUsedName: String
        get() {
            if (settings == null) {
                configureSettings()
            }
            return settings!!.getString(PREF_LAST_FAVORITES_LIST_USED_NAME, "")!!
        }

    @JvmStatic
    fun getLastFavoritesListUsedId(): String = lastFavoritesListUsedId

    @JvmStatic
    fun getLastFavoritesListUsedName(): String = lastFavoritesListUsedName

    @JvmStatic
    fun setLastFavoritesListUsed(favoritesListId: String?, favoritesListName: String?) {
        if (settings == null) {
            configureSettings()
        }
        // Two separate asynchronous edits write the id and the name independently. Passing null
        // removes that key, so its getter then returns the empty default.
        settings!!.edit().putString(PREF_LAST_FAVORITES_LIST_USED_ID, favoritesListId).apply()
        settings!!.edit().putString(PREF_LAST_FAVORITES_LIST_USED_NAME, favoritesListName).apply()
    }
}
