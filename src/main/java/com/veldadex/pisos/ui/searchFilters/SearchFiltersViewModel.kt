/*
 * Asks the GetCount use case how many properties match the current search and location, and
 * publishes the outcome as LiveData. Each getCountProperties call either emits the count or
 * signals an error, while a separate boolean flag tracks AI-filter syncing.
 */
package com.veldadex.pisos.ui.searchFilters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.properties.GetCount
import com.veldadex.pisos.domain.properties.GetCountResult
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.utils.Utils
import java.net.URLEncoder
import kotlinx.coroutines.launch

class SearchFiltersViewModel(private val getCount: GetCount) : ViewModel() {
    /**
     * Pairs the count with the search it was computed for, so observers know which filters
     * produced it.
     */
    val onGetCountPropertiesEvent = MutableLiveData<Pair<Int, Search?>>()
    val onGetCountPropertiesError = MutableLiveData<Unit>()
    val onAIFiltersSynced = MutableLiveData<Boolean>()

    fun getCountProperties(
        currentSearch: Search?,
        latitude: String,
        longitude: String,
        radio: Int
    ) {
        viewModelScope.launch {
            // Each keyword is URL-encoded before joining, so a comma inside a keyword becomes %2C
            // rather than a separator; a null search or null keyword list gives an empty string.
            val aiSearch = currentSearch?.keywords?.joinToString(",") { keyword ->
                URLEncoder.encode(keyword, "UTF-8")
            } ?: ""

            val search = currentSearch.toString()
            val latitudeUser = Utils.transformDoubleToQueryString(latitude)
            val longitudeUser = Utils.transformDoubleToQueryString(longitude)

            when (val count = getCount(
                2,
                "YOUR_API_KEY",
                search,
                latitudeUser,
                longitudeUser,
                radio,
                aiSearch
            )) {
                is GetCountResult.Ok -> {
                    // Assigning value directly works because viewModelScope runs on the main
                    // dispatcher.
                    onGetCountPropertiesEvent.value = Pair(count.count, currentSearch)
                }

                is GetCountResult.Error -> {
                    onGetCountPropertiesError.value = Unit
                }
            }
        }
    }

    /**
     * Notifica que los filtros de IA han sido sincronizados.
     */
    fun notifyAIFiltersSynced() {
        onAIFiltersSynced.value = true
    }

    /**
     * Resetea el flag de sincronización de IA.
     */
    fun resetAIFiltersSyncedFlag() {
        onAIFiltersSynced.value = false
    }
}
