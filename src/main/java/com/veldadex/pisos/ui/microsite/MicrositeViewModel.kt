/*
 * The activity calls getMicrositeInfo, then calls getProperties once the info arrives. Each
 * request runs in viewModelScope and reports through its own LiveData, so the activity only
 * observes and never receives return values.
 */
package com.veldadex.pisos.ui.microsite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.domain.microsite.GetMicrositeResult
import com.veldadex.pisos.domain.microsite.MicrositeRepository
import com.veldadex.pisos.domain.microsite.MicrositeResponse
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAds
import com.veldadex.pisos.domain.specialist.GetZoneSpecialistAdsResult
import kotlinx.coroutines.launch

/**
 * An advertiser's microsite: its details and its ads for the current search.
 */
class MicrositeViewModel(
    private val micrositeRepository: MicrositeRepository,
    private val getZoneSpecialistAds: GetZoneSpecialistAds
) : ViewModel() {

    val onShowLoadingEvent = MutableLiveData<Boolean>()
    val onGetMicrositeInfoEvent = MutableLiveData<MicrositeResponse>()
    val onGetMicrositeInfoError = MutableLiveData<Unit>()
    val onGetPropertiesEvent = MutableLiveData<List<Property>>()

    fun getMicrositeInfo(advertiserId: String) {
        viewModelScope.launch {
            // Set on the main thread before the request and cleared after it returns, whichever
            // result it has.
            onShowLoadingEvent.value = true
            val result = micrositeRepository.getMicrositeInfo(advertiserId)
            onShowLoadingEvent.value = false
            // Ok posts the response for the header; Error posts Unit with no details, which the
            // activity shows as a snackbar.
            when (result) {
                is GetMicrositeResult.Ok -> onGetMicrositeInfoEvent.value = result.micrositeInfoResponse
                is GetMicrositeResult.Error -> onGetMicrositeInfoError.value = Unit
            }
        }
    }

    /**
     * The advertiser's ads that match the search; an error leaves the list empty.
     */
    fun getProperties(search: String, advertiserId: String) {
        viewModelScope.launch {
            // Each API property is converted with toProperty. Unlike the info request, this one
            // toggles no loading indicator.
            when (val result = getZoneSpecialistAds(search, advertiserId)) {
                is GetZoneSpecialistAdsResult.Ok ->
                    onGetPropertiesEvent.value = result.getZoneSpecialistAdsResponse.properties.map { it.toProperty() }
                else -> onGetPropertiesEvent.value = emptyList()
            }
        }
    }
}
