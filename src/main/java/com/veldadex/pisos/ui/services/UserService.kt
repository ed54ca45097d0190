/*
 * Carries out the app's account actions: logging in and out, saving and toggling favorites, saving
 * and comparing search alerts, refreshing the alerts push token and recording screen activity.
 * Most methods read or change state held on PisosApplication (newFavorites, alerts, search,
 * priceDrops) and persist it through that class's save calls. Network work takes one of two paths.
 * Retrofit calls are enqueued with callback classes, while injected use cases run as coroutines in
 * a shared IO scope. Favorite toggling is a suspend function with a blocking wrapper, and the
 * alert helpers compare the current search with saved alerts at different strictness.
 */
package com.veldadex.pisos.ui.services

import android.content.Context
import android.os.Build
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.data.alerts.SyncAlerts
import com.veldadex.pisos.data.favorites.FavoritesApiServiceV2
import com.veldadex.pisos.domain.activity.RegisterActivity
import com.veldadex.pisos.domain.activity.RegisterActivityDataParams
import com.veldadex.pisos.domain.alerts.PriceDrop
import com.veldadex.pisos.domain.alerts.UpdateAlertsTokenPush
import com.veldadex.pisos.domain.alerts.UpdateAlertsTokenPushDataParams
import com.veldadex.pisos.domain.favorites.commands.DeleteFavorite
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavorite
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteResult
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.domain.tracking.PropertyContract
import com.veldadex.pisos.domain.tracking.SavedSearchTrackingInfo
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.FCMHelper
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.PriceAlertHelpers
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.data.activity.ActivityApiService
import com.veldadex.pisos.ui.v5.favorites.FavoritesApiService
import com.veldadex.pisos.ui.v5.favorites.SaveFavoriteNoteRequest
import com.veldadex.pisos.ui.v5.savealerts.SaveAlertApiService
import com.veldadex.pisos.ui.v5.savealerts.SaveAlertRequest
import com.veldadex.pisos.ui.v5.user.UserApiService
import com.veldadex.pisos.utils.Enums
import java.io.UnsupportedEncodingException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Only the use cases and the v2 favorites service come in through the constructor. The other
 * Retrofit services are built from PisosRetrofitBuilder inside the class.
 */
class UserService(
    private val registerActivity: RegisterActivity,
    private val syncAlerts: SyncAlerts,
    private val updateAlertsTokenPush: UpdateAlertsTokenPush,
    private val saveFavorite: SaveFavorite,
    private val deleteFavorite: DeleteFavorite,
    private val favoritesApiServiceV2: FavoritesApiServiceV2
) {

    /**
     * SupervisorJob keeps one failed launch, such as a failed activity log, from cancelling the
     * other coroutines started here. Dispatchers.IO keeps those calls off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * These services are created when the object is constructed, so building a UserService already
     * requires PisosRetrofitBuilder to be usable.
     */
    private val favoritesApiService: FavoritesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(FavoritesApiService::class.java)
    private val mRegisterActivity: ActivityApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(ActivityApiService::class.java)
    internal val userApiService: UserApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(UserApiService::class.java)
    /**
     * Created lazily on the first saveAlert call and reused after that.
     */
    private var saveAlertApiService: SaveAlertApiService? = null

    interface UserUpdatedListener {
        fun userUpdated()
    }

    /**
     * Finds the first local favorite whose property id or promotion id equals classifiedId and
     * returns quietly if there is none. Local state is only changed after the delete use case
     * returns Ok. Any other result leaves the favorite in place.
     */
    private suspend fun deleteFavoriteById(classifiedId: String?) {
        val favId = PisosApplication.newFavorites.find { f ->
            f.encryptedPropertyId == classifiedId || f.encryptedPromotionId == classifiedId
        }?.id ?: return

        when (deleteFavorite(favId)) {
            is DeleteFavoriteResult.Ok -> {
                // The tracking event is sent before the favorite is removed from memory and the
                // list is persisted.
                PisosApplication.fcmFavorites("eliminar", "")
                PisosApplication.deleteNewFavorite(favId)
                PisosApplication.saveFavourites()
            }
            else -> Unit
        }
    }

    fun Login(email: String, password: String) {
        // The password is sent trimmed and Base64-encoded
        val passwordBase64 = try {
            // Base64.DEFAULT does not set NO_WRAP, so the encoded text ends with a newline and
            // breaks every 76 characters. The server receives that exact string.
            Base64.encodeToString(
                password.trim { it <= ' ' }.toByteArray(charset("UTF-8")),
                Base64.DEFAULT
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }

        // The call is asynchronous. LoginEnqueueCallback receives the email and this service, so
        // the result is handled there rather than returned.
        userApiService.login(
            PisosApplication.uuid,
            "YOUR_API_KEY",
            "2",
            "Android",
            "password",
            email.trim { it <= ' ' },
            passwordBase64,
            ""
        ).enqueue(LoginEnqueueCallback(email, this))
    }

    /**
     * Clears every piece of local user state the app keeps: the contacted email, the session,
     * favorites, alerts, the FCM user and the last favorites list. It then wipes WebView cookies.
     * It always returns true.
     */
    fun Logout(): Boolean {
        ContactHelper.setContactedEmail("")
        UserHelperCompat.logout()

        PisosApplication.newFavorites = ArrayList()
        PisosApplication.saveFavourites()
        PisosApplication.alerts = LinkedHashMap()
        PisosApplication.saveAlerts()
        PisosApplication.fcmLogout()
        FavoritesHelper.setLastFavoritesListUsed("", "")

        // From API 22, CookieManager removes and flushes cookies directly. Older devices need
        // CookieSyncManager around the removal to push the change to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(PisosApplication.app)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        return true
    }

    /**
     * The result goes only to SaveFavoriteNoteEnqueueCallback. No local favorite data is changed
     * here.
     */
    fun saveFavoriteNote(saveFavoriteNoteRequest: SaveFavoriteNoteRequest) {
        favoritesApiService.saveNote("2", saveFavoriteNoteRequest)
            .enqueue(SaveFavoriteNoteEnqueueCallback())
    }

    /**
     * This overload and the next one give callers without Kotlin default arguments, such as Java
     * screens, the 3- and 4-argument forms.
     */
    fun registrarActividad(s: String?, pantalla: String, origen: String) {
        registrarActividad(s, pantalla, origen, "", null)
    }

    fun registrarActividad(s: String?, pantalla: String, origen: String, idPromocionMadre: String) {
        registrarActividad(s, pantalla, origen, idPromocionMadre, null)
    }

    fun registrarActividad(
        idPiso: String?,
        pantalla: String,
        origen: String,
        idPromocionMadre: String = "",
        transactionId: String? = null
    ) {
        // These extra fields travel as informacionAdicional. IdPromocionMadre and TXID are added
        // only when the caller supplies non-empty values.
        val additionalData = hashMapOf<String, Any>()
        additionalData["NewSession"] = true
        additionalData["AppVersion"] = 617

        if (idPromocionMadre.isNotEmpty()) {
            additionalData["IdPromocionMadre"] = idPromocionMadre
        }

        if (!transactionId.isNullOrEmpty()) {
            additionalData["TXID"] = transactionId
        }

        // Logging is fire-and-forget on the IO scope, and the caller never learns whether it
        // succeeded.
        scope.launch {
            registerActivity.invoke(
                RegisterActivityDataParams(
                    funcion = origen,
                    categoria = pantalla,
                    identificacionUsuario = PisosApplication.uuid,
                    idPiso = "0",
                    idPromocionMadre = "",
                    idUsuario = UserHelperCompat.getEncryptedUserID(),
                    origen = if (idPiso.isNullOrEmpty()) "0" else idPiso,
                    nombreOrigen = UserHelperCompat.getRegisterActivityOriginName() ?: "",
                    nombreOrigenSesion = UserHelperCompat.getRegisterActivitySessionOriginName() ?: "",
                    informacionAdicional = additionalData,
                    txId = if (!transactionId.isNullOrEmpty()) {
                        // When no transaction id is given, a constant GUID string is sent instead.
                        // The TXID entry in additionalData is also left out in that case.
                        transactionId
                    } else {
                        "00000000-0000-0000-0000-000000000000"
                    }
                )
            )
        }
    }

    /**
     * Returns true only if a saved alert matches the current search on all twelve compared fields.
     * It returns false when no search is set or nothing matches. The !! throws if alerts is null.
     */
    fun showSaveAlert(): Boolean {
        val list = PisosApplication.alerts!!
        val search = PisosApplication.search

        if (search != null) {
            for (sLoop in list.values) {
                if (sLoop.operation == search.operation
                    && sLoop.placeKind == search.placeKind
                    && sLoop.placeSubKind == search.placeSubKind
                    && sLoop.filter == search.filter
                    && sLoop.location.code == search.location.code
                    && sLoop.surfaceFrom == search.surfaceFrom
                    && sLoop.roomsFrom == search.roomsFrom
                    && sLoop.price_max == search.price_max
                    && sLoop.price_min == search.price_min
                    && sLoop.bathroomsFrom == search.bathroomsFrom
                    && sLoop.tenantsFrom == search.tenantsFrom
                    && sLoop.gender == search.gender
                ) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * A looser check than showSaveAlert that compares only location code, operation and placeKind.
     * Both alerts and search must be non-null, or the !! throws.
     */
    fun similarAlert(): Boolean {
        for (sLoop in PisosApplication.alerts!!.values) {
            if (sLoop.location.code == PisosApplication.search!!.location.code && sLoop.operation == PisosApplication.search!!.operation && sLoop.placeKind == PisosApplication.search!!.placeKind
            ) {
                return true
            }
        }
        return false
    }

    fun saveAlert(search: Search, origin: String?, email: String?, context: Context, callback: SaveAlertCallback) {
        // If origin is null and an AI query exists, Kotlin's nullable plus yields "null_IA". If
        // origin is null with no AI query, origin!! below throws.
        var origin = origin
        if (!search.aiSearchQuery.isNullOrBlank()) {
            origin += "_IA"
        }

        // The first matching branch wins. For example, a kind containing both F002 and F007 gives
        // "viviendas", and a kind with none of the six codes gives an empty category.
        val pId = when {
            search.kind.contains("F002") -> "viviendas"
            search.kind.contains("F007") -> "locales"
            search.kind.contains("F006") -> "naves"
            search.kind.contains("F005") -> "terrenos"
            search.kind.contains("F008") -> "garajes"
            search.kind.contains("F011") -> "habitaciones"
            else -> ""
        }

        PisosApplication.trackEvent(origin!!, "guardar-busqueda", "guardar", 0L)
        PisosApplication.fcmSaveSearchConfirmed(
            SavedSearchTrackingInfo(
                operation = when {
                    // The F010 check comes first, so it decides the contract even when the
                    // operation starts with "1".
                    search.kind.contains("F010") -> PropertyContract.OBRA_NUEVA
                    search.operation.startsWith("1") -> PropertyContract.VENTA
                    else -> PropertyContract.ALQUILER
                },
                propertyKind = search.kind,
                origin = origin,
                category = search.operationName,
                affiliateEnterprise = FCMHelper.getAffiliation(search.location.get().Code),
                originCategory = pId,
            )
        )

        (PisosApplication.app as PisosApplication).saveConsent(Enums.consentCode.PISALE.toString())

        // Builds the service on first use and reuses it afterwards.
        if (saveAlertApiService == null) {
            saveAlertApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(SaveAlertApiService::class.java)
        }

        val saveAlertRequest = SaveAlertRequest()
        saveAlertRequest.search = search.toString()
        saveAlertRequest.origin = origin
        saveAlertRequest.isImmediate = true
        saveAlertRequest.type = "emailAndPush"
        saveAlertRequest.email = email
        saveAlertRequest.deviceId = PisosApplication.uuid
        saveAlertRequest.tokenPush = UserHelperCompat.getPushToken()

        // Signed-in users are identified by their encrypted id, and guests by "0" together with
        // the device uuid.
        if (PisosApplication.isLoggedIn()) {
            saveAlertRequest.userId = UserHelperCompat.getEncryptedUserID()
        } else {
            saveAlertRequest.userId = "0"
        }

        val dateNow = Calendar.getInstance().timeInMillis

        if (!PisosApplication.isLoggedIn()) {
            // Guests get a validation email at most once per 24 hours (86,400,000 ms). For
            // example, if the stored date is 25 hours old the flag is true, and if it is 3 hours
            // old the flag is false. The callback receives dateNow, presumably so it can store the
            // new date.
            saveAlertRequest.sendValidationEmail = dateNow - PreferenceHelper.getSendValidationEmailDate() > 24 * 60 * 60 * 1000
        } else {
            saveAlertRequest.sendValidationEmail = false
        }
        saveAlertRequest.tokenSystemType = 1
        saveAlertApiService!!.saveAlert("YOUR_API_KEY", saveAlertRequest)
            .enqueue(SaveAlertEnqueueCallback(dateNow, email, context, saveAlertRequest, this, callback))
    }

    /**
     * Fire-and-forget sync of the alerts stored for this user and device.
     */
    internal fun trySyncAlerts() {
        scope.launch {
            syncAlerts.invoke(userId = UserHelperCompat.getEncryptedUserID(), deviceId = PisosApplication.uuid)
        }
    }

    /**
     * Matches by the full string form of each alert against the current search. This is stricter
     * than showSaveAlert, which compares only selected fields.
     */
    fun existAlert(): Boolean {
        val list = PisosApplication.alerts!!

        for (sLoop in list.values) {
            if (sLoop.toString() == PisosApplication.search.toString()) {
                return true
            }
        }

        return false
    }

    /**
     * Scans the whole list without stopping early, and matches either the property id or the
     * promotion id.
     */
    fun isFavourite(id: String?): Boolean {
        var isFavourite = false

        for (i in PisosApplication.newFavorites.indices) {
            if (PisosApplication.newFavorites[i].encryptedPropertyId == id || PisosApplication.newFavorites[i].encryptedPromotionId == id) {
                isFavourite = true
            }
        }

        return isFavourite
    }

    /**
     * Groups alerts that share a string form into one entry. An EMAIL alert and an ANDROID alert
     * merge into BOTH, with ids joined by "|" and the EMAIL id always first, for example "e1|a1".
     * New entries go to index 0, so the result runs in reverse order of the map.
     */
    fun joinedAlerts(): ArrayList<Search> {

        val sAlerts = ArrayList<Search>()
        var flagAdded: Boolean
        var sLoop2: Search

        for (sLoop in PisosApplication.alerts!!.values) {
            flagAdded = false
            for (k in sAlerts.indices) {
                sLoop2 = sAlerts[k]

                // Merges change the entries held in sAlerts, which come from clone(). The alerts
                // map is not written to here.
                if (sLoop.clone().toString() == sLoop2.toString()) {
                    flagAdded = true

                    if (sLoop2.type == Search.AlertType.EMAIL && sLoop.type == Search.AlertType.ANDROID) {
                        sLoop2.Id = sLoop2.Id + "|" + sLoop.Id
                        sLoop2.type = Search.AlertType.BOTH
                    } else if (sLoop2.type == Search.AlertType.ANDROID && sLoop.type == Search.AlertType.EMAIL) {
                        sLoop2.Id = sLoop.Id + "|" + sLoop2.Id
                        sLoop2.type = Search.AlertType.BOTH
                    }
                }
            }
            if (!flagAdded) {
                sAlerts.add(0, sLoop.clone())
            }
        }
        return sAlerts
    }

    /**
     * Matches by substring, so every alert whose Id contains alertId is updated. The change is
     * made in memory only, because nothing here calls saveAlerts.
     */
    fun updateAlertImmediate(alertId: String, isImmediate: Boolean) {
        for ((_, sLoop) in PisosApplication.alerts!!) {

            if (sLoop.Id.contains(alertId)) {
                sLoop.isImmediate = isImmediate
            }
        }
    }

    fun updateTokenAlertsV2(origin: String) {
        val tokenPush = UserHelperCompat.getPushToken()
        // Without a push token, the update is skipped entirely.
        if (tokenPush.isNullOrEmpty()) return

        scope.launch {
            updateAlertsTokenPush.invoke(
                UpdateAlertsTokenPushDataParams(
                    userId = UserHelperCompat.getEncryptedUserID(),
                    deviceId = PisosApplication.uuid,
                    type = 1,
                    origin = origin,
                    tokenPush = tokenPush
                )
            )
        }
    }

    /**
     * The Java screens' form of toggleFavorite: returns once the toggle is done, so the caller can
     * read isFavourite right after.
     */
    @JvmName("toggleFavorite")
    fun toggleFavoriteBlocking(classifiedId: String?, isPromotion: Boolean) = kotlinx.coroutines.runBlocking {
        // runBlocking blocks the calling thread until the network toggle finishes, including when
        // it is called from the main thread.
        toggleFavorite(classifiedId, isPromotion)
    }

    /**
     * Decides between adding and removing from the local favorites list, not from the server. The
     * state is persisted after either branch, even when the use case failed.
     */
    suspend fun toggleFavorite(classifiedId: String?, isPromotion: Boolean) {
        if (!isFavourite(classifiedId)) {
            val favoritesListIdUsed = FavoritesHelper.getLastFavoritesListUsedId()
            val listId = if (favoritesListIdUsed.isNotEmpty()) favoritesListIdUsed else ""
            // Uses the last favorites list the user saved to, if there is one.
            saveFavorite(listId, classifiedId, isPromotion)
        } else {
            deleteFavoriteById(classifiedId ?: "")
            // Removing a favorite also stops tracking price drops for it.
            PriceAlertHelpers.removePriceDropByPropertyId(classifiedId)
        }

        PisosApplication.saveFavourites()
    }

    /**
     * Inside this function, a call to saveFavorite with a SaveFavoriteRequest goes to the injected
     * use case through its invoke method. Only a call with three arguments comes back to this
     * private function.
     */
    private suspend fun saveFavorite(favoritesListId: String?, encryptedId: String?, isPromotion: Boolean) {
        when (val result = if (isPromotion) saveFavorite(SaveFavoriteRequest(
            encryptedUserId = UserHelperCompat.getEncryptedUserID(),
            uuid = PisosApplication.uuid,
            encryptedPropertyId = "",
            encryptedPromotionId = encryptedId ?: "",
            favoritesListId = favoritesListId ?: "",
            pushToken = UserHelperCompat.getPushToken()
        )) else saveFavorite(SaveFavoriteRequest(
            encryptedUserId = UserHelperCompat.getEncryptedUserID(),
            uuid = PisosApplication.uuid,
            encryptedPropertyId = encryptedId ?: "",
            encryptedPromotionId = "",
            favoritesListId = favoritesListId ?: "",
            pushToken = UserHelperCompat.getPushToken()
        ))) {
            is SaveFavoriteResult.Ok -> {
                // Tracking is sent only after a successful save. A null isDefault counts as a
                // custom list.
                setFcmFavorites("guardar", result.saveFavoriteResponse.list?.isDefault, encryptedId)

                // The local list id comes from the server's list. If the server returns no list,
                // it falls back to the last list used.
                val newFavorite = Favorite(
                    id = result.saveFavoriteResponse.favoriteId,
                    encryptedPropertyId = if (isPromotion) "" else encryptedId ?: "",
                    encryptedPromotionId = if (isPromotion) encryptedId ?: "" else "",
                    favoritesListIdInSet = mutableListOf(result.saveFavoriteResponse.list?.id ?: FavoritesHelper.getLastFavoritesListUsedId())
                )

                PisosApplication.addToNewFavorites(newFavorite)

                PisosApplication.saveFavourites()

                // Records the server's list as the last one used, so the next toggle saves into
                // the same list.
                FavoritesHelper.setLastFavoritesListUsed(
                    result.saveFavoriteResponse.list?.id,
                    result.saveFavoriteResponse.list?.name
                )

                // Start tracking price drops for a newly saved property
                PisosApplication.priceDrops?.let { priceDrops ->
                    if (!isPromotion && priceDrops.none { priceDrop ->
                            priceDrop.propertyId == encryptedId
                        }) {
                        // Only properties are tracked, and only once each. A new entry starts at
                        // 0. If priceDrops is null, nothing is added.
                        priceDrops.add(
                            PriceDrop(0, encryptedId ?: "")
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    private fun setFcmFavorites(type: String, isDefaultFavoriteList: Boolean?, value: String? = null){
        // Only an explicit true counts as the default list. Both false and null map to "lista
        // personalizada".
        val favoriteAddedTo = if (isDefaultFavoriteList == true) "lista defecto" else "lista personalizada"
        PisosApplication.fcmFavorites(type, favoriteAddedTo, value)
    }

}
