/*
 * Starts the home screen's data loading. Creating the view model runs its init block, which
 * launches independent coroutines in viewModelScope to fetch remote configuration, app and user
 * initial data, favorites sync, price drops, alerts and A/B features. Each coroutine stores what
 * it gets in static fields on PisosApplication, shared with the rest of the app, and posts to
 * MutableLiveData events the screen observes. Nothing here waits for one launch before another, so
 * the order in which results arrive is not fixed by this class. isValidVersion and showMotd filter
 * configuration entries by the hardcoded version code and by timestamps kept in SharedPreferences.
 */
package com.veldadex.pisos.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.alerts.SyncAlerts
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.alerts.AlertsPreview
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.alerts.PriceDrop
import com.veldadex.pisos.domain.configuration.CampaignResponse
import com.veldadex.pisos.domain.configuration.GetAppConfiguration
import com.veldadex.pisos.domain.configuration.GetAppConfigurationResult
import com.veldadex.pisos.domain.configuration.GetAppInitialData
import com.veldadex.pisos.domain.configuration.GetAppInitialDataResult
import com.veldadex.pisos.domain.configuration.HomeConfiguration
import com.veldadex.pisos.domain.configuration.Update
import com.veldadex.pisos.domain.favorites.FavoritesRepository
import com.veldadex.pisos.domain.favorites.SyncFavsTokenPushRequest
import com.veldadex.pisos.domain.home.GetInitialData
import com.veldadex.pisos.domain.home.GetInitialDataResult
import com.veldadex.pisos.domain.home.GetUserInitData
import com.veldadex.pisos.domain.home.GetUserInitDataResult
import com.veldadex.pisos.domain.home.TestABRepository
import com.veldadex.pisos.domain.properties.AdPreview
import com.veldadex.pisos.domain.properties.GetSimilarProperties
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.userActivity.SaveUserAccess
import com.veldadex.pisos.domain.userActivity.SaveUserAccessDomainParams
import com.veldadex.pisos.domain.userActivity.SaveUserAccessResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.TestABHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Search
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Every dependency is injected through the constructor. The init block starts using them at
 * construction time, so they must be ready before the view model is created.
 */
class HomeViewModel(
    private val appContext: Context,
    private val testABRepository: TestABRepository,
    private val favoritesRepository: FavoritesRepository,
    private val alertsRepository: AlertsRepository,
    private val syncAlerts: SyncAlerts,
    private val getInitialData: GetInitialData,
    private val getUserInitData: GetUserInitData,
    private val saveUserAccess: SaveUserAccess,
    private val getAppInitialData: GetAppInitialData,
    private val getAppConfiguration: GetAppConfiguration,
    private val getSimilarProperties: GetSimilarProperties
) : ViewModel() {

    // Navigation
    var invalidPropertyId: String? = null
    /**
     * These navigation fields are set only by fetchIntentData. They keep their defaults until an
     * intent with extras is passed in.
     */
    var invalidProperty: Property? = null
    var fromDeactivatedProperty: Boolean = false
    var fromDeactivatedFavorite: Boolean = false
    var invalidPromotion: Promotion? = null

    // Events
    val displayUpdateMessageEvent = MutableLiveData<Update>()
    /**
     * Can be posted more than once in one configuration load, once for each homeConfig entry that
     * passes the version check.
     */
    val setHomeConfigEvent = MutableLiveData<HomeConfiguration>()
    /**
     * This badge event and the notifications one are both set by getUserInitialData. On an Error
     * result both receive false.
     */
    val showFavoritesBadgeEvent = MutableLiveData<Boolean>()
    val showNotificationsBadgeEvent = MutableLiveData<Boolean>()
    /**
     * Posted on every Ok app-initial-data result, even when the campaign value is null.
     */
    val showBrandDayEvent = MutableLiveData<CampaignResponse>()

    /**
     * Posted only when the user init data holds a non-empty alertsPreview list.
     */
    var onGetAlertsPreviewEvent: MutableLiveData<List<AlertsPreview>> = MutableLiveData()
    /**
     * For each Ok user-init result, exactly one of onGetSimilarsEvent and onGetSimilarsError is
     * set.
     */
    val onGetSimilarsEvent = MutableLiveData<List<AdPreview>>()
    val onGetSimilarsError = MutableLiveData<Boolean>()
    /**
     * Carries the property id that was just toggled, once the userService call has returned.
     */
    val onSaveFavoriteEvent = MutableLiveData<String>()

    /**
     * Set from the intent's "redirect_alert" extra. The two preview fields below are filled when a
     * stored alert matches an alerts preview.
     */
    var redirectAlerts : Boolean = false
    var titleAlertPreview : String =""
    var searchAlertPreview : Search? = null

    /**
     * Keeps the last intent's extras and is overwritten on every fetchIntentData call, including
     * with null.
     */
    var extras: Bundle? = null

    /**
     * Taken from the "sending_id" extra.
     */
    var sendingId: String? = null

    /**
     * Each call launches its own coroutine. getUserInitDataV2 may return before launching
     * anything. This order only decides when each job starts, not when it finishes.
     */
    init {
        updateTestABFeatures()
        getAppConfiguration()
        getAppInitData()
        syncFavoritesBdpAndPushToken()
        syncPriceDrops()
        checkNewAlerts()
        getUserInitialData()
        getUserInitDataV2()
        saveUserAccess()
    }


    /**
     * Uses the device language as the configuration locale. The homeConfig loop never breaks, so
     * every matching entry is posted and the last one stays in PisosApplication.homeConfig. The
     * updates loop stops at the first enabled update that showMotd accepts. showMotd also records
     * a timestamp, so updates after that one are not evaluated on this run.
     */
    private fun getAppConfiguration() {
        viewModelScope.launch {
            val deviceLang = java.util.Locale.getDefault().language
            val result = getAppConfiguration(deviceLang)
            if (result is GetAppConfigurationResult.Ok) {
                val remoteConfiguration = result.appConfiguration
                if (remoteConfiguration.homeConfig.isNotEmpty()) {
                    remoteConfiguration.homeConfig.forEach {
                        // 617 is the app version code
                        if(isValidVersion(it.minVersion, it.maxVersion, it.version, 617))
                        {
                            PisosApplication.homeConfig = it
                            setHomeConfigEvent.value = it
                        }
                    }
                }
                if (remoteConfiguration.updates.isNotEmpty()) {
                    for (update in remoteConfiguration.updates) {
                        if (update.enabled) {
                            if (showMotd(update)) {
                                remoteConfiguration.updateTemplate
                                displayUpdateMessageEvent.value = update
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any result other than Ok leaves the campaign, provider and mortgage fields in
     * PisosApplication unchanged.
     */
    private fun getAppInitData() {
        viewModelScope.launch {
            val result = getAppInitialData()
            if (result is GetAppInitialDataResult.Ok) {
                val appInitialDataResult = result.appInitialData
                this@HomeViewModel.showBrandDayEvent.value = appInitialDataResult.campaign
                PisosApplication.campaign = appInitialDataResult.campaign
                PisosApplication.providersAvailability = appInitialDataResult.providersAvailability
                PisosApplication.mortgageInitData = appInitialDataResult.mortgage
            }
        }
    }


    /**
     * Skips the request when there is no usable user id and email pair and no device uuid. For
     * example, with no encrypted id the email is never read, and an empty uuid returns here. With
     * a uuid set, the call goes ahead even without a user id.
     */
    private fun getUserInitDataV2() {

        val encryptedUserId = UserHelperCompat.getEncryptedUserID()
        val email = if (encryptedUserId.isNullOrEmpty()) null else UserHelperCompat.getEmail()
        if ((encryptedUserId.isNullOrEmpty() || email.isNullOrEmpty()) && PisosApplication.uuid == "")
            return

        // The id and email are read again inside the coroutine and passed with the uuid in that
        // order.
        viewModelScope.launch {
            val userMail = UserHelperCompat.getEncryptedUserID()
            val encryptedEmail = UserHelperCompat.getEmail()
            val login = PisosApplication.uuid

            val result = getUserInitData(userMail, encryptedEmail, login)
            if (result is GetUserInitDataResult.Ok) {
                result.userInitData.userLeads.let { PisosApplication.userLeads = it.toMutableList() }

                val alertspreview = result.userInitData.alertsPreview
                if (!alertspreview.isNullOrEmpty()) {
                    //Guardamos la búsqueda por si luego redirigimos.
                    alertspreview.let {
                        // Each stored alert whose Id equals a preview id (compared as a string)
                        // sets the title: the preview's own title, otherwise the alert's first
                        // zone, otherwise "". If several alerts match, the last match wins.
                        PisosApplication.alerts?.forEach {
                            val alert = it.value
                            alertspreview.forEach {
                                if (alert.Id == it.id.toString()) {
                                    if(!it.title.isNullOrEmpty()) titleAlertPreview = it.title!! else titleAlertPreview = alert.zones.firstOrNull()?.toString() ?: ""
                                    searchAlertPreview = alert
                                }
                            }
                        }
                    }
                    onGetAlertsPreviewEvent.value = result.userInitData.alertsPreview
                }
                val similarProps =
                    result.userInitData.leadSimilars
                // Similars are shown only when leadSimilars exists, has a non-empty leadAdId and
                // has at least one similar. Every other case reports an error.
                if (similarProps != null && !similarProps.leadAdId.isNullOrEmpty() && similarProps.similars.isNotEmpty()) {
                    onGetSimilarsEvent.value = result.userInitData.leadSimilars?.similars
                } else {
                    onGetSimilarsError.value = true
                }

                // Favorites are added one at a time through addToNewFavorites, so existing entries
                // there are not cleared first.
                result.userInitData.favorites?.let {
                    for (favorite in it)
                        PisosApplication.addToNewFavorites(favorite)
                }
            }
        }
    }

    /**
     * Sends the date saved by the previous successful call. On Ok, it saves today's date,
     * formatted yyyy/MM/dd in UTC, for the next call.
     */
    private fun getUserInitialData() {
        viewModelScope.launch {
            val userMail = UserHelperCompat.getEncryptedUserID()
            val login = PisosApplication.uuid
            val favoriteUpdate = PreferenceHelper.getFavoritesUpdateCheck()
            val result =
                getInitialData("YOUR_API_KEY", userMail, login, favoriteUpdate)
            if (result is GetInitialDataResult.Ok) {
                val currentDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                with(currentDate) {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = currentDate.format(Date())
                PreferenceHelper.setFavoritesUpdateCheck(date)

                // This is true only when favoriteNews is non-null and non-empty.
                PisosApplication.hasFavoriteNews = result.initialData.favoriteNews != null && result.initialData.favoriteNews.isNotEmpty()

                // A null favorites list becomes an empty ArrayList.
                result.initialData.favorites.let { PisosApplication.basicFavorites = ArrayList(it.orEmpty()) }

                PisosApplication.hasNotificationNews = result.initialData.notificationNews

                // News ids are stored as strings. A null list gives an empty ArrayList.
                PisosApplication.favoriteNews = result.initialData.favoriteNews?.map { it.id.toString() }.orEmpty().let { ArrayList(it) }

                showNotificationsBadgeEvent.value = PisosApplication.hasNotificationNews
                showFavoritesBadgeEvent.value = PisosApplication.hasFavoriteNews

            } else if (result is GetInitialDataResult.Error) {
                showNotificationsBadgeEvent.value = false
                showFavoritesBadgeEvent.value = false
            }
        }
    }

    /**
     * An exact version string takes precedence. If none is given, both bounds must be present, and
     * the range includes both ends. If neither applies, the check passes. With code 617: version
     * "617" passes and "616" fails. Bounds "600" and "620" pass. A minimum with no maximum passes.
     * Integer.parseInt throws NumberFormatException for a bound that is not numeric.
     */
    private fun isValidVersion(
        minVersion: String?,
        maxVersion: String?,
        version: String?,
        code: Int
    ): Boolean {
        if (version != null && version != "") {
            return code.toString() == version
        } else if (minVersion != null && minVersion != "" && maxVersion != null && maxVersion != "") {
            return Integer.parseInt(minVersion) <= code && Integer.parseInt(maxVersion) >= code
        }
        return true
    }

    /**
     * Sends the encrypted user id, device uuid, push token and version code. The result leads to
     * no state change.
     */
    private fun saveUserAccess() {
        viewModelScope.launch {
            val params = SaveUserAccessDomainParams(
                userMail = UserHelperCompat.getEncryptedUserID(),
                login = PisosApplication.uuid,
                pushToken = UserHelperCompat.getPushToken(),
                version = 617
            )
            val result = saveUserAccess(params)
            if (result is SaveUserAccessResult.Ok)
                Unit
            else if (result is SaveUserAccessResult.Error)
                Unit
        }
    }


    /**
     * The last-shown time is stored in milliseconds under the update's id in the
     * "com.veldadex.pisos.motd" preferences file, with 0 meaning never shown. "always" shows every
     * time and "one" shows only if never shown before. "daily", "weekly" and "monthly" need more
     * than 86,400,000 ms, 604,800,000 ms or 2,678,400,000 ms since the last showing. Any other
     * value never shows.
     */
    private fun showMotd(update: Update?): Boolean {
        val isValidVersion = this.isValidVersion(
            update?.minVersion,
            update?.maxVersion,
            update?.version,
            617
        )

        if (isValidVersion) {
            val sharedPreferences =
                appContext.getSharedPreferences("com.veldadex.pisos.motd", Context.MODE_PRIVATE)
            val lastShown = sharedPreferences.getLong(update?.id, 0L)
            val currentDate = Calendar.getInstance().timeInMillis
            val differenceDate = currentDate - lastShown
            var show = false
            if (update?.show == "always") show =
                true else if (update?.show == "one" && lastShown == 0L) show =
                true else if (update?.show == "daily" && differenceDate > 24 * 60 * 60 * 1000) show =
                true else if (update?.show == "weekly" && differenceDate > 7 * 24 * 60 * 60 * 1000) show =
                true else if (update?.show == "monthly" && differenceDate > 31L * 24 * 60 * 60 * 1000) show =
                true
            // Saving now restarts the interval. A daily message shown 23 hours ago gives
            // 82,800,000 ms, which is below the limit, so it stays hidden. apply writes
            // asynchronously.
            if (show) {
                val editor = sharedPreferences.edit()
                editor.putLong(update?.id, currentDate)
                editor.apply()
            }
            return show
        } else return false
    }

    /**
     * This runs until it succeeds once. A non-null result sets the preference flag, and later
     * launches then return immediately. A null result leaves the flag unset, so the next view
     * model tries again.
     */
    private fun syncFavoritesBdpAndPushToken() {
        viewModelScope.launch {
            if (PreferenceHelper.getSyncFavAndBdpTokenPush()) return@launch
            val request = SyncFavsTokenPushRequest(
                PisosApplication.uuid,
                UserHelperCompat.getPushToken(),
                UserHelperCompat.getEncryptedUserID()
            )
            val wasSynced = favoritesRepository.syncFavorites(request)
            if (wasSynced != null)
                PreferenceHelper.setSyncFavAndBdpTokenPush(true)
        }
    }

    /**
     * A null response keeps the previous list. A non-null response replaces it completely, so an
     * empty response clears it.
     */
    private fun syncPriceDrops() {
        viewModelScope.launch {
            val drops = alertsRepository.getPriceDropList(
                UserHelperCompat.getEncryptedUserID(),
                PisosApplication.uuid
            )
            if (drops != null) {
                PisosApplication.priceDrops = ArrayList()
                drops.forEach {
                    PisosApplication.priceDrops?.add(PriceDrop(it.priceDropId, it.propertyId))
                }
            }
        }
    }

    /**
     * Each active feature is saved before updateStatus runs. Only updateStatus is inside the try,
     * so a failure from getActiveFeatures is not caught here.
     */
    private fun updateTestABFeatures() {
        viewModelScope.launch {
            val activeFeatures = testABRepository.getActiveFeatures()
            activeFeatures.forEach { feature ->
                TestABHelper.saveFeatureInfo(feature)
            }
            try {
                PisosApplication.app.updateStatus()
            } catch (e: Exception) {
                // Status update failures are ignored
            }
        }
    }

    /**
     * Public so the screen can call it again. The joined alerts are read only when syncAlerts
     * reports new alerts. Each alert is then matched by sendId against the set of opened sendings.
     */
    fun checkNewAlerts() {
        viewModelScope.launch {
            val hasNewAlerts = syncAlerts(
                userId = UserHelperCompat.getEncryptedUserID(),
                deviceId = PisosApplication.uuid,
            )

            if (hasNewAlerts) {
                val alerts = PisosApplication.userService.joinedAlerts()
                val alertsOpened: Set<String> = PisosApplication.alertsOpened
                if (alerts.isNotEmpty()) {
                    alerts.forEach {
                        var isNew = true
                        alertsOpened.forEach { alertOpened ->
                            if (alertOpened == it.sendId) isNew =
                                false // If we have opened it, we'll ignore it
                        }
                        if (it.newPropertiesCounter > 0 && isNew) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Booleans missing from the extras read as false, and missing strings or serializables read as
     * null. A serializable of another type throws ClassCastException at the cast. When the extras
     * are null, the navigation fields keep their earlier values.
     */
    fun fetchIntentData(context: Activity, data: Intent) {
        extras = data.extras
        if (extras != null) {
            fromDeactivatedProperty = extras!!.getBoolean("deactivated_property")
            fromDeactivatedFavorite = extras!!.getBoolean("deactivated_favorite")
            invalidProperty = extras!!.getSerializable("invalid_property") as Property?
            invalidPropertyId = extras!!.getString("invalid_property_id")
            invalidPromotion = extras!!.getSerializable("invalid_promotion") as Promotion?
            sendingId = extras!!.getString("sending_id")
            redirectAlerts = extras!!.getBoolean("redirect_alert")
        }
    }

    /**
     * The event is posted once the userService call returns. Its outcome is not checked first.
     */
    fun toggleFavorite(encryptedPropertyId: String,isPromotion: Boolean){
        viewModelScope.launch {
            val userService = PisosApplication.userService
            userService.toggleFavorite(encryptedPropertyId,isPromotion)
            onSaveFavoriteEvent.value = encryptedPropertyId
        }
    }

    /**
     * Re-runs getUserInitialData, which sends the date saved by the last successful run.
     */
    fun updateInitialData() {
        getUserInitialData()
    }

}
