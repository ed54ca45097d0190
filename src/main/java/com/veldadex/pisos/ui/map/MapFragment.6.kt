package com.veldadex.pisos.ui.map

import android.content.Context
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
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
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapByDrawnPolygonRequest
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This file shows one part of the MapFragment class. This part handles positioning the map
// viewport, drawing the search radius circle, reloading the map, removing free-hand drawings and
// markers, and sending a search request for a drawn polygon.
// Members used here and declared elsewhere in the class:
//   private fun clearDrawerPolygonOnMap()
//   private fun getBounds(drawnLatLngList: ArrayList<LatLng>): ArrayList<ArrayList<String>>
//   private fun getMarkers()
//   private fun getPois()
//   private fun getSpecialist()
//   internal fun handleSuccessfulAPIResponse(response: SearchMapResponse)
//   private fun positionFromPlaces(display: Display)
//   private fun positionFromPois()
//   private fun setupFreeHandDraw()
//   private fun setupProximitySearch()
class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener, OnProximitySearchResultListener {

    private var searchMapApiService: SearchMapApiService? = null

    private var mMap: GoogleMap? = null
    private var mCurrentZoom = 0
    private var posMethod: String? = null
    private var oldSearchCode: String? = null
    internal var mProgressBar: ProgressBar? = null

    private val poiMap = HashMap<String, MapPoi>()
    private var poiMarkerMap: HashMap<String, MapMarker>? = null

    private var currentBounds: LatLngBounds? = null
    private var originalBounds: LatLngBounds? = null
    private var originalTarget: LatLng? = null
    private var originalZoom = 0

    private var resultsInfo: TextView? = null
    private var savedResultsInfoText: String? = null

    private var mCircle: Circle? = null

    //Free hand draw vars
    private var mFreeHandDrawSelected: Boolean = false
    private var mIsMapDrawable: Boolean = false
    private var mDrawOnMapButton: ImageButton? = null
    private var mRemoveHandDrawMarker: Marker? = null
    private val mDrawLatLng = ArrayList<LatLng>()
    private val mPolygon = ArrayList<Polygon>()
    private val mDrawnPolygonCoordinates = ArrayList<ArrayList<String>>()
    private var envelope: ArrayList<String>? = null

    private var nullBounds = false
    private var hideSpecialist = false
    private var isOrderByDistance: Boolean = false

    private val currentMapMarkers: List<Marker> = ArrayList<Marker>()

    private fun positionMapViewport() {

        var list = PisosApplication.status!!.Result.Properties
        val width: Int
        val height: Int
        val zoom: Float
        val target: LatLng

        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.getDefaultDisplay()
        width = display.width
        height = display.height

        // Sources are tried in a fixed order: envelope, search bounds, original bounds, POIs,
        // distance order, target, result properties, then a fixed default. The first one present
        // decides the camera, so reordering the branches changes which one wins.
        if (envelope != null) {
            // Each envelope entry is a "longitude,latitude" pair: index 0 is the minimum corner,
            // index 1 the maximum. dropLastWhile removes trailing empty pieces, so "-3.8,40.3,"
            // still gives two values.
            val min = envelope!![0].split(",".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()
            val max = envelope!![1].split(",".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()

            // LatLng takes latitude first, so the pair is swapped: "-3.8,40.3" becomes
            // LatLng(40.3, -3.8).
            val boundsFromEnvelope = LatLngBounds(LatLng(min[1].toDouble(), min[0].toDouble()), LatLng(max[1].toDouble(), max[0].toDouble()))

            isOrderByDistance = false
            // The screen size is passed explicitly, so the bounds update does not depend on the
            // map view having been laid out. The 30 is padding in pixels.
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsFromEnvelope, width, height, 30))
        } else {
            if (PisosApplication.search!!.location.searchBounds != null) {
                posMethod = "Area busqueda-"
                isOrderByDistance = false
                currentBounds = PisosApplication.search!!.location.searchBounds!!.latLngBounds
                Log.i(LOG_TAG, "positioned from search bounds: $currentBounds")
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(currentBounds!!, width, height, 0))
            } else if (PisosApplication.search!!.location.originalBounds != null && PisosApplication.search!!.location.originalBounds!!.southEast.Latitude.toDouble() > 10) {
                posMethod = "Area zonageo-"
                isOrderByDistance = false
                currentBounds = PisosApplication.search!!.location.originalBounds!!.latLngBounds
                Log.i(LOG_TAG, "positioned from original bounds: $currentBounds")
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(currentBounds!!, width, height, 30))
            } else if (poiMarkerMap != null && poiMarkerMap!!.size > 0) {
                posMethod = "Pois-"
                isOrderByDistance = false
                positionFromPois()
                Log.i(LOG_TAG, "positioned from pois: $currentBounds")
            } else if (PisosApplication.search!!.orderByDistance) {
                posMethod = "centro+zoom-"
                isOrderByDistance = true

                // Radius 0 to 2 gives zoom 13, exactly 3 gives 12, anything larger gives 11. toInt
                // truncates, so 2.9 still counts as 2.
                zoom =
                    if (PisosApplication.search!!.radio.toInt() <= 2) {
                        13f
                    } else if (PisosApplication.search!!.radio.toInt() in 3..3) {
                        12f
                    } else {
                        11f
                    }

                // The circle is centred on the device location, while the camera is centred on the
                // search coordinates.
                printCircle()
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(PisosApplication.search!!.latitude, PisosApplication.search!!.longitude), zoom))
            } else if (PisosApplication.search!!.location.target != null) {
                posMethod = "centro+zoom-"
                isOrderByDistance = false
                target = LatLng(PisosApplication.search!!.location.target!!.Latitude.toDouble(), PisosApplication.search!!.location.target!!.Longitude.toDouble())
                Log.i(LOG_TAG, "positioned from target: $target")
                zoom =
                    if (PisosApplication.search!!.location.districtId != null) {
                        13.5f
                    } else if (PisosApplication.search!!.location.municipalityId != null) {
                        12f
                    } else if (PisosApplication.search!!.location.zoneId != null) {
                        10.5f
                    } else {
                        8.5f
                    }
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
            } else if (list != null && list.size > 0) {
                posMethod = "Inmuebles busqueda-"
                isOrderByDistance = false
                Log.i(LOG_TAG, "positioned from places.")
                positionFromPlaces(display)
            } else {
                posMethod = "ninguno-"
                isOrderByDistance = false
                Log.i(LOG_TAG, "positioned from nothing.")
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.416642, -3.703820), 8.5f))
                // Flags that no source gave a position and the default view was used.
                nullBounds = true
            }
        }
        // Captured after the move as the baseline for removeLocationCode.
        originalBounds = mMap!!.projection.visibleRegion.latLngBounds
        originalTarget = mMap!!.cameraPosition.target
        // Truncated, so a zoom of 12.7 is stored as 12.
        originalZoom = mMap!!.cameraPosition.zoom.toInt()
        Log.i(LOG_TAG, "map position: $currentBounds $mCurrentZoom")
    }

    private fun printCircle() {
        // The previous circle is removed first, even when no new one is drawn because the location
        // is missing.
        if (mCircle != null) mCircle!!.remove()
        if (PisosApplication.currentLocation == null) return
        val center = LatLng(PisosApplication.currentLocation!!.latitude, PisosApplication.currentLocation!!.longitude)
        // radio is in kilometres and Circle radius is in metres: a radio of 5 gives 5000.
        val radius: Int = PisosApplication.search!!.radio.toInt() * 1000

        val circleOptions = CircleOptions()
            .center(center)
            .radius(radius.toDouble())
            .strokeColor(resources.getColor(R.color.secondary_600))
            .strokeWidth(4f)
            .fillColor(resources.getColor(R.color.blue_light_alpha))

        mCircle = mMap!!.addCircle(circleOptions)
    }

    private fun reload() {
        setupFreeHandDraw()
        setupProximitySearch()
        // The viewport is repositioned only when the location code changed. Stale search bounds
        // are cleared first so positionMapViewport falls through to the new location's data.
        if (PisosApplication.search!!.location.code != oldSearchCode) {
            PisosApplication.search!!.location.clearSearchBounds()
            PisosApplication.search!!.location.excludeCode = false
            positionMapViewport()
        }
        if (mMap != null) mMap!!.setOnCameraMoveListener(this)
        if (mMap != null) mMap!!.setOnCameraIdleListener(this)
        if (mMap != null) mMap!!.setOnMapClickListener(this)
        if (mMap != null) mMap!!.setOnMarkerClickListener(this)
        if (mProgressBar != null) mProgressBar!!.visibility = View.GONE

        getPois()
        getMarkers()
        if (savedResultsInfoText != null) resultsInfo!!.text = savedResultsInfoText
    }

    internal fun removeFreeHandDraw() {
        mFreeHandDrawSelected = false
        mIsMapDrawable = false
        mDrawOnMapButton!!.isSelected = false
        mDrawOnMapButton!!.setColorFilter(resources.getColor(R.color.neutral1000))
        clearDrawerPolygonOnMap()
        mDrawLatLng.clear()
        mDrawnPolygonCoordinates.clear()

        if (mRemoveHandDrawMarker != null) {
            mRemoveHandDrawMarker!!.remove()
        }
        // Scrolling is turned back on after drawing mode.
        mMap!!.uiSettings.isScrollGesturesEnabled = true
        getMarkers()
        getPois()
        // Specialists are reloaded only when they are not hidden.
        if (!hideSpecialist) {
            getSpecialist()
        }
        // The circle and polygons are shown again when the drawing is removed.
        if (mCircle != null) {
            mCircle!!.isVisible = true
        }
        for (polygon in mPolygon) {
            polygon.isVisible = true
        }
    }

    private fun removeLocationCode() {
        // Marks the location code as excluded once the original centre is out of the current
        // bounds, or the user zoomed out past the original zoom. Nothing here sets it back to
        // false.
        if (currentBounds != null && originalTarget != null && !currentBounds!!.contains(originalTarget!!)) {
            PisosApplication.search!!.location.excludeCode = true
        } else if (mCurrentZoom < originalZoom) {
            PisosApplication.search!!.location.excludeCode = true
        }
    }

    // Remove all map markers from the map
    private fun removeMapMarkersFromMap() {
        for (marker in poiMarkerMap!!.values) {
            val mapMarker = marker.marker
            mapMarker?.remove()
        }

        for(marker in currentMapMarkers){
            marker.remove()
        }
    }

    // Remove all POI markers from the map
    private fun removePoisMarkersFromMap() {
        for (poi in poiMap.values) {
            poi.marker.remove()
        }
    }

    /**
     * Markers count as the same when their coordinates match exactly, not by identity, so two
     * markers at one spot compare equal. Any exception gives false.
     */
    private fun sameMarker(selectedMark: Marker?, marker: Marker?): Boolean {
        try {
            if (selectedMark != null && marker != null) {
                if (selectedMark.position != null && marker.position != null && selectedMark.position.latitude == marker.position.latitude && selectedMark.position.longitude == marker.position.longitude) {
                    return true
                }
            }
        } catch (exception: Exception) {
            // Continue
        }
        return false
    }

    companion object{
        // Logger
        private val LOG_TAG: String = MapFragment::class.java.simpleName
    }

    private fun searchMapByDrawnPolygon(
        query: String,
        drawnPolygonCoordinates: ArrayList<ArrayList<String>>,
        drawnLatLngList: ArrayList<LatLng>,
        currentZoom: Int
    ){
        mProgressBar!!.visibility = View.VISIBLE

        // The zoom is sent as a string.
        val body = SearchMapByDrawnPolygonRequest().apply{
            this.search = query
            this.coordinates = drawnPolygonCoordinates
            this.isMobile =  true
            this.zoom = currentZoom.toString()
        }
        searchMapApiService!!.searchMapByDrawnPolygon(body).enqueue(object: Callback<SearchMapResponse> {
            override fun onFailure(call: Call<SearchMapResponse>, t: Throwable) {
                if (isAdded) {
                    mProgressBar!!.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call<SearchMapResponse>, response: Response<SearchMapResponse>) {
                if (isAdded) {
                    mProgressBar!!.visibility = View.GONE
                }

                if (response.isSuccessful) {
                    handleSuccessfulAPIResponse(response.body())
                } else { // The polygon query failed, retry with the bounds of the drawn points
                    mProgressBar!!.visibility = View.VISIBLE
                    val requestBody = SearchMapByDrawnPolygonRequest()
                    requestBody.search = query
                    // The retry sends the bounds of the drawn points instead of the polygon. It is
                    // attempted once; a second failed response is not retried.
                    requestBody.coordinates = getBounds(drawnLatLngList)
                    requestBody.isMobile =  true
                    requestBody.zoom = currentZoom.toString()
                    searchMapApiService!!.searchMapByDrawnPolygon(requestBody).enqueue(object : Callback<SearchMapResponse> {
                        override fun onFailure(call: Call<SearchMapResponse>, t: Throwable) {
                            if (isAdded) {
                                mProgressBar!!.visibility = View.GONE
                            }
                        }

                        override fun onResponse(call: Call<SearchMapResponse>, response: Response<SearchMapResponse>) {
                            if (isAdded) {
                                mProgressBar!!.visibility = View.GONE
                            }
                            if (response.isSuccessful) {
                                handleSuccessfulAPIResponse(response.body())
                            }
                        }
                    })
                }
            }
        })
    }
}
