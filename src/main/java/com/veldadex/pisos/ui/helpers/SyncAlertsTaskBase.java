/*
 * Fetches the server's alerts for the current user and device on a background thread, converts
 * them to Search objects and reconciles the app's local alert map with them before saving. Local
 * alerts missing on the server are dropped, and server alerts replace matching ones while keeping
 * the local delivery state.
 */
package com.veldadex.pisos.ui.helpers;

import android.os.AsyncTask;

import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.Search;
import com.veldadex.pisos.ui.v5.alerts.Alert;
import com.veldadex.pisos.ui.v5.alerts.AlertsApiService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import retrofit2.Call;

public abstract class SyncAlertsTaskBase extends AsyncTask<Void, Void, Boolean> {

	@Override
	protected Boolean doInBackground(Void... arg0) {
		// An empty user id is sent when not logged in or when the encrypted id is null.
		String userId = "";
		if (PisosApplication.Companion.isLoggedIn())
			userId = UserHelper.getEncryptedUserID();
		if (userId == null)
			userId = "";

		String deviceUid = PisosApplication.Companion.getUuid();

		String acceptLanguage = Locale.getDefault().getLanguage();

		ArrayList<Search> backendAlerts = new ArrayList<>();
		ArrayList<Alert> alertsListResult;
		Call<ArrayList<Alert>> req = PisosRetrofitBuilder.getRetrofitApiApps().create(AlertsApiService.class).getAlerts(userId, deviceUid, acceptLanguage);
		try {
			// A null body is treated like an empty list; only an IOException ends the task early,
			// returning false with local alerts untouched.
			alertsListResult = req.execute().body();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		if (alertsListResult != null) {
			for(Alert v5Alert : alertsListResult) {
				backendAlerts.add(v5Alert.getAsSearch());
			}
		}

		// remove local alerts not in server
		if (backendAlerts.size() == 0 && !PisosApplication.Companion.isLoggedIn()) {
			PisosApplication.Companion.getAlerts().clear(); // not logged, remove all local alerts
		} else {
			// The explicit iterator lets entries be removed while walking the map's values.
			for (Iterator<Search> it = PisosApplication.Companion.getAlerts().values().iterator(); it.hasNext();) {
				Search a = it.next();
				boolean onServer = false;
				for (Search s : backendAlerts) {
					if (s.Id.equals(a.Id)) {
						onServer = true;
						a.applyParameters(s.toString());
						a.location.setName(s.location.getName());
						a.location.title = s.location.title;
						a.placeKindName = s.placeKindName;
						a.operationName = s.operationName;
						a.filter = s.filter;
					}
				}
				if (!onServer)
					it.remove();
				else if (a.Id == null)
					it.remove();
			}

			// store server alerts locally, keeping the local delivery state
			for (Search s : backendAlerts) {
				// Removing first returns the previous entry under that id, whose delivery fields
				// move to the server copy before it is stored.
				Search local = PisosApplication.Companion.getAlerts().remove(s.Id);
				if (local != null) {
					s.lastIdEnvio = local.lastIdEnvio;
					s.lastPlaces = local.lastPlaces;
					s.lastReceived = local.lastReceived;
				}
				PisosApplication.Companion.getAlerts().put(s.Id, s);
			}
		}
		// Saved even when nothing changed or the map was cleared.
		PisosApplication.Companion.saveAlerts();

		return true;
	}

}
