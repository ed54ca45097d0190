package com.veldadex.pisos.ui.propertiesListing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.contact.SendContact
import com.veldadex.pisos.domain.contact.SendContactDomainParams
import com.veldadex.pisos.domain.contact.SendContactResult
import com.veldadex.pisos.domain.leads.GetUserLastLeadResponse
import com.veldadex.pisos.domain.leads.GetUserLastLeadResult
import com.veldadex.pisos.domain.leads.LeadTracking
import com.veldadex.pisos.domain.leads.LeadsRepository
import com.veldadex.pisos.domain.openingRegistryControl.RegistryControlRepository
import com.veldadex.pisos.domain.properties.GetProperties
import com.veldadex.pisos.domain.properties.GetPropertiesResult
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.domain.properties.GetRelatedPropertiesResult
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyRepository
import com.veldadex.pisos.domain.properties.SpecialistProperty
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAdsResult
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistListResult
import com.veldadex.pisos.domain.specialist.ZoneSpecialistRepository
import com.veldadex.pisos.domain.specialist.ZoneSpecialistViewModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.utils.Utils
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pages of the global search's results, the related ads of an empty search, the zone specialists
 * of its first page and the follow-up of the user's last contact. Results reach the fragment
 * through the LiveData events, set on the main thread.
 */
class PropertiesListingViewModel(
    private val getProperties: GetProperties,
    private val propertyRepository: PropertyRepository,
    private val zoneSpecialistRepository: ZoneSpecialistRepository,
    private val leadsRepository: LeadsRepository,
    private val registryControlRepository: RegistryControlRepository,
    private val sendContact: SendContact,
    private val getContactModel: GetContactModel
) : ViewModel() {

    /** The rows loaded so far, in page order. */
    val properties = mutableListOf<Property>()
    var total = 0
    var numberOpenHouse = 0
    var isLoading = false
    private var pageJob: Job? = null
    /** The serialized search the loaded rows belong to. */
    var loadedSearch: String? = null

    val onGetPropertiesEvent = MutableLiveData<List<Property>>()
    val onGetPropertiesError = MutableLiveData<Unit>()
    val onGetRelatedPropertiesEvent = MutableLiveData<List<Property>>()
    val onGetZoneSpecialistsEvent = MutableLiveData<List<ZoneSpecialistViewModel>>()
    val onGetSpecialistPropertiesEvent = MutableLiveData<List<SpecialistProperty>>()
    val onGetDeactivatedPropertyEvent = MutableLiveData<Property>()
    val onGetUserLastLeadEvent = MutableLiveData<GetUserLastLeadResponse>()
    val onSendContactPostContactEvent = MutableLiveData<Unit>()
    val onSendContactPostContactError = MutableLiveData<Unit>()

    var recontactedLead = false
    var recontactedLeadError = false
    var hasLeadTrackingInfo = false
    var leadTracking: LeadTracking? = null

    fun hasMorePages(): Boolean = properties.size < total

    /**
     * Drops the loaded rows and asks for the first page of the search.
     */
    fun reload(search: Search) {
        pageJob?.cancel()
        isLoading = false
        properties.clear()
        total = 0
        numberOpenHouse = 0
        loadedSearch = search.toString()
        loadNextPage(search)
    }

    /**
     * One page request runs at a time; once the rows reach the total nothing more is asked. Pages
     * are 1-based and derived from the rows already loaded: 60 rows loaded gives page 3.
     */
    fun loadNextPage(search: Search) {
        if (isLoading || (loadedSearch == search.toString() && total > 0 && !hasMorePages())) return
        isLoading = true
        val page = properties.size / PAGE_SIZE + 1
        pageJob = viewModelScope.launch {
            val byDistance = search.orderByDistance
            val result = getProperties(
                2, "YOUR_API_KEY", search.toString(), page, Locale.getDefault().language,
                if (byDistance) Utils.transformDoubleToQueryString(search.latitude) else "",
                if (byDistance) Utils.transformDoubleToQueryString(search.longitude) else "",
                if (byDistance) search.radio.toIntOrNull() ?: 0 else 0,
                keywordsOf(search)
            )
            isLoading = false
            when (result) {
                is GetPropertiesResult.Ok -> {
                    total = result.properties.total
                    numberOpenHouse = result.properties.numberOpenHouse
                    properties.addAll(result.properties.properties)
                    onGetPropertiesEvent.value = result.properties.properties
                    if (properties.isEmpty()) getRelatedProperties(search)
                }
                is GetPropertiesResult.Error -> onGetPropertiesError.value = Unit
            }
        }
    }

    private fun getRelatedProperties(search: Search) {
        viewModelScope.launch {
            val result = propertyRepository.getRelatedProperties(2, "YOUR_API_KEY", search.toString(), Locale.getDefault().language)
            onGetRelatedPropertiesEvent.value = if (result is GetRelatedPropertiesResult.Ok) result.properties else emptyList()
        }
    }

    fun getZoneSpecialists(search: Search) {
        viewModelScope.launch {
            val result = zoneSpecialistRepository.getZoneSpecialistList(search.toString())
            if (result is GetZoneSpecialistListResult.Ok) {
                onGetZoneSpecialistsEvent.value = result.getZoneSpecialistListResponse.zoneSpecialists
            }
        }
    }

    fun getSpecialistProperties(search: Search, zoneSpecialistId: String) {
        viewModelScope.launch {
            val result = zoneSpecialistRepository.getZoneSpecialistAds(search.toString(), zoneSpecialistId)
            if (result is GetZoneSpecialistAdsResult.Ok) {
                onGetSpecialistPropertiesEvent.value = result.getZoneSpecialistAdsResponse.properties
            }
        }
    }

    /**
     * The unavailable ad the listing was opened for. Commas in the id are sent as dots.
     */
    fun getDeactivatedProperty(propertyId: String) {
        viewModelScope.launch {
            val result = propertyRepository.getProperty(2, "YOUR_API_KEY", propertyId.replace(",", "."), Locale.getDefault().language)
            if (result is GetPropertyResult.Ok) onGetDeactivatedPropertyEvent.value = result.property
        }
    }

    /**
     * Records that the favourite notification of this sending was opened; the outcome is ignored.
     */
    fun registerFavoriteNotificationOpened(sendingId: String) {
        viewModelScope.launch { registryControlRepository.openFavouriteNotification(2, sendingId) }
    }

    /**
     * The user's last contact in the searched zone, for the follow-up module.
     */
    fun getUserLastLead(zone: String) {
        viewModelScope.launch {
            val result = leadsRepository.getUserLastLead(
                "YOUR_API_KEY", UserHelperCompat.encryptedUserID, ContactHelper.contactedEmail, zone, "", PisosApplication.uuid
            )
            if (result is GetUserLastLeadResult.Ok) {
                val lead = result.userLastLead
                leadTracking = LeadTracking(
                    "", lead.id, lead.adId, lead.userId, lead.advertiserId, lead.licenseId,
                    "ANDROID_parrilla_recontacto", false, 0
                )
                onGetUserLastLeadEvent.value = lead
            }
        }
    }

    /**
     * Sends what the follow-up sheet gathered, once; the answer is ignored.
     */
    fun saveLeadTracking() {
        if (!hasLeadTrackingInfo) return
        hasLeadTrackingInfo = false
        val tracking = leadTracking ?: return
        viewModelScope.launch { leadsRepository.saveLeadTracking(tracking) }
    }

    fun buildContactModel(property: Property): ContactModel = getContactModel(property, null, null)

    /**
     * Contacts the advertiser of the last lead again with the stored contact details.
     */
    fun sendContactPressed(comments: String?, adId: String?, encryptedAdId: String?, origin: String) {
        viewModelScope.launch {
            val params = SendContactDomainParams(
                name = ContactHelper.contactedName,
                mail = ContactHelper.contactedEmail,
                phone = ContactHelper.contactedPhone,
                body = comments ?: "",
                origin = origin,
                apiKey = "YOUR_API_KEY",
                language = Locale.getDefault().language,
                searchSimilar = false,
                openHouseId = "",
                deviceType = "AppAndroid",
                nonEncryptedId = adId,
                isPromotion = false,
                userId = if (PisosApplication.isLoggedIn()) UserHelperCompat.encryptedUserID ?: "" else "",
                uuid = PisosApplication.uuid,
                token = UserHelperCompat.pushToken,
                zoneSpecialistId = null,
                search = null,
                userOriginName = null,
                sessionOriginName = ""
            )
            when (sendContact(params)) {
                is SendContactResult.Ok -> onSendContactPostContactEvent.value = Unit
                else -> onSendContactPostContactError.value = Unit
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 30

        /**
         * Each keyword is encoded on its own before joining, as the filters' count does, so a
         * comma inside a keyword cannot split it.
         */
        fun keywordsOf(search: Search): String =
            search.keywords?.joinToString(",") { URLEncoder.encode(it, "UTF-8") } ?: ""
    }
}
