/*
 * Drives the alert list by combining the repository, the SyncAlerts use case and the in-memory
 * alert map on PisosApplication. Each operation launches a coroutine in viewModelScope and reports
 * through its own LiveData. Deletion removes the id from the shared map and then saves it. An
 * instant-status change edits the matching stored alerts only after the repository confirms it.
 */
package com.veldadex.pisos.ui.alerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.alerts.SyncAlerts
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.alerts.AlertUpdateResult
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Search
import kotlinx.coroutines.launch

class AlertsViewModel(
    private val repository: AlertsRepository,
    private val syncAlerts: SyncAlerts,
) : ViewModel() {

    /**
     * Receives the boolean that SyncAlerts returns, once for each syncAlerts call.
     */
    val onAlertsSynced = MutableLiveData<Boolean>()
    val onAlertUpdateError = MutableLiveData<Unit>()
    val onAlertUpdateEvent = MutableLiveData<Unit>()
    val onAlertDeletedEvent = MutableLiveData<Unit>()

    var search: Search? = null

    /**
     * Delete Alert
     */
    fun deleteAlert(id: String) {
        viewModelScope.launch {
            // The encrypted user id goes along with the alert id, and local state changes only in
            // the Unit branch.
            when (val deletedAlert = repository.deleteAlert(id, UserHelperCompat.getEncryptedUserID())) {
                is Unit -> {
                    // If the delete operation was successful, remove the alert from PisosApplication
                    PisosApplication.alerts?.remove(id)  // Ensure the alert is removed
                    // Saving after the removal persists a map without the deleted id. Saving first
                    // would keep the stale entry.
                    PisosApplication.saveAlerts()             // Now save the updated list
                    onAlertDeletedEvent.value = Unit          // Notify via LiveData
                }
            }
        }
    }

    /**
     * Sync Alerts
     */
    fun syncAlerts() {
        viewModelScope.launch {
            // Sync is keyed by both the encrypted user id and the app's uuid.
            val syncResult = syncAlerts.invoke(UserHelperCompat.getEncryptedUserID(), PisosApplication.uuid)
            onAlertsSynced.value = syncResult
        }
    }

    /**
     * Updates isImmediate status
     */
    fun updateInstantStatus(alertUpdateRequest: AlertUpdateRequest) {
        viewModelScope.launch {
            // On Error the local map stays as it was, so it changes only after an Ok result.
            when (repository.updateAlert(alertUpdateRequest)) {
                is AlertUpdateResult.Ok -> {
                    // Update every stored alert whose id is part of the request id
                    alertUpdateRequest.id.split("\\|".toRegex())
                        .dropLastWhile { it.isEmpty() }  // Drop trailing empty ids
                        .forEach {
                            // The id can join several alert ids with '|'. For example, "a|b|"
                            // splits into a, b and "", the trailing empty piece is dropped, and a
                            // and b are updated. Ids that are not in the map are skipped.
                            if (PisosApplication.alerts?.containsKey(it) == true) {
                                val alertToUpdate = PisosApplication.alerts?.get(it)
                                if (alertToUpdate != null) {
                                    // This changes the stored object itself, and it is then re-put
                                    // under the same key.
                                    alertToUpdate.isImmediate = (alertUpdateRequest.isImmediate)
                                    PisosApplication.alerts?.remove(it)
                                    PisosApplication.alerts?.set(it, alertToUpdate)
                                }
                            }
                        }
                    // Emitted once per successful request, after every matching entry has been
                    // updated.
                    onAlertUpdateEvent.value = Unit
                }
                is AlertUpdateResult.Error -> onAlertUpdateError.value = Unit
            }
        }
    }
}
