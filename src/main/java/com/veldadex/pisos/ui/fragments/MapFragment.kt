/*
 * Shows property listings, points of interest, the user's position and hand-drawn search areas on
 * a Google map. Map marker icons are made by rendering a layout or a vector drawable into a
 * bitmap. The helpers that touch the map dereference mMap with !!, so they must run only after
 * mOnMapreadyCallback has delivered the map to onMapReady. Hand-drawn shapes are kept in lists so
 * they can be removed as a group. getBounds turns the drawn points into the four corners of their
 * bounding box, written as strings.
 */
package com.veldadex.pisos.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentMapBinding
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.utils.Utils
import org.koin.android.ext.android.inject
import kotlin.math.max
import kotlin.math.min

class MapFragment : BaseFragment(), GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener {
    // global properties
    private var _binding: FragmentMapBinding? = null
    /**
     * Throws a NullPointerException whenever _binding is null, so it may be read only while a
     * binding is assigned.
     */
    private val binding get() = _binding!!

    private val tracker by inject<IarcTracker>()
    private val getContactModel by inject<GetContactModel>()
    internal val getProperty by inject<GetProperty>()

    private var mProgressBar: ProgressBar? = null

    // The map itself
    private var mMap: GoogleMap? = null

    // Map needs to be initialised
    private val mOnMapreadyCallback = OnMapReadyCallback { onMapReady(it) }

    // The initial map bundle
    private var mSavedInstanceState: Bundle? = null

    /**
     * Starts at latitude 0, longitude 0 until another target is assigned.
     */
    private var currentTarget: LatLng = LatLng(0.0, 0.0)

    // Saves the last search id
    private var oldSearchCode = ""

    // flag to decide if we need to redirect the user to the drawn map
    private var mRedirectToMapFreeHandDraw = false

    // flag to know if map is drawable or no
    private var mIsMapDrawable = false

    // The fragment
    private var mapFragment: SupportMapFragment? = null

    // containers
    private var mMapFrameLayout: FrameLayout? = null

    // To toggle user's location on the map
    private var positionMarker: Marker? = null

    // To control results
    private var resultsInfo: TextView? = null

    // Saved text of the results info
    private var savedResultsInfoText: String? = null

    private var instructions: TextView? = null

    // Parent activity
    private var mParent: PisosBaseActivity? = null

    private var mContext: Activity? = null

    // FabMenu
    private var mFabMenu: FloatingActionMenu? = null
    private var mFabEducacionSelected: Boolean = false
    private var mFabAlimentacionSelected: Boolean = false
    private var mFabOcioSelected: Boolean = false
    private var mFabTransporteSelected: Boolean = false
    private var mFabSaludSelected: Boolean = false
    private var mFabMenuOverlay: View? = null
    private var mFabEducacion: FloatingActionButton? = null
    private var mFabAlimentacion: FloatingActionButton? = null
    private var mFabOcio: FloatingActionButton? = null
    private var mFabSalud: FloatingActionButton? = null
    private var mFabTransporte: FloatingActionButton? = null
    private var mFabMenyApply: Button? = null

    // FabButton to locate user
    private var mFabLocation: View? = null

    private var infoBackground: View? = null

    private var info: LinearLayout? = null

    /**
     * Maps a string key to its MapMarker; nullable, unlike the POI map below.
     */
    private var poiMarkerMap: HashMap<String, MapMarker>? = HashMap()

    private val poiMarkerMapSeen = mutableListOf<MapMarker>()

    private val poiMap = HashMap<String, MapPoi>()

    private var envelope: java.util.ArrayList<String>? = null
    private var posMethod = "notset-"

    // Currently selected marker
    private var selectedMark: Marker? = null

    // Marker used to remove the hand-drawn region
    private var mRemoveHandDrawMarker: Marker? = null

    /**
     * Keeps handles to markers added to the map so that they can be removed later.
     */
    private val currentMapMarkers = mutableListOf<Marker>()

    private var counter: View? = null
    private var counter_next: ImageButton? = null
    private var counter_previus: ImageButton? = null
    private var counter_text: TextView? = null
    private var pager: ViewPager? = null
    private var pagerAdapter: PoiPagerAdapter? = null

    private var mCurrentZoom = 0
    private var currentBounds: LatLngBounds? = null
    private var nullBounds = false

    // flag to know if free hand draw button is on or off
    private var mFreeHandDrawSelected = false

    // Parent polygon
    private val mPolygon = ArrayList<Polygon>()

    // Actual polygon
    private val mDrawPolygon = ArrayList<Polygon>()

    // Renders polyline where users customs its draw
    private val mDrawPolyline = ArrayList<Polyline>()

    // List drawn by user on map
    private val mDrawLatLng = ArrayList<LatLng>()
    /**
     * Each inner list holds coordinates as strings, the same shape that getBounds returns.
     */
    private val mDrawnPolygonCoordinates = ArrayList<ArrayList<String>>()

    private var mDrawOnMapButton: ImageButton? = null

    private var originalTarget: LatLng? = null
    private var originalBounds: LatLngBounds? = null
    private var originalZoom: Int = 0

    private var getPoisApiService: GetPoisApiService? = null
    private var searchMapApiService: SearchMapApiService? = null
    private var getMapPolygonApiService: GetMapPolygonApiService? = null

    /**
     * Read once when the fragment is constructed; the !! throws if PisosApplication.search is null
     * at that moment.
     */
    private var isOrderByDistance: Boolean =
        PisosApplication.search!!.orderByDistance

    // Specialist banner related properties
    private var specialist: View? = null
    private var mCircle: Circle? = null
    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null
    private var zoneSpecialistResponse: ZoneSpecialistResponse? = null
    private var errorOnSpecialistBannerAPI: Boolean = false
    private var hideSpecialist: Boolean = false

    private var isFirstTime = true

    /**
     * AndroidX requires result launchers to be registered before the fragment reaches CREATED,
     * which a property initializer satisfies; results are delivered to onUpdateAlertsResult.
     */
    private var updateAlertsResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ::onUpdateAlertsResult
    )

    private fun addPoiToMap(mapPoi: MapPoi): Marker? {
        val mapPoiLayout = getMapPoiLayout(mapPoi)
        val position = LatLng(mapPoi.latitude.toDouble(), mapPoi.longitude.toDouble())
        val markerOptions = MarkerOptions().position(position)
        markerOptions
            .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(mContext, mapPoiLayout)))
        return mMap!!.addMarker(markerOptions)
    }

    private fun addToMap(marker: MapMarker): Marker? {
        val markerLayout = getMarkerLayout(marker)
        val position = LatLng(marker.latitude.toDouble(), marker.longitude.toDouble())

        val markerOptions = MarkerOptions().position(position)

        // Markers that show a price draw at z 1.0, above those at 0.0; the user's position marker
        // uses 2 and so draws above both.
        markerOptions.zIndex(if (marker.showPrice) 1.0f else 0.0f)
        markerOptions
            .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(mContext, markerLayout)))
        return mMap!!.addMarker(markerOptions)
    }

    /**
     * Rasterises a vector drawable at its intrinsic size so it can serve as a marker icon; the
     * drawable is resolved through requireContext().
     */
    private fun bitmapDescriptorFromVector(context: Context?, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(requireContext(), vectorResId)
        // Without bounds the drawable has an empty area and draw() paints nothing into the bitmap.
        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        // ARGB_8888 keeps the alpha channel, so transparent parts of the vector stay transparent
        // on the map.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Returns false when no circle exists. Otherwise it measures the distance in metres from the
     * circle centre to the camera target and compares it with the search radio, read as whole
     * kilometres. Example: radio "5" gives 5000 m, so a target 4200 m away returns true and one
     * 5300 m away returns false.
     */
    private fun cameraInsideCircle(): Boolean {
        return if (mCircle != null) {
            val cameraLatLng = mMap!!.cameraPosition.target
            val distance =
                FloatArray(1)
            Location.distanceBetween(
                mCircle!!.center.latitude,
                mCircle!!.center.longitude,
                cameraLatLng.latitude,
                cameraLatLng.longitude,
                distance
            )
            // Integer.parseInt throws NumberFormatException if radio is not a whole number, for
            // example "2.5".
            distance[0] < Integer.parseInt(PisosApplication.search!!.radio) * 1000
        } else false
    }

    /**
     * Takes each drawn polygon off the map; the list itself still holds the removed polygons
     * afterwards.
     */
    private fun clearDrawerPolygonOnMap() {
        for (poly in mDrawPolygon) {
            poly.remove()
        }
    }

    /**
     * Takes each in-progress polyline off the map; mDrawPolyline keeps its entries.
     */
    private fun clearDrawerPolylineOnMap() {
        for (poly in mDrawPolyline) {
            poly.remove()
        }
    }

    /**
     * Does nothing when the map or the current location is null. Otherwise it replaces any earlier
     * position marker, so at most one is shown.
     */
    private fun enableMyLocation() {
        if (mMap != null) {
            if (PisosApplication.currentLocation != null) {
                val latLng = LatLng(
                    PisosApplication.currentLocation!!.latitude,
                    PisosApplication.currentLocation!!.longitude
                )
                // Removing the old marker first prevents duplicate position markers after repeated
                // calls.
                if (positionMarker != null) {
                    positionMarker?.remove()
                }
                positionMarker = mMap!!.addMarker(
                    MarkerOptions().position(latLng).zIndex(2f)
                        .icon(bitmapDescriptorFromVector(activity, R.drawable.ic_marker))
                )
            }
        }
    }

    /**
     * Returns the axis-aligned bounding box of the points as four [lat, lng] string pairs, in the
     * order SW, SE, NE, NW. An empty input gives an empty list. Example: (40.1, -3.5) and (40.3,
     * -3.7) give min (40.1, -3.7) and max (40.3, -3.5), so the result is [40.1,-3.7], [40.1,-3.5],
     * [40.3,-3.5], [40.3,-3.7].
     */
    private fun getBounds(list: ArrayList<LatLng>): ArrayList<ArrayList<String>> {
        val arrayList: ArrayList<ArrayList<String>> = ArrayList()
        if (list.size == 0) {
            return ArrayList()
        }
        // Both extremes start at the first point, so a single-point list gives four identical
        // corners.
        var minLatLng = LatLng(list[0].latitude, list[0].longitude)
        var maxLatLng = LatLng(list[0].latitude, list[0].longitude)
        for (latLng in list) {
            minLatLng = LatLng(
                min(minLatLng.latitude, latLng.latitude),
                min(
                    minLatLng.longitude,
                    latLng.longitude
                )
            )
            maxLatLng = LatLng(
                max(maxLatLng.latitude, latLng.latitude),
                max(
                    maxLatLng.longitude,
                    latLng.longitude
                )
            )
        }
        // The corners go around the rectangle in order, so joining them in sequence traces its
        // outline without crossing.
        arrayList.add(ArrayList(listOf(minLatLng.latitude.toString(), minLatLng.longitude.toString())))
        arrayList.add(ArrayList(listOf(minLatLng.latitude.toString(), maxLatLng.longitude.toString())))
        arrayList.add(ArrayList(listOf(maxLatLng.latitude.toString(), maxLatLng.longitude.toString())))
        arrayList.add(ArrayList(listOf(maxLatLng.latitude.toString(), minLatLng.longitude.toString())))
        return arrayList
    }

    companion object {
        /**
         * Uses the class's simple name, "MapFragment", as the log tag.
         */
        private val TAG = MapFragment::class.java.simpleName
        private var LOG_TAG = "pisoscom_map"
        /**
         * Bundle key under which POI state is stored.
         */
        var POIS_SAVE_KEY = "pois"

        var ARG_SAVEINSTANCE_NUM_RESULTS = "arg_saveinstance_num_reuslts"
    }
}
