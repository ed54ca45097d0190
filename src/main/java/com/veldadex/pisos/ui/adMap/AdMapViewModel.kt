/*
 * Prepares the data for a screen that shows one listing, either a promotion or a property, on a
 * map. fetchIntentData reads the listing and its flags from the launching Intent. When solar hours
 * are requested, it formats the coordinates, asks AdMapRepository for a URL in a coroutine, stores
 * the URL in urlWebView and reports the outcome through onShowSolarHoursEvent. buildMapModel
 * copies the listing's fields into the shared mapModel, so it needs the listing fields to be set
 * first. The two buildContactModel overloads turn either kind of listing into a ContactModel.
 */
package com.veldadex.pisos.ui.adMap

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.adMap.AdMapDataParams
import com.veldadex.pisos.domain.adMap.AdMapRepository
import com.veldadex.pisos.domain.adMap.AdMapRequest
import com.veldadex.pisos.domain.adMap.AdMapResult
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import kotlinx.coroutines.launch

class AdMapViewModel(
    private val adMapRepository: AdMapRepository,
    private val getContactModel: GetContactModel
) : ViewModel() {

    /**
     * Filled in place by buildMapModel; the instance itself is never replaced, so any reader keeps
     * the same reference.
     */
    val mapModel = MapModel()
    var mProperty: Property? = null
    var mPromotion: Promotion? = null
    /**
     * Comes from the Intent flag, independent of whether mPromotion is null; fetchIntentData picks
     * coordinates by this flag, while buildMapModel checks mPromotion instead.
     */
    private var isPromotion: Boolean? = null
    var showSolarHours: Boolean? = null
    /**
     * Stays empty until an Ok result arrives.
     */
    var urlWebView = ""
    /**
     * Posts true only after a URL is stored; it posts false when solar hours are off or the lookup
     * returns Error.
     */
    val onShowSolarHoursEvent = MutableLiveData<Boolean>()
    var latitude = ""
    var longitude = ""

    inner class MapModel {
        var id: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var phone: String? = null
        var showPhone: Boolean? = null
        var title: String? = null
        var location: String? = null
        var locationName: String? = null
        var locationPrecision: Int = 0
    }

    fun buildContactModel(property: Property?): ContactModel {
        // Throws if property is null; the two other arguments are passed as null.
        return getContactModel(property!!, null, null)
    }

    fun buildMapModel() {
        // A promotion takes precedence whenever one is set; otherwise mProperty must be non-null
        // or the !! below throws.
        if (mPromotion != null) {
            val promotion = mPromotion!!
            mapModel.id = promotion.id
            mapModel.latitude = promotion.location.latitude.toString()
            mapModel.longitude = promotion.location.longitude.toString()
            mapModel.phone = promotion.contactInfo.phone
            mapModel.showPhone = promotion.owner.showPhone
            mapModel.title = promotion.title
            mapModel.location = promotion.subtitle
            mapModel.locationName = promotion.location.name
            // Maps the address detail text to a precision: showStreetAndNumber gives 3,
            // showOnlyNeighborhood gives 1, and any other value gives 2.
            mapModel.locationPrecision = if (promotion.location.addressDetail == "showStreetAndNumber") ADDRESS_DETAILED else (if (promotion.location.addressDetail == "showOnlyNeighborhood") ADDRESS_ONLY_ZONE else ADDRESS_ONLY_STREET)
        } else {
            val property = mProperty!!
            mapModel.id = property.nonEncryptedId
            // A missing location becomes the text "null" here rather than a null field.
            mapModel.latitude = property.location?.latitude.toString()
            mapModel.longitude = property.location?.longitude.toString()
            mapModel.phone = property.contactInfo?.phone
            mapModel.showPhone = property.owner?.showPhone
            mapModel.title = property.title
            mapModel.location = property.subtitle
            mapModel.locationName = property.location?.name
            mapModel.locationPrecision = property.locationPrecision
        }
    }

    fun fetchIntentData(intent: Intent) {
        // Throws if the Intent carries no extras at all.
        val mExtras = intent.extras!!
        mProperty = mExtras.getSerializable("extra_property") as Property?
        mPromotion = mExtras.getSerializable("com.veldadex.pisos.extra.PROMOTION") as Promotion?
        isPromotion = intent.getBooleanExtra("extra_is_promotion", false)
        showSolarHours = intent.getBooleanExtra("SHOW_SOLAR_HOURS", false)
        if (showSolarHours == true) {
            if (isPromotion == true) {
                // Decimal points become commas, so 40.4 becomes "40,4"; a missing listing or
                // location yields the text "null".
                latitude = mPromotion?.location?.latitude.toString().replace(".", ",")
                longitude = mPromotion?.location?.longitude.toString().replace(".", ",")
            } else {
                latitude = mProperty?.location?.latitude.toString().replace(".", ",")
                longitude = mProperty?.location?.longitude.toString().replace(".", ",")
            }
            // The result arrives later, from the coroutine, through onShowSolarHoursEvent.
            getUrlAdMap(latitude, longitude)
        } else {
            onShowSolarHoursEvent.value = false
        }
    }

    fun getUrlAdMap(lat: String, lang: String) {
        viewModelScope.launch {
            when (
                val result = adMapRepository.getUrlAdMap(
                    AdMapDataParams(
                        AdMapRequest(lat, lang)
                    )
                )
            ) {
                is AdMapResult.Ok -> {
                    // Stored before the event is posted, so an observer reacting to true can
                    // already read the URL.
                    urlWebView = result.adMapResponse.url.toString()
                    onShowSolarHoursEvent.value = true
                }
                is AdMapResult.Error -> {
                    onShowSolarHoursEvent.value = false
                }
                else -> {}
            }
        }
    }

    fun isPromotion(): Boolean? {
        return isPromotion
    }

    fun setPromotion(promotion: Boolean?) {
        isPromotion = promotion
    }

    fun trackEvent(eventCategory: String, screenName: String, label: String, value: Long) {
        PisosApplication.trackEvent(eventCategory, screenName, label, value)
    }

    fun buildContactModel(promotion: Promotion): ContactModel {
        // Builds a promotion contact with fixed flags and empty text for the property-only fields
        // such as rooms, price and surface.
        return ContactModel().apply {
            id = promotion.nonEncryptedId
            contactComments = promotion.contactInfo.message
            newHome = true
            geoAnalyticsId = promotion.location.geoAnalyticsId
            geoCode = promotion.location.id
            kind = ""
            operationSerialized = ""
            rooms = ""
            price = ""
            surface = ""
            operation = "4"
            this.isPromotion = true
            search_similar = true
            receive_alerts = false
            ownerName = promotion.owner.name
            ownerLogo = promotion.owner.logo
            isProfessional = true
        }
    }

    companion object {
        /**
         * Precision codes used by buildMapModel for promotions only; properties supply their own
         * locationPrecision.
         */
        private const val ADDRESS_ONLY_ZONE = 1
        private const val ADDRESS_ONLY_STREET = 2
        private const val ADDRESS_DETAILED = 3
    }
}
