package com.veldadex.pisos.ui.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.utils.ViewUtils

// This file holds one section of the MapFragment class: the map setup, the hand-drawn
// area search, the proximity search, the camera update logic and the marker and POI
// handling. Members declared in other sections that this code uses:
//   private fun addPoiToMap(mapPoi: MapPoi): Marker?
//   private fun addToMap(marker: MapMarker): Marker?
//   private fun clearDrawerPolylineOnMap()
//   private fun getBinding(): FragmentMapBinding
//   private fun getMapPolygon()
//   private fun getMarkers()
//   private fun getPois()
//   private fun getSpecialist()
//   private fun hideSpecialistBanner()
//   private fun hideViews()
//   private fun printCircle()
//   internal fun removeFreeHandDraw()
//   private fun removeMapMarkersFromMap()
//   private fun searchMapByDrawnPolygon(query: String, drawnPolygonCoordinates: ArrayList<ArrayList<String>>, drawnLatLngList: ArrayList<LatLng>, currentZoom: Int)
//   private fun setFabMenuSelection()
//   private fun setFabTransporteSelection()
//   fun drawLineOnMap(latLngStart: LatLng, latLngEnd: LatLng)
//   fun drawPolygonOnMap(drawLatLng: ArrayList<LatLng>)
//   fun removeProximitySearch()
//   inner class PoiAdapter : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>
class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {

    private var mCurrentZoom = 0

    private var mFabTransporteSelected = true
    private var specialist: View? = null
    private var proximitySearchSelected = false
    private var hideSpecialist = false

    private var mFreeHandDrawSelected = false
    private var mIsMapDrawable = false
    private var mMap: GoogleMap? = null

    private var mCircle: Circle? = null

    private var card: CardView? = null
    private var info: LinearLayout? = null
    private var infoBackground: View? = null

    private lateinit var currentTarget: LatLng


    private val mDrawLatLng = ArrayList<LatLng>()
    private val mPolygon = ArrayList<Polygon>()
    private val mDrawnPolygonCoordinates = ArrayList<ArrayList<String>>()

    private var pager: ViewPager2? = null
    private var pagerAdapter: PoiAdapter? = null

    private var poiMarkerMap: HashMap<String, MapMarker>? = null
    private val poiMarkerMapSeen = mutableListOf<MapMarker>()
    private val poiMap = hashMapOf<String, MapPoi>()
    private val currentMapMarkers = mutableListOf<Marker>()

    private val mOnMapreadyCallback = OnMapReadyCallback { googleMap ->
            mMap = googleMap
            updateMapStyle()

            mMap?.run {
                setOnMarkerClickListener(this@MapFragment)

                setOnCameraMoveListener(this@MapFragment)
                setOnCameraIdleListener(this@MapFragment)

                val position = getString(R.string.key_last_position).prefGetLatLng()
                // The zoom is read only when a stored position exists, so both are restored
                // together or not at all.
                val zoom = position?.let { getString(R.string.key_last_position_zoom).prefGetFloat() }
                if (position == null || zoom == null) {
                    position(180.0)
                    // currentTarget and mCurrentZoom must be set before the first camera-idle
                    // event, because shouldUpdate reads them.
                    currentTarget = mMap!!.projection.visibleRegion.latLngBounds.center
                    mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
                } else {
                    moveCamera(zoom, position)
                }

                // API calls start only after the camera is placed, so they use the restored or
                // default viewport.
                startAPICalls()

                setOnMapClickListener(this@MapFragment)
            }
        }



    private fun setupFabMenu() {
        setFabMenuSelection()

        getBinding().fabMapMenu.run {
            setMenuButtonColorNormalResId(transporteButtonColor())
            setMenuButtonHideAnimation(null)
            setMenuButtonShowAnimation(null)
            setClosedOnTouchOutside(true)
            setOnMenuToggleListener {
                // Opening the menu hides the map overlays and shows the apply button. Closing it
                // restores the info views, the save alert button and the banner, and reapplies the
                // selection.
                if (it) {
                    hideViews()
                    mFabMenuOverlay!!.visibility = View.VISIBLE
                    mFabMenyApply!!.visibility = View.VISIBLE

                    mFabMenu!!.menuIconView.setImageResource(R.drawable.ic_fab_menu_selected)
                    mFabMenu!!.setMenuButtonColorNormalResId(R.color.neutral1000)
                    mFabMenu!!.setMenuButtonColorPressedResId(R.color.white_alpha)
                } else {
                    mFabMenuOverlay!!.visibility = View.GONE
                    mFabMenyApply!!.visibility = View.GONE
                    infoBackground!!.visibility = View.VISIBLE
                    info!!.visibility = View.VISIBLE
                    (parentFragment as PropertiesListingFragment?)!!.showSaveAlertButton()
                    showSpecialistBanner()
                    setFabMenuSelection()
                }
            }
        }

        getBinding().btnTransporteToggle.setOnClickListener {
            // Each press toggles transport selection.
            mFabTransporteSelected = !mFabTransporteSelected
            setFabTransporteSelection()
        }

        setupProximitySearch()
        setupFreeHandDraw()
        setupPoiItemSelection()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFreeHandDraw() {
        mDrawOnMapButton!!.setOnClickListener {
            mFreeHandDrawSelected = !mFreeHandDrawSelected
            // A second press, or a press while the button is already selected, removes the drawing
            // instead of starting a new one.
            if (!mFreeHandDrawSelected || mDrawOnMapButton!!.isSelected) {
                removeFreeHandDraw()
            } else {
                // Free-hand drawing and proximity search exclude each other, so the proximity
                // search and its circle, polygons and markers are cleared before drawing starts.
                removeProximitySearch()
                mDrawOnMapButton!!.setColorFilter(resources.getColor(R.color.white))
                mDrawOnMapButton!!.isSelected = true
                mIsMapDrawable = true

                mMap!!.uiSettings.isScrollGesturesEnabled = false
                mCircle?.isVisible = false

                mPolygon.forEach { it.isVisible = false }
                removeMapMarkersFromMap()
                poiMarkerMap!!.clear()
                PisosApplication.trackEvent("parrilla_mapa", "dibujar", "", 0L)
            }
        }
        mMapFrameLayout!!.setOnTouchListener { _, event ->
            val x = event.x
            val y = event.y

            val x_co = Math.round(x)
            val y_co = Math.round(y)

            val projection: Projection = mMap!!.projection
            val point = Point(x_co, y_co)
            val geoCoordinate = projection.fromScreenLocation(point)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Start drawing a shape
                    mDrawLatLng.add(geoCoordinate)
                    mDrawnPolygonCoordinates.add(arrayListOf(geoCoordinate.latitude.toString(), geoCoordinate.longitude.toString()))
                }
                MotionEvent.ACTION_MOVE -> {
                    // Continue drawing shape
                    mDrawLatLng.add(geoCoordinate)
                    mDrawnPolygonCoordinates.add(arrayListOf(geoCoordinate.latitude.toString(), geoCoordinate.longitude.toString()))

                    // Each move joins the new point to the previous one, so at least two points
                    // are needed for a segment.
                    if (mDrawLatLng.size > 1) {
                        drawLineOnMap(geoCoordinate, mDrawLatLng[mDrawLatLng.size - 2])
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Draw location shape on map
                    clearDrawerPolylineOnMap()
                    drawPolygonOnMap(mDrawLatLng)
                    // The remove marker sits on the first drawn point. zIndex 2 keeps it above the
                    // other markers.
                    val removeHandDrawMarker = MarkerOptions().position(mDrawLatLng[0]).zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitmap(context, R.drawable.ico_remove_hand_draw)))
                    mRemoveHandDrawMarker = mMap!!.addMarker(removeHandDrawMarker)

                    // A copy of the points is passed because mDrawLatLng is cleared right after
                    // this call.
                    searchMapByDrawnPolygon(PisosApplication.getSearch().toString(), mDrawnPolygonCoordinates, ArrayList(mDrawLatLng), mCurrentZoom)

                    mIsMapDrawable = false
                    mDrawLatLng.clear()
                    mDrawnPolygonCoordinates.clear()

                    // Scrolling was disabled when drawing started, so that a drag draws instead of
                    // panning. It is restored once the shape is closed.
                    mMap!!.uiSettings.isScrollGesturesEnabled = true
                }
            }
            // Consuming the touch only while drawing lets the map receive pans and taps at all
            // other times.
            mIsMapDrawable
        }

        if (mFreeHandDrawSelected) {
            mDrawOnMapButton!!.isSelected = true
            mProgressBar!!.visibility = View.GONE
        }
    }



    private fun setupProximitySearch() {
        getBinding().btnProximitySearch.setOnClickListener {
            proximitySearchSelected = !proximitySearchSelected
            if (proximitySearchSelected) {
                // The reverse also holds: proximity search clears any hand-drawn area and hides
                // the polygons before the sheet opens.
                removeFreeHandDraw()
                mPolygon.forEach { it.isVisible = false }
                val bottomSheet = ProximitySearchBottomSheetDialog.newInstance()
                bottomSheet.setListener(this)
                bottomSheet.show(childFragmentManager, "ProximitySearchBottomSheetDialog")
            } else {
                removeProximitySearch()
            }
        }
    }

    private var errorOnSpecialistBannerAPI = false

    private fun shouldUpdate(): Boolean {
        val currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        val distanceFilter = FloatArray(1)
        // The threshold is one sixteenth of the visible diagonal. For a diagonal of 8,000 m, a pan
        // shorter than 500 m at the same whole zoom level does not trigger a refresh.
        Location.distanceBetween(currentBounds.northeast.latitude, currentBounds.northeast.longitude, currentBounds.southwest.latitude, currentBounds.southwest.longitude, distanceFilter)
        val treshold = distanceFilter[0] / 16

        val currentCenter = mMap!!.cameraPosition.target
        Log.d(LOG_TAG, "shouldUpdate: ${currentBounds} \n target: ${currentCenter}")
        Location.distanceBetween(currentCenter.latitude, currentCenter.longitude, currentTarget.latitude, currentTarget.longitude, distanceFilter)
        // Zoom is compared as a truncated Int, so changes within the same whole zoom level count
        // only through the distance test.
        if (distanceFilter[0] < treshold && mCurrentZoom == mMap!!.cameraPosition.zoom.toInt()) {
            Log.d(LOG_TAG, "movement below treshold $treshold - ${distanceFilter[0]} bounds: ${currentBounds}")
            return false
        }
        Log.d(LOG_TAG, "movement above treshold $treshold - ${distanceFilter[0]}")

        // While a hand-drawn area is active, the map refreshes only once the remove marker leaves
        // the visible bounds. That also clears the drawing flag, so later moves refresh normally.
        if (mFreeHandDrawSelected) {
            if (mRemoveHandDrawMarker != null && !currentBounds.contains(mRemoveHandDrawMarker!!.position)) {
                mFreeHandDrawSelected = false
                return true
            }
            return false
        }
        return true
    }

    private var mFabMenu: FloatingActionMenu? = null
    private var mFabMenuOverlay: View? = null
    private var mRemoveHandDrawMarker: Marker? = null
    private var mapFragment: SupportMapFragment? = null

    internal var mProgressBar: ProgressBar? = null
    private var mFabMenyApply: Button? = null
    private var mDrawOnMapButton: ImageButton? = null
    private var mMapFrameLayout: FrameLayout? = null

    protected fun showFavoritesListSelection(encryptedPropertyId: String?) {
        FavoritesListsSelectionBottomSheetDialog.newInstance(encryptedPropertyId, "parrilla")
            .show(childFragmentManager, "FavoritesListSelectionottomSheetDialog")
    }

    private fun showMap(savedInstanceState: Bundle?) {
        if (mMap == null) {
            // The map fragment is looked up in the activity's fragment manager first and then in
            // this fragment's own.
            mapFragment = activity?.supportFragmentManager?.findFragmentById(R.id.map) as SupportMapFragment?
            if (mapFragment == null) mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            if (savedInstanceState == null) {
                mapFragment!!.getMapAsync(mOnMapreadyCallback)
            } else {
                mapFragment!!.getMapAsync(mOnMapreadyCallback)
                // On recreation, the markers saved under POIS_SAVE_KEY are restored so that state
                // kept on them is not lost.
                savedInstanceState.getSerializable(POIS_SAVE_KEY)?.run {
                    poiMarkerMap = this as HashMap<String, MapMarker>
                }
            }
        }
    }

    private fun showSpecialistBanner() {
        // The banner is shown only when its API call has not failed and it is not hidden.
        if (!(errorOnSpecialistBannerAPI || hideSpecialist)) specialist!!.visibility = View.VISIBLE
    }

    private fun showViews() {
        card?.visibility = View.VISIBLE
        pager?.visibility = View.VISIBLE
        info?.visibility = View.GONE
        (parentFragment as PropertiesListingFragment?)?.hideSaveAlertButton()
        hideSpecialistBanner()
        infoBackground?.visibility = View.GONE
        getBinding().proximitySearchEditCard.visibility = View.GONE
    }

    private fun startAPICalls() {
        // Distance-ordered searches show a radius circle. All other searches show the search area
        // polygon.
        if (PisosApplication.getSearch()!!.orderByDistance) printCircle() else getMapPolygon()
        getMarkers()
        getPois()
        // The specialist call is skipped when the banner is hidden.
        if (!hideSpecialist) getSpecialist()
    }

    protected fun startDetailActivity(position: Int, propertyId: String?) {
        startActivityForResult(DetailActivity.createIntent(activity, propertyId), 0)
    }

    private val updateAlertsResultLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            (requireActivity() as HomeActivity).viewModel.checkNewAlerts()
            // When the detail screen returns OK, alerts are rechecked and the pager is rebound to
            // reflect changes made there.
            pagerAdapter!!.notifyDataSetChanged()
        }
    }

    private fun updateMap(mapMarkerList: List<MapMarker>) {
        mapMarkerList.forEach {
            // A new marker counts as already seen when a previously seen marker sits at exactly
            // the same coordinates.
            if (poiMarkerMapSeen.firstOrNull { marker -> it.latitude == marker.marker?.position?.latitude && it.longitude == marker.marker?.position?.longitude } != null) {
                it.isAlreadySeen = true
            }
            val marker = addToMap(it)
            it.marker = marker
            // Markers are keyed by "lat,lng". A second marker at the same position replaces the
            // earlier entry, and a null from addToMap throws here.
            poiMarkerMap!![marker!!.position.latitude.toString() + "," + marker.position.longitude] = it
            currentMapMarkers.add(marker)
        }
    }

    private fun updateMapWithPois(poiList: ArrayList<MapPoi>) {
        poiList.forEach { mapPoi ->
            addPoiToMap(mapPoi).let { marker ->
                mapPoi.marker = marker
                // POIs are keyed by the Marker id, so a marker click can be mapped back to its
                // MapPoi.
                poiMap[marker!!.id] = mapPoi
            }
        }
    }

    companion object {
        private var LOG_TAG: String? = null
        private var POIS_SAVE_KEY: String? = null
    }

}
