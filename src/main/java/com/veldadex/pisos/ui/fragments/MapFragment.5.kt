/*
 * Positions a map for a property search, draws a distance circle around the device location,
 * clears free-hand drawing and searches inside a drawn polygon through a Retrofit service.
 * positionMapViewport picks one source for the camera, in a fixed order of priority, from the
 * shared PisosApplication.search and PisosApplication.status. It then records the resulting
 * bounds, target and zoom. removeLocationCode compares later camera state against those recorded
 * values, so positionMapViewport must run first, and mMap must be non-null before any method that
 * uses it. The polygon search sends the drawn coordinates and retries once with getBounds of the
 * drawn points when the first reply is unsuccessful.
 */
package com.veldadex.pisos.ui.fragments

import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ProgressBar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapByDrawnPolygonRequest
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registered as the map's camera-move, map-click and marker-click listener; the fields hold the
 * starting viewport, marker collections and free-hand drawing state shared by the methods below.
 */
class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    private var mMap: GoogleMap? = null
    private var currentBounds: LatLngBounds? = null
    /**
     * Set to true only by the last fallback of positionMapViewport, when no search data gave a
     * viewport.
     */
    private var nullBounds: Boolean = false
    /**
     * Label of the positioning branch that last ran; it stays "notset-" until positionMapViewport
     * picks one.
     */
    private var posMethod = "notset-"
    /**
     * Compared with originalZoom in removeLocationCode, where a smaller value means the camera is
     * further out than at the start.
     */
    private var mCurrentZoom = 0
    /**
     * When non-null, holds two "longitude,latitude" strings and overrides every other positioning
     * source.
     */
    private var envelope: ArrayList<String>? = null
    /**
     * These three original values are captured at the end of positionMapViewport, after the camera
     * has moved.
     */
    private var originalTarget: LatLng? = null
    private var originalZoom = 0
    private var originalBounds: LatLngBounds? = null
    /**
     * Nullable, and counted as empty when positioning; removeMapMarkersFromMap dereferences it
     * with !!.
     */
    private var poiMarkerMap: HashMap<String, MapMarker>? = HashMap()
    private val poiMap = HashMap<String, MapPoi>()
    private var hideSpecialist = false
    private var mCircle: Circle? = null
    private var isOrderByDistance = false
    /**
     * Entries must be non-null when removeMapMarkersFromMap runs, because each is dereferenced
     * with !!.
     */
    private val currentMapMarkers: MutableList<Marker?> = ArrayList()
    internal var mProgressBar: ProgressBar? = null
    private var mFreeHandDrawSelected = false
    private var mRemoveHandDrawMarker: Marker? = null
    private var mIsMapDrawable = false
    private var mDrawOnMapButton: ImageButton? = null
    private var searchMapApiService: SearchMapApiService? = null
    /**
     * Points of the free-hand path, passed to getBounds for the fallback search.
     */
    private val mDrawLatLng = ArrayList<LatLng>()
    private val mPolygon = ArrayList<Polygon>()
    /**
     * Coordinate string lists sent as the polygon in SearchMapByDrawnPolygonRequest.
     */
    private val mDrawnPolygonCoordinates = ArrayList<ArrayList<String>>()

    /**
     * Priority order: envelope, then search bounds (no padding), then original bounds (30 px
     * padding), then POIs, then the distance-search centre, then the location target, then the
     * property results, then a fixed box. Each branch sets posMethod and isOrderByDistance before
     * moving the camera.
     */
    private fun positionMapViewport() {
        val properties = PisosApplication.status!!.Result.Properties
        // The display's width and height are passed as the map size to newLatLngBounds.
        val display = (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        if (envelope == null) {
            if (PisosApplication.search!!.location.searchBounds != null) {
                posMethod = "Area busqueda-"
                isOrderByDistance = false
                currentBounds = PisosApplication.search!!.location.searchBounds.latLngBounds
                Log.i(LOG_TAG, "positioned from search bounds: $currentBounds")
                mMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        currentBounds!!,
                        display.width,
                        display.height,
                        0
                    )
                )
            } else if ((PisosApplication.search!!.location.originalBounds != null) && (PisosApplication.search!!.location.originalBounds.southEast.Latitude.toDouble() > 10.0)
            ) {
                // Reached only when searchBounds is null and the original bounds have a south-east
                // latitude above 10.0; otherwise control falls through to the later branches.
                posMethod = "Area zonageo-"
                isOrderByDistance = false
                currentBounds = PisosApplication.search!!.location.originalBounds.latLngBounds
                Log.i(LOG_TAG, "positioned from original bounds: $currentBounds")
                mMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        currentBounds!!,
                        display.width,
                        display.height,
                        30
                    )
                )
            } else if (poiMarkerMap?.size ?: 0 > 0) {
                // The elvis operator binds tighter than >, so a null poiMarkerMap counts as size 0
                // and skips this branch.
                posMethod = "Pois-"
                isOrderByDistance = false
                positionFromPois()
                Log.i(LOG_TAG, "positioned from pois: $currentBounds")
            } else {
                val latLng: LatLng
                // Every branch below that moves the camera by zoom assigns its own value, so 12f
                // is never used directly.
                var zoom = 12f
                if (PisosApplication.search!!.orderByDistance) {
                    posMethod = "centro+zoom-"
                    isOrderByDistance = true
                    latLng = LatLng(
                        java.lang.Double.valueOf(PisosApplication.search!!.latitude).toDouble(),
                        java.lang.Double.valueOf(PisosApplication.search!!.longitude).toDouble()
                    )
                    // Radius to zoom: 2 or less gives 13f, exactly 3 gives 12f, anything larger
                    // gives 11f; for example a radius of 5 gives 11f.
                    val distance = PisosApplication.search!!.radio.toInt()
                    zoom = when {
                        distance <= 2 -> 13f
                        distance in 3..3 -> 12f
                        else -> 11f
                    }
                    // The circle is centred on the device location, while the camera centres on
                    // the search latitude and longitude.
                    printCircle()
                    mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
                } else if (PisosApplication.search!!.location.target != null) {
                    posMethod = "centro+zoom-"
                    isOrderByDistance = false
                    latLng = LatLng(
                        PisosApplication.search!!.location.target.Latitude.toDouble(),
                        PisosApplication.search!!.location.target.Longitude.toDouble()
                    )
                    Log.i(LOG_TAG, "positioned from target: $latLng")
                    // The most specific id present picks the zoom: district 13.5f, municipality
                    // 12f, zone 10.5f, otherwise 8.5f.
                    if (PisosApplication.search!!.location.districtId != null) zoom = 13.5f else if (PisosApplication.search!!.location.municipalityId != null) zoom = 12f else if (PisosApplication.search!!.location.zoneId != null) zoom = 10.5f else
                        zoom = 8.5f
                    mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
                } else if (properties != null && properties.size > 0) {
                    posMethod = "Inmuebles busqueda-"
                    isOrderByDistance = false
                    Log.i(LOG_TAG, "positioned from places.")
                    // currentBounds is not set in this branch itself; positionFromPlaces receives
                    // the display.
                    positionFromPlaces(display)
                } else {
                    posMethod = "ninguno-"
                    isOrderByDistance = false
                    Log.i(LOG_TAG, "positioned from nothing.")
                    // Fixed box from latitude 15, longitude -30 to latitude 55, longitude 20, with
                    // 20 px padding; currentBounds keeps its previous value here.
                    mMap!!.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            LatLngBounds(
                                LatLng(15.0, -30.0),
                                LatLng(55.0, 20.0)
                            ), display.width, display.height, 20
                        )
                    )
                    nullBounds = true
                }
            }
        } else {
            // Each envelope entry is read as "longitude,latitude", so index 1 is the latitude and
            // index 0 the longitude; entry 0 must be the south-west corner and entry 1 the
            // north-east, the order LatLngBounds expects. The result is stored in the field so
            // later checks use these bounds.
            currentBounds = LatLngBounds(
                LatLng(
                    envelope!![0].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toDouble(),
                    envelope!![0].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toDouble()
                ),
                LatLng(
                    envelope!![1].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toDouble(),
                    envelope!![1].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toDouble()
                )
            )
            // Padding of 30 px matches the original-bounds branch.
            isOrderByDistance = false
            mMap!!.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    currentBounds!!,
                    display.width,
                    display.height,
                    30
                )
            )
        }
        // Read after moveCamera, so these values reflect the viewport actually shown, whichever
        // branch ran.
        originalBounds = mMap!!.projection.visibleRegion.latLngBounds
        originalTarget = mMap!!.cameraPosition.target
        // The zoom is truncated toward zero, so a camera zoom of 12.7 is stored as 12.
        originalZoom = mMap!!.cameraPosition.zoom.toInt()
        // The logged zoom is mCurrentZoom, not the originalZoom just recorded.
        Log.i(LOG_TAG, "map position: $currentBounds $mCurrentZoom")
    }

    /**
     * Removes any earlier circle first, so repeated calls leave at most one circle drawn by this
     * method; without a device location it returns after the removal and draws none.
     */
    private fun printCircle() {
        if (mCircle != null) {
            mCircle!!.remove()
        }
        if (PisosApplication.currentLocation == null) {
            return
        }
        val latLng = LatLng(
            PisosApplication.currentLocation!!.latitude,
            PisosApplication.currentLocation!!.longitude
        )
        // The search radius is taken as kilometres and turned into metres for CircleOptions; for
        // example a radius of 3 gives 3000.
        val radius = PisosApplication.search!!.radio.toInt() * 1000
        val circleOptions = CircleOptions().center(latLng).radius(radius.toDouble())
            .strokeColor(resources.getColor(R.color.secondary_600)).strokeWidth(4f)
            .fillColor(resources.getColor(R.color.blue_light_alpha))
        // Kept so the next call can remove it and removeFreeHandDraw can show it again.
        mCircle = mMap!!.addCircle(circleOptions)
    }

    /**
     * Resets drawing flags and the button's selected state and tint, clears the drawn shape and
     * its coordinates, re-enables scrolling, and requests markers, POIs and specialists again
     * before showing the circle and the polygons left in mPolygon.
     */
    internal fun removeFreeHandDraw() {
        mFreeHandDrawSelected = false
        mIsMapDrawable = false
        mDrawOnMapButton!!.isSelected = false
        mDrawOnMapButton!!.setColorFilter(resources.getColor(R.color.secondary_600))
        clearDrawerPolygonOnMap()
        mDrawLatLng.clear()
        mDrawnPolygonCoordinates.clear()
        if (mRemoveHandDrawMarker != null) {
            mRemoveHandDrawMarker!!.remove()
        }
        mMap!!.uiSettings.isScrollGesturesEnabled = true
        getMarkers()
        getPois()
        // Specialists are requested again only when hideSpecialist is false.
        if (!hideSpecialist) {
            getSpecialist()
        }
        mCircle?.isVisible = true
        for (polygon in mPolygon) {
            polygon.isVisible = true
        }
    }

    /**
     * Sets excludeCode when the original target lies outside currentBounds, or when mCurrentZoom
     * is below originalZoom; for example original 12 and current 10 excludes it. Neither check
     * ever sets it back to false.
     */
    private fun removeLocationCode() {
        if (this.currentBounds != null) {
            if (this.originalTarget != null) {
                if (!this.currentBounds!!.contains(this.originalTarget!!)) {
                    PisosApplication.search!!.location.excludeCode = true
                    // Returning here skips the zoom check, which would only set the same flag
                    // again.
                    return
                }
            }
        }

        if (this.mCurrentZoom < this.originalZoom) {
            PisosApplication.search!!.location.excludeCode = true
        }
    }

    /**
     * Only removes the markers from the map; poiMarkerMap and currentMapMarkers keep their
     * entries.
     */
    private fun removeMapMarkersFromMap() {
        for (poiMarker in poiMarkerMap!!.values) {
            poiMarker.marker.remove()
        }
        for (currentMapMarker in currentMapMarkers) {
            currentMapMarker!!.remove()
        }
    }

    private fun removePoisMarkersFromMap() {
        for (mapPoi in poiMap.values) {
            mapPoi.marker.remove()
        }
    }

    /**
     * Two markers match when their latitude and longitude are exactly equal, so distinct markers
     * at one position count as the same; a null marker or a thrown exception gives false.
     */
    private fun sameMarker(selectedMark: Marker?, marker: Marker?): Boolean {
        try {
            if (selectedMark != null && marker != null && selectedMark.position != null && marker.position != null && selectedMark.position.latitude == marker.position.latitude && selectedMark.position.longitude == marker.position.longitude)
                return true
        } catch (ignored: Exception) {
        }

        return false
    }

    /**
     * Shows the progress bar, then enqueues the polygon request with the zoom sent as a string;
     * callbacks run asynchronously and touch the progress bar only while the fragment is added.
     */
    private fun searchMapByDrawnPolygon(
        query: String,
        drawnPolygonCoordinates: ArrayList<ArrayList<String>>,
        drawnLatLngList: ArrayList<LatLng>,
        currentZoom: Int
    ) {
        mProgressBar!!.visibility = View.VISIBLE
        val searchMapByDrawnPolygonRequest = SearchMapByDrawnPolygonRequest().apply {
            search = query
            coordinates = drawnPolygonCoordinates
            isMobile = true
            zoom = currentZoom.toString()
        }
        searchMapApiService!!.searchMapByDrawnPolygon(searchMapByDrawnPolygonRequest)
            .enqueue(object : Callback<SearchMapResponse> {
                override fun onResponse(
                    call: Call<SearchMapResponse>,
                    response: Response<SearchMapResponse>
                ) {
                    if (isAdded) {
                        mProgressBar!!.visibility = View.GONE
                    }
                    // Retrofit's body() can be null even on success, and is passed on unchanged.
                    if (response.isSuccessful) {
                        handleSuccessfulAPIResponse(response.body())
                    } else {
                        // Retry with the bounds of the drawn area
                        mProgressBar!!.visibility = View.VISIBLE
                        // The retry replaces the drawn polygon with getBounds of the drawn points,
                        // keeping the same query and zoom; it runs only once.
                        val countryRequest = SearchMapByDrawnPolygonRequest().apply {
                            search = query
                            coordinates = getBounds(drawnLatLngList)
                            isMobile = true
                            zoom = currentZoom.toString()
                        }
                        searchMapApiService!!.searchMapByDrawnPolygon(countryRequest)
                            .enqueue(object : Callback<SearchMapResponse> {
                                override fun onResponse(
                                    call: Call<SearchMapResponse>,
                                    response: Response<SearchMapResponse>
                                ) {
                                    if (isAdded) {
                                        mProgressBar!!.visibility = View.GONE
                                    }
                                    // An unsuccessful retry ends with only the progress bar
                                    // hidden.
                                    if (response.isSuccessful) {
                                        handleSuccessfulAPIResponse(response.body())
                                    }
                                }

                                override fun onFailure(call: Call<SearchMapResponse>, t: Throwable) {
                                    if (isAdded) {
                                        mProgressBar!!.visibility = View.GONE
                                    }
                                }
                            })
                    }
                }

                // A network failure of the first request hides the progress bar and does not
                // retry.
                override fun onFailure(call: Call<SearchMapResponse>, t: Throwable) {
                    if (isAdded) {
                        mProgressBar!!.visibility = View.GONE
                    }
                }
            })
    }

    companion object {
        /**
         * Uses the class's simple name as the tag for every Log.i call above.
         */
        private var LOG_TAG: String = MapFragment::class.java.simpleName
    }
}
