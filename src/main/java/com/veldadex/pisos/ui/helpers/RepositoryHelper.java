/*
 * Stores access and refresh tokens in a private SharedPreferences file named repository_prefs. The
 * file is opened from the application context on first use and kept in a static field. Both
 * getters return an empty string when no token is saved.
 */
package com.veldadex.pisos.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.utils.Utils;

public class RepositoryHelper {

    private static final String PREF_ACCESS_TOKEN = "pref_access_token";
    private static final String PREF_REFRESH_TOKEN = "pref_refresh_token";

    private static String pref_name = "repository_prefs";
    private static SharedPreferences settings;

    public static String getAccessToken() {
        if (settings == null) {
            configureSettings();
        }
        return settings.getString(PREF_ACCESS_TOKEN, "");
    }

    public static String getRefreshToken() {
        if (settings == null) {
            configureSettings();
        }
        return settings.getString(PREF_REFRESH_TOKEN, "");
    }

    public static void setAccessToken(String accessToken) {
        if (settings == null) {
            configureSettings();
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following getAccessToken already returns the new token.
        settings.edit().putString(PREF_ACCESS_TOKEN, accessToken).apply();
    }

    public static void setRefreshToken(String refreshToken) {
        // When Utils.isEmpty reports the token empty, the call returns and the stored refresh
        // token is kept; setAccessToken has no such check and stores whatever it is given.
        if (Utils.isEmpty(refreshToken)) {
            return;
        }
        if (settings == null) {
            configureSettings();
        }
        settings.edit().putString(PREF_REFRESH_TOKEN, refreshToken).apply();
    }

    private static void configureSettings() {
        settings = PisosApplication.Companion.getApp().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }
}
