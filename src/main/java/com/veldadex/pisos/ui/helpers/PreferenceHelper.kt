/*
 * Keeps app flags and small records in a private SharedPreferences file named "app_prefs", which
 * initialize opens once before the accessors read or write it. Most members are get/set pairs for
 * a boolean, int, long or string key, each with a fixed default. Several "visibility" pairs store
 * Date().toString() when something is shown. They later parse that text back and compare whole
 * calendar days to decide whether it may show again. Property notes are kept both in
 * PisosApplication.newFavorites and in the file, while open-house sign-ups and viewed leads are
 * delimited strings appended under one key.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.content.SharedPreferences
import com.veldadex.pisos.ui.PisosApplication
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * A singleton: all its state lives in the preferences file, apart from the notes held on
 * PisosApplication.newFavorites.
 */
object PreferenceHelper {

    /**
     * Stays null until initialize runs; the accessors dereference it with !!, so using them
     * earlier throws NullPointerException.
     */
    private var mSharedPreferences: SharedPreferences? = null

    // file with preferences
    private const val pref_name = "app_prefs"

    // can activate onBoarding and messages discovery // by default onBoarding and messages discovery are ON
    private const val PREF_FEATURE_ONBOARDING = "featureOnboarding"
    /**
     * showOnBoarding reads only this key, while setOnBoardingOff clears both onboarding keys.
     */
    private const val PREF_FEATURE_ONBOARDING_OLD_MESSAGES_DISCOVERY = "featureMessagesDiscovery"

    // can activate / deactivate contact poll // by default is ON
    private const val PREF_CONTACT_POLL = "featureContactPoll"

    // can activate / deactivate PTA poll // by default is ON
    private const val PREF_PTA_POLL = "featurePTAPoll"

    // can activate / deactivate filters + poll // by default is OFF
    private const val PREF_PREFILTERS_POLL = "prefiltersPoll"

    // first time showing the Favorites List screen
    private const val PREF_FAVORITES_LIST_FIRST_TIME = "favoritesListFirstTime"

    /**
     * Holds whatever string the caller passes to setFavoritesUpdateCheck, and reads as "" when
     * unset.
     */
    private const val PREF_FAVORITES_UPDATE_CHECK = "favoritesUpdateCheck"

    // can activate / deactivate asking if user wants to reset firebase project // by default is ON
    private const val PREF_RESET_FIREBASE = "featureResetFirebase"

    // can activate / deactivate tooltip // by default is OFF
    private const val PREF_FEATURE_DISCOVERY = "featureDiscovery"

    // can activate / deactivate tooltip // by default is OFF
    private const val PREF_NOTIFICATIONS_DISCOVERY = "notificationsDiscovery"

    // can activate / deactivate tooltip
    private const val PREF_FEATURE_NOTES_DISCOVERY = "featureNotesDiscovery"

    // can activate / deactivate legal conditions // by default is OFF
    private const val PREF_LEGAL_CONDITIONS = "legalConditions"

    // can activate / deactivate validation email // stores the date it was last shown
    private const val PREF_VALIDATION_EMAIL = "featureValidationEmail"

    // can activate / deactivate stimulate login after adding the second alert // by default true
    private const val PREF_POST_FAVORITE_STIMULATE_LOGIN = "featurePostFavoriteStimulateLogin"

    // can activate / deactivate stimulate login after a price drop // by default true
    private const val PREF_POST_PRICE_DROP_STIMULATE_LOGIN = "featurePostPriceDropStimulateLogin"

    // as a counter it tracks the number of times the user adds new favorites
    private const val PREF_POST_FAVORITE_ALERT_COUNTER = "postFavoriteAlertCounter"

    // can activate / deactivate tooltip for price drop after adding new property to favs // by default is ON
    private const val PREF_PRICE_DROP_TOOLTIP = "featurePriceDropTooltip"

    /**
     * A boolean that isLegalConditionsSynched reads with a default of false.
     */
    private const val PREF_LEGAL_CONDITIONS_SYNC = "legalConditions_sync"

    /**
     * A long written by setSendValidationEmailDate, which reads as 0 when absent.
     */
    private const val PREF_SEND_VALIDATION_EMAIL_DATE = "sendValidationEmailDate"

    /**
     * Holds Date().toString() text from setStimulateLoginVisibility, which
     * getStimulateLoginVisibility checks against a 7-day window.
     */
    private const val PREF_STIMULATE_LOGIN = "featureStimulateLogin"

    /**
     * A boolean with a default of false.
     */
    private const val PREF_SYNC_FAV_AND_BDP_TOKEN_PUSH = "syncFavAndBdpTokenPush"

    private const val PREF_CHANGED_LANGUAGE_ON_SESSION = "changedLanguageOnSession"

    fun initialize() {
        // Needs PisosApplication.app to be set already, or !! throws; calling it again just
        // reopens the same named file.
        mSharedPreferences = PisosApplication.app!!.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun showOnBoarding(): Boolean {
        // The default of true means a fresh install shows onboarding.
        return mSharedPreferences!!.getBoolean(PREF_FEATURE_ONBOARDING_OLD_MESSAGES_DISCOVERY, true)
    }

    fun setOnBoardingOff() {
        // Two separate edits each apply on their own, but both in-memory values change at once, so
        // a read right after sees false.
        mSharedPreferences!!.edit().putBoolean(PREF_FEATURE_ONBOARDING_OLD_MESSAGES_DISCOVERY, false).apply()
        mSharedPreferences!!.edit().putBoolean(PREF_FEATURE_ONBOARDING, false).apply()
    }

    @JvmStatic
    fun setFeatureDiscovery(displayed: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_FEATURE_DISCOVERY, displayed).apply()
    }

    @JvmStatic
    fun getFeatureDiscovery(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_FEATURE_DISCOVERY, false)
    }

    @JvmStatic
    fun setNotificationsDiscovery(displayed: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_NOTIFICATIONS_DISCOVERY, displayed).apply()
    }

    @JvmStatic
    fun getNotificationsDiscovery(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_NOTIFICATIONS_DISCOVERY, false)
    }

    @JvmStatic
    fun setLegalConditions(displayed: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_LEGAL_CONDITIONS, displayed).apply()
    }

    @JvmStatic
    fun getNoteForProperty(id: String): String {
        // The loop runs over all of newFavorites without breaking, so if several favorites match,
        // the last match's note wins.
        var note = ""
        for (i in 0 until PisosApplication.newFavorites.size) {
            val favorite = PisosApplication.newFavorites[i]
            // A favorite matches on its encrypted property id or promotion id, as in
            // setNoteForProperty.

            if (favorite.encryptedPropertyId == id || favorite.encryptedPromotionId == id) {
                note = favorite.note
            }
        }

        var noteOnSharedPreferences = ""
        // Only an empty in-memory note falls back to the stored "note_$id" value, so a matching
        // favorite whose note is "" does not hide a stored note.
        if (note == "") {
            noteOnSharedPreferences = mSharedPreferences!!.getString("note_$id", "")!!
        }

        // For example, no match and nothing stored gives "", while a match holding "x" gives "x"
        // whatever is stored.
        return if (note == "") noteOnSharedPreferences else note
    }

    @JvmStatic
    fun getLegalConditions(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_LEGAL_CONDITIONS, false)
    }

    @JvmStatic
    fun setNoteForProperty(id: String, note: String?) {
        // here we update the new favs array
        for (i in 0 until PisosApplication.newFavorites.size) {
            // Every matching favorite is updated, not only the first.
            if (PisosApplication.newFavorites[i].encryptedPropertyId == id || PisosApplication.newFavorites[i].encryptedPromotionId == id) {
                val oldFavorite = PisosApplication.newFavorites[i]
                // A null note clears the in-memory note to "" when a favorite matches.
                oldFavorite.note = note ?: ""
            }
        }

        // Writes under "note_$id" whether or not a favorite matched; putString with null removes
        // the key, so a later read falls back to "".
        mSharedPreferences!!.edit().putString("note_$id", note).apply()
    }

    @JvmStatic
    fun saveUserSignedUpToOpenHouses(promotionId: String, openHouseId: Int) {
        // Sign-ups form one comma-separated string of "promotionId-openHouseId" pairs, such as
        // "P1-3,P2-7".
        val signedUpOpenHouses = mSharedPreferences!!.getString("signedUpOpenHouse", "")
        if (signedUpOpenHouses.isNullOrEmpty()) {
            mSharedPreferences!!
                .edit()
                .putString("signedUpOpenHouse", "$promotionId-$openHouseId")
                .apply()
        } else {
            // Appends without looking for an existing pair, so signing up twice stores the pair
            // twice.
            mSharedPreferences!!
                .edit()
                .putString("signedUpOpenHouse", "${signedUpOpenHouses}" + "," + promotionId + "-" + "$openHouseId")
                .apply()
        }
    }

    @JvmStatic
    fun checkUserSignedUpToOpenHouses(promotionId: String, openHouseId: Int): Boolean {
        var exists = false
        val signedUpOpenHouses = mSharedPreferences!!.getString("signedUpOpenHouse", "")
        // Splitting "" gives one empty element, which the size check skips, so an unset key
        // returns false.
        val openHouses = signedUpOpenHouses?.split(",")
        if (openHouses?.isNotEmpty() == true) {
            if ((openHouses.size == 1 && openHouses[0].isNotEmpty()) || openHouses.size > 1) {
                for (house in openHouses) {
                    // Compares the first two dash-split parts with promotionId and openHouseId as
                    // decimal text; for "P2-7", promotionId "P2" with openHouseId 7 matches.
                    if (promotionId == house.split("-")[0] && openHouseId.toString() == house.split("-")[1]) {
                        exists = true
                        break
                    }
                }
            }
        }
        return exists
    }

    @JvmStatic
    fun setStimulateLoginPostFavoriteVisibility() {
        // Each call restarts the 7-day window that getStimulateLoginPostFavoriteVisibility checks.
        mSharedPreferences!!.edit().putString(PREF_POST_FAVORITE_STIMULATE_LOGIN, Date().toString()).apply()
    }

    fun setStimulateLoginPostPriceDropVisibility() {
        // Stores date text for getStimulateLoginPostPriceDropVisibility, and each call restarts
        // its 7-day window.
        mSharedPreferences!!.edit().putString(PREF_POST_PRICE_DROP_STIMULATE_LOGIN, Date().toString()).apply()
    }

    @JvmStatic
    fun getStimulateLoginPostFavoriteVisibility(): Boolean {
        // A date that was never stored means the prompt may show.
        if (mSharedPreferences!!.getString(PREF_POST_FAVORITE_STIMULATE_LOGIN, "") == "") return true

        val pastDate: Calendar = Calendar.getInstance(TimeZone.getDefault())
        val todayDate: Calendar = Calendar.getInstance(TimeZone.getDefault())

        // The pattern and English locale mirror the text Date.toString writes, so stored values
        // parse back.
        val format1: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        format1.calendar = pastDate
        try {
            val pastDateString = mSharedPreferences!!.getString(PREF_POST_FAVORITE_STIMULATE_LOGIN, "")
            // On ParseException, pastDate keeps the current time, so the day difference is 0 and
            // the method returns false.
            pastDate.time = format1.parse(pastDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //time doesn't matter in fact, just date (days.days)
        pastDate[Calendar.HOUR_OF_DAY] = 0
        // Clearing the time fields on both calendars compares calendar days only, and rounding the
        // quotient absorbs the 23- or 25-hour days around daylight-saving changes.
        pastDate[Calendar.MINUTE] = 0
        pastDate[Calendar.SECOND] = 0
        pastDate[Calendar.MILLISECOND] = 0

        val past = pastDate.time

        todayDate[Calendar.HOUR_OF_DAY] = 0
        todayDate[Calendar.MINUTE] = 0
        todayDate[Calendar.SECOND] = 0
        todayDate[Calendar.MILLISECOND] = 0

        val today = todayDate.time

        // Hidden for 7 days after the stored day. For example, stored on the 1st: the 8th gives 7,
        // so false. The 9th gives 8, so true. The span is rounded to whole days.
        return !(Math.round((today.time - past.time).toDouble() / TimeUnit.DAYS.toMillis(1)) <= 7)
    }

    fun getStimulateLoginPostPriceDropVisibility(): Boolean {
        // Uses the same parsing, day truncation and 7-day window as
        // getStimulateLoginPostFavoriteVisibility, on the key written by
        // setStimulateLoginPostPriceDropVisibility.
        if (mSharedPreferences!!.getString(PREF_POST_PRICE_DROP_STIMULATE_LOGIN, "") == "") return true

        val pastDate: Calendar = Calendar.getInstance(TimeZone.getDefault())
        val todayDate: Calendar = Calendar.getInstance(TimeZone.getDefault())

        val format1: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        format1.calendar = pastDate
        try {
            val pastDateString = mSharedPreferences!!.getString(PREF_POST_PRICE_DROP_STIMULATE_LOGIN, "")
            pastDate.time = format1.parse(pastDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //time doesn't matter in fact, just date (days.days)
        pastDate[Calendar.HOUR_OF_DAY] = 0
        pastDate[Calendar.MINUTE] = 0
        pastDate[Calendar.SECOND] = 0
        pastDate[Calendar.MILLISECOND] = 0

        val past = pastDate.time

        todayDate[Calendar.HOUR_OF_DAY] = 0
        todayDate[Calendar.MINUTE] = 0
        todayDate[Calendar.SECOND] = 0
        todayDate[Calendar.MILLISECOND] = 0

        val today = todayDate.time

        return !(Math.round((today.time - past.time).toDouble() / TimeUnit.DAYS.toMillis(1)) <= 7)
    }

    @JvmStatic
    fun setStimulateLoginVisibility() {
        // Each call restarts the 7-day window checked by getStimulateLoginVisibility.
        mSharedPreferences!!.edit().putString(PREF_STIMULATE_LOGIN, Date().toString()).apply()
    }

    fun setSyncFavAndBdpTokenPush(displayed: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_SYNC_FAV_AND_BDP_TOKEN_PUSH, displayed).apply()
    }

    fun getSyncFavAndBdpTokenPush(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_SYNC_FAV_AND_BDP_TOKEN_PUSH, false)
    }

    @JvmStatic
    fun getStimulateLoginVisibility(): Boolean {
        // Uses the same logic and 7-day window as the post-favorite getter, on the key written by
        // setStimulateLoginVisibility.
        if (mSharedPreferences!!.getString(PREF_STIMULATE_LOGIN, "") == "") return true

        val pastDate: Calendar = Calendar.getInstance(TimeZone.getDefault())
        val todayDate: Calendar = Calendar.getInstance(TimeZone.getDefault())

        val format1: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        format1.calendar = pastDate
        try {
            val pastDateString = mSharedPreferences!!.getString(PREF_STIMULATE_LOGIN, "")
            pastDate.time = format1.parse(pastDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //time doesn't matter in fact, just date (days.days)
        pastDate[Calendar.HOUR_OF_DAY] = 0
        pastDate[Calendar.MINUTE] = 0
        pastDate[Calendar.SECOND] = 0
        pastDate[Calendar.MILLISECOND] = 0

        val past = pastDate.time

        todayDate[Calendar.HOUR_OF_DAY] = 0
        todayDate[Calendar.MINUTE] = 0
        todayDate[Calendar.SECOND] = 0
        todayDate[Calendar.MILLISECOND] = 0

        val today = todayDate.time

        return !(Math.round((today.time - past.time).toDouble() / TimeUnit.DAYS.toMillis(1)) <= 7)
    }

    @JvmStatic
    fun setPostFavoriteAlertCounter(counter: Int) {
        mSharedPreferences!!.edit().putInt(PREF_POST_FAVORITE_ALERT_COUNTER, counter).apply()
    }

    @JvmStatic
    fun getPostFavoriteAlertCounter(): Int {
        // Returns 0 until setPostFavoriteAlertCounter stores a value; callers read, change and
        // write the count themselves.
        return mSharedPreferences!!.getInt(PREF_POST_FAVORITE_ALERT_COUNTER, 0)
    }

    fun setPriceDropTooltipVisibility() {
        // Stores date text rather than a boolean; showPriceDropTooltip compares it with today.
        mSharedPreferences!!.edit().putString(PREF_PRICE_DROP_TOOLTIP, Date().toString()).apply()
    }

    fun showPriceDropTooltip(): Boolean {
        // An unset key shows the tooltip.
        if (mSharedPreferences!!.getString(PREF_PRICE_DROP_TOOLTIP, "") == "") return true

        val dateAdding: Calendar = Calendar.getInstance(TimeZone.getDefault())
        val todayDate: Calendar = Calendar.getInstance(TimeZone.getDefault())

        val format1: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        format1.calendar = dateAdding
        try {
            val dateAddingString = mSharedPreferences!!.getString(PREF_PRICE_DROP_TOOLTIP, "")
            // A parse failure leaves dateAdding at now, which after truncation equals today and
            // gives false.
            dateAdding.time = format1.parse(dateAddingString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //time doesn't matter in fact, just date
        dateAdding[Calendar.HOUR_OF_DAY] = 0
        dateAdding[Calendar.MINUTE] = 0
        dateAdding[Calendar.SECOND] = 0
        dateAdding[Calendar.MILLISECOND] = 0

        todayDate[Calendar.HOUR_OF_DAY] = 0
        todayDate[Calendar.MINUTE] = 0
        todayDate[Calendar.SECOND] = 0
        todayDate[Calendar.MILLISECOND] = 0

        // Needs strictly after: stored on the 1st, the tooltip stays hidden the rest of the 1st
        // and shows from the 2nd on.
        return todayDate.time.after(dateAdding.time)
    }

    @JvmStatic
    fun getPollVisibility(): Boolean {
        // Stays off unless setPollVisibility(true) has been called.
        return mSharedPreferences!!.getBoolean(PREF_PREFILTERS_POLL, false)
    }

    fun showContactPoll(): Boolean {
        // The contact and PTA polls are on by default, and setContactPollOff and setPTAPollOff
        // only ever write false.
        return mSharedPreferences!!.getBoolean(PREF_CONTACT_POLL, true)
    }

    fun showPTAPoll(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_PTA_POLL, true)
    }

    @JvmStatic
    fun setContactPollOff() {
        mSharedPreferences!!.edit().putBoolean(PREF_CONTACT_POLL, false).apply()
    }

    @JvmStatic
    fun setPTAPollOff() {
        mSharedPreferences!!.edit().putBoolean(PREF_PTA_POLL, false).apply()
    }

    @JvmStatic
    fun setPollVisibility(displayed: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_PREFILTERS_POLL, displayed).apply()
    }

    fun setResetFirebaseOff() {
        mSharedPreferences!!.edit().putBoolean(PREF_RESET_FIREBASE, false).apply()
    }

    fun resetFirebaseProject(): Boolean {
        // Defaults to true, and setResetFirebaseOff is the only writer shown, storing false.
        return mSharedPreferences!!.getBoolean(PREF_RESET_FIREBASE, true)
    }

    @JvmStatic
    fun setFavoritesListFirstTime(displayed: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_FAVORITES_LIST_FIRST_TIME, displayed).apply()
    }

    @JvmStatic
    fun getFavoritesListFirstTime(): Boolean {
        // Reads true until setFavoritesListFirstTime stores false.
        return mSharedPreferences!!.getBoolean(PREF_FAVORITES_LIST_FIRST_TIME, true)
    }

    var favoritesListFirstTime: Boolean
        @JvmName("favoritesListFirstTimeValue") get() = getFavoritesListFirstTime()
        @JvmName("favoritesListFirstTimeValue") set(value) = setFavoritesListFirstTime(value)

    fun setFavoritesUpdateCheck(lastCheck: String) {
        mSharedPreferences!!.edit().putString(PREF_FAVORITES_UPDATE_CHECK, lastCheck).apply()
    }

    fun getFavoritesUpdateCheck(): String {
        // The elvis operator turns a null from getString into "".
        return mSharedPreferences!!.getString(PREF_FAVORITES_UPDATE_CHECK, "") ?: ""
    }

    fun setLegalConditionsSynched(saved: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_LEGAL_CONDITIONS_SYNC, saved).apply()
    }

    fun isLegalConditionsSynched(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_LEGAL_CONDITIONS_SYNC, false)
    }

    @JvmStatic
    fun setValidationEmailVisibility() {
        // Each call restarts the 1-day window checked by getValidationEmailVisibility.
        mSharedPreferences!!.edit().putString(PREF_VALIDATION_EMAIL, Date().toString()).apply()
    }

    @JvmStatic
    fun getValidationEmailVisibility(): Boolean {
        // An unset key means the email prompt may show.
        if (mSharedPreferences!!.getString(PREF_VALIDATION_EMAIL, "") == "") return true

        val pastDate: Calendar = Calendar.getInstance(TimeZone.getDefault())
        val todayDate: Calendar = Calendar.getInstance(TimeZone.getDefault())

        val format1: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        format1.calendar = pastDate
        try {
            val pastDateString = mSharedPreferences!!.getString(PREF_VALIDATION_EMAIL, "")
            pastDate.time = format1.parse(pastDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //time doesn't matter in fact, just date (days.days)
        pastDate[Calendar.HOUR_OF_DAY] = 0
        pastDate[Calendar.MINUTE] = 0
        pastDate[Calendar.SECOND] = 0
        pastDate[Calendar.MILLISECOND] = 0

        val past = pastDate.time

        todayDate[Calendar.HOUR_OF_DAY] = 0
        todayDate[Calendar.MINUTE] = 0
        todayDate[Calendar.SECOND] = 0
        todayDate[Calendar.MILLISECOND] = 0

        val today = todayDate.time

        // Uses the same day truncation as the stimulate-login getters but a 1-day window: stored
        // on the 1st, the 2nd gives 1 and so false, and the 3rd gives 2 and so true.
        return !(Math.round((today.time - past.time).toDouble() / TimeUnit.DAYS.toMillis(1)) <= 1)
    }

    @JvmStatic
    fun setSendValidationEmailDate(displayed: Long) {
        mSharedPreferences!!.edit().putLong(PREF_SEND_VALIDATION_EMAIL_DATE, displayed).apply()
    }

    @JvmStatic
    fun getSendValidationEmailDate(): Long {
        // Returns 0 when no date was ever stored.
        return mSharedPreferences!!.getLong(PREF_SEND_VALIDATION_EMAIL_DATE, 0)
    }

    fun isLanguagedChangedOnSession(): Boolean {
        return mSharedPreferences!!.getBoolean(PREF_CHANGED_LANGUAGE_ON_SESSION, false)
    }

    fun setLanguagedChangedOnSession(languageChanged: Boolean) {
        mSharedPreferences!!.edit().putBoolean(PREF_CHANGED_LANGUAGE_ON_SESSION, languageChanged).apply()
    }

    @JvmStatic
    fun getUserLeadsViewed (): String {
        // Returns the dash-joined id list built by setUserLeadsViewed, or "" when none is stored.
        return mSharedPreferences!!.getString("userLeadsViewed", "").toString()
    }

    @JvmStatic
    fun setUserLeadsViewed(id: String) {
        // Ids are appended with "-" between them, so "a" then "b" gives "a-b"; repeats are not
        // filtered out.
        val leadsViewed = mSharedPreferences!!.getString("userLeadsViewed", "").toString()
        if (leadsViewed.isEmpty()) {
            mSharedPreferences!!
                .edit()
                .putString("userLeadsViewed", id)
                .apply()
        } else {
            mSharedPreferences!!
                .edit()
                .putString("userLeadsViewed", "$leadsViewed-$id")
                .apply()
        }
    }
}
