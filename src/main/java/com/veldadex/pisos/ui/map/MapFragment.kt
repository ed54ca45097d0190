package com.veldadex.pisos.ui.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.CameraUpdateFactory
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
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.utils.Tracker
import com.veldadex.pisos.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {

    companion object {
        private val TAG = MapFragment::class.java.simpleName
        private var LOG_TAG = "pisoscom_map"
        private var POIS_SAVE_KEY = "pois"
        private var ARG_SAVEINSTANCE_NUM_RESULTS = "arg_saveinstance_num_reuslts"
    }

    private var _binding: FragmentMapBinding? = null

    /**
     * Valid only while _binding is set. Access at any other time throws NullPointerException.
     */
    private val binding: FragmentMapBinding
        get() = _binding!!

    private val proximitySearchViewModel: ProximitySearchViewModel by viewModel()

    private var mIsMapDrawable = false
    private var mRedirectToMapFreeHandDraw: Boolean = false

    private var redirectToProximitySearch = false

    private var mMap: GoogleMap? = null

    private var mapFragment: SupportMapFragment? = null

    private var mMapFrameLayout: FrameLayout? = null

    private var mParent: PisosBaseActivity? = null

    private var envelope: ArrayList<String>? = null

    private var getMapPolygonApiService: GetMapPolygonApiService? = null

    private var getPoisApiService: GetPoisApiService? = null

    private var searchMapApiService: SearchMapApiService? = null

    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null

    private var currentProximitySearchResponse: GetProximitySearchResponse? = null

    private var mContext: Activity? = null

    private var positionMarker: Marker? = null

    /**
     * 0,0 is the placeholder target until a real camera position is stored.
     */
    private var currentTarget: LatLng = LatLng(0.0, 0.0)

    private var currentBounds: LatLngBounds? = null

    private var isProximitySearchZoomingOut: Boolean = false
    private var isMovingBecauseOfMarkerClick: Boolean = false

    private var specialist: View? = null
    private var mFreeHandDrawSelected: Boolean = false

    private var nullBounds: Boolean = false

    private var oldSearchCode: String? = ""

    private var posMethod = "notset-"

    private var mCurrentZoom: Int = 0

    private var zoomLevelChanged: Boolean = false

    private val mPolygon: ArrayList<Polygon> = arrayListOf()
    private var previousZoomLevel: Float = 0f
    private var hideSpecialist: Boolean = false
    private var errorOnSpecialistBannerAPI: Boolean = false

    private var zoneSpecialistResponse: ZoneSpecialistResponse? = null

    private val tracker: Tracker by inject()

    private val getContactModel: GetContactModel by inject()

    val getProperty: GetProperty by inject()

    internal var mProgressBar: ProgressBar? = null
    private var resultsInfo: TextView? = null
    private var counter: View? = null
    private var counter_text: TextView? = null
    private var infoBackground: View? = null
    private var info: LinearLayout? = null
    private var card: CardView? = null
    private var pager: ViewPager2? = null
    private var favoriteHeart: ImageView? = null
    private var instructions: TextView? = null
    private var mDrawOnMapButton: ImageButton? = null
    private var mFabLocation: View? = null
    private var mFabAlimentacion: FloatingActionButton? = null
    private var mFabEducacion: FloatingActionButton? = null
    private var mFabTransporte: FloatingActionButton? = null
    private var mFabOcio: FloatingActionButton? = null
    private var mFabSalud: FloatingActionButton? = null
    private var mFabMenu: FloatingActionMenu? = null
    private var pagerAdapter: PoiAdapter? = null
    private var selectedMark: Marker? = null
    private var savedResultsInfoText: String? = null

    private var mFabAlimentacionSelected: Boolean = false
    private var mFabEducacionSelected: Boolean = false
    private var mFabOcioSelected: Boolean = false
    private var mFabSaludSelected: Boolean = false
    private var mFabTransporteSelected: Boolean = false
    private var mFabMenuOverlay: View? = null
    private var mFabMenyApply: Button? = null
    private var poiMarkerMap: HashMap<String, MapMarker> = hashMapOf()
    private val poiMarkerMapSeen: MutableList<MapMarker> = mutableListOf()

    // POIs
    private val poiMap: HashMap<String, MapPoi> = hashMapOf()

    private val mDrawLatLng: ArrayList<LatLng> = arrayListOf()
    private val mDrawPolygon: ArrayList<Polygon> = arrayListOf()
    private val mDrawPolyline: ArrayList<Polyline> = arrayListOf()
    private val mDrawnPolygonCoordinates: ArrayList<ArrayList<String>> = arrayListOf()
    private var mRemoveHandDrawMarker: Marker? = null

    /**
     * This reads the global search when the fragment is constructed and throws if
     * PisosApplication.search is null at that point.
     */
    private var isOrderByDistance: Boolean = PisosApplication.search!!.orderByDistance
    private var isFirstTime: Boolean = true
    private val currentMapMarkers: MutableList<Marker> = mutableListOf()

    private var mSavedInstanceState: Bundle? = null
    private var mCircle: Circle? = null
    private var cardViewWithStroke: Boolean = false
    private var proximitySearchSelected: Boolean = false
    private var proximitySearchPositionMarker: Marker? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var originalTarget: LatLng
    private var originalZoom: Int = 0
    private var originalBounds: LatLngBounds? = null

    /**
     * Toma las coordenadas de los vértices para determinar el poligono como un cuadrado que encierra todos los puntos
     *
     * @param drawnLatLngList Coordenadas del polígono dibujado por el usuario
     * @return Coordenadas en forma de rectángulo
     */
    private fun getBounds(drawnLatLngList: ArrayList<LatLng>): ArrayList<ArrayList<String>> {
        // Returns the four corners of the axis-aligned box around the drawn points, as [lat, lng]
        // strings. Points (40.1,-3.7) and (40.3,-3.5) give [40.1,-3.7], [40.1,-3.5], [40.3,-3.5],
        // [40.3,-3.7]. An empty input gives an empty list.
        val result: ArrayList<ArrayList<String>> = arrayListOf()
        if (drawnLatLngList.isEmpty()) {
            return arrayListOf()
        }

        // Both corners start at the first point, so the min/max fold begins from a real coordinate
        // and not from 0,0.
        var topLeft: LatLng = LatLng(drawnLatLngList[0].latitude, drawnLatLngList[0].longitude)
        var bottomRight: LatLng = LatLng(drawnLatLngList[0].latitude, drawnLatLngList[0].longitude)

        for (point in drawnLatLngList) {
            topLeft = topLeft.let {
                LatLng(
                    minOf(it.latitude, point.latitude),
                    minOf(it.longitude, point.longitude)
                )
            }
            bottomRight = bottomRight.let {
                LatLng(
                    maxOf(it.latitude, point.latitude),
                    maxOf(it.longitude, point.longitude)
                )
            }
        }
        // Corner order is min/min, min/max, max/max, max/min, which walks the box's outline in
        // sequence.
        result.add(arrayListOf(topLeft.latitude.toString(), topLeft.longitude.toString()))
        result.add(arrayListOf(topLeft.latitude.toString(), bottomRight.longitude.toString()))
        result.add(arrayListOf(bottomRight.latitude.toString(), bottomRight.longitude.toString()))
        result.add(arrayListOf(bottomRight.latitude.toString(), topLeft.longitude.toString()))

        return result
    }

    /**
     * True only when a circle exists and the camera target lies strictly inside its radius. With
     * no circle it returns false without touching mMap.
     */
    private fun cameraInsideCircle(): Boolean {
        if (mCircle == null) return false
        // Location.distanceBetween writes the distance in metres into element 0 of this array.
        val result = FloatArray(1);
        val centerLocation = mMap!!.getCameraPosition().target
        Location.distanceBetween(mCircle!!.center.latitude,mCircle!!.center.longitude,centerLocation.latitude,centerLocation.longitude,result)
        // The radius is parsed as whole kilometres and multiplied by 1000 to compare with the
        // metre distance, so a radius of "2" gives 2000 m. Integer.parseInt throws
        // NumberFormatException if the radius is not a plain integer string.
        return result[0] <  Integer.parseInt(PisosApplication.search!!.radio) * 1000
    }

    private fun clearDrawerPolygonOnMap() {
        for (polygon in mDrawPolygon) {
            polygon.remove()
        }
    }

    private fun clearDrawerPolylineOnMap() {
        for (polylines in mDrawPolyline) {
            polylines.remove()
        }
    }

    private fun clearProximitySearchPolygonOnMap() {
        for (polygon in proximitySearchPolygon) {
            // The polygon is hidden before it is removed from the map.
            polygon.isVisible = false
            polygon.remove()
        }
    }

    private fun bitmapDescriptorFromVector(context: Context?, vectorResId: Int): BitmapDescriptor {
        // This uses requireContext() and ignores the context argument, so it throws
        // IllegalStateException when the fragment is not attached.
        val vectorDrawable = ContextCompat.getDrawable(requireContext(), vectorResId)
        vectorDrawable!!.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        // The bitmap takes the drawable's intrinsic size. A drawable with no intrinsic width or
        // height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Muestra un marcador en la ubicación actual del usuario.
     */
    private fun enableMyLocation() {
        // This does nothing until the map is ready and a current location is known.
        if (mMap != null) {
            if (PisosApplication.currentLocation != null) {
                val latLng = LatLng(
                    PisosApplication.currentLocation!!.latitude, PisosApplication.currentLocation!!.longitude
                )

                // The previous marker is removed first, so at most one position marker is on the
                // map.
                if (positionMarker != null) {
                    positionMarker!!.remove()
                }
                val options = MarkerOptions()
                    .position(latLng)
                    .zIndex(2f)
                    .icon(bitmapDescriptorFromVector(activity, R.drawable.ic_marker))

                positionMarker = mMap!!.addMarker(options)
            }
        }
    }

    private fun animateCameraToMarkerPositionWithOffset(position: LatLng, zoomLevel: Float) {
        val map = mMap ?: return
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // A quarter of the whole display height, so a 2000 px screen gives 500 px. This is the
        // device display, not the fragment's own view.
        val offsetPixels = screenHeight / 4

        // Define el padding para mover visualmente el mapa hacia abajo (esto afecta la vista)
        map.setPadding(0, 0, 0, offsetPixels)


        // This is set before animateCamera, so it is already true when the camera callbacks caused
        // by this animation run.
        isMovingBecauseOfMarkerClick = true
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, zoomLevel)
        map.animateCamera(cameraUpdate)
    }

    private fun addToMap(marker: MapMarker): Marker? {
        val v = getMarkerLayout(marker)
        val place = LatLng(
            marker.latitude, marker.longitude
        )
        // The icon is the marker's layout view rendered to a bitmap. mMap!! requires the map to be
        // ready before this is called.
        val options = MarkerOptions()
            .position(place)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    Utils.createDrawableFromView(
                        mContext, v
                    )
                )
            )
        return mMap!!.addMarker(options)
    }

    private fun addPoiToMap(mapPoi: MapPoi): Marker? {
        val v = getMapPoiLayout(mapPoi)
        val place = LatLng(
            mapPoi.latitude.toDouble(), mapPoi.longitude.toDouble()
        )
        val options = MarkerOptions()
            .position(place)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    Utils.createDrawableFromView(
                        mContext, v
                    )
                )
            )
        val marker = mMap!!.addMarker(options)
        return marker
    }

    /**
     * registerForActivityResult must run before the fragment is created, which this property
     * initializer guarantees.
     */
    private var updateAlertsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUpdateAlertsResult(result)
        }

    private val mOnMapreadyCallback = OnMapReadyCallback { googleMap ->
        onMapReadyCallback(googleMap)
    }

    private var proximitySearchPolygon: ArrayList<Polygon> = arrayListOf()

}
