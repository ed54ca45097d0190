/*
 * Runs the map screen: it finds the SupportMapFragment, waits for the GoogleMap asynchronously,
 * then loads search markers, points of interest and a search area, drawn as a circle when results
 * are ordered by distance and as a polygon otherwise. A free-hand mode lets the user draw one
 * stroke on the map; the stroke becomes a polygon that is sent as a new area search. In that mode,
 * map scrolling is disabled and the existing markers are cleared. Camera moves are filtered by
 * shouldUpdate against currentTarget and mCurrentZoom before the map is refreshed.
 */
package com.veldadex.pisos.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.utils.ViewUtils

// Members used here but declared elsewhere in the class:
// private fun addPoiToMap(mapPoi: MapPoi): Marker?
// private fun addToMap(marker: MapMarker): Marker?
// private fun clearDrawerPolylineOnMap()
// private fun getMapPolygon()
// private fun getMarkers()
// private fun getPois()
// private fun getSpecialist()
// private fun getTracker(): ScreenTracker
// private fun printCircle()
// fun removeFreeHandDraw()
// private fun removeMapMarkersFromMap()
// private fun searchMapByDrawnPolygon(query: String, drawnPolygonCoordinates: ArrayList<ArrayList<String>>, drawnLatLngList: ArrayList<LatLng>, currentZoom: Int)
// companion object Companion
// inner class PoiPagerAdapter : PagerAdapter
class MapFragment: BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    var mapFragment: SupportMapFragment? = null

    var info: LinearLayout? = null

    var infoBackground: View? = null

    var instructions: TextView? = null

    var counter: View? = null

    var counter_next: ImageButton? = null

    var counter_previus: ImageButton? = null

    var counter_text: TextView? = null

    var specialist: View? = null

    var mFabMenu: FloatingActionMenu? = null

    var mFabMenuOverlay: View? = null

    var mFabMenyApply: Button? = null

    var mFabAlimentacion: FloatingActionButton? = null

    var mFabOcio: FloatingActionButton? = null

    var mFabEducacion: FloatingActionButton? = null

    var mFabTransporte: FloatingActionButton? = null

    var mFabSalud: FloatingActionButton? = null

    /**
     * Reference point for shouldUpdate. It starts at (0,0) and can only be set inside this class.
     */
    var currentTarget = LatLng(0.0, 0.0)
        private set
    var currentBounds: LatLngBounds? = null
        private set
    private val currentMapMarkers: MutableList<Marker> = ArrayList()

    /**
     * Compared in shouldUpdate with the camera zoom truncated to Int, and passed to the
     * drawn-polygon search.
     */
    var mCurrentZoom = 0
        private set
    private var errorOnSpecialistBannerAPI = false
    private var hideSpecialist = false
    private var mMap: GoogleMap? = null
    /**
     * Keyed by latitude and longitude joined as text, for example 40.4 and -3.7 give "40.4-3.7".
     * The whole map is replaced by the restored one in showMap and cleared when drawing starts.
     */
    private var poiMarkerMap: HashMap<String, MapMarker>? = HashMap()
    /**
     * updateMap flags a marker as already seen only on an exact coordinate match with an entry
     * here.
     */
    private val poiMarkerMapSeen: MutableList<MapMarker> = ArrayList()
    /**
     * POIs keyed by the id of the Google Maps marker created for them.
     */
    private val poiMap: HashMap<String, MapPoi> = HashMap()
    private var pagerAdapter: PoiPagerAdapter? = null

    // free hand draw logic
    private var mDrawOnMapButton: ImageButton? = null
    /**
     * Toggled by each click on the draw button. shouldUpdate also turns it off once the remove
     * marker leaves the visible region.
     */
    private var mFreeHandDrawSelected: Boolean = false
    /**
     * True only while a stroke may be drawn. ACTION_UP resets it, so each activation allows a
     * single stroke.
     */
    private var mIsMapDrawable: Boolean = false
    /**
     * Filled point by point in step with mDrawnPolygonCoordinates, as LatLng values, and both
     * lists are cleared together after ACTION_UP.
     */
    private val mDrawLatLng: ArrayList<LatLng> = ArrayList()
    private var mRemoveHandDrawMarker: Marker? = null
    private val mDrawPolygon: ArrayList<Polygon> = ArrayList()
    /**
     * Existing search-area polygons, hidden while drawing, unlike mDrawPolygon which holds the
     * user's drawn shapes.
     */
    private val mPolygon = ArrayList<Polygon>()
    private var mCircle: Circle? = null
    /**
     * Temporary segments added during ACTION_MOVE by drawLineOnMap.
     */
    private val mDrawPolyline: ArrayList<Polyline> = ArrayList()
    /**
     * Each entry is a two-item list of latitude and longitude as strings.
     */
    private val mDrawnPolygonCoordinates = ArrayList<ArrayList<String>>()

    /**
     * Runs once the map is ready: stores it, hides zoom buttons, registers this fragment for
     * camera moves and applies the raw JSON style.
     */
    private val mOnMapreadyCallback = OnMapReadyCallback { googleMap ->
        mMap = googleMap
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.setOnCameraMoveListener(this)
        val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
            requireContext(),
            R.raw.mapstyle_json
        )
        googleMap.setMapStyle(mapStyleOptions)
    }

    /*
            refreshes the alerts and the poi pager when the launched screen returns RESULT_OK
    */
    private val updateAlertsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (requireActivity() as HomeActivity).viewModel.checkNewAlerts()
                // The cast requires the host activity to be a HomeActivity.
                pagerAdapter!!.notifyDataSetChanged()
            }
        }

    /**
     * handles free hand draw on the map
     */
    private fun setupFreeHandDrawClick(mapFragment: MapFragment, view: View?) {
        // The flag is flipped first. Draw mode starts only if it is now true and the button is not
        // already selected; any other case ends drawing. Example: the first click goes false to
        // true and selects the button, the second goes true to false and calls removeFreeHandDraw.
        mapFragment.mFreeHandDrawSelected = !mapFragment.mFreeHandDrawSelected
        if (mapFragment.mFreeHandDrawSelected && !(mapFragment.mDrawOnMapButton!!.isSelected)) {
            mapFragment.mDrawOnMapButton!!.setColorFilter(mapFragment.resources.getColor(R.color.white))
            mapFragment.mDrawOnMapButton!!.isSelected = true
            mapFragment.mIsMapDrawable = true
            // With scrolling off, finger drags reach the touch handler as drawing instead of
            // panning the map.
            mapFragment.mMap!!.uiSettings.isScrollGesturesEnabled = false
            mapFragment.mCircle?.isVisible = false
            for (polygon in mapFragment.mPolygon) {
                polygon.isVisible = false
            }
            // Old markers and their index are dropped so the drawn area's results replace them.
            mapFragment.removeMapMarkersFromMap()
            mapFragment.poiMarkerMap!!.clear()
            PisosApplication.trackEvent("parrilla_mapa", "dibujar", "", 0)
        } else {
            mapFragment.removeFreeHandDraw()
        }
    }

    /**
     * handles touch event of free hand draw
     */
    private fun setupFreeHandDrawTouch(
        mapFragment: MapFragment,
        view: View?,
        event: MotionEvent
    ): Boolean {
        // Touches outside drawing mode add no points.
        if (!mapFragment.mIsMapDrawable) return false
        // The touch position is rounded to whole pixels and projected to a LatLng. Example:
        // x=120.6, y=45.2 gives Point(121,45).
        val x = event.x
        val y = event.y
        val xCoor: Int = Math.round(x)
        val yCoor: Int = Math.round(y)
        val projection = mapFragment.mMap!!.projection
        val coorConvert = Point(xCoor, yCoor)
        val latLng = mapFragment.mMap!!.projection.fromScreenLocation(coorConvert)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The first vertex of the stroke.
                mapFragment.mDrawLatLng.add(latLng)
                val coordinate = latLng.latitude.toString()
                val coordinate2 = latLng.longitude.toString()
                mapFragment.mDrawnPolygonCoordinates.add(ArrayList(listOf(coordinate, coordinate2)))
            }
            MotionEvent.ACTION_UP -> {
                // Temporary segments are replaced by one closed polygon. The remove marker goes on
                // the first vertex, so a DOWN must have been recorded before UP.
                mapFragment.clearDrawerPolylineOnMap()
                mapFragment.drawPolygonOnMap(mapFragment.mDrawLatLng)
                val markerOptions = MarkerOptions()
                    .position(mapFragment.mDrawLatLng[0])
                    .zIndex(2.0f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            ViewUtils.getBitmap(
                                mapFragment.context,
                                R.drawable.ico_remove_hand_draw
                            )
                        )
                    )
                mapFragment.mRemoveHandDrawMarker = mapFragment.mMap!!.addMarker(markerOptions)
                // The LatLng list is passed as a copy because it is cleared right after this call.
                mapFragment.searchMapByDrawnPolygon(
                    PisosApplication.search.toString(),
                    mapFragment.mDrawnPolygonCoordinates,
                    ArrayList(mapFragment.mDrawLatLng),
                    mapFragment.mCurrentZoom
                )
                // Drawing ends here: later touches are ignored and panning works again.
                mapFragment.mIsMapDrawable = false
                mapFragment.mDrawLatLng.clear()
                mapFragment.mDrawnPolygonCoordinates.clear()
                mapFragment.mMap!!.uiSettings.isScrollGesturesEnabled = true
            }
            MotionEvent.ACTION_MOVE -> {
                mapFragment.mDrawLatLng.add(latLng)
                val coordinate = latLng.latitude.toString()
                val coordinate2 = latLng.longitude.toString()

                mapFragment.mDrawnPolygonCoordinates.add(ArrayList(listOf(coordinate, coordinate2)))
                // Each new point is joined by a segment to the point before it, which needs at
                // least two points.
                if (mapFragment.mDrawLatLng.size > 1) {
                    mapFragment.drawLineOnMap(
                        latLng,
                        mapFragment.mDrawLatLng[mapFragment.mDrawLatLng.size - 2]
                    )
                }
            }
        }
        // True consumes the event while drawing. It is false after ACTION_UP.
        return mapFragment.mIsMapDrawable
    }

    /**
     * The threshold is one sixteenth of the visible diagonal. Example: a 16 km diagonal gives 1
     * km, so a 600 m pan at the same integer zoom returns false. With free-hand drawing on, it
     * returns true only once the remove marker is out of view, and that also turns drawing off. If
     * the marker is null, it returns false.
     */
    private fun shouldUpdate():Boolean{
        val visibleRegion = mMap!!.projection.visibleRegion.latLngBounds
        // One-element output array reused by both distanceBetween calls.
        val distance = FloatArray(1)
        Location.distanceBetween(visibleRegion.northeast.latitude,
            visibleRegion.northeast.longitude,
            visibleRegion.southwest.latitude,
            visibleRegion.southwest.longitude,
            distance)
        val UPDATE_TRESHOLD: Float = distance[0]/16
        val target = mMap!!.cameraPosition.target
        Log.d(LOG_TAG, "shouldUpdate: $visibleRegion \n target: $target")
        Location.distanceBetween(target.latitude,
            target.longitude,
            currentTarget.latitude,
            currentTarget.longitude,
            distance)
        if(distance[0] < UPDATE_TRESHOLD && mCurrentZoom == mMap!!.cameraPosition.zoom.toInt()){
            Log.d(LOG_TAG, "movement below treshold $UPDATE_TRESHOLD - ${distance[0]} bounds: $visibleRegion")
            return false
        }
        Log.d(LOG_TAG, "movement above treshold $UPDATE_TRESHOLD - ${distance[0]}")
        if (mFreeHandDrawSelected) {
            if (mRemoveHandDrawMarker != null && !visibleRegion.contains(mRemoveHandDrawMarker!!.position)) {
                mFreeHandDrawSelected = false
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing once the map exists. It looks for the map fragment in the activity's manager
     * first, then in the child manager. On restore it also reloads poiMarkerMap from
     * POIS_SAVE_KEY.
     */
    private fun showMap(savedInstanceState: Bundle?) {
        if (mMap == null) {
            mapFragment = activity?.supportFragmentManager?.findFragmentById(R.id.map) as SupportMapFragment?
            if (mapFragment == null) {
                mapFragment =
                    childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            }
            if (savedInstanceState == null) {
                mapFragment!!.getMapAsync(mOnMapreadyCallback)
            } else {
                mapFragment!!.getMapAsync(mOnMapreadyCallback)
                val mapMarkerList = savedInstanceState.getSerializable(POIS_SAVE_KEY)
                if (mapMarkerList != null) {
                    poiMarkerMap = mapMarkerList as HashMap<String, MapMarker>
                }
            }
        }
    }

    private fun showSpecialistBanner() {
        // The banner appears only if the specialist API has not failed and the banner is not
        // hidden.
        if (!errorOnSpecialistBannerAPI && !hideSpecialist) {
            specialist!!.visibility = View.VISIBLE
        }
    }

    private fun startAPICalls() {
        // The search must be non-null here, or the !! throws.
        if (PisosApplication.search?.orderByDistance!!) {
            printCircle()
        } else {
            getMapPolygon()
        }
        getMarkers()
        getPois()
        if (!hideSpecialist) {
            getSpecialist()
        }
    }

    /**
     * draws the markers on the map, flagging the ones already seen
     */
    private fun updateMap(mapMarkerList: List<MapMarker>) {
        // Each marker is added to the map, linked back to its MapMarker, indexed by coordinates
        // and kept in currentMapMarkers.
        for (marker in mapMarkerList) {
            val poiMarker: MapMarker? = poiMarkerMapSeen.find { seenMarker -> marker.latitude == seenMarker.marker.position.latitude && marker.longitude == seenMarker.marker.position.longitude }
            if (poiMarker != null){
                marker.alreadySeen = true
            }
            val addedMarker = addToMap(marker)
            marker.marker = addedMarker
            poiMarkerMap!!["" + addedMarker!!.position.latitude + addedMarker.position.longitude] = marker
            currentMapMarkers.add(addedMarker)
        }
    }

    private fun updateMapWithPois(poiList: ArrayList<MapPoi?>) {
        for (poi in poiList) {
            // Every POI must be non-null and get a marker, or the !! throws.
            val marker = addPoiToMap(poi!!)
            poi.marker = marker
            poiMap[marker!!.id] = poi
        }
    }

    fun startDetailActivity(position: Int, propertyId: String) {
        // Launches the detail screen for the property with request code 0.
        startActivityForResult(DetailActivity.createIntent(activity, propertyId), 0)
    }

    private fun updateTracking() {
        // No screen view is tracked while there is no current search.
        if (PisosApplication.search != null) {
            getTracker().trackScreenView(
                PisosApplication.search!!.getScreenClassTracking(true, "0"),
                PisosApplication.search!!.screenNameTracking,
                "mapa"
            )
        }
    }

    /**
     * Public methods
     */

    fun checkGooglePlayServicesAvailability(): Boolean {
        // On any non-success status, it shows the Play Services error dialog (request code 69). If
        // no dialog is available, it shows a text dialog, then returns false.
        val status: Int = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireActivity())
        if (status != ConnectionResult.SUCCESS) {
            val dialog: Dialog?
            dialog = GooglePlayServicesUtil.getErrorDialog(status, requireActivity(), 69)
            if (dialog != null) {
                dialog.show()
            } else {
                showOkDialogWithText(
                    activity,
                        "Ha sucedido un error. Por favor, comprueba que tienes la tienda de Google Play instalada y tienes conexion a internet. Contacta con el desarrollado con los detalles si el error persiste"
                )
            }
            return false
        }
        return true
    }

    fun drawLineOnMap(latLngStart: LatLng?, latLngEnd: LatLng?) {
        // One straight geodesic segment 5 px wide, kept in mDrawPolyline.
        val polylineOptions = PolylineOptions()
            .add(latLngStart)
            .add(latLngEnd)
        polylineOptions.color(resources.getColor(R.color.neutral_1000))
        polylineOptions.width(5f)
        polylineOptions.geodesic(true)
        mDrawPolyline.add(mMap!!.addPolyline(polylineOptions))
    }

    fun drawPolygonOnMap(drawLatLng: ArrayList<LatLng>?) {
        val polygonOptions = PolygonOptions()
        // Requires a non-null list. The polygon is stored in mDrawPolygon.
        polygonOptions.addAll(drawLatLng!!)
        polygonOptions.strokeColor(resources.getColor(R.color.secondary_600))
        polygonOptions.strokeWidth(5f)
        polygonOptions.fillColor(resources.getColor(R.color.filtrostransparent))
        polygonOptions.geodesic(true)
        mDrawPolygon.add(mMap?.addPolygon(polygonOptions)!!)
    }

    fun filtersUpdated() {
        // Refetches markers. Unlike startAPICalls, it skips the specialist request when results
        // are ordered by distance.
        getMarkers()
        if (!hideSpecialist && !PisosApplication.search!!.orderByDistance) {
            getSpecialist()
        }
    }
}
