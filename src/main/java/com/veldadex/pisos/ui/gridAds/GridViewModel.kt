/*
 * Asks the GetCount use case how many ads match a search and publishes that count through
 * onGetTotalAdsEvent for the grid screen to observe.
 */
package com.veldadex.pisos.ui.gridAds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.properties.GetCount
import com.veldadex.pisos.domain.properties.GetCountResult
import com.veldadex.pisos.ui.model.Search
import kotlinx.coroutines.launch

class GridViewModel(
    private val getCount: GetCount
) : ViewModel() {

    /**
     * Set only on success, from viewModelScope's main-thread coroutine, so assigning value
     * directly is allowed.
     */
    val onGetTotalAdsEvent = MutableLiveData<Int>()

    fun getTotalResults(filteredSearch: Search) {
        viewModelScope.launch {
            // The search goes in its toString form; the other arguments are fixed.
            val result = getCount(
                2, "YOUR_AUTH_KEY",
                filteredSearch.toString(), "", "",
                0, ""
            )
            when (result) {
                is GetCountResult.Ok -> {
                    onGetTotalAdsEvent.value = result.count
                }
                is GetCountResult.Error -> {
                }
            }
        }
    }

}
