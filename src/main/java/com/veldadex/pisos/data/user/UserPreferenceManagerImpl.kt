/*
 * Persists the signed-in user's session and profile data in a SharedPreferences instance behind
 * the UserPreferenceManager interface, one key per property. Most string getters return an empty
 * string for an absent key, so callers get no null even though the types allow it. Writes go
 * through the core-ktx edit block, which applies them in memory at once and saves to disk in the
 * background. The marketing origin combines a stored name with the time it was saved, and reads
 * fall back to "Directo" once that pair is missing or older than the window.
 */
package com.veldadex.pisos.data.user

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.veldadex.pisos.domain.user.UserPreferenceManager
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.utils.Utils
import java.util.Calendar
import java.util.Date

class UserPreferenceManagerImpl(private val sharedPreferences: SharedPreferences) : UserPreferenceManager {

    /**
     * These names are the on-disk identity of each value, so renaming one leaves data already
     * saved under the old key unreachable.
     */
    companion object {
        private const val PREF_ACCESS_TOKEN = "pref_access_token"
        private const val PREF_EMAIL_VALIDATED = "pref_email_validated"
        private const val PREF_ENCRYPTED_USER_ID = "pref_encrypted_user_id"
        private const val PREF_PHONE_VALIDATED = "pref_phone_validated"
        private const val PREF_PUSH_TOKEN = "pref_push_token"
        private const val PREF_REFRESH_TOKEN = "pref_refresh_token"
        private const val PREF_REFRESH_TOKEN_V2 = "pref_refresh_token_v2"
        private const val PREF_REGISTER_ACTIVITY_ORIGIN_DATE = "pref_register_activity_origin_date"
        private const val PREF_REGISTER_ACTIVITY_ORIGIN_NAME = "pref_register_activity_origin_name"
        private const val PREF_REGISTER_ACTIVITY_SESSION_ORIGIN_NAME = "pref_register_activity_session_origin_name"
        private const val PREF_USER_EMAIL = "pref_email"
        private const val PREF_USER_ID = "pref_user_id"
        private const val PREF_USER_IS_PROFESSIONAL = "pref_user_is_professional"
        private const val PREF_USER_NAME = "pref_name"
        private const val PREF_USER_PHONE = "pref_phone"
    }

    /**
     * SharedPreferences treats putString with null as remove, so assigning null deletes the key
     * and the getter then yields an empty string. The same holds for the other plain string
     * setters.
     */
    override var accessToken: String?
        get() = sharedPreferences.getString(PREF_ACCESS_TOKEN, "") ?: ""
        set(accessToken) {
            sharedPreferences.edit {
                putString(PREF_ACCESS_TOKEN, accessToken)
            }
        }

    override var email: String?
        get() = sharedPreferences.getString(PREF_USER_EMAIL, "") ?: ""
        set(email) {
            sharedPreferences.edit {
                putString(PREF_USER_EMAIL, email)
            }
        }

    override var emailValidated: Boolean
        get() = sharedPreferences.getBoolean(PREF_EMAIL_VALIDATED, false)
        set(emailValidated) {
            // The application-wide flag is updated on every set, before the preference is written.
            // The getter never reads that flag, only the stored preference.
            PisosApplication.validatedEmail = emailValidated
            sharedPreferences.edit {
                putBoolean(PREF_EMAIL_VALIDATED, emailValidated)
            }
        }

    override var encryptedUserID: String?
        get() = sharedPreferences.getString(PREF_ENCRYPTED_USER_ID, "") ?: ""
        set(encryptedUserID) {
            sharedPreferences.edit {
                putString(PREF_ENCRYPTED_USER_ID, encryptedUserID)
            }
        }

    override var name: String?
        get() = sharedPreferences.getString(PREF_USER_NAME, "") ?: ""
        set(name) {
            sharedPreferences.edit {
                putString(PREF_USER_NAME, name)
            }
        }

    override var phone: String?
        get() = sharedPreferences.getString(PREF_USER_PHONE, "") ?: ""
        set(phone) {
            sharedPreferences.edit {
                putString(PREF_USER_PHONE, phone)
            }
        }

    override var phoneValidated: Boolean
        get() = sharedPreferences.getBoolean(PREF_PHONE_VALIDATED, false)
        set(phoneValidated) {
            sharedPreferences.edit {
                putBoolean(PREF_PHONE_VALIDATED, phoneValidated)
            }
        }

    override var pushToken: String
        get() = sharedPreferences.getString(PREF_PUSH_TOKEN, "") ?: ""
        set(token) {
            // Values that Utils.isEmpty reports as empty are ignored, which keeps the previously
            // saved token.
            if (Utils.isEmpty(token)) {
                return
            }

            sharedPreferences.edit {
                putString(PREF_PUSH_TOKEN, token)
            }
        }

    override var refreshToken: String?
        get() = sharedPreferences.getString(PREF_REFRESH_TOKEN, "") ?: ""
        set(refreshToken) {
            // Same guard as pushToken, so clearing this token needs a direct remove on the key, as
            // logout does.
            if (Utils.isEmpty(refreshToken)) {
                return
            }

            sharedPreferences.edit {
                putString(PREF_REFRESH_TOKEN, refreshToken)
            }
        }

    override var refreshTokenV2: String?
        get() = sharedPreferences.getString(PREF_REFRESH_TOKEN_V2, "") ?: ""
        set(token) {
            // Stored under its own key, and logout leaves it in place.
            if (Utils.isEmpty(token)) {
                return
            }

            sharedPreferences.edit {
                putString(PREF_REFRESH_TOKEN_V2, token)
            }
        }

    override var registerActivityOriginName: String?
        get() {
            // The null and -1 defaults mark missing keys, and the stored origin counts only when
            // both the name and the timestamp exist.
            val registerActivityOriginName = sharedPreferences.getString(PREF_REGISTER_ACTIVITY_ORIGIN_NAME, null)
            val registerActivityOriginTime = sharedPreferences.getLong(PREF_REGISTER_ACTIVITY_ORIGIN_DATE, -1)
            if (registerActivityOriginName != null && registerActivityOriginTime != -1L) {
                val date = Date(registerActivityOriginTime)
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Calendar.add rolls into the next year when needed. For example, a name saved on
                // day 0 is returned on day 89, while a read on day 91 falls through to "Directo".
                calendar.add(Calendar.DAY_OF_YEAR, 90)
                // The stored origin is valid for 90 days after it was saved
                if (Date().before(calendar.time)) {
                    return registerActivityOriginName
                }
            }

            // Also returned when nothing was stored or when only one of the two keys exists.
            return "Directo"
        }
        set(origin) {
            // Null, direct or indirect origins are never stored as given. The current session
            // origin is copied over the name instead, and the saved date is left unchanged, so the
            // copy only counts while the old date is still inside the window. With no saved date,
            // reads still return "Directo", and a null session origin removes the stored name.
            if (origin == null || origin.contains("Directo") || origin.contains("Indirecto")) {
                val sessionOrigin: String? = registerActivitySessionOriginName
                sharedPreferences.edit {
                    putString(PREF_REGISTER_ACTIVITY_ORIGIN_NAME, sessionOrigin)
                }
            } else {
                // The name and the timestamp share one edit batch, so they are applied together
                // and start a fresh window.
                sharedPreferences.edit {
                    putString(PREF_REGISTER_ACTIVITY_ORIGIN_NAME, origin)
                    putLong(PREF_REGISTER_ACTIVITY_ORIGIN_DATE, Date().time)
                }
                Log.i("Marketing Cookie", "Directo")
            }
        }

    /**
     * Unlike the other string properties, a missing value here reads as null rather than an empty
     * string, and the origin setter passes that null through.
     */
    override var registerActivitySessionOriginName: String?
        get() = sharedPreferences.getString(PREF_REGISTER_ACTIVITY_SESSION_ORIGIN_NAME, null)
        set(origin) {
            sharedPreferences.edit {
                putString(PREF_REGISTER_ACTIVITY_SESSION_ORIGIN_NAME, origin)
            }
            Log.i("Session Cookie", "Directo")
        }

    override var userId: String?
        get() = sharedPreferences.getString(PREF_USER_ID, "") ?: ""
        set(userId) {
            sharedPreferences.edit { 
                putString(PREF_USER_ID, userId)
            }
        }

    /**
     * Defaults to false. logout does not reset it, so the value from the previous account stays
     * until it is set again.
     */
    override fun getIsProfessional(): Boolean = sharedPreferences.getBoolean(PREF_USER_IS_PROFESSIONAL, false)

    override fun setIsProfessional(isProfessional: Boolean) {
        sharedPreferences.edit {
            putBoolean(PREF_USER_IS_PROFESSIONAL, isProfessional)
        }
    }

    /**
     * Writes null to the access token, encrypted user id and user id, and removes the refresh
     * token (its setter ignores null). Email, name, phone, validation flags and push token stay
     * stored.
     */
    override fun logout() {
        // Each assignment runs its own edit block, so these four changes are applied as separate
        // batches rather than one atomic update.
        accessToken = null
        encryptedUserID = null
        userId = null
        sharedPreferences.edit { remove(PREF_REFRESH_TOKEN) }
    }

}
