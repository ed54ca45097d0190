/*
 * A ViewModel that loads the properties matched by a saved search alert and hands them to the
 * screen through LiveData events. fetchIntentData has to run first, because it fills the lateinit
 * notificationId and sendId. getAlertProperties and registerAlertTracking read those two fields to
 * choose between the notifications repository and the alerts repository, and the notification
 * source wins when both are set. Each loaded list is kept in a field and also posted to the
 * screen. The WhatsApp contact, favourite, alert update and tracking actions run in viewModelScope
 * and report back through their own event fields.
 */
package com.veldadex.pisos.ui.alerts

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.data.property.toPromotion
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.alerts.AlertPropertiesRequest
import com.veldadex.pisos.domain.alerts.AlertPropertiesResult
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.alerts.AlertUpdateResult
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdResult
import com.veldadex.pisos.domain.notifications.GetMatchesRequest
import com.veldadex.pisos.domain.notifications.GetMatchesResult
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.notifications.UpdateNotificationStatusRequest
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.domain.user.UserPreferenceManager
import com.veldadex.pisos.domain.whatsApp.SendWhatsApp
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.utils.Utils
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The repositories supply the alert data, the tracker and UserPreferenceManager support analytics
 * and the WhatsApp request, and SendWhatsApp is invoked as a single suspend call.
 */
class AlertPropertiesViewModel(
    private val alertsRepository: AlertsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val tracker: ScreenTracker,
    private val sendWhatsApp: SendWhatsApp,
    private val userPreferences: UserPreferenceManager
) : ViewModel() {

    // Event definition
    val onShowProgressDialogEvent = MutableLiveData<Unit>()
    /**
     * Posted on every exit of getAlertProperties, including error results and early returns, so
     * the progress dialog never stays open after a load.
     */
    val onHideProgressDialogEvent = MutableLiveData<Unit>()
    /**
     * Posted only when at least one of the new, reduced or updated lists is non-empty.
     */
    val onLoadPropertiesEvent = MutableLiveData<AlertPropertiesUi>()
    val onLoadRecommendedEvent = MutableLiveData<List<Property>>()
    val onLoadSimilarsEvent = MutableLiveData<List<Property>>()
    val onLoadPromotionsEvent = MutableLiveData<List<Promotion>>()
    val onLoadRecommendedPromotionsEvent = MutableLiveData<List<Property>>()
    val onLoadPromotionsOfONAlertEvent = MutableLiveData<List<Promotion>>()
    /**
     * Posted only when every collection loaded by the chosen source is empty.
     */
    val onLoadNoResultsViewEvent = MutableLiveData<Unit>()

    /**
     * Carries the isImmediate flag of the request that succeeded, so the screen can show the new
     * mode.
     */
    val onAlertUpdateEvent = MutableLiveData<Boolean>()
    val onAlertUpdateError = MutableLiveData<Unit>()
    /**
     * Pairs the contacted property with the conversation id returned by SendWhatsApp.
     */
    val onSendPropertyWhatsAppEvent = MutableLiveData<Pair<Property, String>>()
    val onSendPromotionWhatsAppEvent = MutableLiveData<Pair<com.veldadex.pisos.data.promotion.Promotion, String>>()
    val onSendWhatsAppError = MutableLiveData<Unit>()
    /**
     * The ImageView is passed back unchanged, so the caller can refresh that particular icon; it
     * may be null.
     */
    val onSaveFavoriteEvent = MutableLiveData<Pair<String, ImageView?>>()

    /**
     * These lists are assigned only in the success branches of getAlertProperties, so reading one
     * before a successful load throws UninitializedPropertyAccessException. alertPropertiesUi is
     * assigned only when a match list is non-empty.
     */
    lateinit var alertPropertiesUi: AlertPropertiesUi
    lateinit var recommendedProperties: List<Property>
    lateinit var similarProperties: List<Property>
    lateinit var recommendedPromotions: List<Property>
    /**
     * promotions is filled only by the alert send source, and promotionsONAlert only by the
     * notification source.
     */
    lateinit var promotions: List<Promotion>
    lateinit var promotionsONAlert: List<Promotion>

    var search: Search? = null

    /**
     * notificationId and sendId are set only when the intent carries extras, and both are read
     * without a guard by getAlertProperties and registerAlertTracking.
     */
    lateinit var notificationId: String
    /**
     * Holds the last status known for this notification. It starts from the intent and moves
     * forward through registerAlertTracking, which compares against it to skip repeated reports.
     */
    private var notificationStatusId = PisosApplication.NotificationStatus.UNDEFINED.type
    lateinit var sendId: String
    var origin: String? = null
    var alertType: String? = null
    var alertCompleteId: String = ""
    var isInmediate = false
    var launchedFromPN = false

    /**
     * Missing string extras become empty strings. origin is the exception and stays null, and
     * missing Int and Boolean extras fall back to the Bundle defaults of 0 and false.
     */
    fun fetchIntentData(context: Activity, data: Intent) {
        data.extras?.let { bundle ->
            origin = bundle.getString("com.veldadex.pisos.origin")
            // The alert search travels as a Serializable, and the cast yields null when the extra
            // is absent.
            search = bundle.getSerializable("com.veldadex.pisos.alert") as Search?
            sendId = bundle.getString("com.veldadex.pisos.alertSendId") ?: ""
            notificationId = bundle.getString("com.veldadex.pisos.notificationId") ?: ""
            notificationStatusId = bundle.getInt("com.veldadex.pisos.notificationStatusId")
            alertType = bundle.getString("com.veldadex.pisos.alertType") ?: ""
            isInmediate = bundle.getBoolean("com.veldadex.pisos.alertIsInmediate")
            alertCompleteId = bundle.getString("com.veldadex.pisos.alertCompleteId") ?: ""
            launchedFromPN = bundle.getBoolean("com.veldadex.pisos.launchedFromPN", false)
        }
    }

    fun getAlertProperties() {
        onShowProgressDialogEvent.value = Unit

        // A composite id keeps only its second pipe-separated field, so "123|456" becomes "456". A
        // plain id is used whole, and the value is null when there is no search.
        var alertConversationId = search?.Id
        if (search?.Id?.contains("|") == true) {
            alertConversationId = search?.Id?.split("\\|".toRegex())?.toTypedArray()?.get(1) ?: ""
        }

        // The notification source takes priority over sendId when both are present.
        if (notificationId.isNotEmpty()) {
            viewModelScope.launch {
                // Only the language code of the default locale, such as "es", is sent to the
                // server.
                val locale = Locale.getDefault().language
                when (val resultMatches = notificationsRepository.getMatches(GetMatchesRequest(notificationId, locale))) {
                    is GetMatchesResult.Ok -> {
                        onHideProgressDialogEvent.value = Unit
                        val newMatches = ArrayList<Property>()
                        val reducedMatches = ArrayList<Property>()
                        val updatedMatches = ArrayList<Property>()

                        // Each match list from the response is mapped to domain properties with
                        // toProperty before it is grouped.
                        newMatches.addAll(resultMatches.getMatchesResponse.newPropertyMatches.map { it.toProperty() })
                        reducedMatches.addAll(resultMatches.getMatchesResponse.priceDroppedMatches.map { it.toProperty() })
                        updatedMatches.addAll(resultMatches.getMatchesResponse.priceUpdatedMatches.map { it.toProperty() })

                        if (newMatches.isNotEmpty() || reducedMatches.isNotEmpty() || updatedMatches.isNotEmpty()) {
                            alertPropertiesUi = AlertPropertiesUi(newMatches, reducedMatches, updatedMatches)
                            onLoadPropertiesEvent.value = alertPropertiesUi
                        }

                        // Each load assigns a fresh ArrayList and fills it through a cast, which
                        // replaces the results of any earlier load. toList posts a copy of that
                        // list.
                        recommendedProperties = ArrayList()
                        (recommendedProperties as ArrayList<Property>).addAll(resultMatches.getMatchesResponse.recommendeds.map { it.toProperty() })
                        if (recommendedProperties.isNotEmpty()) {
                            onLoadRecommendedEvent.value = recommendedProperties.toList()
                        }

                        similarProperties = ArrayList()
                        (similarProperties as ArrayList<Property>).addAll(resultMatches.getMatchesResponse.similars.map { it.toProperty() })
                        if (similarProperties.isNotEmpty()) {
                            onLoadSimilarsEvent.value = similarProperties.toList()
                        }

                        // The list is reset to empty even when the response has no new promotions,
                        // so the no-results check below can read it safely.
                        promotionsONAlert = ArrayList()
                        if (resultMatches.getMatchesResponse.newPromotions.isNotEmpty()) {
                            (promotionsONAlert as ArrayList<Promotion>).addAll(resultMatches.getMatchesResponse.newPromotions.map { it.toPromotion() })
                            onLoadPromotionsOfONAlertEvent.value = promotionsONAlert
                        }

                        recommendedPromotions = ArrayList()
                        (recommendedPromotions as ArrayList<Property>).addAll(resultMatches.getMatchesResponse.recommendedPromotions.map { it.toProperty() })
                        if (recommendedPromotions.isNotEmpty()) {
                            if (alertType == "5") {
                                onLoadRecommendedPromotionsEvent.value = recommendedPromotions
                            } else {
                                onLoadRecommendedPromotionsEvent.value = recommendedPromotions
                            }
                        }

                        // The no-results view appears only when all seven collections are empty.
                        // For example, a response with a single similar property posts the
                        // similars event and no no-results event.
                        if (newMatches.isEmpty() && reducedMatches.isEmpty() && updatedMatches.isEmpty() &&
                            recommendedProperties.isEmpty() && similarProperties.isEmpty() && recommendedPromotions.isEmpty() &&
                            promotionsONAlert.isEmpty()) {
                            onLoadNoResultsViewEvent.value = Unit
                        }
                    }
                    is GetMatchesResult.Error -> {
                        // An error result only closes the dialog, and no error event is posted.
                        onHideProgressDialogEvent.value = Unit
                    }
                }
            }
        } else if (sendId.isNotEmpty()) {
            viewModelScope.launch {
                // The search is required because the request uses the conversation id taken from
                // its Id.
                if (search == null) {
                    onHideProgressDialogEvent.value = Unit
                    return@launch
                }
                val locale = Locale.getDefault().language
                when (val resultProperties = alertsRepository.getPropertiesForAlert(
                    AlertPropertiesRequest(alertConversationId!!, sendId, locale)
                )) {
                    is AlertPropertiesResult.Ok -> {
                        onHideProgressDialogEvent.value = Unit
                        // Null lists in the response are treated as empty.
                        val newProperties = resultProperties.alertProperties.newProperties ?: listOf()
                        val reducedProperties = resultProperties.alertProperties.loweredProperties ?: listOf()
                        // This source never returns updated properties, so the updated list is
                        // always empty here.
                        val updatedProperties = listOf<Property>()

                        if (newProperties.isNotEmpty() || reducedProperties.isNotEmpty()) {
                            alertPropertiesUi = AlertPropertiesUi(newProperties, reducedProperties, updatedProperties)
                            onLoadPropertiesEvent.value = alertPropertiesUi
                        }

                        // Recommended holds the specialist properties followed by the highlighted
                        // ones. Two specialist and three highlighted properties give five items,
                        // with the specialist ones first.
                        recommendedProperties = ArrayList()
                        (recommendedProperties as ArrayList<Property>).addAll(resultProperties.alertProperties.specialistProperties ?: listOf())
                        (recommendedProperties as ArrayList<Property>).addAll(resultProperties.alertProperties.highlightedProperties ?: listOf())
                        if (recommendedProperties.isNotEmpty()) {
                            onLoadRecommendedEvent.value = recommendedProperties.toList()
                        }

                        similarProperties = ArrayList()
                        (similarProperties as ArrayList<Property>).addAll(resultProperties.alertProperties.similarProperties ?: listOf())
                        if (similarProperties.isNotEmpty()) {
                            onLoadSimilarsEvent.value = similarProperties.toList()
                        }

                        promotions = resultProperties.alertProperties.promotions ?: listOf()
                        if (promotions.isNotEmpty()) {
                            if (alertType == "5") {
                                onLoadPromotionsEvent.value = promotions
                            } else {
                                onLoadPromotionsEvent.value = promotions
                            }
                        }

                        // Five collections are checked here, because promotionsONAlert is not
                        // loaded by this source.
                        if (newProperties.isEmpty() && reducedProperties.isEmpty() &&
                            recommendedProperties.isEmpty() && similarProperties.isEmpty() && promotions.isEmpty()) {
                            onLoadNoResultsViewEvent.value = Unit
                        }
                    }
                    is AlertPropertiesResult.Error -> {
                        onHideProgressDialogEvent.value = Unit
                    }
                }
            }
        } else {
            // With neither id available, nothing is loaded and the dialog is simply closed.
            onHideProgressDialogEvent.value = Unit
        }
    }

    /**
     * In the notification case, only VIEWED and VISITED are reported, and only when they differ
     * from the stored status. VIEWED is dropped once VISITED has been recorded. In the alert send
     * case, every call reports tracking for sendId without any filtering.
     */
    fun registerAlertTracking(status: Int) {
        if (notificationId.isNotEmpty()) {
            if (status != notificationStatusId) {
                val request = UpdateNotificationStatusRequest(notificationId, status)
                viewModelScope.launch {
                    if (status == PisosApplication.NotificationStatus.VIEWED.type && notificationStatusId != PisosApplication.NotificationStatus.VISITED.type) {
                        // The stored status is updated before the request, so a later call with
                        // the same status is filtered out by the comparison above.
                        notificationStatusId = status
                        notificationsRepository.updateStatusNotification(request)
                    } else if (status == PisosApplication.NotificationStatus.VISITED.type) {
                        notificationStatusId = status
                        notificationsRepository.updateStatusNotification(request)
                    }
                }
            }
        } else if (sendId.isNotEmpty()) {
            viewModelScope.launch {
                alertsRepository.registerAlertTracking(sendId)
            }
        }
    }

    /**
     * Both property and PisosApplication.search are non-null asserted, so callers must provide a
     * property and have a global search set. The conversation type is "ON" when that search isON
     * and "AV" otherwise, and contact details come from ContactHelper and the user preferences.
     */
    fun sendWhatsAppLead(property: Property?, promotion: com.veldadex.pisos.data.promotion.Promotion?) {
        viewModelScope.launch {
            val whatsAppConversationIdRequest = SendWhatsAppConversationIdRequest(
                conversationId = property?.id!!,
                conversationType = if (PisosApplication.search!!.isON) "ON" else "AV",
                name = ContactHelper.getContactedName(),
                phone = ContactHelper.getContactedPhone(),
                userId = userPreferences.encryptedUserID,
                email = ContactHelper.getContactedEmail(),
                message = property.contactInfo?.message ?: "",
                fromNumber = property.whatsappNumber ?: "",
                deviceId = PisosApplication.uuid,
                pushToken = userPreferences.pushToken,
                origin = "ANDROID_DatosGenerales"
            )
            // On success, the returned conversation id goes to the promotion event when a
            // promotion was passed and to the property event otherwise.
            when (val result = sendWhatsApp.invoke(whatsAppConversationIdRequest)) {
                is SendWhatsAppConversationIdResult.Ok -> {
                    if (promotion != null) {
                        onSendPromotionWhatsAppEvent.value = Pair(promotion, result.whatsAppConversationId)
                    } else {
                        onSendPropertyWhatsAppEvent.value = Pair(property, result.whatsAppConversationId)
                    }
                }
                is SendWhatsAppConversationIdResult.Error -> {
                    onSendWhatsAppError.value = Unit
                }
            }
        }
    }

    /**
     * Null or empty ids end the coroutine without any call. Otherwise, the event is posted once
     * userService.toggleFavorite returns.
     */
    fun toggleFavorite(classifiedId: String?, isPromotion: Boolean, view: ImageView? = null) {
        viewModelScope.launch {
            if (classifiedId == null || classifiedId.isEmpty()) return@launch
            PisosApplication.userService.toggleFavorite(classifiedId, isPromotion)
            onSaveFavoriteEvent.value = Pair(classifiedId, view)
        }
    }

    /**
     * The screen view is always tracked, but push analytics run only when origin is non-empty. The
     * medium is "panel_so" for a push origin and "in_app" otherwise. A non-empty alertType must
     * parse as an Int, because toInt throws on anything else.
     */
    fun trackView() {
        tracker.trackScreenView("AlertPropertiesActivity", "alerta-parrilla")
        if (origin != null && Utils.isNotEmpty(origin!!)) {
            var medium = "in_app"
            if (origin == "push") {
                medium = "panel_so"
            }
            var fcmCampaign: String? = null
            if (alertType != null && alertType!!.isNotEmpty()) {
                // Notification types are matched by id. For example, ALERT_ON with isInmediate set
                // gives "alerta_inmediata_on". A type not listed leaves the campaign null, so only
                // fcmPushAlerta is called.
                when (alertType!!.toInt()) {
                    PisosApplication.NotificationType.OLD_ALERT_SM.id,
                    PisosApplication.NotificationType.ALERT_SM.id -> {
                        fcmCampaign = if (isInmediate) "alerta_inmediata_sm" else "alerta_diaria_sm_novedades"
                    }

                    PisosApplication.NotificationType.RECOMMENDED.id -> {
                        fcmCampaign = "alerta_diaria_sm_similares"
                    }

                    PisosApplication.NotificationType.OLD_ALERT_ON.id,
                    PisosApplication.NotificationType.ALERT_ON.id -> {
                        fcmCampaign = if (isInmediate) "alerta_inmediata_on" else "alerta_diaria_on"
                    }
                }
            }
            // The boolean tells analytics whether the screen was opened for a notification, judged
            // by a non-empty notificationId.
            PisosApplication.fcmPushAlerta(medium, notificationId.isNotEmpty(), fcmCampaign)
            if (fcmCampaign != null) {
                PisosApplication.fcmPushCampaign(fcmCampaign)
            }
        }
    }

    /**
     * The update is skipped when no alert search is loaded. A successful result echoes the
     * requested isImmediate value, and a failed one posts onAlertUpdateError.
     */
    fun updateInstantStatus(alertUpdateRequest: AlertUpdateRequest) {
        viewModelScope.launch {
            if (search == null) return@launch
            when (alertsRepository.updateAlert(alertUpdateRequest)) {
                is AlertUpdateResult.Ok -> {
                    onAlertUpdateEvent.value = alertUpdateRequest.isImmediate
                }
                is AlertUpdateResult.Error -> {
                    onAlertUpdateError.value = Unit
                }
            }
        }
    }
}
