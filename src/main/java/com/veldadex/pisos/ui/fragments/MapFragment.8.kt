/*
 * Displays property search results and points of interest on a Google map, and shows the
 * properties behind a tapped marker in a ViewPager. onAttach, onCreate and onCreateView run in
 * that order. They store the host activity, reset one search filter, bind views, create the
 * Retrofit API services and wire the pager counter buttons. Camera moves call getMarkers and
 * getPois when shouldUpdate allows it. A marker tap looks up its MapMarker in poiMarkerMap,
 * records it as seen and selected, and redraws through updateMap. getMarkerLayout turns each
 * MapMarker into a view whose layout depends on the seen, cluster, type, exact-position and price
 * flags.
 */
package com.veldadex.pisos.ui.fragments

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
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.databinding.FragmentMapBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import java.util.ArrayList
import java.util.HashMap

/**
 * The fragment is its own camera-move, map-click and marker-click listener, and those callbacks
 * share selectedMark, poiMarkerMap, poiMarkerMapSeen and the pager views.
 */
class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {
    /**
     * Assigned in onCreateView, and the views looked up there are read through binding afterwards.
     */
    private var _binding: FragmentMapBinding? = null
    private var mContext: Activity? = null
    private var mMap: GoogleMap? = null
    private var searchMapApiService: SearchMapApiService? = null
    private var getPoisApiService: GetPoisApiService? = null
    private var getMapPolygonApiService: GetMapPolygonApiService? = null
    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null
    private var mFabMenyApply: Button? = null
    var originalTarget: LatLng? = null
        private set
    var originalZoom = 0
        private set
    var oldSearchCode: String = ""
        private set
    var posMethod: String = "notset-"
        private set
    private var mSavedInstanceState: Bundle? = null
    /**
     * The marker whose properties fill the pager. getMarkerLayout compares against it to set the
     * pressed state, and the counter buttons build their lookup key from its position, so they
     * need it to be non-null.
     */
    var selectedMark: Marker? = null
        private set
    var originalBounds: LatLngBounds? = null
        private set
    var nullBounds = false
        private set
    private var counter: View? = null
    private var counter_text: TextView? = null
    private var counter_next: ImageButton? = null
    private var counter_previus: ImageButton? = null
    private var pager: ViewPager? = null
    var resultsInfo: TextView? = null
        private set
    private var info: LinearLayout? = null
    private var infoBackground: View? = null
    private var pagerAdapter: PoiPagerAdapter? = null
    private var instructions: TextView? = null
    private var mDrawOnMapButton: ImageButton? = null
    private var mRedirectToMapFreeHandDraw = false
    private var mRemoveHandDrawMarker: Marker? = null
    private var mMapFrameLayout: FrameLayout? = null
    /**
     * Keys are the latitude and longitude strings joined with nothing between them, so latitude
     * 40.4 and longitude -3.7 give "40.4-3.7". The same key is rebuilt in onMarkerClick and in
     * both counter listeners.
     */
    private var poiMarkerMap: HashMap<String, MapMarker>? = HashMap()
    /**
     * Markers the user has opened. onMarkerClick removes any earlier entry that sameMarker matches
     * before adding, so each marker appears at most once.
     */
    private val poiMarkerMapSeen: MutableList<MapMarker> = ArrayList()
    /**
     * POI data keyed by the Google Marker id; onMarkerClick reads it to title the info window.
     */
    private val poiMap = HashMap<String, MapPoi>()
    var mParent: PisosBaseActivity? = null
        private set
    private var mFabMenuOverlay: View? = null
    private var mFabTransporte: FloatingActionButton? = null
    private var mFabAlimentacion: FloatingActionButton? = null
    private var mFabEducacion: FloatingActionButton? = null
    private var mFabSalud: FloatingActionButton? = null
    private var mFabOcio: FloatingActionButton? = null
    private var mFabMenu: FloatingActionMenu? = null
    private var mFabLocation: View? = null
    var zoneSpecialistResponse: ZoneSpecialistResponse? = null
    private var specialist: View? = null
    lateinit var updateAlertsResultLauncher: ActivityResultLauncher<Intent>
        private set

    internal var mProgressBar: ProgressBar? = null

    /**
     * Picks one of sixteen layouts: seen or unseen, cluster (type 2 "on" or type 1 "sm") or single
     * (with or without price), each in an exact or non-exact position variant. For example,
     * unseen, clusterCount 5, type 1 and exact gives map_marker_cluster_sm_exact_position with
     * counter text "5".
     */
    fun getMarkerLayout(marker: MapMarker): View {
        // Stays 0 for clusters whose type is neither 1 nor 2
        var resourceId = 0

        if (marker.alreadySeen) {
            // Any count of 1 or less counts as a single property and uses the product layouts.
            if (marker.clusterCount.toInt() > 1) {
                if (marker.type == 2) {
                    resourceId = if (marker.isExactPosition) {
                        R.layout.map_marker_cluster_on_exact_position_already_seen
                    } else {
                        R.layout.map_marker_cluster_on_no_exact_position_already_seen
                    }
                }

                if (marker.type == 1) {
                    resourceId = if (marker.isExactPosition) {
                        R.layout.map_marker_cluster_sm_exact_position_already_seen
                    } else {
                        R.layout.map_marker_cluster_sm_no_exact_position_already_seen
                    }
                }
            } else {
                // Single markers choose between the product and no_product layouts by showPrice
                // alone, whatever their type.
                resourceId = if (marker.showPrice) {
                    if (marker.isExactPosition) {
                        R.layout.map_marker_product_exact_position_already_seen
                    } else {
                        R.layout.map_marker_product_no_exact_position_already_seen
                    }
                } else {
                    if (marker.isExactPosition) {
                        R.layout.map_marker_no_product_exact_position_already_seen
                    } else {
                        R.layout.map_marker_no_product_no_exact_position_already_seen
                    }
                }
            }
        } else {
            if (marker.clusterCount.toInt() > 1) {
                if (marker.type == 2) {
                    resourceId = if (marker.isExactPosition) {
                        R.layout.map_marker_cluster_on_exact_position
                    } else {
                        R.layout.map_marker_cluster_on_no_exact_position
                    }
                }

                if (marker.type == 1) {
                    resourceId = if (marker.isExactPosition) {
                        R.layout.map_marker_cluster_sm_exact_position
                    } else {
                        R.layout.map_marker_cluster_sm_no_exact_position
                    }
                }
            } else {
                resourceId = if (marker.showPrice) {
                    if (marker.isExactPosition) {
                        R.layout.map_marker_product_exact_position
                    } else {
                        R.layout.map_marker_product_no_exact_position
                    }
                } else {
                    if (marker.isExactPosition) {
                        R.layout.map_marker_no_product_exact_position
                    } else {
                        R.layout.map_marker_no_product_no_exact_position
                    }
                }
            }
        }

        // Inflated with no parent, so the XML root's layout parameters are not tied to any
        // container.
        val markerLayout = layoutInflater.inflate(resourceId, null)
        // Only clusters set R.id.counter and only priced markers set R.id.price, so the other
        // layouts are not looked up for those views.
        if (marker.clusterCount.toInt() > 1) {
            val text = markerLayout.findViewById<View>(R.id.counter) as TextView
            // The counter, the price and the root are all set pressed for the selected marker, so
            // pressed-state drawables can highlight it in each part.
            if (sameMarker(selectedMark, marker.marker)) {
                text.isPressed = true
            }
            text.text = marker.clusterCount.toString()
        }

        if (marker.showPrice) {
            val price = markerLayout.findViewById<View>(R.id.price) as TextView
            if (sameMarker(selectedMark, marker.marker)) {
                price.isPressed = true
            }
            price.text = marker.price
        }

        if (sameMarker(selectedMark, marker.marker)) {
            markerLayout.isPressed = true
        }

        return markerLayout
    }

    /**
     * Keeps the saved state only when checkGooglePlayServicesAvailability returns true; otherwise
     * mSavedInstanceState stays null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (checkGooglePlayServicesAvailability()) {
            mSavedInstanceState = savedInstanceState
        }
    }

    /**
     * Refreshes the pager pages on return from another activity, before the result is passed to
     * the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (pagerAdapter != null) {
            pagerAdapter!!.notifyDataSetChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The cast throws ClassCastException unless the host activity is a PisosBaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mParent = context as PisosBaseActivity
    }

    /**
     * hideOverflow and hideViews run on every camera move, while the marker and POI requests and
     * hiding the specialist banner wait for shouldUpdate to return true.
     */
    override fun onCameraMove() {
        hideOverflow()
        hideViews()
        if (shouldUpdate()) {
            getMarkers()
            getPois()
            hideSpecialistBanner()
        }
    }

    /**
     * PisosApplication.search must already exist, because the !! throws on null; then entry 1 of
     * its filter is set to false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        ButterKnife.bind(mContext!!)
        val search: Search = PisosApplication.search!!
        search.filter[1] = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false, and the returned root is what the fragment shows.
        _binding = FragmentMapBinding.inflate(inflater, container, false)

        updateTracking()

        mMapFrameLayout = binding.root.findViewById(R.id.fram_map)
        mDrawOnMapButton = binding.root.findViewById(R.id.btn_draw_state)
        // All four API services are built from the same getRetrofitApiApps instance.
        searchMapApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(SearchMapApiService::class.java)
        getPoisApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(GetPoisApiService::class.java)
        getMapPolygonApiService =
            PisosRetrofitBuilder.getRetrofitApiApps().create(GetMapPolygonApiService::class.java)
        zoneSpecialistApiService =
            PisosRetrofitBuilder.getRetrofitApiApps().create(ZoneSpecialistApiService::class.java)
        pager = binding.root.findViewById<View>(R.id.view_pager) as ViewPager
        resultsInfo = binding.root.findViewById<View>(R.id.resultsInfo) as TextView
        info = binding.root.findViewById<View>(R.id.info) as LinearLayout
        infoBackground = binding.root.findViewById<View>(R.id.infoBackground) as View
        instructions = binding.root.findViewById<View>(R.id.instructions) as TextView
        counter = binding.root.findViewById(R.id.counter)
        counter_text = binding.root.findViewById<View>(R.id.counter_text) as TextView
        counter_next = binding.root.findViewById<View>(R.id.counter_next) as ImageButton
        counter_previus = binding.root.findViewById<View>(R.id.counter_previus) as ImageButton
        mFabMenu = binding.root.findViewById(R.id.fab_menu)
        mFabTransporte = binding.root.findViewById(R.id.fab_menu_transporte)
        mFabEducacion = binding.root.findViewById(R.id.fab_menu_educacion)
        mFabSalud = binding.root.findViewById(R.id.fab_menu_salud)
        mFabAlimentacion = binding.root.findViewById(R.id.fab_menu_alimentacion)
        mFabOcio = binding.root.findViewById(R.id.fab_menu_ocio)
        mFabMenuOverlay = binding.root.findViewById(R.id.fab_menu_background)
        mFabMenyApply = binding.root.findViewById(R.id.fab_menu_apply_button)
        mFabLocation = binding.root.findViewById(R.id.fab_location)
        mProgressBar = binding.root.findViewById(R.id.indeterminateBar)
        specialist = binding.root.findViewById(R.id.specialist)
        // requireArguments throws if the fragment has no arguments; getBoolean gives false when
        // "redirect" is absent.
        mRedirectToMapFreeHandDraw = requireArguments().getBoolean("redirect")
        // Steps forward through the selected marker's properties, wrapping around. With 3 ids,
        // page 2 jumps to 0 without animation and page 0 animates to 1.
        counter_next!!.setOnClickListener {
            if (poiMarkerMap != null) {
                val poiMarkerMap: HashMap<String, MapMarker> = this.poiMarkerMap!!
                val collection = poiMarkerMap.values
                val mapMarkerList = ArrayList(collection)
                val encryptedIds = poiMarkerMap[
                        "" + (selectedMark)!!.position.latitude +
                                (selectedMark)!!.position.longitude
                ]!!.encryptedIds
                if (pager!!.currentItem == encryptedIds!!.size - 1) {
                    pager!!.currentItem = (0)
                } else {
                    pager!!.setCurrentItem(pager!!.currentItem + 1, true)
                }
            }
        }
        // Steps backward and wraps, so with 3 ids page 0 jumps to page 2 and page 2 animates to 1.
        counter_previus!!.setOnClickListener {
            if (poiMarkerMap != null) {
                val poiMarkerMap: HashMap<String, MapMarker> = this.poiMarkerMap!!
                val collection = poiMarkerMap.values
                val mapMarkerList = ArrayList(collection)
                val encryptedIds = poiMarkerMap[
                        "" + (selectedMark)!!.position.latitude +
                                (selectedMark)!!.position.longitude
                ]!!.encryptedIds
                if (pager!!.currentItem == 0) {
                    pager!!.currentItem = (encryptedIds!!.size - 1)
                } else {
                    pager!!.setCurrentItem(pager!!.currentItem - 1, true)
                }
            }
        }
        // Redraws the map with an empty marker list.
        binding.close.setOnClickListener {
            updateMap(ArrayList())
        }
        if (mFabLocation != null) {
            mFabLocation!!.setOnClickListener { location() }
        }
        // The progress bar is visible from the moment the view is created.
        if (mProgressBar != null) {
            mProgressBar!!.visibility = View.VISIBLE
        }

        return binding.root
    }

    /**
     * A tap on empty map only logs and hides the overlay views.
     */
    override fun onMapClick(point: LatLng) {
        Log.d(LOG_TAG, "Map click $point")
        hideViews()
    }

    /**
     * Returns true on every path, so the map's default marker handling (centering and info window)
     * never runs, and info windows appear only through the explicit call for POIs.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // The hand-draw removal marker is checked first by id, ahead of the key lookup below.
        if (mRemoveHandDrawMarker != null && marker.id == mRemoveHandDrawMarker!!.id) {
            removeFreeHandDraw()
            return true
        }
        hideViews()
        // Same latitude-plus-longitude key as in the counter listeners; a miss means the tapped
        // marker is not a search result.
        var markr = poiMarkerMap!![
                "" + marker.position.latitude +
                        marker.position.longitude
        ]
        if (markr != null) {
            // A result with no ids opens no pager; the camera centres on it and zooms in one
            // level.
            if (markr.encryptedIds.size == 0) {
                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
                mMap!!.moveCamera(CameraUpdateFactory.zoomIn())
                return true
            } else {
                // Sets the selection and the seen flag before updateMap, so the redraw uses the
                // already_seen layout and the pressed state.
                selectedMark = markr.marker
                markr.alreadySeen = true
                var mapMarkerSaved: MapMarker? = null
                for (markSeen in poiMarkerMapSeen) {
                    if (sameMarker(markSeen.marker, markr.marker)) {
                        mapMarkerSaved = markSeen
                        break
                    }
                }
                if (mapMarkerSaved != null) {
                    poiMarkerMapSeen.remove(mapMarkerSaved)
                }
                poiMarkerMapSeen.add(markr)
                // updateMap gets a new list holding every current marker, the tapped one included.
                updateMap(
                    ArrayList(poiMarkerMap!!.values)
                )
                Log.i(LOG_TAG, "Marker click ")
                pager!!.visibility = View.VISIBLE
                info!!.visibility = View.GONE
                (parentFragment as PropertiesListingFragment?)!!.visibilitySaveAlertButton(false)
                hideSpecialistBanner()
                infoBackground!!.visibility = View.GONE
                // The counter appears only when a marker holds several ids. detail is true when it
                // is hidden, so one id gives counter GONE and detail true.
                if (markr.encryptedIds.size > 1) {
                    counter!!.visibility = View.VISIBLE
                } else {
                    counter!!.visibility = View.GONE
                }
                val detail = counter!!.visibility != View.VISIBLE
                pagerAdapter = PoiPagerAdapter(markr, detail)
                pager!!.adapter = pagerAdapter
            }
        } else {
            // Non-result markers are matched by marker id; a known POI gets its name as title and
            // shows its info window.
            val poi = poiMap[marker.id]
            if (poi != null) {
                marker.title = poi.name
                marker.showInfoWindow()
            } else {
                Log.i(LOG_TAG, "Marker is null")
            }
        }
        return true
    }

    companion object {
        /**
         * Resolves to "MapFragment", the tag used by every log call here.
         */
        private var LOG_TAG: String = MapFragment::class.java.simpleName
    }
}
