/*
 * Gets the device position for a screen and turns it into a search location. Click handlers and
 * the map entry points first check that a GPS or network provider is on, showing a settings dialog
 * if neither is. They then ask for fine location permission through Dexter and call getLocation.
 * getLocation uses the fused client's cached fix when isAccurate passes; otherwise it subscribes
 * locationCallback for live updates, which re-enters getLocation once an accurate fix arrives.
 * Fixes go into the shared PisosApplication.currentLocation, and for a pending click
 * getLocationByLatLon resolves them with GetLocationByGeoPosition, fills PisosApplication.search
 * and reports to the LocationUpdateListener on the main thread. The owner calls onPause to stop
 * updates and onDestroy to cancel lookups and drop the context.
 */
package com.veldadex.pisos.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.veldadex.pisos.R
import com.veldadex.pisos.data.location.PisosLocation
import com.veldadex.pisos.domain.search.GetLocationByGeoPosition
import com.veldadex.pisos.domain.search.GetLocationByGeoPositionResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.LatLngPisos
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * Keeps the constructor Context until onDestroy, and every method that dereferences it with !!
 * must run before then. The init block at the end runs after the property initializers above, so
 * the fused client and the callback exist before any public method is called.
 */
class GoogleLocationListenerActivity(context: Context) {
    /**
     * Resolved from Koin when this object is built, so GetLocationByGeoPosition must already be
     * registered at that point.
     */
    private val getLocationByGeoPosition: GetLocationByGeoPosition = KoinJavaComponent.get(GetLocationByGeoPosition::class.java)
    /**
     * Lookups run on IO threads. SupervisorJob keeps one failed lookup from cancelling the scope
     * for later ones. Once onDestroy cancels the scope, later launches do not run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var context: Context? = context
    private val fusedLocationProviderClient: FusedLocationProviderClient
    private val locationCallback: LocationCallback
    /**
     * Marks a pending near-me or proximity click. Each click resets both flags, a permission grant
     * sets one, and getLocation clears both as soon as it starts a lookup.
     */
    internal var fromNearMeButton = false
    internal var fromProximitySearchButton = false
    // The listener of the last getLocation call, handed back to it by the update callback.
    private var updateListener: LocationUpdateListener? = null

    /**
     * Reached from getLocation when neither location permission is held. If both providers are
     * off, it only shows the settings dialog. A grant calls getLocation with no listener, so this
     * path refreshes the stored location but starts no lookup. A denial reports completion with
     * true to the listener, but only for a pending proximity click.
     */
    private fun checkPermission(listener: LocationUpdateListener?) {
        val manager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            Dexter.withContext(context)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        getLocation(null)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        PisosApplication.instance.showToast(
                            Toast.LENGTH_SHORT,
                            context!!.resources.getString(R.string.cant_get_location)
                        )
                        if (fromProximitySearchButton) {
                            listener?.onFindLocationTaskComplete(true)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Lets Dexter go on with the system permission request instead of stopping
                        // to show a rationale.
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Either permission, fine or coarse, is enough to go on; only when both are missing does it
     * route to checkPermission. It tries the cached fix first and falls back to live updates only
     * when that fix is null, too old or too coarse.
     */
    private fun getLocation(listener: LocationUpdateListener?) {
        if (ContextCompat.checkSelfPermission(this.context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this.context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            this.checkPermission(listener)
        } else {
            // The request asks for updates every 1000 ms at balanced power. It is used only when
            // the cached fix is rejected or the cached-fix task fails.
            val request = LocationRequest()
            request.interval = 1000
            request.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // Stored before the asynchronous task so the update callback can pass the same
            // listener back into getLocation. A null listener from checkPermission or a map entry
            // point overwrites a listener stored by an earlier call.
            updateListener = listener

            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location ->

                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        // The fix is wrapped once to test it and again to store it. Example: a fix
                        // 300000 ms old with accuracy 50 passes. One 900000 ms old passes only if
                        // no location has been stored yet.
                        if (isAccurate(
                                PisosLocation(
                                    location.latitude, location.longitude, location.time,
                                    location.accuracy
                                )
                            )
                        ) {
                            PisosApplication.currentLocation =
                                PisosLocation(
                                    location.latitude, location.longitude, location.time,
                                    location.accuracy
                                )

                            // A lookup starts only for a click that is still pending and came with
                            // a listener. Calls with a null listener just refresh currentLocation.
                            if (listener != null && (fromProximitySearchButton || fromNearMeButton)) {
                                if (fromProximitySearchButton) {
                                    PisosApplication.search?.isProximitySearch = true
                                }
                                // Clearing both flags before the lookup stops the update callback
                                // from re-entering getLocation and starting a second lookup for
                                // the same click.
                                fromNearMeButton = false
                                fromProximitySearchButton = false
                                getLocationByLatLon(listener, location.latitude, location.longitude)
                            }
                            // Any updates that an earlier call subscribed are stopped, since an
                            // accurate fix is now in hand.
                            fusedLocationProviderClient.removeLocationUpdates(this.locationCallback)
                            return@addOnSuccessListener
                        }
                    }
                    // Reached when the cached fix is null or fails isAccurate. The callback then
                    // keeps getting fixes on the main looper until a later getLocation finds an
                    // accurate cached fix or onPause removes it.
                    this.fusedLocationProviderClient.requestLocationUpdates(
                        request,
                        this.locationCallback,
                        Looper.getMainLooper()
                    )
                }.addOnFailureListener { e ->
                    this.fusedLocationProviderClient.requestLocationUpdates(request, this.locationCallback, Looper.getMainLooper())
                }
        }
    }

    /**
     * Tells the listener a lookup is starting, then resolves the coordinates on the IO scope. Only
     * an Ok result writes to PisosApplication.search, and only if a search object exists; any
     * other result leaves it unchanged. Either way, onFindLocationTaskComplete(false) is delivered
     * on the main thread.
     */
    private fun getLocationByLatLon(listener: LocationUpdateListener, lat: Double, lon: Double) {
        listener.onStartFindLocationTaskComplete()
        scope.launch {
            val result = getLocationByGeoPosition.invoke(lat, lon)
            if (result is GetLocationByGeoPositionResult.Ok) {
                // Copies the resolved place into a SearchLocation. Its target is the queried
                // coordinates, not a position taken from the result.
                val location = SearchLocation()
                location.FullName = result.location.name
                location.Name = result.location.shortName
                location.Code = result.location.id
                location.isLastLevel = result.location.isLastLevel
                location.target = LatLngPisos(lat, lon)
                location.geoAnalyticsId = result.location.geoAnalyticsId
                PisosApplication.search?.location = SearchLocationWrapper(location)

                // Coordinates are stored as strings. radio and order get fixed values together
                // with orderByDistance.
                PisosApplication.search?.latitude = lat.toString()
                PisosApplication.search?.longitude = lon.toString()
                PisosApplication.search?.radio = "2"
                PisosApplication.search?.orderByDistance = true
                PisosApplication.search?.order = "40x0"
            }
            withContext(Dispatchers.Main) {
                listener.onFindLocationTaskComplete(false)
            }
        }
    }

    /**
     * A fix passes when its accuracy is under 1000 and it is less than 600000 ms old, or of any
     * age when nothing is stored yet. The update callback stores the fix before calling this, so
     * there the age limit always applies. Example: a fix 700000 ms old with accuracy 20 passes
     * from getLocation with nothing stored, but fails in the callback.
     */
    private fun isAccurate(gpsLocation: PisosLocation?): Boolean {
        if (gpsLocation != null) {
            val locationTimeDifferenceMilliseconds = System.currentTimeMillis() - gpsLocation.time

            if ((locationTimeDifferenceMilliseconds < 600000 || PisosApplication.currentLocation == null) &&
                gpsLocation.accuracy < 1000
            ) {
                Log.i("pisoscom", "Location with sufficient accuracy, disconnecting location client. " + locationTimeDifferenceMilliseconds + " ms - " + gpsLocation.accuracy)
                return true
            }
            Log.i("pisoscom", "Location with insufficient accuracy, making and update request " + locationTimeDifferenceMilliseconds + " ms - " + gpsLocation.accuracy)
            return false
        }
        return false
    }

    /**
     * Shown whenever both GPS and network providers are off. The positive button opens the system
     * location settings and the negative one only cancels. Nothing retries the location request
     * after either choice.
     */
    fun buildAlertMessageNoGps() {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.AlertDialogStyle)
        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder.setMessage(context!!.resources.getString(R.string.prompt_location_activation)).setTitle(context!!.getString(R.string.no_location_service_available))
            .setCancelable(true)
            .setPositiveButton(R.string.ajustes) { dialog, id ->
                context!!.startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
            }
            .setNegativeButton(R.string.cancel) { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
        // Hide the title divider if the platform dialog has one
        val titleDividerId = context!!.resources.getIdentifier("titleDivider", "id", "android")
        val titleDivider = alert.window!!.decorView.findViewById<View>(titleDividerId)
        if (titleDivider != null) {
            titleDivider.visibility = View.GONE
        }
    }

    /**
     * Refreshes currentLocation from the cached fix with no dialog, no permission prompt and no
     * accuracy check. It does nothing after onDestroy, when neither permission is held, or when
     * the cached fix is null.
     */
    fun fetchLocationSilently() {
        this.context?.let { ctx ->
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // A SecurityException from the location call is swallowed, leaving the stored
                // location as it was.
                try {
                    fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                        if (location != null) {
                            PisosApplication.currentLocation = PisosLocation(
                                location.latitude, location.longitude, location.time,
                                location.accuracy
                            )
                        }
                    }
                } catch (_: SecurityException) { }
            }
        }
    }

    /**
     * Drops the context reference and cancels any running lookup. Location updates are removed in onPause.
     */
    fun onDestroy() {
        // Cancelling the scope cancels a lookup still running, and its completion callback is
        // skipped once cancellation takes effect.
        scope.cancel()
        // After this, every method that dereferences context with !! throws, so none of them may
        // be called again.
        this.context = null
    }

    fun onPause() {
        // Must be called to stop the live updates that getLocation may have started. Without it,
        // the callback keeps receiving fixes and overwriting currentLocation.
        fusedLocationProviderClient.removeLocationUpdates(this.locationCallback)
    }

    /**
     * Uses the same provider and permission steps as checkPermission, but a denial only shows the
     * toast. A grant calls getLocation with no listener, so it refreshes currentLocation and
     * starts no lookup.
     */
    fun setGoogleMapsRoute() {
        val manager =
            this.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            Dexter.withContext(this.context)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        getLocation(null)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        PisosApplication.instance.showToast(
                            Toast.LENGTH_SHORT,
                            context!!.resources.getString(R.string.cant_get_location)
                        )
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Follows the same steps as setGoogleMapsRoute: a provider check, a permission request, then a
     * refresh of currentLocation with no lookup.
     */
    fun setGoogleMapsStreetView() {
        val manager =
            this.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            Dexter.withContext(this.context)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        getLocation(null)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        PisosApplication.instance.showToast(
                            Toast.LENGTH_SHORT,
                            context!!.resources.getString(R.string.cant_get_location)
                        )
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Follows the same steps as setGoogleMapsRoute, refreshing currentLocation without starting a
     * lookup.
     */
    fun setMapLocation() {
        val manager =
            this.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            Dexter.withContext(this.context)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        getLocation(null)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        PisosApplication.instance.showToast(
                            Toast.LENGTH_SHORT,
                            context!!.resources.getString(R.string.cant_get_location)
                        )

                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Installs the click handler on the nearMeLayout view inside nearMeButton. The provider check
     * and permission request use the context passed here, while getLocation still uses the stored
     * one. origin must be non-null by click time, since the tracking call dereferences it with !!.
     */
    fun setNearMeButton(nearMeButton: View, context: Context, listener: LocationUpdateListener, origin: String?) {
        nearMeButton.findViewById<View>(R.id.nearMeLayout).setOnClickListener {
            // Both flags are reset on each click so a flag left over from an earlier, unfinished
            // click cannot decide this one.
            fromNearMeButton = false
            fromProximitySearchButton = false
            PisosApplication.trackEvent(origin!!, "ubicacion", "busqueda_geo", 0)
            // With a stored location, the lookup runs at once from those coordinates and the
            // search is marked as not a proximity search. The stored fix's age is not checked
            // here.
            if (PisosApplication.currentLocation == null) {
                val manager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    buildAlertMessageNoGps()
                } else {
                    Dexter.withContext(context)
                        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                // The flag is set only after the grant, so getLocation and the
                                // update callback treat this click as pending. A denial leaves
                                // both flags cleared.
                                fromNearMeButton = true
                                getLocation(listener)
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                PisosApplication.instance.showToast(Toast.LENGTH_SHORT, context.resources.getString(R.string.cant_get_location))
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        }).check()
                }
            } else {
                PisosApplication.search?.isProximitySearch = false
                getLocationByLatLon(
                    listener,
                    PisosApplication.currentLocation!!.latitude,
                    PisosApplication.currentLocation!!.longitude
                )
            }
        }
    }

    /**
     * Same flow as setNearMeButton, but on the proximity_search_container view and with no
     * tracking event. The search is marked as a proximity search on both the stored-location path
     * and the fresh-fix path, and a denial only shows the toast.
     */
    fun setProximitySearchButton(container: View, context: Context, listener: LocationUpdateListener, origin: String?) {
        container.findViewById<View>(R.id.proximity_search_container).setOnClickListener {
            fromNearMeButton = false
            fromProximitySearchButton = false
            if (PisosApplication.currentLocation == null) {
                val manager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    buildAlertMessageNoGps()
                } else {
                    Dexter.withContext(context)
                        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                fromProximitySearchButton = true
                                getLocation(listener)
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                PisosApplication.instance.showToast(Toast.LENGTH_SHORT, context.resources.getString(R.string.cant_get_location))
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        }).check()
                }
            } else {
                PisosApplication.search?.isProximitySearch = true
                getLocationByLatLon(
                    listener,
                    PisosApplication.currentLocation!!.latitude,
                    PisosApplication.currentLocation!!.longitude
                )
            }
        }
    }

    /**
     * Creates the fused client from the constructor context and the single callback object that
     * every request and removal in this class uses. Removing updates therefore stops whichever
     * request getLocation made with it.
     */
    init {
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        this.locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Each location in the batch overwrites the stored one in order, stopping at the
                // first accurate one. If none is accurate, the last one stays stored. An accurate
                // one, now the last known location, goes back to getLocation when a button click
                // is still waiting, so its lookup runs there.
                for (location in locationResult.locations) {
                    PisosApplication.currentLocation =
                        PisosLocation(
                            location.latitude, location.longitude, location.time,
                            location.accuracy
                        )
                    if (isAccurate(PisosApplication.currentLocation)) {
                        if (fromProximitySearchButton || fromNearMeButton) {
                            getLocation(updateListener)
                        }
                        break
                    }
                }
            }
        }
    }
}
