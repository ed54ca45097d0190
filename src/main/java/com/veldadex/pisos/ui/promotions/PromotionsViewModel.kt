/*
 * Loads promotions for the current search page by page into the shared promotions list, and
 * reports each outcome to the screen through LiveData events. getPromotions works out the page to
 * request from how many promotions are already loaded, and uses resultCount to stop once every
 * result is loaded. Calling it with reset set to true clears the list, so the next request starts
 * again at page 1. The class also loads zone-specialist ads with a loading indicator shown for at
 * least 500 ms, sends WhatsApp contact leads, and toggles favorites.
 */
package com.veldadex.pisos.ui.promotions

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.promotion.GetPromotionsRequest
import com.veldadex.pisos.data.promotion.GetPromotionsResult
import com.veldadex.pisos.data.promotion.PromotionsRepository
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAds
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAdsResult
import com.veldadex.pisos.domain.specialist.ZoneSpecialistViewModel
import com.veldadex.pisos.domain.whatsApp.SendWhatsApp
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class PromotionsViewModel(
    private val repository: PromotionsRepository,
    private val getZoneSpecialistAds: GetZoneSpecialistAds,
    private val sendWhatsApp: SendWhatsApp
) : ViewModel() {
    companion object {
        /**
         * Turns the loaded count into a page number: with 30 promotions loaded, the next request
         * is for page 3.
         */
        private const val PAGE_SIZE = 15
    }

    /**
     * Last search text passed to PisosApplication.saveLastSearch; empty until the first save.
     */
    private var currentSearch: String = ""

    val onLoadPromotionsEvent = MutableLiveData<List<Promotion>>()
    val onGetZoneSpecialistsEvent = MutableLiveData<List<ZoneSpecialistViewModel>>()
    val onGetZoneSpecialistsAdsEvent = MutableLiveData<List<Promotion>>()
    val onGetZoneSpecialistAdsError = MutableLiveData<Unit>()
    val onShowChipEvent = MutableLiveData<Int>()
    val onShowEmptyPromotionsView = MutableLiveData<Boolean>()
    val onShowRecyclerView = MutableLiveData<Boolean>()
    val onHideShimmerEvent = MutableLiveData<Boolean>()
    val onUpdateToolbarEvent = MutableLiveData<Boolean>()
    val onFilterEvent = MutableLiveData<Boolean>()
    val showZoneSpecialistLoadingEvent = MutableLiveData<Boolean>()
    val onShowListEvent = MutableLiveData<Boolean>()
    val onSendPromotionWhatsAppEvent = MutableLiveData<Pair<com.veldadex.pisos.data.promotion.Promotion, String>>()
    val onSendWhatsAppError = MutableLiveData<Unit>()
    val onSaveFavoriteEvent = MutableLiveData<Pair<com.veldadex.pisos.data.promotion.Promotion, ImageView?>>()

    /**
     * Total ad count from the latest successful response; 0 means no total is known yet, so paging
     * is never blocked.
     */
    private var resultCount: Int = 0
    /**
     * Grows across pages and is only emptied by a reset, so its size is the paging cursor.
     */
    val promotions: MutableList<Promotion> = arrayListOf()
    /**
     * Recomputed before every request; any value set from outside is overwritten on the next load.
     */
    var page = 1
    private var timeToGetZoneSpecialist: Long = 0

    private fun saveLastSearch() {
        // Skip saving when the search is unchanged and there are no promotions
        if (PisosApplication.search.toString() == currentSearch && promotions.size <= 0) {
            return
        }

        // Records the search before persisting it, so an identical later search with no results is
        // skipped.
        currentSearch = PisosApplication.search.toString()

        PisosApplication.saveLastSearch()
    }

    fun getZoneSpecialistAds(zoneSpecialistId: String) {
        viewModelScope.launch {
            showZoneSpecialistLoadingEvent.value = true
            timeToGetZoneSpecialist = System.currentTimeMillis()
            val result = getZoneSpecialistAds(PisosApplication.search?.toString()!!, zoneSpecialistId)
            val diff = System.currentTimeMillis() - timeToGetZoneSpecialist
            // A call under 500 ms is followed by a full 500 ms wait, not just the remainder, so a
            // 200 ms call keeps the indicator on for about 700 ms.
            if (diff < 500) delay(500)
            showZoneSpecialistLoadingEvent.value = false
            // Error and Unauthorized both trigger the same error event, so the view cannot tell
            // them apart.
            when (result) {
                is GetZoneSpecialistAdsResult.Ok -> onGetZoneSpecialistsAdsEvent.value =
                    result.getZoneSpecialistAdsResponse.newDevelopment
                is GetZoneSpecialistAdsResult.Error -> onGetZoneSpecialistAdsError.value =
                    Unit
                is GetZoneSpecialistAdsResult.Unauthorized -> onGetZoneSpecialistAdsError.value =
                    Unit
            }
        }
    }

    fun sendWhatsAppLead(promotion: com.veldadex.pisos.data.promotion.Promotion) {
        viewModelScope.launch {
            val id = promotion.id!!
            // The operation code comes from the search's isON flag: "ON" when it is set, "AV"
            // otherwise.
            val operation = if (PisosApplication.search!!.isON) "ON" else "AV"
            val name = ContactHelper.getContactedName()
            val phone = ContactHelper.getContactedPhone()
            val userID = UserHelperCompat.getEncryptedUserID()
            val email = ContactHelper.getContactedEmail()
            // A missing message or WhatsApp number is sent as an empty string rather than failing
            // the request.
            val message: String = promotion.contactInfo?.message ?: ""
            val whatsappNumber = promotion.whatsAppNumber ?: ""
            val uuid = PisosApplication.uuid
            val pushtoken = UserHelperCompat.getPushToken()
            val whatsApp = "ANDROID_DatosGenerales"
            val request = SendWhatsAppConversationIdRequest(
                id, operation, name, phone, userID, email, message, whatsappNumber, uuid, pushtoken, whatsApp
            )
            val result = sendWhatsApp.invoke(request)
            // On success the view receives the promotion together with the returned conversation
            // id; on failure it receives only an error signal.
            when (result) {
                is SendWhatsAppConversationIdResult.Ok ->
                    onSendPromotionWhatsAppEvent.value = Pair(promotion, result.whatsAppConversationId)
                is SendWhatsAppConversationIdResult.Error ->
                    onSendWhatsAppError.value = Unit
            }
        }
    }

    fun toggleFavorite(promotion: com.veldadex.pisos.data.promotion.Promotion, view: ImageView? = null) {
        viewModelScope.launch {
            PisosApplication.userService.toggleFavorite(promotion.id, true)
            // Posted after toggleFavorite returns, with the optional view passed through
            // unchanged.
            onSaveFavoriteEvent.value = Pair(promotion, view)
        }
    }

    fun getPromotions(reset: Boolean = false) {
        if (reset) {
            promotions.clear()
        }

        val index = promotions.size
        // Stop once every result is loaded; a count of 0 means no total is known yet
        if (index >= resultCount && resultCount != 0) return
        // With 0 loaded this asks for page 1, with 15 loaded page 2. The index is captured before
        // the coroutine starts, so later checks use the list size at call time.
        page = (index / PAGE_SIZE) + 1

        viewModelScope.launch {
            val request = GetPromotionsRequest(
                PisosApplication.search.toString(),
                page.toString(),
                Locale.getDefault().language
            )
            val result = repository.getPromotions(request)
            // The shimmer is hidden for both success and error.
            onHideShimmerEvent.value = true
            when (result) {
                is GetPromotionsResult.Ok -> {
                    val promos = result.getPromotionsResponse.promotions?.toMutableList()
                    promos?.let { promotions.addAll(it) }
                    resultCount = result.getPromotionsResponse.totalAds
                    onUpdateToolbarEvent.value = true

                    // An index of 0 marks the first page of a search; saveLastSearch runs after
                    // addAll, so its size check sees the new results.
                    if (index == 0) {
                        saveLastSearch()
                    }

                    // An empty page shows the empty view even when earlier pages are already on
                    // screen.
                    if (promos.isNullOrEmpty()) {
                        onShowEmptyPromotionsView.value = true
                    } else {
                        // Only the newly fetched page is posted, not the whole accumulated list.
                        onLoadPromotionsEvent.value = promos
                        onShowListEvent.value = true

                        // The result count chip, the list and the zone specialists are set up only
                        // on the first page.
                        if (index == 0) {
                            onShowChipEvent.value = resultCount
                            onShowRecyclerView.value = true
                            result.getPromotionsResponse.zoneSpecialists?.let {
                                onGetZoneSpecialistsEvent.value = it
                            }
                        }
                    }
                }
                is GetPromotionsResult.Error -> {
                    // On failure resultCount is left unchanged, so a later call retries the same
                    // page.
                    onShowEmptyPromotionsView.value = true
                }
            }
        }
    }
}
