/*
 * Persists the signed-in user's tokens, profile fields, validation flags and marketing origin in
 * one private SharedPreferences file, through static getters and setters. Every method first opens
 * the file lazily through configureSettings, so the shared static settings field is filled on the
 * first call from any method and reused afterwards. String getters return an empty string when a
 * key is missing, except the push token and the session origin, which return null. Setters write
 * with apply(), so later getters see a value at once while the disk write happens in the
 * background. logout clears the access token, the encrypted user ID and the first refresh token.
 */
package com.veldadex.pisos.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class UserHelper {

    /**
     * Name of the preferences file; every key below lives in this one file.
     */
    private static String pref_name = "user_prefs";

    private static final String PREF_REFRESH_TOKEN = "pref_refresh_token";
    private static final String PREF_REFRESH_TOKEN_V2 = "pref_refresh_token_v2";
    private static final String PREF_ACCESS_TOKEN = "pref_access_token";
    private static final String PREF_ENCRYPTED_USER_ID = "pref_encrypted_user_id";
    private static final String PREF_USER_NAME = "pref_name";
    private static final String PREF_USER_EMAIL = "pref_email";
    private static final String PREF_USER_PHONE = "pref_phone";
    private static final String PREF_PHONE_VALIDATED = "pref_phone_validated";
    private static final String PREF_EMAIL_VALIDATED = "pref_email_validated";
    private static final String PREF_PUSH_TOKEN = "pref_push_token";
    private static final String PREF_USER_IS_PROFESSIONAL = "pref_user_is_professional";
    private static final String PREF_REGISTER_ACTIVITY_ORIGIN_NAME = "pref_register_activity_origin_name";
    private static final String PREF_REGISTER_ACTIVITY_ORIGIN_DATE = "pref_register_activity_origin_date";
    private static final String PREF_REGISTER_ACTIVITY_SESSION_ORIGIN_NAME = "pref_register_activity_session_origin_name";

    /**
     * Shared by all methods; stays null until the first call runs configureSettings.
     */
    private static SharedPreferences settings;

    /**
     * Origin labels for registrations; their type strings are the fallback returned by
     * getRegisterActivityOriginName and the values that setRegisterActivityOriginName refuses to
     * store as a dated origin.
     */
    public enum RegisterActivityTypes {
        DIRECT("Directo"),
        INDIRECT("Indirecto");

        private final String type;

        RegisterActivityTypes(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Opens the file in MODE_PRIVATE through the application returned by
     * PisosApplication.Companion.getApp().
     */
    private static void configureSettings() {
        settings = PisosApplication.Companion.getApp().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    public static String getAccessToken() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_ACCESS_TOKEN, "");
    }   
    
    public static String getEmail() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_USER_EMAIL, "");
    }

    public static Boolean getEmailValidated() {
        if (settings == null) configureSettings();
        return settings.getBoolean(PREF_EMAIL_VALIDATED, false);
    }  
    
    public static String getEncryptedUserID() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_ENCRYPTED_USER_ID, "");
    }

    public static Boolean getIsProfessional() {
        if (settings == null) configureSettings();
        return settings.getBoolean(PREF_USER_IS_PROFESSIONAL, false);
    }

    public static String getName() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_USER_NAME, "");
    }

    public static String getPhone() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_USER_PHONE, "");
    }

    public static Boolean getPhoneValidated() {
        if (settings == null) configureSettings();
        return settings.getBoolean(PREF_PHONE_VALIDATED, false);
    }    
    
    /**
     * The null default lets callers tell a token that was never saved from a saved one;
     * setPushToken skips values that Utils.isEmpty reports as empty.
     */
    public static String getPushToken() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_PUSH_TOKEN, null);
    }
    
    public static String getRefreshToken() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_REFRESH_TOKEN, "");
    }

    public static String getRefreshTokenV2() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_REFRESH_TOKEN_V2, "");
    }

    /**
     * Returns the saved origin only while its timestamp is less than 90 days old, otherwise the
     * DIRECT label. For example, an origin saved 10 days ago is returned, while one saved 91 days
     * ago gives "Directo". If no timestamp was ever stored (-1), the DIRECT label is returned even
     * when a name exists.
     */
    public static String getRegisterActivityOriginName() {
        if (settings == null) configureSettings();
        String registerActivityOriginName = settings.getString(PREF_REGISTER_ACTIVITY_ORIGIN_NAME, null);
        long registerActivityOriginDate = settings.getLong(PREF_REGISTER_ACTIVITY_ORIGIN_DATE, -1);

        // Validate the origin register date is not more than 90 days existing
        if (registerActivityOriginName != null && registerActivityOriginDate != -1) {
            Date oldRegisterActivityOriginDate = new Date(registerActivityOriginDate);
            Calendar validOriginDate = Calendar.getInstance();
            validOriginDate.setTime(oldRegisterActivityOriginDate);
            validOriginDate.add(Calendar.DAY_OF_YEAR, 90);

            // If the current saved origin date still be valid, then the saved registerActivityOriginName still be valid too
            if (new Date().before(validOriginDate.getTime())){
                return registerActivityOriginName;
            }
        }

        return RegisterActivityTypes.DIRECT.type;
    }

    public static String getRegisterActivitySessionOriginName() {
        if (settings == null) configureSettings();
        return settings.getString(PREF_REGISTER_ACTIVITY_SESSION_ORIGIN_NAME, null);
    }

    /**
     * Clears the access token and the encrypted user ID through their setters, since putString
     * with null removes the key and their getters then fall back to "". It then removes the first
     * refresh token; the profile fields, the push token and the V2 refresh token are kept.
     */
    public static void logout() {
        UserHelper.setAccessToken(null);
        UserHelper.setEncryptedUserID(null);
        if (settings == null) configureSettings();
        settings.edit().remove(PREF_REFRESH_TOKEN).apply();
    }

    public static void setAccessToken(String token) {
        if (settings == null) configureSettings();
        settings.edit().putString(PREF_ACCESS_TOKEN, token).apply();
    }

    public static void setEmail(String email) {
        if (settings == null) configureSettings();
        settings.edit().putString(PREF_USER_EMAIL, email).apply();
    }

    /**
     * Also passes the flag to PisosApplication.Companion.setValidatedEmail before persisting it.
     */
    public static void setEmailValidated(boolean validated) {
        if (settings == null) configureSettings();
        PisosApplication.Companion.setValidatedEmail(validated);
        settings.edit().putBoolean(PREF_EMAIL_VALIDATED, validated).apply();
    }    
    
    public static void setEncryptedUserID(String userEnc) {
        if (settings == null) configureSettings();
        settings.edit().putString(PREF_ENCRYPTED_USER_ID, userEnc).apply();
    }

    /**
     * isProfessional must not be null: putBoolean takes a primitive, so unboxing null throws
     * NullPointerException.
     */
    public static void setIsProfessional(Boolean isProfessional) {
        if (settings == null) configureSettings();
        settings.edit().putBoolean(PREF_USER_IS_PROFESSIONAL, isProfessional).apply();
    }

    public static void setName(String userName) {
        if (settings == null) configureSettings();
        settings.edit().putString(PREF_USER_NAME, userName).apply();
    }

    public static void setPhone(String phone) {
        if (settings == null) configureSettings();
        settings.edit().putString(PREF_USER_PHONE, phone).apply();
    }

    public static void setPhoneValidated(boolean validated) {
        if (settings == null) configureSettings();
        settings.edit().putBoolean(PREF_PHONE_VALIDATED, validated).apply();
    }    
    
    /**
     * Returns without writing when Utils.isEmpty reports the token empty, so a stored token is
     * kept rather than overwritten.
     */
    public static void setPushToken(String push_token) {       
        if (Utils.isEmpty(push_token)) return;

        if (settings == null) configureSettings();
        settings.edit().putString(PREF_PUSH_TOKEN, push_token).apply();
    }
    
    /**
     * Same empty-value guard as setPushToken, so logout is the only method here that removes this
     * key.
     */
    public static void setRefreshToken(String refreshToken) {
        if (Utils.isEmpty(refreshToken)) return;

        if (settings == null) configureSettings();
        settings.edit().putString(PREF_REFRESH_TOKEN, refreshToken).apply();
    }

    public static void setRefreshTokenV2(String refreshToken) {
        if (Utils.isEmpty(refreshToken)) return;

        if (settings == null) configureSettings();
        settings.edit().putString(PREF_REFRESH_TOKEN_V2, refreshToken).apply();
    }

    /**
     * A name that contains neither "Directo" nor "Indirecto" is stored with the current time,
     * which starts its 90-day window. Any other value, null included, is replaced by the session
     * origin. The timestamp is left as it was, so that origin inherits the older window or has
     * none at all.
     */
    public static void setRegisterActivityOriginName(String registerActivityOriginName) {
        if (settings == null) configureSettings();
        if (registerActivityOriginName != null
                && !registerActivityOriginName.contains(RegisterActivityTypes.DIRECT.getType())
                && !registerActivityOriginName.contains(RegisterActivityTypes.INDIRECT.getType())) {
            // These are two separate apply() calls, but each reaches memory at once, so a getter
            // called right after sees both the name and the date.
            settings.edit().putString(PREF_REGISTER_ACTIVITY_ORIGIN_NAME, registerActivityOriginName).apply();
            settings.edit().putLong(PREF_REGISTER_ACTIVITY_ORIGIN_DATE, new Date().getTime()).apply();

            Log.i("Marketing Cookie", UserHelperCompat.RegisterActivityTypes.DIRECT.getType());
        } else {
            String sessionOrigin = getRegisterActivitySessionOriginName();
            settings.edit().putString(PREF_REGISTER_ACTIVITY_ORIGIN_NAME, sessionOrigin).apply();
        }
    }

    /**
     * Stores the session origin with no timestamp; it reaches the origin key only through the else
     * branch of setRegisterActivityOriginName.
     */
    public static void setRegisterActivitySessionOriginName(String registerActivitySessionOriginName) {
        if (settings == null) configureSettings();
        settings.edit().putString(PREF_REGISTER_ACTIVITY_SESSION_ORIGIN_NAME, registerActivitySessionOriginName).apply();

        Log.i("Session Cookie", UserHelperCompat.RegisterActivityTypes.DIRECT.getType());
    }
}
