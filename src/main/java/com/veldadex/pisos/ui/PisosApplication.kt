package com.veldadex.pisos.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.Volley
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldadex.pisos.R
import com.veldadex.pisos.data.location.PisosLocation
import com.veldadex.pisos.databinding.ToastBinding
import com.veldadex.pisos.databinding.ToastWithSubBinding
import com.veldadex.pisos.di.appModule
import com.veldadex.pisos.di.dataModule
import com.veldadex.pisos.di.detailModule
import com.veldadex.pisos.di.eventTrackerModule
import com.veldadex.pisos.di.favoritesModule
import com.veldadex.pisos.di.findLocationModule
import com.veldadex.pisos.di.mapsModule
import com.veldadex.pisos.di.ownerModule
import com.veldadex.pisos.di.propertyDataModule
import com.veldadex.pisos.di.searchAIModule
import com.veldadex.pisos.di.searchModule
import com.veldadex.pisos.di.userModule
import com.veldadex.pisos.domain.alerts.PriceDrop
import com.veldadex.pisos.domain.configuration.CampaignResponse
import com.veldadex.pisos.domain.configuration.MortgageInitDataResponse
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.domain.home.BasicFavorite
import com.veldadex.pisos.domain.configuration.HomeConfiguration
import com.veldadex.pisos.domain.leads.UserLead
import com.veldadex.pisos.domain.properties.NewProperty
import com.veldadex.pisos.domain.tracking.ContactChannel
import com.veldadex.pisos.domain.tracking.EventTracker
import com.veldadex.pisos.domain.tracking.SavedSearchTrackingInfo
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Characteristic
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.model.Status
import com.veldadex.pisos.ui.services.LocationService
import com.veldadex.pisos.ui.services.UserService
import com.veldadex.pisos.ui.tracking.AdjustGlobalParams
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent

/**
 * The application: starts Firebase, Koin and Adjust, and holds the state every screen shares (the current
 * search, the catalogue, the device id, favourites, alerts, recent locations) with its storage in
 * the "pisos_app_data" preferences, plus the analytics calls and the app's toasts.
 */
class PisosApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        instance = this

        initFirebase()
        startKoin {
            androidContext(this@PisosApplication)
            modules(
                appModule,
                eventTrackerModule,
                dataModule,
                propertyDataModule,
                findLocationModule,
                mapsModule,
                detailModule,
                searchModule,
                searchAIModule,
                ownerModule,
                favoritesModule,
                userModule,
            )
        }

        Adjust.initSdk(AdjustConfig(this, ADJUST_APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION))
        AdjustGlobalParams.setFixedParams()
        AdjustGlobalParams.refreshIdentityParams()

        PreferenceHelper.initialize()
        data = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        uuid = data.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            data.edit().putString(KEY_UUID, it).apply()
        }
        isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        isHmsAvailable = isPackageInstalled(HMS_CORE_PACKAGE)
        isTelephonyEnabled = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        validatedEmail = UserHelperCompat.getEmailValidated()

        status = Status(resources)
        loadStoredData()
    }

    /**
     * Firebase from the values in the resources. FirebaseInitProvider may already have done it
     * from the same values.
     */
    private fun initFirebase() {
        if (FirebaseApp.getApps(this).isNotEmpty()) return
        val options = FirebaseOptions.Builder()
            .setApplicationId(getString(R.string.google_app_id))
            .setApiKey(getString(R.string.google_api_key))
            .setProjectId(getString(R.string.project_id))
            .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
            .setStorageBucket(getString(R.string.google_storage_bucket))
            .build()
        FirebaseApp.initializeApp(this, options)
    }

    private fun isPackageInstalled(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Reads back what the save* calls stored. The last search falls back to a new default search
     * when none was stored or it can't be read.
     */
    private fun loadStoredData() {
        alerts = readSerializable<LinkedHashMap<String, Search>>(KEY_ALERTS) ?: LinkedHashMap()
        search = readSerializable<Search>(KEY_LAST_SEARCH) ?: Search()
        recentLocations = readSerializable<ArrayList<SearchLocationWrapper>>(KEY_RECENT_LOCATIONS) ?: ArrayList()
        newFavorites = data.getString(KEY_FAVORITES, null)?.let {
            try {
                Gson().fromJson<ArrayList<Favorite>>(it, object : TypeToken<ArrayList<Favorite>>() {}.type)
            } catch (e: Exception) {
                null
            }
        } ?: ArrayList()
        alertsOpened = HashSet(data.getStringSet(KEY_ALERTS_OPENED, emptySet())!!)
    }

    /**
     * Reloads the catalogue (kinds, operations, sorts, prices, surfaces and characteristics) for
     * the current language.
     */
    fun updateStatus() {
        status = Status(resources)
    }

    /**
     * Records on the device that the user gave the consent [code] (one of Enums.consentCode),
     * with the time, the device id and the user.
     */
    fun saveConsent(code: String) {
        recordAgreement(KEY_CONSENTS, code)
    }

    /**
     * Records the subscription [subscriptionId] (one of Enums.subscriptionId) like a consent.
     */
    fun saveSubscription(subscriptionId: String) {
        recordAgreement(KEY_SUBSCRIPTIONS, subscriptionId)
    }

    /**
     * Saves the consent to the legal conditions off the main thread and marks it as synchronised,
     * so the launcher stops retrying it.
     */
    fun saveGDPRConsentAsync() {
        Thread {
            recordAgreement(KEY_CONSENTS, GDPR_CONSENT_CODE)
            PreferenceHelper.setLegalConditionsSynched(true)
        }.start()
    }

    @Synchronized
    private fun recordAgreement(key: String, code: String) {
        val entries = HashSet(data.getStringSet(key, emptySet())!!)
        entries.removeAll { it.startsWith("$code|") }
        entries.add("$code|${System.currentTimeMillis()}|$uuid|${UserHelperCompat.getEncryptedUserID() ?: ""}")
        data.edit().putStringSet(key, entries).commit()
    }

    /**
     * The consent codes recorded on this device.
     */
    fun savedConsents(): Set<String> =
        data.getStringSet(KEY_CONSENTS, emptySet())!!.map { it.substringBefore("|") }.toSet()

    /**
     * [iconOrLength] is a drawable shown before the text, or Toast.LENGTH_SHORT/LENGTH_LONG (or 0)
     * for a toast with text only.
     */
    fun showToast(iconOrLength: Int, text: String?) {
        val binding = ToastBinding.inflate(LayoutInflater.from(this))
        binding.toast.text = text
        if (iconOrLength > Toast.LENGTH_LONG) {
            binding.toast.setCompoundDrawablesWithIntrinsicBounds(iconOrLength, 0, 0, 0)
        }
        show(binding.root)
    }

    fun showToastWithSubtitle(icon: Int, title: String?, subtitle: String?) {
        val binding = ToastWithSubBinding.inflate(LayoutInflater.from(this))
        binding.toastTitle.text = title
        binding.toastSubtitle.text = subtitle
        if (icon > Toast.LENGTH_LONG) {
            binding.toastTitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
        show(binding.root)
    }

    @Suppress("DEPRECATION")
    private fun show(view: android.view.View) {
        val toast = Toast(this)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.show()
    }

    /** Values Android callers pass through intents and the catalogue codes the app compares. */
    enum class NotificationType(@get:JvmName("idValue") val id: Int) {
        OLD_ALERT_SM(1),
        PRICE_DROP(2),
        DEACTIVATED_FAVORITE(3),
        RECOMMENDED(4),
        OLD_ALERT_ON(5),
        ALERT_SM(6),
        ALERT_ON(7);

        fun getId(): Int = id
    }

    /** Status of a push as the notifications API records it. */
    enum class NotificationStatus(val type: Int) {
        UNDEFINED(0),
        RECEIVED(1),
        VIEWED(2),
        VISITED(3)
    }

    /** Operation type ids of the API (the same ids as PropertyExtensions' operation names). */
    enum class OperationType(val typeId: Int) {
        RENT(3),
        SALE(4),
        TEMPORARY_RENTAL(8),
        VACATION_RENTAL(9)
    }

    /** How the current search got its location, for analytics. */
    enum class SearchType(val type: String) {
        ZONA("zona"),
        SUGGEST("sugerencia"),
        TRAYECTO("trayecto"),
        GEOLOCALIZACION("geolocalizacion"),
        VER_RESULTADOS("ver_resultados")
    }

    /** The screen or list a property row was opened from. */
    enum class originActivity {
        UNDEFINED,
        ALERT,
        FAVOURITES,
        LAST_NEWS,
        LISTING,
        MICROSITE,
        NO_RESULTS,
        RECOMMENDED,
        RELATED_PROPERTIES,
        RELATED_TYPOLOGIES,
        SIMILAR_ADS,
        SIMILAR_DETAIL_ADS
    }

    companion object {
        private const val TAG = "PisosApplication"
        private const val PREFS_NAME = "pisos_app_data"
        private const val KEY_UUID = "uuid"
        private const val KEY_ALERTS = "alerts"
        private const val KEY_LAST_SEARCH = "last_search"
        private const val KEY_RECENT_LOCATIONS = "recent_locations"
        private const val KEY_FAVORITES = "favorites"
        private const val KEY_ALERTS_OPENED = "alerts_opened"
        private const val KEY_CONSENTS = "consents"
        private const val KEY_SUBSCRIPTIONS = "subscriptions"
        private const val KEY_RATE_APP_COUNT = "rate_app_count"
        private const val KEY_RATE_APP_DONE = "rate_app_done"
        private const val GDPR_CONSENT_CODE = "GDPR"
        private const val HMS_CORE_PACKAGE = "com.huawei.hwid"
        private const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
        private const val MAX_RECENT_LOCATIONS = 5
        private const val RATE_APP_THRESHOLD = 3

        val EXTRA_ORIGIN = "com.veldadex.pisos.extra.ORIGIN"
        val EXTRA_PROMOTION = "com.veldadex.pisos.extra.PROMOTION"
        val EXTRA_PROPERTY = "com.veldadex.pisos.extra.PROPERTY"
        val EXTRA_OWNER = "com.veldadex.pisos.extra.OWNER"
        val EXTRA_OWNER_NEW = "com.veldadex.pisos.extra.OWNER_NEW"
        val EXTRA_SPECIALIST = "com.veldadex.pisos.extra.SPECIALIST"
        val EXTRA_SPECIALIST_NEW = "com.veldadex.pisos.extra.SPECIALIST_NEW"
        val EXTRA_FROM_TEXT_LINK = "com.veldadex.pisos.extra.FROM_TEXT_LINK"
        val EXTRA_OPEN_HOUSE_DATE = "com.veldadex.pisos.extra.OPEN_HOUSE_DATE"
        val EXTRA_SHOW_OPEN_HOUSE_TITLE_AND_DESCRIPTION = "com.veldadex.pisos.extra.SHOW_OPEN_HOUSE_TITLE_AND_DESCRIPTION"

        /** Key of the Google Cloud APIs (YouTube player). */
        val API_KEY_GCP = "YOUR_GCP_API_KEY"

        /** Base of the image CDN; image paths of the API are relative to it. */
        @get:JvmName("maxImageCuttedBaseUrlValue")
        val maxImageCuttedBaseUrl = "https://images.example/"
        fun getMaxImageCuttedBaseUrl(): String = maxImageCuttedBaseUrl

        private lateinit var data: SharedPreferences

        private var application: PisosApplication? = null

        @get:JvmName("appValue")
        @set:JvmName("appValue")
        var app: PisosApplication
            get() = application!!
            set(value) {
                application = value
            }
        fun getApp(): PisosApplication = app

        @get:JvmName("instanceValue")
        @set:JvmName("instanceValue")
        var instance: PisosApplication
            get() = application!!
            set(value) {
                application = value
            }
        fun getInstance(): PisosApplication = instance

        /** The search every screen works on; stored by saveLastSearch. */
        @get:JvmName("searchValue")
        @set:JvmName("searchValue")
        var search: Search? = null
        fun getSearch(): Search? = search
        fun setSearch(search: Search?) {
            this.search = search
        }

        /** The catalogue of kinds, operations, sorts, price and surface ranges and characteristics. */
        @get:JvmName("statusValue")
        @set:JvmName("statusValue")
        var status: Status? = null
        fun getStatus(): Status? = status

        /** Saved searches (alerts) by id; stored by saveAlerts. */
        var alerts: LinkedHashMap<String, Search>? = LinkedHashMap()

        /** The user's favourites; stored by saveFavourites. */
        var newFavorites: ArrayList<Favorite> = ArrayList()

        /** Favourites of the old API: property id to note. */
        var favorites: LinkedHashMap<String, String> = LinkedHashMap()

        var basicFavorites: ArrayList<BasicFavorite> = ArrayList()
        var favoriteNews: ArrayList<String> = ArrayList()
        var favoritesLists: MutableList<FavoriteList> = ArrayList()
        var hasFavoriteNews: Boolean = false
        var hasNotificationNews: Boolean = false
        var priceDrops: ArrayList<PriceDrop>? = ArrayList()
        var userLeads: MutableList<UserLead> = ArrayList()

        /** Promotions opened, by id. */
        var visited: HashMap<String, Boolean> = HashMap()

        /** sendIds of the alert results the user opened; stored by saveAlertOpened. */
        var alertsOpened: MutableSet<String> = HashSet()

        @get:JvmName("recentLocationsValue")
        var recentLocations: ArrayList<SearchLocationWrapper> = ArrayList()
            private set
        fun getRecentLocations(): ArrayList<SearchLocationWrapper> = recentLocations

        /** The device id sent to the API; made once and kept. */
        @get:JvmName("uuidValue")
        @set:JvmName("uuidValue")
        var uuid: String = ""
        fun getUuid(): String = uuid

        @get:JvmName("currentLocationValue")
        @set:JvmName("currentLocationValue")
        var currentLocation: PisosLocation? = null
        fun getCurrentLocation(): PisosLocation? = currentLocation
        fun setCurrentLocation(location: PisosLocation?) {
            currentLocation = location
        }

        private var userServiceInstance: UserService? = null

        /** The user's service (favourites, alerts, activity); resolved from Koin on first use. */
        @get:JvmName("userServiceValue")
        val userService: UserService
            get() = userServiceInstance ?: KoinJavaComponent.get<UserService>(UserService::class.java).also {
                userServiceInstance = it
            }
        fun getUserService(): UserService = userService

        /** The locations service, made on first use. */
        var locationService: LocationService? = null
            get() = field ?: LocationService().also { field = it }

        @get:JvmName("loggedInValue")
        val isLoggedIn: Boolean
            get() = !UserHelperCompat.getEncryptedUserID().isNullOrEmpty()
        fun isLoggedIn(): Boolean = isLoggedIn

        @get:JvmName("gmsAvailableValue")
        @set:JvmName("gmsAvailableValue")
        var isGmsAvailable: Boolean = false
        fun isGmsAvailable(): Boolean = isGmsAvailable

        private var isHmsAvailable: Boolean = false
        fun isHmsAvailable(): Boolean = isHmsAvailable

        @get:JvmName("telephonyEnabledValue")
        @set:JvmName("telephonyEnabledValue")
        var isTelephonyEnabled: Boolean = false
        fun isTelephonyEnabled(): Boolean = isTelephonyEnabled

        var validatedEmail: Boolean = false
        fun isValidatedEmail(): Boolean = validatedEmail

        @get:JvmName("currentTrackingClassInfoValue")
        var currentTrackingClassInfo: String? = ""
        fun getCurrentTrackingClassInfo(): String? = currentTrackingClassInfo

        @get:JvmName("currentTrackingNameInfoValue")
        var currentTrackingNameInfo: String? = ""
        fun getCurrentTrackingNameInfo(): String? = currentTrackingNameInfo

        /** Fragment HomeActivity opens after a login started from it. */
        @set:JvmName("afterLoginFragmentValue")
        var afterLoginFragment: Class<*>? = null
        fun setAfterLoginFragment(fragmentClass: Class<*>?) {
            afterLoginFragment = fragmentClass
        }

        @set:JvmName("currentActivityValue")
        var currentActivity: Activity? = null
        fun setCurrentActivity(activity: Activity?) {
            currentActivity = activity
        }

        @set:JvmName("currentSearchTypeValue")
        var currentSearchType: SearchType? = null
        fun setCurrentSearchType(searchType: SearchType?) {
            currentSearchType = searchType
        }

        var homeConfig: HomeConfiguration? = null
        var campaign: CampaignResponse? = null
        var providersAvailability: Boolean = false
        var mortgageInitData: MortgageInitDataResponse? = null

        /** Search context of the last AI search, kept for its extra filters. */
        var searchExtraFilters: String? = null

        /** HMS push token. */
        var registeredKey: String? = null

        var numberOfVerifyPhoneSMSRequested: Int = 0
        var contact_with_all_count: Int = 0

        /** Groups thousands the Spanish way: 250000 gives "250.000". */
        val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))

        private var imageLoader: ImageLoader? = null

        @get:JvmName("volleyImageLoaderValue")
        val volleyImageLoader: ImageLoader
            get() = imageLoader ?: ImageLoader(Volley.newRequestQueue(app), object : ImageLoader.ImageCache {
                private val cache = android.util.LruCache<String, android.graphics.Bitmap>(20)
                override fun getBitmap(url: String): android.graphics.Bitmap? = cache.get(url)
                override fun putBitmap(url: String, bitmap: android.graphics.Bitmap) {
                    cache.put(url, bitmap)
                }
            }).also { imageLoader = it }
        fun getVolleyImageLoader(): ImageLoader = volleyImageLoader

        // region Storage

        private fun writeSerializable(key: String, value: Serializable?) {
            if (value == null) {
                data.edit().remove(key).apply()
                return
            }
            try {
                val bytes = ByteArrayOutputStream()
                ObjectOutputStream(bytes).use { it.writeObject(value) }
                data.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
            } catch (e: Exception) {
                Log.e(TAG, "Could not store $key", e)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> readSerializable(key: String): T? {
            val stored = data.getString(key, null) ?: return null
            return try {
                ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use { it.readObject() as T }
            } catch (e: Exception) {
                Log.e(TAG, "Could not read $key", e)
                null
            }
        }

        fun saveAlerts() {
            writeSerializable(KEY_ALERTS, alerts)
        }

        fun saveLastSearch() {
            writeSerializable(KEY_LAST_SEARCH, search)
        }

        fun saveFavourites() {
            data.edit().putString(KEY_FAVORITES, Gson().toJson(newFavorites)).apply()
        }

        fun saveAlertOpened(sendId: String?) {
            if (sendId == null) return
            alertsOpened.add(sendId)
            data.edit().putStringSet(KEY_ALERTS_OPENED, HashSet(alertsOpened)).apply()
        }

        /**
         * Puts [location] first among the recent locations (once), keeps the last five and stores
         * them.
         */
        fun addRecentLocation(location: SearchLocationWrapper) {
            recentLocations.removeAll { it.title == location.title && it.code == location.code }
            recentLocations.add(0, location)
            while (recentLocations.size > MAX_RECENT_LOCATIONS) recentLocations.removeAt(recentLocations.size - 1)
            writeSerializable(KEY_RECENT_LOCATIONS, recentLocations)
        }

        /** Adds [favorite], replacing the one with the same id. */
        fun addToNewFavorites(favorite: Favorite) {
            newFavorites.removeAll { it.id == favorite.id }
            newFavorites.add(favorite)
        }

        fun deleteNewFavorite(favoriteId: String) {
            newFavorites.removeAll { it.id == favoriteId }
        }

        /** Takes the list [favoriteslistId] out of every favourite, and drops the favourites left in no list. */
        fun removeFavoritesInList(favoriteslistId: String) {
            newFavorites.forEach { it.listIds = it.listIds.filter { id -> id != favoriteslistId }.toMutableList() }
            newFavorites.removeAll { it.listIds.isEmpty() }
            saveFavourites()
        }

        fun addToFavorites(propertyId: String, note: String?) {
            favorites[propertyId] = note ?: ""
        }

        fun deleteFavorite(propertyId: String) {
            favorites.remove(propertyId)
        }

        fun clearFavorites() {
            favorites.clear()
        }

        /**
         * The characteristics offered for the current search's kind and operation (new builds get
         * their own list when the catalogue has one).
         */
        fun availableCharacteristics(): ArrayList<Characteristic> {
            val s = search ?: return ArrayList()
            val all = status?.availableCharacteristics ?: return ArrayList()
            val kind = s.placeKind.replace("F010-", "")
            val operation = if (s.operation.length > 2 && !s.operation.startsWith("1")) "3" else "4"
            return all["$kind,$operation,${if (s.isON) "1" else "0"}"] ?: all["$kind,$operation,0"] ?: ArrayList()
        }

        // endregion

        // region Analytics

        private fun screenTracker(): ScreenTracker? = try {
            KoinJavaComponent.get<ScreenTracker>(ScreenTracker::class.java)
        } catch (e: Exception) {
            null
        }

        private fun eventTracker(): EventTracker? = try {
            KoinJavaComponent.get<EventTracker>(EventTracker::class.java)
        } catch (e: Exception) {
            null
        }

        private fun logFirebaseEvent(name: String, vararg params: Pair<String, Any?>) {
            if (!isGmsAvailable) return
            val bundle = Bundle()
            params.forEach { (key, value) ->
                when (value) {
                    null -> Unit
                    is Long -> bundle.putLong(key, value)
                    is Int -> bundle.putLong(key, value.toLong())
                    is Boolean -> bundle.putString(key, value.toString())
                    else -> if (value.toString().isNotEmpty()) bundle.putString(key, value.toString())
                }
            }
            FirebaseAnalytics.getInstance(app).logEvent(name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40), bundle)
        }

        /** A category/action/label/value event. */
        fun trackEvent(category: String, action: String, label: String?, value: Long) {
            Log.i(TAG, "trackEvent: $category, $action, $label, $value")
            logFirebaseEvent(category, "action" to action, "label" to label, "value" to value)
        }

        fun trackView(activity: Activity, screenName: String) {
            screenTracker()?.trackScreenView(activity.javaClass.simpleName, screenName)
        }

        fun fcmTrackScreen(activity: Activity, screenName: String) {
            screenTracker()?.trackScreenView(screenName, activity.javaClass.simpleName)
        }

        /** [transaction_id] names the event; the rest are its e-commerce parameters. */
        fun fcmLogEvent(
            transaction_id: String,
            defaultBand: String? = "",
            subtype: String? = "",
            origin: String? = null,
            contracttype: String? = null,
            subcategory: String? = null,
            affiliation: String? = "",
            brand: String? = "",
            price: Int = 0
        ) {
            logFirebaseEvent(
                transaction_id,
                "item_band" to defaultBand, "item_subtype" to subtype, "origin" to origin,
                "contract_type" to contracttype, "item_category" to subcategory,
                "affiliation" to affiliation, "item_brand" to brand, "price" to price
            )
        }

        fun fcmLeadTracking(fcmName: String, contactModel: ContactModel?, origin: String, transactionId: String?) {
            if (contactModel == null) return
            eventTracker()?.trackContact(ContactChannel.fromFcmName(fcmName), contactModel, origin, transactionId ?: "")
        }

        fun fcmLogin(provider: String) {
            eventTracker()?.trackLogin(provider)
        }

        fun fcmRegister(provider: String) {
            eventTracker()?.trackRegister(provider)
        }

        fun fcmLogout() {
            logFirebaseEvent("logout")
            if (isGmsAvailable) FirebaseAnalytics.getInstance(app).setUserProperty("account_connected", "false")
        }

        fun fcmOnBoardingCompleted() {
            eventTracker()?.trackOnboardingCompleted()
            logFirebaseEvent("onboarding", "action" to "completado")
        }

        fun fcmSkipOnBoarding() {
            logFirebaseEvent("onboarding", "action" to "saltar")
        }

        fun fcmSaveSearchConfirmed(info: SavedSearchTrackingInfo) {
            eventTracker()?.trackSaveSearchConfirmed(info)
        }

        fun fcmShareAd(origin: String, contactModel: ContactModel?) {
            eventTracker()?.trackListingShared(contactModel, origin)
        }

        fun fcmFavorites(type: String, favoriteAddedTo: String, value: String? = null) {
            logFirebaseEvent("favoritos", "type" to type, "list" to favoriteAddedTo, "value" to value)
        }

        fun fcmFavoriteList(action: String, origin: String) {
            logFirebaseEvent("lista_favoritos", "action" to action, "origin" to origin)
        }

        fun fcmStartCreateFavoriteList(origin: String) {
            logFirebaseEvent("lista_favoritos", "action" to "crear", "origin" to origin)
        }

        fun fcmFavouriteList(action: String) {
            logFirebaseEvent("modal_listas", "action" to action)
        }

        fun fcmFavouriteListVisibility(visible: String) {
            logFirebaseEvent("modal_listas", "visibility" to visible)
        }

        fun fcmPostContactClick(action: String) {
            logFirebaseEvent("post_contacto", "action" to action)
        }

        fun fcmPostContactVisibility(step: String) {
            logFirebaseEvent("post_contacto", "visibility" to step)
        }

        fun fcmPushAlerta(medium: String, fromNotification: Boolean = false, campaign: String? = null) {
            logFirebaseEvent("push_alerta", "medium" to medium, "notification" to fromNotification, "campaign" to campaign)
        }

        fun fcmPushCampaign(campaign: String) {
            logFirebaseEvent("push_campaign", "campaign" to campaign)
        }

        fun fcmAISearch(fromTab: Boolean, origin: String, searched: Boolean?) {
            logFirebaseEvent("busqueda_ia", "tab" to fromTab, "origin" to origin, "search" to searched)
        }

        fun fcmAISearchError(inNeedMoreData: Boolean = false, inMicrophoneError: Boolean = false, inInternetError: Boolean = false) {
            val error = when {
                inMicrophoneError -> "microfono"
                inInternetError -> "conexion"
                inNeedMoreData -> "mas_datos"
                else -> ""
            }
            logFirebaseEvent("busqueda_ia_error", "error" to error)
        }

        fun fcmFilter(
            operation: String?, property: String?, type: String?, location: String?, minPrice: String?,
            maxPrice: String?, minRooms: String?, minBathrooms: String?, minSurface: String?, extras: String?
        ) {
            logFirebaseEvent(
                "filtro", "operation" to operation, "property" to property, "type" to type,
                "location" to location, "min_price" to minPrice, "max_price" to maxPrice, "min_rooms" to minRooms,
                "min_bathrooms" to minBathrooms, "min_surface" to minSurface, "extras" to extras
            )
        }

        fun fcmSearchMap(searchType: String) {
            logFirebaseEvent("busqueda_mapa", "type" to searchType)
        }

        fun fcmMortgageStart(fromTextLink: Boolean, origin: String) {
            logFirebaseEvent("hipoteca_inicio", "text_link" to fromTextLink, "origin" to origin)
        }

        fun fcmPTAPublishProperty(result: String, error: String?, features: String?, newProperty: NewProperty?) {
            logFirebaseEvent("pta_publicar", "result" to result, "error" to error, "features" to features)
        }

        // endregion

        /**
         * Counts the user's contacts and, on the third, asks once to rate the app in the store.
         */
        fun showRateAppIfShould(activity: Activity) {
            if (data.getBoolean(KEY_RATE_APP_DONE, false)) return
            val count = data.getInt(KEY_RATE_APP_COUNT, 0) + 1
            data.edit().putInt(KEY_RATE_APP_COUNT, count).apply()
            if (count < RATE_APP_THRESHOLD || activity.isFinishing) return
            data.edit().putBoolean(KEY_RATE_APP_DONE, true).apply()
            AlertDialog.Builder(activity)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_rate) { _, _ ->
                    val uri = Uri.parse("market://details?id=" + activity.packageName)
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                        )
                    }
                }
                .setNegativeButton(R.string.rate_app_later, null)
                .show()
        }
    }
}
