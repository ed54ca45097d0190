/*
 * Fetches remote alerts in the device language, turns each into a Search and merges them into the
 * application's shared alert map, then saves it. Stored entries are first updated or dropped by
 * Id. After that, every remote alert is put back under its Id and keeps the stored last-received
 * data.
 */
package com.veldadex.pisos.data.alerts

import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.ui.PisosApplication
import java.util.Locale

class SyncAlerts(private val alertsRepository: AlertsRepository) {

    /**
     * Returns true when the repository gives a list, even an empty one, and false on null, in
     * which case nothing is merged or saved.
     */
    suspend operator fun invoke(userId: String?, deviceId: String?): Boolean {
        val language = Locale.getDefault().language
        return alertsRepository.getAlerts(userId, deviceId, language)?.map {
            it.getAsSearch()
        }?.also { searches ->
            if (searches.isEmpty() && PisosApplication.isLoggedIn.not()) {
                PisosApplication.alerts?.clear()
            } else {
                // Update stored alerts from the remote ones and drop the rest.
                PisosApplication.alerts?.values?.iterator()?.let {
                    while (it.hasNext()) {
                        val s = it.next()
                        var exist = false
                        for (local in searches) {
                            if (local.Id == s.Id) {
                                s.applyParameters(local.toString())
                                s.location.name = local.location.name
                                s.location.title = local.location.title
                                s.placeKindName = local.placeKindName
                                s.operationName = local.operationName
                                s.filter = local.filter
                                exist = true
                            }
                        }
                        // A stored entry with a null Id is dropped even if it matched.
                        if (!exist || s.Id == null) {
                            it.remove()
                        }
                    }
                }
                // Store the remote alerts, keeping the last received data of the local ones.
                for (local in searches) {
                    // Removing by Id returns the stored entry, so its last-received fields can
                    // move to the fresh Search.
                    val l = PisosApplication.alerts?.remove(local.Id)
                    if (l != null) {
                        local.lastIdEnvio = l.lastIdEnvio
                        local.lastPlaces = l.lastPlaces
                        local.lastReceived = l.lastReceived
                    }
                    PisosApplication.alerts?.put(local.Id, local)
                }
            }
            // Saving runs for both branches, including after a clear.
            PisosApplication.saveAlerts()
        } != null
    }
}
