/*
 * Loads the listings behind an alert and reports the outcome to the screen through LiveData
 * events. It also reports the notification status, toggles favorites and tracks screen views. The
 * caller sets notificationId, or sendId with search, before calling getAlertData. A non-empty
 * notificationId selects the matches request; otherwise a non-empty sendId selects the
 * alert-properties request. Each request shows progress, launches a coroutine, hides progress,
 * then posts a matches, properties or no-results event. notificationStatusId remembers the last
 * status sent, so registerAlertTracking skips repeats and never moves a visited notification back
 * to viewed.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.domain.alerts.AlertPropertiesRequest
import com.veldadex.pisos.domain.alerts.AlertPropertiesResult
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.notifications.GetMatchesRequest
import com.veldadex.pisos.domain.notifications.GetMatchesResult
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.notifications.UpdateNotificationStatusRequest
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.utils.Utils
import kotlinx.coroutines.launch
import java.util.Locale

class HighlightedAlertViewModel(
    private val repository: AlertsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val tracker: ScreenTracker
) : ViewModel() {

    /**
     * Assigned only by the sendId branch of getAlertData when it finds results, so reading it
     * before onLoadPropertiesEvent fires throws UninitializedPropertyAccessException.
     */
    lateinit var alertDataUi: AlertDataUi
    /**
     * Assigned only by the notificationId branch of getAlertData when it finds matches; reading it
     * earlier throws like alertDataUi.
     */
    lateinit var alertMatchesDataUi: AlertMatchesDataUi
    var origin: String? = null
        set(value) {
            field = value
        }
    var search: Search? = null
        set(value) {
            field = value
        }
    var notificationId: String?  = null
        set(value) {
            field = value
        }

    val onShowProgressDialogEvent = MutableLiveData<Unit>()
    val onHideProgressDialogEvent = MutableLiveData<Unit>()
    val onLoadPropertiesEvent = MutableLiveData<AlertDataUi>()
    val onLoadMatchesPropertiesEvent = MutableLiveData<AlertMatchesDataUi>()
    val onLoadNoResultsViewEvent = MutableLiveData<Unit>()
    val onSaveFavoriteOfPropertyEvent = MutableLiveData<Pair<Property, ImageView?>>()
    val onSaveFavoriteOfPromotionEvent = MutableLiveData<Pair<Promotion, ImageView?>>()

    var sendId: String? = null
    /**
     * Starts as UNDEFINED, so the first VIEWED or VISITED status always passes the inequality
     * check in registerAlertTracking.
     */
    private var notificationStatusId = PisosApplication.NotificationStatus.UNDEFINED.type

    /**
     * Progress is shown first; when neither id is set it is hidden at once and no request or
     * result event follows.
     */
    fun getAlertData() {

        onShowProgressDialogEvent.value = Unit

        if (!notificationId.isNullOrEmpty()) {

            viewModelScope.launch {

                // notificationId is a mutable var and cannot be smart-cast inside the coroutine,
                // so let binds a non-null local copy.
                notificationId?.let { notificationId ->

                    val locale = Locale.getDefault().language
                    val params = GetMatchesRequest(notificationId, locale)

                    val result = notificationsRepository.getMatches(params)

                    // Hidden before the result is inspected, so both Ok and Error dismiss the
                    // progress dialog.
                    onHideProgressDialogEvent.value = Unit

                    when (result) {

                        is GetMatchesResult.Ok -> {

                            val similars = result.getMatchesResponse.similars.map {
                                it.toProperty()
                            }

                            val similarPromotions = result.getMatchesResponse.recommendeds.map {

                                it.toProperty()
                            }

                            val recommendedPromotions = result.getMatchesResponse.recommendedPromotions.map {
                                it.toProperty()
                            }

                            // No-results only when all three lists are empty; for example 0
                            // similars, 0 recommendeds and 2 recommended promotions still post the
                            // matches event.
                            if (similars.isEmpty() && similarPromotions.isEmpty() && recommendedPromotions.isEmpty()) {

                                onLoadNoResultsViewEvent.value = Unit
                            } else {

                                alertMatchesDataUi = AlertMatchesDataUi(similars,similarPromotions, recommendedPromotions)

                                onLoadMatchesPropertiesEvent.value = alertMatchesDataUi
                            }
                        }

                        is GetMatchesResult.Error -> {
                            onLoadNoResultsViewEvent.value = Unit
                        }
                    }
                }

            }

        } else if (!sendId.isNullOrEmpty()) {

            viewModelScope.launch {

                // The current search's Id is sent as text together with sendId.
                val searchId = search?.Id.toString()

                val locale = Locale.getDefault().language
                val params = AlertPropertiesRequest(searchId, sendId!!, locale)

                val result = repository.getPropertiesForAlert(params)

                onHideProgressDialogEvent.value = Unit

                when (result) {

                    is AlertPropertiesResult.Ok -> {

                        // Null groups from the response become empty lists, so the emptiness check
                        // and the ArrayList copies below never see null.
                        val newProperties = result.alertProperties.newProperties ?: emptyList()
                        val recommendedProperties =
                            result.alertProperties.loweredProperties ?: emptyList()
                        // Three response groups are merged in order: specialist, then highlighted,
                        // then similar; with 1, 2 and 0 items the list holds 3 properties, the
                        // specialist one first.
                        val highlightedProperties: MutableList<Property> =
                            ArrayList<Property>().apply {
                                addAll(result.alertProperties.specialistProperties ?: emptyList())
                                addAll(result.alertProperties.highlightedProperties ?: emptyList())
                                addAll(result.alertProperties.similarProperties ?: emptyList())
                            }
                        val promotions = result.alertProperties.promotions ?: emptyList()

                        // The no-results view appears only when all four groups are empty,
                        // counting the merged highlighted list as one group.
                        if (newProperties.isNullOrEmpty() && recommendedProperties.isNullOrEmpty() && highlightedProperties.isNullOrEmpty() && promotions.isNullOrEmpty()) {

                            onLoadNoResultsViewEvent.value = Unit
                        } else {

                            // Each group is copied into a new ArrayList, while the merged
                            // highlighted list is passed as built.
                            alertDataUi = AlertDataUi(
                                ArrayList<Property>(newProperties),
                                ArrayList<Property>(recommendedProperties),
                                highlightedProperties,
                                ArrayList<com.veldadex.pisos.domain.Promotion>(promotions)
                            )

                            onLoadPropertiesEvent.value = alertDataUi
                        }

                    }

                    is AlertPropertiesResult.Error -> {
                        onLoadNoResultsViewEvent.value = Unit
                    }
                }


            }
        } else {

            onHideProgressDialogEvent.value = Unit
        }

    }


    /**
     * The notification path takes precedence and returns, so sendId tracking runs only when
     * notificationId is null or empty.
     */
    fun registerAlertTracking(status: Int) {

        if (!notificationId.isNullOrEmpty()) {

            // A status equal to the last one sent is skipped without a request.
            if (status != notificationStatusId) {

                UpdateNotificationStatusRequest(
                    notificationId!!,
                    status
                ).also { params ->

                    viewModelScope.launch {

                        // A visited notification is never downgraded back to viewed
                        when {
                            status == PisosApplication.NotificationStatus.VIEWED.type && notificationStatusId != PisosApplication.NotificationStatus.VISITED.type -> {
                                notificationStatusId = status
                                notificationsRepository.updateStatusNotification(params)
                            }

                            // Any status other than VIEWED or VISITED matches neither branch, so
                            // nothing is sent and notificationStatusId keeps its value.
                            status == PisosApplication.NotificationStatus.VISITED.type -> {
                                notificationStatusId = status
                                notificationsRepository.updateStatusNotification(params)
                            }
                        }
                    }

                }
            }

            // Returns even when the status was skipped, so a notification never falls through to
            // the sendId tracking below.
            return
        }

        if (!sendId.isNullOrEmpty()) {

            viewModelScope.launch {
                // Unlike the notification path, nothing here remembers earlier calls, so each call
                // sends another tracking request.
                repository.registerAlertTracking(sendId!!)
            }
        }

    }

    /**
     * The promotion branch needs isPromotion and a promotion with a non-empty id; otherwise a
     * property with a non-empty id is toggled, and with neither nothing is posted. The optional
     * view travels with the event so the screen can update that icon.
     */
    fun toggleFavorite(property: Property?, promotion: Promotion?, isPromotion: Boolean, view: ImageView? = null) {

        viewModelScope.launch {

            if (isPromotion && promotion != null && !promotion?.id.isNullOrEmpty()) {

                PisosApplication.userService.toggleFavorite(promotion?.id, isPromotion)
                onSaveFavoriteOfPromotionEvent.value = Pair(promotion, view)

            } else if (property != null && !property.id.isNullOrEmpty()) {

                PisosApplication.userService.toggleFavorite(property.id, isPromotion)
                onSaveFavoriteOfPropertyEvent.value = Pair(property, view)
            }
        }
    }

    fun trackView() {

        // The screen view is tracked on every call, whatever origin holds.
        tracker.trackScreenView("HighlightedAlertActivity", "alerta-parrilla")

        if (origin != null && Utils.isNotEmpty(origin)) {

            // An origin of "push" maps to "panel_so"; any other origin that passes the checks
            // above maps to "in_app".
            val node: String = if (origin == "push") {
                "panel_so"
            } else {
                "in_app"
            }

            PisosApplication.fcmPushAlerta(node)
        }
    }

}
