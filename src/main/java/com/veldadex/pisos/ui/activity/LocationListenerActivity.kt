/*
 * Gates every location and map feature of the activity behind the GMS availability check and
 * forwards each call to a GoogleLocationListenerActivity helper created in onCreate. When the
 * check fails, the helper is never created and every public method does nothing. Subclasses can
 * therefore call these methods without checking for GMS themselves. Calls made before onCreate
 * also do nothing, because the helper field is still null then.
 */
package com.veldadex.pisos.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.veldadex.pisos.ui.PisosApplication

abstract class LocationListenerActivity: PisosBaseActivity() {

    /**
     * Null until onCreate, and stays null when GMS is unavailable, so the safe calls below are
     * skipped.
     */
    private var googleLocation: GoogleLocationListenerActivity? = null

    fun fetchLocationSilently() {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.fetchLocationSilently()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PisosApplication.isGmsAvailable()) {
            googleLocation = GoogleLocationListenerActivity(this)
        }
    }

    /**
     * Forwards teardown to the helper first, then lets the superclass run its own onDestroy.
     */
    override fun onDestroy() {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Same order as onDestroy: the helper pauses before the superclass does.
     */
    override fun onPause() {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.onPause()
        }
        super.onPause()
    }

    fun setGoogleMapsRoute() {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.setGoogleMapsRoute()
        }
    }

    fun setGoogleMapsStreetView() {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.setGoogleMapsStreetView()
        }
    }

    fun setMapLocation() {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.setMapLocation()
        }
    }

    fun setNearMeButton(nearMeButton: View, context: Context, listener: LocationUpdateListener, origin: String) {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.setNearMeButton(nearMeButton, context, listener, origin)
        }
    }

    fun setProximitySearchButton(proximitySearchContainer: View, context: Context, listener: LocationUpdateListener, origin: String) {
        if (PisosApplication.isGmsAvailable()) {
            googleLocation?.setProximitySearchButton(proximitySearchContainer, context, listener, origin)
        }
    }

}
