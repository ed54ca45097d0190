package com.veldadex.pisos.ui.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.databinding.FragmentMapBinding
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.model.LatLngBoundsPisos
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse

class MapFragment :
    BaseFragment(),
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {
    private var _binding: FragmentMapBinding? = null

    private var mContext: Activity? = null
    var mParent: PisosBaseActivity? = null
    private var mMap: GoogleMap? = null
    private var mMapFrameLayout: FrameLayout? = null
    private var mSavedInstanceState: Bundle? = null

    var info: LinearLayout? = null
    var instructions: TextView? = null
    var infoBackground: View? = null
    var favoriteHeart: ImageView? = null
    var selectedMark: Marker? = null
    var mCurrentZoom = 0
    var currentTarget: LatLng = LatLng(0.0, 0.0)
    var currentBounds: LatLngBounds? = null
    var originalBounds: LatLngBounds? = null
    var originalTarget: LatLng? = null
    var originalZoom = 0
    var nullBounds = false
    var oldSearchCode: String = ""
    var posMethod: String = ""
    private var card: CardView? = null

    var resultsInfo: TextView? = null

    private var mProgressBar: ProgressBar? = null
    private var mDrawOnMapButton: ImageButton? = null

    private var mRedirectToMapFreeHandDraw = false

    // Floating Action Buttons for Proximity Searches
    private var mFabLocation: View? = null
    var mFabMenuOverlay: View? = null
    var mFabOcio: FloatingActionButton? = null
    var mFabSalud: FloatingActionButton? = null
    var mFabAlimentacion: FloatingActionButton? = null
    var mFabEducacion: FloatingActionButton? = null
    var mFabTransporte: FloatingActionButton? = null
    var mFabMenu: FloatingActionMenu? = null
    var mFabMenyApply: Button? = null

    private var pagerAdapter: PoiAdapter? = null
    private var pager: ViewPager2? = null

    private val mDrawPolygon = ArrayList<Polygon>()
    private val mDrawPolyline = ArrayList<Polyline>()

    // Proximity Search Vars
    private var redirectToProximitySearch = false
    private var proximitySearchSelected = false
    private var isMovingBecauseOfMarkerClick = false
    private var currentProximitySearchResponse: GetProximitySearchResponse? = null
    private var isProximitySearchZoomingOut = false

    // Ciudad View Vars
    var counter: View? = null
    var counter_text: TextView? = null

    lateinit var updateAlertsResultLauncher: ActivityResultLauncher<Intent>

    private var searchMapApiService: SearchMapApiService? = null

    private var getPoisApiService: GetPoisApiService? = null

    private var getMapPolygonApiService: GetMapPolygonApiService? = null

    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null

    private var hideSpecialist = false
    private var specialist: View? = null

    var zoneSpecialistResponse: ZoneSpecialistResponse? = null

    /**
     * Runs on camera idle while a proximity search is active. It only sends a request when a
     * previous response exists and has a suggested location; otherwise it just records the new
     * bounds, zoom and target.
     */
    private fun updateProximitySearch() {
        // A zoom out triggered by the proximity search itself skips one update
        if (isProximitySearchZoomingOut) {
            // The flag is cleared here, so only the single idle that follows a self-triggered zoom
            // out is skipped.
            isProximitySearchZoomingOut = false
            return
        }

        val projection = mMap!!.projection
        val newBounds = projection.visibleRegion.latLngBounds
        // The global search bounds are updated before the request, even when no request is sent.
        PisosApplication.search!!.location.searchBounds = LatLngBoundsPisos(newBounds)
        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        // The zoom is truncated, not rounded: 14.7 becomes 14.
        mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
        currentTarget = mMap!!.cameraPosition.target
        // Corners are sent as "lat,lng" text, northeast as max and southwest as min; for example,
        // a northeast corner at 40.5, -3.6 gives "40.5,-3.6".
        val max = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.northeast.longitude
        val min = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.southwest.longitude

        currentProximitySearchResponse?.let {
            val lat = it.latitude
            val long = it.longitude
            val suggestLocation = it.suggestLocation
            val isochoneValue = it.isochroneValue
            val proximityFilter = it.transportType

            suggestLocation?.let { location ->
                mProgressBar!!.visibility = View.VISIBLE

                getProximitySearchViewModel().getProximitySearchResults(
                    lat,
                    long,
                    max,
                    min,
                    location,
                    isochoneValue,
                    proximityFilter,
                    PisosApplication.search.toString()
                )
            }
        }
    }

    fun checkGooglePlayServicesAvailability(): Boolean {
        val resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireActivity())
        if (resultCode != ConnectionResult.SUCCESS) {
            val resultDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, requireActivity(), 0x45)
            if (resultDialog != null) {
                resultDialog.show()
            } else {
                showOkDialogWithText(
                    activity, "Ha sucedido un error. " +
                        "Por favor, comprueba que tienes la tienda de Google Play instalada y tienes conexion a internet. " +
                        "Contacta con el desarrollado con los detalles si el error persiste"
                )
            }
            // Returns false whether or not the error dialog could be shown, so callers skip map
            // setup in both cases.
            return false
        }
        return true
    }

    fun drawLineOnMap(latLngStart: LatLng?, latLngEnd: LatLng?) {
        val polyOpts = PolylineOptions()
        polyOpts.add(latLngStart).add(latLngEnd)
        polyOpts.color(resources.getColor(R.color.neutral_1000))
            .width(5F)
            .geodesic(true)
        // Every segment is kept in mDrawPolyline along with the map's returned handle.
        mDrawPolyline.add(mMap!!.addPolyline(polyOpts))
    }

    fun drawPolygonOnMap(drawLatLng: ArrayList<LatLng>?) {
        val polyOpts = PolygonOptions()
        // A null list throws here; an empty list adds a polygon with no points.
        polyOpts.addAll(drawLatLng!!)
            .strokeColor(resources.getColor(R.color.secondary_600))
            .strokeWidth(5F)
            .fillColor(resources.getColor(R.color.filtrostransparent))
            .geodesic(true)
        mDrawPolygon.add(mMap!!.addPolygon(polyOpts))
    }

    /**
     * Markers are always refreshed. The specialist banner is only requested when it hasn't been
     * hidden and results aren't ordered by distance.
     */
    fun filtersUpdated() {
        getMarkers()
        if (!hideSpecialist && !PisosApplication.search!!.orderByDistance) {
            getSpecialist()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The saved state is kept only when Play Services is available.
        if (checkGooglePlayServicesAvailability()) {
            mSavedInstanceState = savedInstanceState
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (pagerAdapter != null) {
            // The pager redraws before the result is passed up to the base class.
            pagerAdapter!!.notifyDataSetChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a PisosBaseActivity.
        mParent = context as PisosBaseActivity
    }

    override fun onCameraIdle() {
        // A camera move caused by a marker click does not refresh results.
        if (!isMovingBecauseOfMarkerClick) {
            hideViews()

            // Only one of proximity results or plain markers is fetched, never both; POIs are
            // fetched in either case.
            if (shouldUpdate()) {
                if (proximitySearchSelected) {
                    updateProximitySearch()
                } else {
                    getMarkers()
                }
                getPois()
                hideSpecialistBanner()
            }
        }

        // This is reset on every idle, so a marker click suppresses exactly one refresh.
        isMovingBecauseOfMarkerClick = false
    }

    private var previousZoomLevel = 0f
    private var zoomLevelChanged = false

    /**
     * Only zoom changes are recorded; pure pans return early. zoomLevelChanged is set here and
     * never cleared in this method.
     */
    override fun onCameraMove() {
        // With no map, zoom reads as 0f and compares against the stored level like a real value.
        val newZoomLevel = mMap?.cameraPosition?.zoom ?: 0f
        if (newZoomLevel == previousZoomLevel) {
            return
        }

        zoomLevelChanged = true
        previousZoomLevel = newZoomLevel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // This runs on every fragment creation, resetting this search filter entry.
        PisosApplication.search!!.filter[1] = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before any lookup below, since all views are found through
        // binding.root.
        _binding = FragmentMapBinding.inflate(inflater, container, false)

        updateTracking()

        // Nullable casts yield null for a missing view; the non-null casts further down throw
        // instead.
        mMapFrameLayout = binding.root.findViewById(R.id.fram_map) as FrameLayout?
        mDrawOnMapButton = binding.root.findViewById(R.id.btn_draw_state) as ImageButton?

        searchMapApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(SearchMapApiService::class.java)
        getPoisApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(GetPoisApiService::class.java)
        getMapPolygonApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(GetMapPolygonApiService::class.java)
        zoneSpecialistApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(ZoneSpecialistApiService::class.java)

        card = binding.root.findViewById(R.id.card) as CardView
        pager = binding.root.findViewById(R.id.view_pager) as ViewPager2

        resultsInfo = binding.root.findViewById(R.id.resultsInfo) as TextView

        info = binding.root.findViewById(R.id.info) as LinearLayout
        infoBackground = binding.root.findViewById(R.id.infoBackground) as View
        instructions = binding.root.findViewById(R.id.instructions) as TextView

        // ciudad view
        counter = binding.root.findViewById(R.id.counter)
        counter_text = binding.root.findViewById(R.id.counter_text) as TextView

        mFabMenu = binding.root.findViewById(R.id.fab_menu) as FloatingActionMenu?
        mFabTransporte = binding.root.findViewById(R.id.fab_menu_transporte) as FloatingActionButton?
        mFabEducacion = binding.root.findViewById(R.id.fab_menu_educacion) as FloatingActionButton?
        mFabSalud = binding.root.findViewById(R.id.fab_menu_salud) as FloatingActionButton?
        mFabAlimentacion = binding.root.findViewById(R.id.fab_menu_alimentacion) as FloatingActionButton?
        mFabOcio = binding.root.findViewById(R.id.fab_menu_ocio) as FloatingActionButton?
        mFabMenuOverlay = binding.root.findViewById(R.id.fab_menu_background)
        mFabMenyApply = binding.root.findViewById(R.id.fab_menu_apply_button) as Button?

        mFabLocation = binding.root.findViewById(R.id.fab_location)
        mProgressBar = binding.root.findViewById(R.id.indeterminateBar) as ProgressBar?

        specialist = binding.root.findViewById(R.id.specialist)
        // requireArguments throws if the fragment has no arguments; absent keys default to false.
        mRedirectToMapFreeHandDraw = requireArguments().getBoolean("redirect")
        redirectToProximitySearch = requireArguments().getBoolean("redirectToProximitySearch")

        binding.close.setOnClickListener { onCloseClicked(it) }

        mFabLocation?.setOnClickListener { onLocationClicked(it) }

        // The progress bar starts visible before the view model is observed.
        mProgressBar?.visibility = View.VISIBLE

        // Observation starts only after every view field is assigned, so callbacks find them set.
        observeViewModel()

        return binding.root
    }

    override fun onMapClick(point: LatLng) {
        Log.d(LOG_TAG, "Map click $point")

        hideViews()
    }

    companion object {
        private var LOG_TAG: String? = null
    }
}
