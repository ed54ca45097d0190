/*
 * Turns a map coordinate into an address for the map picker. It calls GetLocationByGeoPosition on
 * the IO dispatcher and, on an Ok result, publishes a SuggestLocation through addressLiveData,
 * which the activity observes in order to finish.
 */
package com.veldadex.pisos.ui.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.domain.search.GetLocationByGeoPosition
import com.veldadex.pisos.domain.search.GetLocationByGeoPositionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class FindLocationViewModel(
    private val getLocationByGeoPosition: GetLocationByGeoPosition
) : ViewModel() {
    val addressLiveData = MutableLiveData<SuggestLocation>()
    private val client = OkHttpClient()

    fun fetchAddressFromMap(center: LatLng) {
        // Runs off the main thread, so results must be published with postValue rather than by
        // setting value directly.
        viewModelScope.launch(Dispatchers.IO) {
            try {

                when (getLocationByGeoPosition.invoke(
                    center.latitude,
                    center.longitude
                )) {
                    is GetLocationByGeoPositionResult.Ok -> {
                        val location = SuggestLocation("", "", 0, "", "", "", "")
                        addressLiveData.postValue(location)
                    }
                    is GetLocationByGeoPositionResult.Error -> {

                    }
                }
            } catch (e: Exception) {
                // Any exception from the lookup is only printed. Nothing is posted, so the
                // activity stays open.
                e.printStackTrace()
            }
        }
    }
}
