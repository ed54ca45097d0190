/*
 * Looks up a place for a coordinate on a background thread and, when one is found, points the
 * application's shared search at it with distance ordering; the listener is notified before the
 * work starts and after it ends.
 */
package com.veldadex.pisos.ui.tasks;

import android.os.AsyncTask;

import com.veldadex.pisos.data.location.PisosLocation;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.LatLngPisos;
import com.veldadex.pisos.ui.model.SearchLocation;
import com.veldadex.pisos.ui.model.SearchLocationWrapper;

public class FindLocationTask extends AsyncTask<PisosLocation, Void, SearchLocation> {

	protected LocationUpdateListener listener;
	
	public interface LocationUpdateListener {
		void onFindLocationTaskComplete();
		void onStartFindLocationTaskComplete();
	}
	
	public FindLocationTask(LocationUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.onStartFindLocationTaskComplete();
	}
	
	@Override
	protected SearchLocation doInBackground(PisosLocation... params) {
		// Only the first location passed to execute is used.
		SearchLocation loc = PisosApplication.Companion.getLocationService().getLocationByLatLon(params[0].getLatitude(), params[0].getLongitude());
		if (loc != null) {
			loc.target = new LatLngPisos(params[0].getLatitude(), params[0].getLongitude());
			PisosApplication.Companion.getSearch().location = new SearchLocationWrapper(loc);
			PisosApplication.Companion.getSearch().latitude = Double.toString(params[0].getLatitude());
			PisosApplication.Companion.getSearch().longitude = Double.toString(params[0].getLongitude());
			// Radius and order are stored as fixed strings alongside the distance flag.
			PisosApplication.Companion.getSearch().radio = "2";
			PisosApplication.Companion.getSearch().orderByDistance = true;
			PisosApplication.Companion.getSearch().order = "40x0";
		}
		
		return loc;
	}

	@Override
	protected void onPostExecute(SearchLocation result) {
		super.onPostExecute(result);
		// Called whether or not a place was found; the result is not passed on, so listeners read
		// the shared search.
		listener.onFindLocationTaskComplete();
	}
	
}
