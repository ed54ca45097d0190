/*
 * Holds one Search taken from an Activity's intent extras and sends its changes to the alerts
 * repository. fetchIntentData has to run first: getAvailableSubKinds and getPlaceKindWithoutON
 * dereference search with !! and throw while it is still null. The sub-kind helpers match the keys
 * of PisosApplication.status's PlaceSubFamilies against the search's place kind by prefix.
 * updateAlert builds a request from the search and reports the outcome through one of two
 * payload-free LiveData events.
 */
package com.veldadex.pisos.ui.alerts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.alerts.AlertUpdateResult
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.KeyValueArray
import com.veldadex.pisos.ui.model.Search
import kotlinx.coroutines.launch

class AlertUpdateViewModel(
    private val repository: AlertsRepository,
) : ViewModel() {

    /**
     * Set only by fetchIntentData; it stays null if the intent carried no extras.
     */
    var search: Search? = null

    fun fetchIntentData(context: Activity, data: Intent) {
        // A bundle that lacks the key still assigns null, which replaces any earlier search.
        data.extras?.let { bundle ->
            search = bundle.getSerializable("com.veldadex.pisos.alert") as Search?
        }
    }

    val onAlertUpdateEvent = MutableLiveData<Unit>()
    val onAlertUpdateError = MutableLiveData<Unit>()

    fun getAvailableSubKinds(): KeyValueArray {
        val kvArray = KeyValueArray()
        // Every "F010-" is removed before the prefix test. For example, kind "F010-X" becomes "X",
        // so keys "X1" and "X2" are kept and "Y1" is not.
        val actualPlaceKind = search!!.placeKind.replace("F010-", "")
        PisosApplication.status!!.PlaceSubFamilies.forEach { (key, value) ->
            if (key.startsWith(actualPlaceKind)) {
                kvArray.put(key, value)
            }
        }
        // Runs once, after all matching entries have been added.
        kvArray.generateKeyIndex()
        return kvArray
    }

    fun getPlaceKindWithoutON() = search!!.placeKind.replace("F010-", "")

    // Marks which of the sub kinds available for the current place kind are selected in the search
    fun getSubKindsStatus(subKinds: Array<String>): BooleanArray {
        // There is one slot per given sub kind, and slots that are never written stay false.
        val status = BooleanArray(subKinds.size)
        val actualPlaceKind = search?.placeKind?.replace("F010-", "")
        val subKindsForPlaceArray = mutableListOf<String>()
        PisosApplication.status!!.PlaceSubFamilies.forEach { (key, value) ->
            if (key.startsWith(actualPlaceKind!!)) {
                subKindsForPlaceArray.add(key)
            }
        }
        // Flags are set by position in the filtered key list, in PlaceSubFamilies iteration order,
        // and each is true when placeSubKind contains that key.
        subKindsForPlaceArray.toTypedArray().forEachIndexed { index, s ->
            status[index] = search!!.placeSubKind!!.contains(s)
        }
        return status
    }

    fun updateAlert(context: Context) {
        viewModelScope.launch {
            // A null search ends the coroutine without emitting either event.
            val currentSearch = search ?: return@launch

            // viewModelScope runs on the main thread, so the branches can assign value directly.
            when (repository.updateAlert(
                AlertUpdateRequest(
                    currentSearch.Id,
                    currentSearch.isImmediate,
                    currentSearch.toString()
                )
            )) {

                is AlertUpdateResult.Ok -> {
                    onAlertUpdateEvent.value = Unit
                }
                is AlertUpdateResult.Error -> {
                    onAlertUpdateError.value = Unit
                }
            }
        }
    }
}
