package com.veldadex.pisos.ui.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.paris.Paris
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.data.property.getBathsInt
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.databinding.FragmentMapBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.domain.map.ProximitySearchTransportType
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.UninterceptableViewPager2ItemClick
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.LastSearchesHelpers
import com.veldadex.pisos.ui.helpers.PhoneHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.PropertyViewedHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.microsite.MicrositeActivity
import com.veldadex.pisos.ui.model.LatLngBoundsPisos
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.services.UserService
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonResponse
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapByDrawnPolygonRequest
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.RoundedCornersOutlineProvider
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.ViewUtils
import com.veldadex.pisos.utils.dpToPx
import java.text.DecimalFormat
import java.text.Format
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the map's camera-move, camera-idle, map-click and marker-click listeners and the
 * proximity dialog's result listener. onMapReadyCallback and reload register this fragment for the
 * map events, so every gesture on the map ends up in the overrides further down.
 */
class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {

    companion object {
        val TAG: String = MapFragment::class.java.simpleName
        /**
         * Tag for the positioning and marker log lines; TAG is used for style and specialist
         * errors.
         */
        private var LOG_TAG = "pisoscom_map"
        /**
         * Key under which showMap looks in a restored Bundle for a serialized HashMap of result
         * markers, which it puts back into poiMarkerMap.
         */
        private var POIS_SAVE_KEY = "pois"
        /**
         * Key for the results summary text. onSaveInstanceState writes it, onViewStateRestored
         * reads it into savedResultsInfoText, and reload puts that text back on screen.
         */
        private var ARG_SAVEINSTANCE_NUM_RESULTS = "arg_saveinstance_num_reuslts"

        /**
         * The fragment must be built here. onCreateView reads both flags with requireArguments,
         * which throws when no arguments were set. The free-hand flag is stored under "redirect",
         * and onMapReadyCallback turns each true flag into a simulated click on the matching
         * button once the map exists.
         */
        fun newInstance(redirectToProximitySearch: Boolean, redirectToMapFreeHandDraw: Boolean): Fragment {
            val fragment: Fragment = MapFragment()
            val args = Bundle().apply {
                putBoolean("redirect", redirectToMapFreeHandDraw)
                putBoolean("redirectToProximitySearch", redirectToProximitySearch)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Shows a cancelable dialog with a single OK button and no action. The context is
         * force-unwrapped, so a null context throws before the dialog is built.
         */
        fun showOkDialogWithText(context: Context?, messageText: String?) {
            val builder = MaterialAlertDialogBuilder(context!!, R.style.AlertDialogStyle).apply {
                setMessage(messageText)
                setCancelable(true)
                setPositiveButton("OK", null)
            }
            builder.show()
        }
    }

    /**
     * Backing view binding, set in onCreateView; the binding getter force-unwraps it, so any
     * access before onCreateView throws.
     */
    private var _binding: FragmentMapBinding? = null

    private val binding: FragmentMapBinding
        get() = _binding!!

    /**
     * Koin-provided view model that runs proximity search requests again when the camera moves;
     * its result and error events are observed in observeViewModel.
     */
    private val proximitySearchViewModel: ProximitySearchViewModel by viewModel()

    /**
     * While true, the touch listener on the map frame records finger positions as polygon points
     * and consumes the touches. The draw button sets it; ACTION_UP, removeFreeHandDraw and
     * removeProximitySearch clear it.
     */
    private var mIsMapDrawable = false
    /**
     * Read from the "redirect" argument; when true, onMapReadyCallback clicks the draw button so
     * the screen opens in drawing mode.
     */
    private var mRedirectToMapFreeHandDraw: Boolean = false

    private var redirectToProximitySearch = false

    /**
     * Null until onMapReadyCallback runs. Many methods dereference it with !!, so they may only
     * run after the map is ready.
     */
    private var mMap: GoogleMap? = null

    private var mapFragment: SupportMapFragment? = null

    /**
     * Frame around the map; setupFreeHandDraw puts the drawing touch listener on it.
     */
    private var mMapFrameLayout: FrameLayout? = null

    /**
     * Host activity, cast in onAttach.
     */
    private var mParent: PisosBaseActivity? = null

    /**
     * Corner strings of the searched location's bounding box, filled by getMapPolygon; when set,
     * positionMapViewport fits the camera to them before any other source.
     */
    private var envelope: ArrayList<String>? = null

    private var getMapPolygonApiService: GetMapPolygonApiService? = null

    private var getPoisApiService: GetPoisApiService? = null

    private var searchMapApiService: SearchMapApiService? = null

    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null

    /**
     * Last proximity result; updateProximitySearch reuses its origin, suggested location,
     * isochrone value and transport type to query again for the new viewport.
     */
    private var currentProximitySearchResponse: GetProximitySearchResponse? = null

    /**
     * Activity captured in onCreate, used as the context for rendering marker views into bitmaps
     * and for row colours.
     */
    private var mContext: Activity? = null

    /**
     * Marker at the device location; enableMyLocation replaces it so only one is on the map.
     */
    private var positionMarker: Marker? = null

    /**
     * Camera target at the last marker or proximity fetch. shouldUpdate measures movement from
     * here, so small pans add up until one fetch happens.
     */
    private var currentTarget: LatLng = LatLng(0.0, 0.0)

    /**
     * Visible bounds at the last fetch or positioning. getPois reads it with !!, so a marker fetch
     * or positioning must set it first.
     */
    private var currentBounds: LatLngBounds? = null

    /**
     * Set just before the camera animates to a proximity result; updateProximitySearch consumes it
     * once so that animation does not start another proximity request.
     */
    private var isProximitySearchZoomingOut: Boolean = false
    /**
     * Set when the camera animates to a tapped marker; onCameraIdle skips its refresh while it is
     * true and then clears it.
     */
    private var isMovingBecauseOfMarkerClick: Boolean = false

    private var specialist: View? = null
    /**
     * Toggled by the draw button. shouldUpdate uses it to hold back refreshes while a drawn
     * polygon is on screen.
     */
    private var mFreeHandDrawSelected: Boolean = false

    /**
     * Set when positionMapViewport had nothing to position from; the next successful marker
     * response fits the camera to the new markers and clears it.
     */
    private var nullBounds: Boolean = false

    /**
     * Location code in effect at the last successful marker load; onMapReadyCallback and reload
     * reposition the camera only when the current search's code differs from it.
     */
    private var oldSearchCode: String? = ""

    /**
     * Records which branch of positionMapViewport placed the camera.
     */
    private var posMethod = "notset-"

    /**
     * Zoom cut down to an integer, e.g. 14.7 becomes 14. shouldUpdate compares it with the live
     * zoom, removeLocationCode compares it with originalZoom, and drawn polygon requests send it.
     */
    private var mCurrentZoom: Int = 0

    /**
     * Set by onCameraMove whenever the zoom differs from previousZoomLevel.
     */
    private var zoomLevelChanged: Boolean = false

    /**
     * Boundary polygons of the searched location from getMapPolygon. They are hidden while drawing
     * or during a proximity search and shown again when those modes end.
     */
    private val mPolygon: ArrayList<Polygon> = arrayListOf()
    private var previousZoomLevel: Float = 0f
    /**
     * Set when the user closes the specialist banner; it stops both showSpecialistBanner and
     * further getSpecialist calls.
     */
    private var hideSpecialist: Boolean = false
    /**
     * Set when the specialist request fails or returns no body, which keeps the banner hidden.
     */
    private var errorOnSpecialistBannerAPI: Boolean = false

    /**
     * Last specialist payload, passed to the microsite screen when the banner is tapped.
     */
    private var zoneSpecialistResponse: ZoneSpecialistResponse? = null

    private val tracker: ScreenTracker by inject()

    /**
     * Builds the contact model passed to the call and contact buttons in each card.
     */
    private val getContactModel: GetContactModel by inject()

    val getProperty: GetProperty by inject()

    /**
     * Shown while a search request is in flight; each callback hides it only if the fragment is
     * still added.
     */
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
    /**
     * Toggles free-hand drawing. The fab menu hides it while the menu is open.
     */
    private var mDrawOnMapButton: ImageButton? = null
    private var mFabLocation: View? = null
    private var mFabAlimentacion: FloatingActionButton? = null
    private var mFabEducacion: FloatingActionButton? = null
    private var mFabTransporte: FloatingActionButton? = null
    private var mFabOcio: FloatingActionButton? = null
    private var mFabSalud: FloatingActionButton? = null
    private var mFabMenu: FloatingActionMenu? = null
    /**
     * Adapter of the card's pager, rebuilt on every result marker tap and refreshed after
     * returning from contact or detail screens.
     */
    private var pagerAdapter: PoiAdapter? = null
    /**
     * Marker whose card is open. getMarkerLayout compares positions with it to draw the
     * highlighted variant.
     */
    private var selectedMark: Marker? = null
    /**
     * Plain-text copy of the results summary; toString drops the bold spans, so text restored from
     * here is not bold.
     */
    private var savedResultsInfoText: String? = null

    /**
     * Each flag maps to one category code in selectedPOISType: transport 0, education 1, health 2,
     * food 3, leisure 4.
     */
    private var mFabAlimentacionSelected: Boolean = false
    private var mFabEducacionSelected: Boolean = false
    private var mFabOcioSelected: Boolean = false
    private var mFabSaludSelected: Boolean = false
    private var mFabTransporteSelected: Boolean = false
    private var mFabMenuOverlay: View? = null
    private var mFabMenyApply: Button? = null
    /**
     * Result markers keyed by "latitude,longitude" of the placed marker. onMarkerClick builds the
     * same key from the tapped marker, and a later result at identical coordinates replaces the
     * earlier entry.
     */
    private var poiMarkerMap: HashMap<String, MapMarker> = hashMapOf()
    /**
     * Results the user has opened. updateMap marks new results at the same coordinates as
     * alreadySeen, so they render with the seen layouts.
     */
    private val poiMarkerMapSeen: MutableList<MapMarker> = mutableListOf()

    // POIs
    private val poiMap: HashMap<String, MapPoi> = hashMapOf()

    /**
     * Points of the stroke being traced, in order.
     */
    private val mDrawLatLng: ArrayList<LatLng> = arrayListOf()
    /**
     * Polygons drawn when strokes finish.
     */
    private val mDrawPolygon: ArrayList<Polygon> = arrayListOf()
    /**
     * Short segments drawn while the finger moves; they are cleared when the stroke ends.
     */
    private val mDrawPolyline: ArrayList<Polyline> = arrayListOf()
    /**
     * The same points as mDrawLatLng as [latitude, longitude] strings, the shape the polygon
     * request body expects.
     */
    private val mDrawnPolygonCoordinates: ArrayList<ArrayList<String>> = arrayListOf()
    /**
     * Marker placed on the first point of a finished drawing; tapping it calls removeFreeHandDraw
     * through onMarkerClick.
     */
    private var mRemoveHandDrawMarker: Marker? = null

    /**
     * Starts from the global search and is force-unwrapped while the fragment is constructed, so
     * PisosApplication.search must already exist then. Every positioning branch sets it again.
     */
    private var isOrderByDistance: Boolean = PisosApplication.search!!.orderByDistance
    /**
     * Makes the first getMarkers call under distance ordering use the distance query whatever the
     * camera shows.
     */
    private var isFirstTime: Boolean = true
    /**
     * Every result marker added by updateMap, so removeMapMarkersFromMap can take them off the
     * map.
     */
    private val currentMapMarkers: MutableList<Marker> = mutableListOf()

    /**
     * Bundle captured in onActivityCreated when Play services are available; onViewCreated passes
     * it to showMap.
     */
    private var mSavedInstanceState: Bundle? = null
    /**
     * Radius circle drawn by printCircle; cameraInsideCircle measures from its centre.
     */
    private var mCircle: Circle? = null
    /**
     * Chosen in onMarkerClick: true for multi-result cards, which bind then gives a stroked
     * background.
     */
    private var cardViewWithStroke: Boolean = false
    /**
     * Toggled by the proximity button. While true, onCameraIdle sends refreshes to
     * updateProximitySearch instead of getMarkers.
     */
    private var proximitySearchSelected: Boolean = false
    private var proximitySearchPositionMarker: Marker? = null
    /**
     * Camera target, zoom and bounds recorded at the end of positionMapViewport;
     * removeLocationCode compares the live camera with them.
     */
    private var originalTarget: LatLng? = null
    private var originalZoom: Int = 0
    private var originalBounds: LatLngBounds? = null

    /**
     * Toma las coordenadas de los vértices para determinar el poligono como un cuadrado que encierra todos los puntos
     *
     * @param drawnLatLngList Coordenadas del polígono dibujado por el usuario
     * @return Coordenadas en forma de rectángulo
     */
    private fun getBounds(drawnLatLngList: ArrayList<LatLng>): ArrayList<ArrayList<String>> {
        // Only the min/max corners are computed, so the returned polygon is the axis-aligned box
        // around the trace, in latitude and longitude degrees.
        val result: ArrayList<ArrayList<String>> = arrayListOf()
        // An empty trace returns an empty list, so the retry request carries no coordinates.
        if (drawnLatLngList.isEmpty()) {
            return arrayListOf()
        }

        var topLeft: LatLng = LatLng(drawnLatLngList[0].latitude, drawnLatLngList[0].longitude)
        var bottomRight: LatLng = LatLng(drawnLatLngList[0].latitude, drawnLatLngList[0].longitude)

        // Example: points (40.1,-3.9), (40.5,-3.2), (40.3,-3.6) leave topLeft at (40.1,-3.9) and
        // bottomRight at (40.5,-3.2). The four corners below are then [40.1,-3.9], [40.1,-3.2],
        // [40.5,-3.2], [40.5,-3.9].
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
        result.add(arrayListOf(topLeft.latitude.toString(), topLeft.longitude.toString()))
        result.add(arrayListOf(topLeft.latitude.toString(), bottomRight.longitude.toString()))
        result.add(arrayListOf(bottomRight.latitude.toString(), bottomRight.longitude.toString()))
        result.add(arrayListOf(bottomRight.latitude.toString(), topLeft.longitude.toString()))

        return result
    }

    /**
     * Tells getMarkers whether the camera centre is still within the search radius. Returns false
     * when no circle has been drawn.
     */
    private fun cameraInsideCircle(): Boolean {
        if (mCircle == null) return false
        val result = FloatArray(1);
        val centerLocation = mMap!!.getCameraPosition().target
        // The distance is measured from the circle centre, which printCircle takes from the device
        // location.
        Location.distanceBetween(mCircle!!.center.latitude,mCircle!!.center.longitude,centerLocation.latitude,centerLocation.longitude,result)
        // The radius is kilometres as text, e.g. "5" gives 5000 m; text that is not an integer
        // makes parseInt throw NumberFormatException.
        return result[0] <  Integer.parseInt(PisosApplication.search!!.radio) * 1000
    }

    /**
     * Takes the drawn polygons off the map; the list itself is left as it is.
     */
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

    /**
     * Hides each polygon and then removes it; callers empty proximitySearchPolygon afterwards.
     */
    private fun clearProximitySearchPolygonOnMap() {
        for (polygon in proximitySearchPolygon) {
            polygon.isVisible = false
            polygon.remove()
        }
    }

    /**
     * Rasterises a vector drawable at its intrinsic size into an ARGB_8888 bitmap for a marker
     * icon. The drawable is resolved through requireContext, and a missing drawable makes the !!
     * throw.
     */
    private fun bitmapDescriptorFromVector(context: Context?, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(requireContext(), vectorResId)
        vectorDrawable!!.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Muestra un marcador en la ubicación actual del usuario.
     */
    private fun enableMyLocation() {
        // Does nothing until both the map and a device location exist. The previous position
        // marker is removed first so only one is shown, and zIndex 2 draws it above result
        // markers, whose default zIndex is 0.
        if (mMap != null) {
            if (PisosApplication.currentLocation != null) {
                val latLng = LatLng(
                    PisosApplication.currentLocation!!.latitude, PisosApplication.currentLocation!!.longitude
                )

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

    /**
     * Animates to a tapped marker, keeping the current zoom, so it ends up above the card that
     * opens at the bottom.
     */
    private fun animateCameraToMarkerPositionWithOffset(position: LatLng, zoomLevel: Float) {
        val map = mMap ?: return
        // Bottom padding of a quarter of the screen moves the camera's centre point up, e.g. 2400
        // px tall gives 600 px.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val offsetPixels = screenHeight / 4

        // Define el padding para mover visualmente el mapa hacia abajo (esto afecta la vista)
        map.setPadding(0, 0, 0, offsetPixels)


        // Set before the animation starts so the idle event that follows it does not hide the card
        // or fetch again.
        isMovingBecauseOfMarkerClick = true
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, zoomLevel)
        map.animateCamera(cameraUpdate)
    }

    /**
     * Renders the layout picked by getMarkerLayout into a bitmap through
     * Utils.createDrawableFromView and adds it as a marker icon. Needs a ready map, and the
     * returned marker may be null.
     */
    private fun addToMap(marker: MapMarker): Marker? {
        val v = getMarkerLayout(marker)
        val place = LatLng(
            marker.latitude, marker.longitude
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
        return mMap!!.addMarker(options)
    }

    /**
     * Same rendering path as addToMap, for a point of interest; its coordinates are converted to
     * Double before use.
     */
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
     * Registered while the fragment is constructed, which the Activity Result API requires to
     * happen before the fragment is created. Contact buttons launch it, and onUpdateAlertsResult
     * handles what comes back.
     */
    private var updateAlertsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUpdateAlertsResult(result)
        }

    /**
     * Passed to getMapAsync in showMap; it forwards the ready map to onMapReadyCallback.
     */
    private val mOnMapreadyCallback = OnMapReadyCallback { googleMap ->
        onMapReadyCallback(googleMap)
    }

    /**
     * Polygons drawn for the current proximity result, removed when a new result arrives or the
     * mode ends.
     */
    private var proximitySearchPolygon: ArrayList<Polygon> = arrayListOf()

    // Inflates the map_poi layout and picks the icon from the point's category and subcategory codes.
    private fun getMapPoiLayout(mapPoi: MapPoi): View {
        val vw = layoutInflater.inflate(R.layout.map_poi, null)
        val image = vw.findViewById<View>(R.id.image) as ImageView
        // The category codes are the ones selectedPOISType sends. Category "0" checks every
        // subcategory family, "1" drops the transport codes, "2" checks health, food and leisure,
        // "3" food and leisure, and "4" only leisure codes. A subcategory no block matches keeps
        // the image set in the map_poi layout.
        when (mapPoi.category) {
            "0" -> {

                when (mapPoi.subcategory) {
                    // aeropuerto
                    "T01" -> image.setImageResource(R.drawable.ico_poi_airport)
                    // metro
                    "T02" -> image.setImageResource(R.drawable.ico_poi_subway)
                    // tren
                    "T03" -> image.setImageResource(R.drawable.ico_poi_train)
                    // tranvia
                    "T04" -> image.setImageResource(R.drawable.ico_poi_tram)
                    // autobus
                    "T05" -> image.setImageResource(R.drawable.ico_poi_bus)
                    // ferrocarril
                    "T06" -> image.setImageResource(R.drawable.ico_poi_railway)
                    // cercanias
                    "T07" -> image.setImageResource(R.drawable.ico_poi_cercanias)
                    // tranvia barcelona
                    "T08" -> image.setImageResource(R.drawable.ico_poi_tram_barcelona)
                }

                when(mapPoi.subcategory) {
                    // Educación
                    "E01" -> image.setImageResource(R.drawable.ico_poi_education)
                    "E02" -> image.setImageResource(R.drawable.ico_poi_baby_farm)
                }

                when(mapPoi.subcategory) {
                    "S01" -> image.setImageResource(R.drawable.ico_poi_hospital)
                    "S02" -> image.setImageResource(R.drawable.ico_poi_pharmacy)
                }

                when(mapPoi.subcategory) {
                    "A01" -> image.setImageResource(R.drawable.ico_poi_nutrition)
                }

                when(mapPoi.subcategory) {
                    // cine
                    "OC01" -> image.setImageResource(R.drawable.ico_poi_cinema)
                    // museos
                    "OC02" -> image.setImageResource(R.drawable.ico_poi_museum)
                    // parques
                    "OC03" -> image.setImageResource(R.drawable.ico_poi_park)
                    // centro comercial
                    "OC04" -> image.setImageResource(R.drawable.ico_poi_shopping_center)
                    // teatro
                    "OC05" -> image.setImageResource(R.drawable.ico_poi_theater)
                    // golf
                    "OC06" -> image.setImageResource(R.drawable.ico_poi_golf)
                    // esqui
                    "OC07" -> image.setImageResource(R.drawable.ico_poi_ski)
                    // biblioteca
                    "OC08" -> image.setImageResource(R.drawable.ico_poi_library)
                    // atractivos turisticos
                    "OC09" -> image.setImageResource(R.drawable.ico_poi_touristic_place)
                    // parque tematico
                    "OC12" -> image.setImageResource(R.drawable.ico_poi_theme_park)
                    // gimnasio
                    "OC13" -> image.setImageResource(R.drawable.ico_poi_gym)
                }
            }
            "1" -> {
                when(mapPoi.subcategory) {
                    // Educación
                    "E01" -> image.setImageResource(R.drawable.ico_poi_education)
                    "E02" -> image.setImageResource(R.drawable.ico_poi_baby_farm)
                }

                when(mapPoi.subcategory) {
                    "S01" -> image.setImageResource(R.drawable.ico_poi_hospital)
                    "S02" -> image.setImageResource(R.drawable.ico_poi_pharmacy)
                }

                when(mapPoi.subcategory) {
                    "A01" -> image.setImageResource(R.drawable.ico_poi_nutrition)
                }

                when(mapPoi.subcategory) {
                    // cine
                    "OC01" -> image.setImageResource(R.drawable.ico_poi_cinema)
                    // museos
                    "OC02" -> image.setImageResource(R.drawable.ico_poi_museum)
                    // parques
                    "OC03" -> image.setImageResource(R.drawable.ico_poi_park)
                    // centro comercial
                    "OC04" -> image.setImageResource(R.drawable.ico_poi_shopping_center)
                    // teatro
                    "OC05" -> image.setImageResource(R.drawable.ico_poi_theater)
                    // golf
                    "OC06" -> image.setImageResource(R.drawable.ico_poi_golf)
                    // esqui
                    "OC07" -> image.setImageResource(R.drawable.ico_poi_ski)
                    // biblioteca
                    "OC08" -> image.setImageResource(R.drawable.ico_poi_library)
                    // atractivos turisticos
                    "OC09" -> image.setImageResource(R.drawable.ico_poi_touristic_place)
                    // parque tematico
                    "OC12" -> image.setImageResource(R.drawable.ico_poi_theme_park)
                    // gimnasio
                    "OC13" -> image.setImageResource(R.drawable.ico_poi_gym)
                }
            }
            "2" -> {
                when(mapPoi.subcategory) {
                    "S01" -> image.setImageResource(R.drawable.ico_poi_hospital)
                    "S02" -> image.setImageResource(R.drawable.ico_poi_pharmacy)
                }

                when(mapPoi.subcategory) {
                    "A01" -> image.setImageResource(R.drawable.ico_poi_nutrition)
                }

                when(mapPoi.subcategory) {
                    // cine
                    "OC01" -> image.setImageResource(R.drawable.ico_poi_cinema)
                    // museos
                    "OC02" -> image.setImageResource(R.drawable.ico_poi_museum)
                    // parques
                    "OC03" -> image.setImageResource(R.drawable.ico_poi_park)
                    // centro comercial
                    "OC04" -> image.setImageResource(R.drawable.ico_poi_shopping_center)
                    // teatro
                    "OC05" -> image.setImageResource(R.drawable.ico_poi_theater)
                    // golf
                    "OC06" -> image.setImageResource(R.drawable.ico_poi_golf)
                    // esqui
                    "OC07" -> image.setImageResource(R.drawable.ico_poi_ski)
                    // biblioteca
                    "OC08" -> image.setImageResource(R.drawable.ico_poi_library)
                    // atractivos turisticos
                    "OC09" -> image.setImageResource(R.drawable.ico_poi_touristic_place)
                    // parque tematico
                    "OC12" -> image.setImageResource(R.drawable.ico_poi_theme_park)
                    // gimnasio
                    "OC13" -> image.setImageResource(R.drawable.ico_poi_gym)
                }
            }
            "3" -> {
                when(mapPoi.subcategory) {
                    "A01" -> image.setImageResource(R.drawable.ico_poi_nutrition)
                }

                when(mapPoi.subcategory) {
                    // cine
                    "OC01" -> image.setImageResource(R.drawable.ico_poi_cinema)
                    // museos
                    "OC02" -> image.setImageResource(R.drawable.ico_poi_museum)
                    // parques
                    "OC03" -> image.setImageResource(R.drawable.ico_poi_park)
                    // centro comercial
                    "OC04" -> image.setImageResource(R.drawable.ico_poi_shopping_center)
                    // teatro
                    "OC05" -> image.setImageResource(R.drawable.ico_poi_theater)
                    // golf
                    "OC06" -> image.setImageResource(R.drawable.ico_poi_golf)
                    // esqui
                    "OC07" -> image.setImageResource(R.drawable.ico_poi_ski)
                    // biblioteca
                    "OC08" -> image.setImageResource(R.drawable.ico_poi_library)
                    // atractivos turisticos
                    "OC09" -> image.setImageResource(R.drawable.ico_poi_touristic_place)
                    // parque tematico
                    "OC12" -> image.setImageResource(R.drawable.ico_poi_theme_park)
                    // gimnasio
                    "OC13" -> image.setImageResource(R.drawable.ico_poi_gym)
                }
            }
            "4" -> {

                when(mapPoi.subcategory) {
                    // cine
                    "OC01" -> image.setImageResource(R.drawable.ico_poi_cinema)
                    // museos
                    "OC02" -> image.setImageResource(R.drawable.ico_poi_museum)
                    // parques
                    "OC03" -> image.setImageResource(R.drawable.ico_poi_park)
                    // centro comercial
                    "OC04" -> image.setImageResource(R.drawable.ico_poi_shopping_center)
                    // teatro
                    "OC05" -> image.setImageResource(R.drawable.ico_poi_theater)
                    // golf
                    "OC06" -> image.setImageResource(R.drawable.ico_poi_golf)
                    // esqui
                    "OC07" -> image.setImageResource(R.drawable.ico_poi_ski)
                    // biblioteca
                    "OC08" -> image.setImageResource(R.drawable.ico_poi_library)
                    // atractivos turisticos
                    "OC09" -> image.setImageResource(R.drawable.ico_poi_touristic_place)
                    // parque tematico
                    "OC12" -> image.setImageResource(R.drawable.ico_poi_theme_park)
                    // gimnasio
                    "OC13" -> image.setImageResource(R.drawable.ico_poi_gym)
                }
            }
        }
        return vw
    }




    /**
     * Fetches the boundary of the deepest level of the searched location. On success it stores the
     * envelope, repositions the camera through positionMapViewport, and adds one polygon per
     * GeoJSON feature to the map and to mPolygon.
     */
    private fun getMapPolygon() {
        val locationId = PisosApplication.search!!.location.lastLevelId
        getMapPolygonApiService!!.getMapPolygon(locationId)
            .enqueue(object : Callback<GetMapPolygonResponse?> {
            override fun onResponse(
                call: Call<GetMapPolygonResponse?>,
                response: Response<GetMapPolygonResponse?>
            ) {
                if (response.isSuccessful) {
                    // A successful response with an empty body makes this !! throw.
                    envelope = response.body()!!.envelope
                    // The callback can arrive after the fragment is detached, so drawing and
                    // positioning happen only while it is attached.
                    if (activity != null && isAdded) {
                        // With envelope now set, positionMapViewport takes its first branch and
                        // fits the camera to the envelope.
                        positionMapViewport()

                        val gson = Gson()
                        val polygon = gson.fromJson(
                            response.body()!!.polygon,
                            GetMapPolygonResponse.MapPoligon::class.java
                        )
                        // Primero se dibuja el poligono exterior y luego los agujeros (interiores)
                        var positions: List<*>? = ArrayList<Any>()
                        // Each feature's coordinates are a list of rings: the first ring is the
                        // outer outline and any later ones are holes.
                        if (polygon != null && polygon.features != null && polygon.features!!.size > 0) {
                            val sizeFeatures = polygon.features!!.size
                            for (i in 0 until sizeFeatures) {
                                positions = ArrayList<Any>()
                                if (polygon.features!![i] != null && polygon.features!![i].geometry != null
                                    && polygon.features!![i].geometry.coordinates != null
                                ) {
                                    positions = polygon.features!![i].geometry.coordinates
                                }
                                // A feature without coordinates ends the whole loop, so later
                                // features are not drawn.
                                if (positions == null) return
                                val poligono = PolygonOptions().clickable(true)
                                    .fillColor(resources.getColor(R.color.blue_light_alpha)).strokeColor(
                                        resources.getColor(
                                            R.color.secondary_600
                                        )
                                    ).strokeWidth(3f)
                                val sizePositionList = positions.size
                                for (j in 0 until sizePositionList) {
                                    if (j == 0) {
                                        // Polygon outer
                                        val outerPositionList = positions[j] as List<*>
                                        val sizeOuterPositionList = outerPositionList.size
                                        for (k in 0 until sizeOuterPositionList) {
                                            // Points arrive as [longitude, latitude], which is why
                                            // index 1 becomes the latitude.
                                            val position = outerPositionList[k] as Array<String>
                                            poligono.add(
                                                LatLng(
                                                    position[1].toDouble(),
                                                    position[0].toDouble()
                                                )
                                            )
                                        }
                                    } else {
                                        // Polygon Inner
                                        val intStoreList: MutableList<LatLng> = ArrayList()
                                        val outerPositionList = positions[j] as List<*>
                                        val sizeOuterPositionList = outerPositionList.size
                                        for (k in 0 until sizeOuterPositionList) {
                                            val position = outerPositionList[k] as Array<String>
                                            intStoreList.add(
                                                LatLng(
                                                    position[1].toDouble(),
                                                    position[0].toDouble()
                                                )
                                            )
                                        }
                                        poligono.addHole(intStoreList)
                                    }
                                    // The polygon is added only after its last ring, so all holes
                                    // are already attached; a feature with no rings adds nothing.
                                    if (j == positions.size - 1) {
                                        val p = mMap!!.addPolygon(poligono)
                                        mPolygon.add(p)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Failures are ignored; the map then shows no boundary and keeps its current position.
            override fun onFailure(call: Call<GetMapPolygonResponse?>, t: Throwable) {}
        })
    }



    /**
     * Picks one of sixteen marker layouts from four questions: already seen or not, cluster (count
     * above 1) or single, cluster type 2 or 1 versus price shown or not, and exact position or
     * not. Example: unseen, count 3, type 1, exact leads to map_marker_cluster_sm_exact_position.
     * A cluster of any other type yields layout id 0.
     */
    private fun getMarkerLayout(marker: MapMarker): View {
        val layout = if (marker.alreadySeen) {
            if (marker.clusterCount > 1) {
                if (marker.type == 2) {
                    if (marker.isExactPosition) R.layout.map_marker_cluster_on_exact_position_already_seen else R.layout.map_marker_cluster_on_no_exact_position_already_seen
                } else if (marker.type == 1) {
                    if (marker.isExactPosition) R.layout.map_marker_cluster_sm_exact_position_already_seen else R.layout.map_marker_cluster_sm_no_exact_position_already_seen
                } else 0
            } else {
                if (marker.showPrice) {
                    if (marker.isExactPosition) R.layout.map_marker_product_exact_position_already_seen else R.layout.map_marker_product_no_exact_position_already_seen
                } else {
                    if (marker.isExactPosition) R.layout.map_marker_no_product_exact_position_already_seen else R.layout.map_marker_no_product_no_exact_position_already_seen
                }
            }
        } else {
            if (marker.clusterCount > 1) {
                if (marker.type == 2) {
                    if (marker.isExactPosition) R.layout.map_marker_cluster_on_exact_position else R.layout.map_marker_cluster_on_no_exact_position
                } else if (marker.type == 1) {
                    if (marker.isExactPosition) R.layout.map_marker_cluster_sm_exact_position else R.layout.map_marker_cluster_sm_no_exact_position
                } else 0
            } else {
                if (marker.showPrice) {
                    if (marker.isExactPosition) R.layout.map_marker_product_exact_position else R.layout.map_marker_product_no_exact_position
                } else {
                    if (marker.isExactPosition) R.layout.map_marker_no_product_exact_position else R.layout.map_marker_no_product_no_exact_position
                }
            }
        }

        val viewMarker: View = layoutInflater.inflate(layout, null, false)
        val markerLayout: ViewGroup? = viewMarker.findViewById(R.id.markerLayout)
        // Matches by position against selectedMark, so the open marker is drawn with highlighted
        // text and the pressed state.
        val sameMarker = sameMarker(selectedMark, marker.marker)
        //Cluster
        if (marker.clusterCount > 1) {
            val counter = viewMarker.findViewById<TextView>(R.id.counter)
            if (sameMarker && counter != null) {
                counter.setTextColor(Color.parseColor("#0074C1"))
            }
            // Clusters show their count, e.g. 3 results render "3".
            counter?.text = marker.clusterCount.toString()
        }

        //Producto
        if (marker.showPrice) {
            val markerText = viewMarker.findViewById<TextView>(R.id.price)
            if (sameMarker && markerText != null) {
                markerText.setTextColor(Color.parseColor("#0074C1"))
            }
            markerText?.text = marker.price
        }
        if (sameMarker) {
            viewMarker.isPressed = true
        }
        // Every marker layout must contain a view with id markerLayout, or this !! throws.
        markerLayout!!.background = ColorDrawable(Color.TRANSPARENT)
        return viewMarker
    }



    /**
     * Fetches result markers for the current camera. It shows the spinner, stores the visible
     * bounds in the global search, records bounds, zoom and target for shouldUpdate, updates the
     * exclude flag, then calls the distance query or the bounds query. Both responses go to
     * handleSuccessfulAPIResponse.
     */
    private fun getMarkers() {
        mProgressBar!!.visibility = View.VISIBLE

        // Rellenar bbox
        val visibleRegion = mMap!!.projection.visibleRegion
        val latLngBounds = visibleRegion.latLngBounds
        PisosApplication.search!!.location.setSearchBounds(LatLngBoundsPisos(latLngBounds))


        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
        currentTarget = mMap!!.cameraPosition.target

        removeLocationCode()
        // Pairs the north-east latitude with the south-west longitude and the reverse for the
        // second string. Example: SW (40.3,-3.8) and NE (40.5,-3.6) give "40.5,-3.8" and
        // "40.3,-3.6".
        val topRight = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.southwest.longitude
        val bottomLeft = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.northeast.longitude
        // Reads as (distance ordering and first call) or (distance ordering and camera inside the
        // circle), so panning out of the circle after the first call switches to the bounds query.
        if (isOrderByDistance && isFirstTime || isOrderByDistance && cameraInsideCircle()) {
            // The radius text must be an integer or toInt throws.
            val radio = PisosApplication.search!!.radio.toInt()
            isFirstTime = false
            searchMapApiService!!.searchMapByDistance(
                PisosApplication.search.toString(),
                Utils.transformDoubleToQueryString(PisosApplication.search!!.latitude),
                Utils.transformDoubleToQueryString(PisosApplication.search!!.longitude),
                radio
            )
                .enqueue(object : Callback<SearchMapResponse?> {
                    override fun onFailure(call: Call<SearchMapResponse?>, t: Throwable) {
                        if (isAdded) mProgressBar!!.visibility = View.GONE
                    }

                    override fun onResponse(
                        call: Call<SearchMapResponse?>,
                        response: Response<SearchMapResponse?>
                    ) {
                        if (isAdded) mProgressBar!!.visibility = View.GONE
                        if (response.isSuccessful) {
                            handleSuccessfulAPIResponse(response.body())
                        }
                    }
                })
        } else {
            searchMapApiService!!.searchMap(
                PisosApplication.search.toString(),
                topRight,
                bottomLeft,
                1,
                mCurrentZoom
            )
                .enqueue(object : Callback<SearchMapResponse?> {
                    override fun onFailure(call: Call<SearchMapResponse?>, t: Throwable) {
                        if (isAdded) mProgressBar!!.visibility = View.GONE
                    }

                    override fun onResponse(
                        call: Call<SearchMapResponse?>,
                        response: Response<SearchMapResponse?>
                    ) {
                        if (isAdded) mProgressBar!!.visibility = View.GONE
                        if (response.isSuccessful) {
                            handleSuccessfulAPIResponse(response.body())
                        }
                    }
                })

        }
    }

    /**
     * Replaces the point-of-interest layer for the current bounds. Old markers are removed even
     * when no category is selected, so deselecting every category empties the layer. currentBounds
     * and mMap must already be set.
     */
    private fun getPois() {
        removePoisMarkersFromMap()
        poiMap.clear()
        val selectedPOISType = selectedPOISType
        if (selectedPOISType.length != 0) {
            // Same corner pairing as in getMarkers, but here the second string is passed first.
            val topRight = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.southwest.longitude
            val bottomLeft = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.northeast.longitude
            mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
            getPoisApiService!!.getPois(bottomLeft, topRight, selectedPOISType, mCurrentZoom)
                .enqueue(object : Callback<ArrayList<MapPoi>> {
                override fun onResponse(
                    call: Call<ArrayList<MapPoi>>,
                    response: Response<ArrayList<MapPoi>>
                ) {
                    if (response.isSuccessful) {
                        updateMapWithPois(response.body()!!)
                    }
                }

                // Failures are ignored, leaving the layer empty since it was cleared above.
                override fun onFailure(call: Call<ArrayList<MapPoi>>, t: Throwable) {}
            })
        }
    }

    /**
     * Joins the codes of the selected categories, e.g. transport and health give "0,2"; the
     * trailing comma is removed, and no selection gives an empty string, which getPois treats as
     * nothing to fetch.
     */
    private val selectedPOISType: String
        private get() {
            val poisType = StringBuilder()
            if (mFabTransporteSelected) {
                poisType.append("0,")
            }
            if (mFabEducacionSelected) {
                poisType.append("1,")
            }
            if (mFabSaludSelected) {
                poisType.append("2,")
            }
            if (mFabAlimentacionSelected) {
                poisType.append("3,")
            }
            if (mFabOcioSelected) {
                poisType.append("4,")
            }
            if (poisType.lastIndexOf(",") != -1) {
                poisType.deleteCharAt(poisType.lastIndexOf(","))
            }
            return poisType.toString()
        }

    /**
     * Requests the zone specialist for the current search, the last specialist id and the device
     * language, then fills and shows the banner or hides it.
     */
    private fun getSpecialist() {
        try {
            zoneSpecialistApiService!!.getZoneSpecialist(
                PisosApplication.search.toString(),
                LastSearchesHelpers.getLastZoneSpecialistID(),
                Locale.getDefault().language
            ).enqueue(object: Callback<ZoneSpecialistResponse> {
                // The failure path does not check isAdded before touching the banner view.
                override fun onFailure(call: Call<ZoneSpecialistResponse>, t: Throwable) {
                    Log.e(TAG, "Specialist API call failed")
                    errorOnSpecialistBannerAPI = true
                    hideSpecialistBanner()
                }

                override fun onResponse(
                    call: Call<ZoneSpecialistResponse>,
                    response: Response<ZoneSpecialistResponse>
                ) {
                    if (!isAdded) return
                    zoneSpecialistResponse = response.body()
                    // Retrofit returns a null body for non-2xx responses as well, so server errors
                    // also end in the hidden-banner branch below.
                    if (zoneSpecialistResponse != null) {
                        errorOnSpecialistBannerAPI = false
                        showSpecialistBanner()

                        specialist?.setOnClickListener(null)

                        // Click listeners are set again on each response, so they always carry the
                        // latest payload.
                        binding.specialist.specialistCard.setOnClickListener {
                            val intent = Intent(it.context, MicrositeActivity::class.java)
                            intent.putExtra(PisosApplication.EXTRA_SPECIALIST, zoneSpecialistResponse)
                            activity!!.startActivity(intent)
                        }

                        binding.specialist.specialistClose.setOnClickListener {
                            hideSpecialist = true
                            hideSpecialistBanner()
                        }

                        binding.specialist.specialistName.text = zoneSpecialistResponse!!.name
                        // The recommended label text is replaced only for this kind of specialist;
                        // otherwise the layout's own text stays.
                        if (zoneSpecialistResponse!!.isONSpecialist) {
                            binding.specialist.specialistRecommended.text = resources
                                .getString(R.string.specialist_developer_recommended)
                        }

                        // Picasso falls back to the microsite image on load errors, and any
                        // exception while starting the load is ignored.
                        try {
                            Picasso.get()
                                .load(zoneSpecialistResponse!!.logo_url)
                                .error(R.drawable.microsite_image)
                                .fit()
                                .centerCrop()
                                .into(binding.specialist.specialistPictureAgency)
                        } catch (_: Exception) {}
                    } else {
                        errorOnSpecialistBannerAPI = true
                        hideSpecialistBanner()
                    }
                }
            })
        } catch (e:Exception) {}
    }

    /**
     * Applies a proximity result. It records the search event, stores the response for later
     * re-queries, marks the mode active, clears result markers and the previous outline, shows the
     * edit card and the counts, adds the new markers, and draws the reachable area.
     */
    private fun handleProximitySearchSuccessfulAPIResponse(proximitySearchResponse: GetProximitySearchResponse) {
        PisosApplication.fcmSearchMap(PisosApplication.SearchType.TRAYECTO.type)
        currentProximitySearchResponse = proximitySearchResponse

        binding.btnProximitySearch.isSelected = true
        proximitySearchSelected = true

        // Old result markers are removed before updateMap adds the new set, so the two sets never
        // mix on the map.
        removeMapMarkersFromMap()
        poiMarkerMap!!.clear()
        clearProximitySearchPolygonOnMap()
        proximitySearchPolygon.clear()

        setProximitySearchEditButton(
            proximitySearchResponse.suggestLocation,
            proximitySearchResponse.transportType,
            proximitySearchResponse.isochroneValue
        )

        // The total comes from the response, and the count on the map is the number of marker
        // groups.
        setResultsInfoText(
            proximitySearchResponse.total,
            proximitySearchResponse.markers.size
        )
        // Markers refer to property ids when any item has one, otherwise to promotion ids
        updateMap(
            proximitySearchResponse.markers.map {
                // The same id array fills both id parameters. The last argument is 1 when the
                // first item has a property id and 2 otherwise, the two cluster types
                // getMarkerLayout tells apart.
                MapMarker(
                    it.label,
                    (
                        if (it.items.any { item -> item.id != null })
                            it.items.map { item -> item.id!! }
                        else
                            it.items.map { item -> item.promotionId!! }
                    ).toTypedArray(),
                    (
                        if (it.items.any { item -> item.id != null })
                            it.items.map { item -> item.id!! }
                        else
                            it.items.map { item -> item.promotionId!! }
                    ).toTypedArray(),
                    proximitySearchResponse.showLabels,
                    it.coordinate.longitude,
                    it.coordinate.latitude,
                    it.items.firstOrNull()?.type == 3,
                    it.count,
                    if (it.items.firstOrNull()?.id != null) 1 else 2
                )
            }
        )

        // Every coordinate of every ring of every polygon is appended in order to one outline; no
        // holes are added.
        if (proximitySearchResponse.polygon.isNotEmpty()) {
            val polygonOptions = PolygonOptions()
            polygonOptions.strokeColor(resources.getColor(R.color.secondary_600))
            polygonOptions.strokeWidth(5f)
            polygonOptions.fillColor(resources.getColor(R.color.filtrostransparent))
            polygonOptions.geodesic(true)

            proximitySearchResponse.polygon.forEach { marker ->
                marker.forEach { polygon ->
                    polygon.coordinates.forEach { coordinates ->
                        coordinates.forEach { boundle ->
                            polygonOptions.add(
                                LatLng(
                                    boundle.latitude,
                                    boundle.longitude
                                )
                            )
                        }
                    }
                }
            }
            proximitySearchPolygon.add(mMap!!.addPolygon(polygonOptions))
        }
    }

    /**
     * Internal so it can be called from outside this class as well as from the callbacks here. It
     * does nothing once the fragment is detached or when the body is null.
     */
    internal fun handleSuccessfulAPIResponse(response: SearchMapResponse?) {
        if (activity != null && isAdded && response != null) {
            setResultsInfoText(response.total!!.toInt(), response.totalShown!!.toInt())
            if (response.markers != null) {
                // Instructions are hidden only when every result is on the map and there is at
                // least one. Example: total 250 with 100 shown keeps them visible with the zoom-in
                // hint.
                if (response.totalShown!!.toInt() == response.total!!.toInt()) {
                    if (response.total!!.toInt() > 0)
                        instructions!!.visibility = View.GONE
                    else
                        instructions!!.visibility = View.VISIBLE
                } else {
                    instructions!!.visibility = View.VISIBLE
                }

                // Markers are replaced only when at least one is shown; with zero shown the
                // summary switches to the no-results text and the zoom-out hint.
                if (response.totalShown!!.toInt() > 0) {
                    instructions!!.text = resources.getString(R.string.zoomToSeeMore)
                    resultsInfo!!.setTextColor(resources.getColor(R.color.neutral_1000))
                    val markers = response.markers
                    removeMapMarkersFromMap()
                    poiMarkerMap?.clear()
                    updateMap(markers!!)
                    // Remembering the loaded location code stops onMapReadyCallback and reload
                    // from repositioning the camera for the same location.
                    if (PisosApplication.status!!.Result?.location != null) {
                        oldSearchCode = PisosApplication.status!!.Result.location.Code
                    }
                } else {
                    resultsInfo!!.text = resources.getString(R.string.no_results_search)
                    instructions!!.text = resources.getString(R.string.lessZoomToSeeMore)
                }
            } else {
                resultsInfo!!.text = resources.getString(R.string.no_results_search)
            }
            // When positionMapViewport had nothing to use, the camera is refitted to the markers
            // that just arrived.
            if (nullBounds) {
                positionFromPois()
                nullBounds = false
            }
        }
    }

    private fun hideSpecialistBanner() {
        // specialist is force-unwrapped, so this needs the view from onCreateView.
        specialist!!.visibility = View.GONE
    }

    /**
     * Closes the result card if it is open and restores the summary panel, the parent's save-alert
     * button, the specialist banner (subject to its flags) and the proximity edit card when that
     * mode is active.
     */
    private fun hideViews() {
        if (card != null) {
            if (card!!.visibility == View.VISIBLE) {
                card?.visibility = View.GONE
                counter?.visibility = View.GONE
                infoBackground?.visibility = View.VISIBLE
                info?.visibility = View.VISIBLE
                (parentFragment as PropertiesListingFragment?)?.showSaveAlertButton()
                showSpecialistBanner()
                if (proximitySearchSelected)
                    binding.proximitySearchEditCard.visibility = View.VISIBLE;
            }
        }
    }

    private fun isAnyPOISSelected(): Boolean {
        return (
            mFabTransporteSelected
            || mFabEducacionSelected
            || mFabOcioSelected
            || mFabSaludSelected
            || mFabAlimentacionSelected
        )
    }

    /**
     * Styles the map, stores it, then runs the first requests, repositions for a new location,
     * registers this fragment as map listener and sets up the draw and proximity buttons. The
     * setup has to come before the redirect clicks below, since those clicks fire the listeners it
     * installs.
     */
    private fun onMapReadyCallback(googleMap: GoogleMap) {
        try {
            // Night mode loads the night style and day mode the day style; an undefined mode
            // leaves the default style and counts as success. setMapStyle returns false when the
            // style JSON cannot be parsed.
            val success: Boolean = when {
                resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES -> googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.googleamap_style_night
                    )
                )
                resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO -> googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.googleamap_style_no_pois
                    )
                )
                else -> true
            }

            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (e : Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }
        PisosApplication.search!!.filter[1] = false
        mMap = googleMap
        enableMyLocation()
        // Runs before the camera is repositioned below, so the first marker query uses the camera
        // as it is at this moment.
        startAPICalls()
        // The search bounds are cleared and the exclude flag reset before repositioning, so
        // positionMapViewport falls back to the location's own bounds or target.
        if (PisosApplication.search!!.location.code != oldSearchCode) {
            PisosApplication.search!!.location.clearSearchBounds()
            PisosApplication.search!!.location.setExcludeCode(false)
            positionMapViewport()
        }
        // Recorded here as well, because getPois needs bounds even if no positioning branch ran.
        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        mMap?.setOnCameraMoveListener(this)
        mMap?.setOnCameraIdleListener(this)
        mMap?.setOnMapClickListener(this)
        mMap?.setOnMarkerClickListener(this)
        setupFreeHandDraw()
        setupProximitySearch()
        if (mRedirectToMapFreeHandDraw) {
            mDrawOnMapButton!!.performClick()
        }
        if (redirectToProximitySearch) {
            binding.btnProximitySearch.performClick()
        }
    }

    /**
     * Ties the fragment to three event streams for the view's lifetime: proximity results and
     * errors from proximitySearchViewModel and favourite toggles from the host HomeActivity, which
     * this cast requires.
     */
    private fun observeViewModel() {
        proximitySearchViewModel.onProximitySearchResultEvent.observe(
            viewLifecycleOwner) { proximitySearchResponse ->
            if (mProgressBar != null) {
                mProgressBar!!.visibility = View.GONE
            }
            // Re-query results go through the same handler as dialog results but do not move the
            // camera or place an origin marker.
            handleProximitySearchSuccessfulAPIResponse(proximitySearchResponse)
        }
        proximitySearchViewModel.onProximitySearchResultError.observe(
            viewLifecycleOwner) {
            if (mProgressBar != null) {
                mProgressBar!!.visibility = View.GONE
            }
        }
        val homeActivity = requireActivity() as HomeActivity
        // The event reports the toggled id. The heart updated is the one from the most recently
        // bound card, registered through setFavoriteHeart.
        homeActivity.viewModel.onSaveFavoriteEvent.observe(
            viewLifecycleOwner) { id: String? ->
            if (favoriteHeart == null) {
                return@observe
            }
            if (PisosApplication.userService.isFavourite(id)) {
                favoriteHeart!!.setImageResource(R.drawable.ico_favorite_active_row)
                PisosApplication.userService.registrarActividad(id, "Favorito", "AppMobile")
                // The first save ever shows a bottom sheet and clears the flag; later saves show a
                // snackbar whose action opens list selection through
                // FavoritesListSelectionCallback.
                if (PreferenceHelper.favoritesListFirstTime) {
                    PreferenceHelper.favoritesListFirstTime = false
                    FavoriteSavedBottomSheetDialog.newInstance(FavoritesHelper.lastFavoritesListUsedName).show(childFragmentManager,
                        "FavoriteSavedSheetDialog")
                } else {
                    SnackbarEventModel.Companion.instance.showSnackbar(
                        String.format(resources.getString(
                            R.string.favorite_saved_on_favoritelist),
                            FavoritesHelper.lastFavoritesListUsedName),
                        R.drawable.ico_ok, null, "Cambiar",
                        FavoritesListSelectionCallback(this,
                            id), null, SnackbarEventModel.Priority.HIGH.value)
                }
            } else {
                favoriteHeart!!.setImageResource(R.drawable.ico_favorite_inactive_row)
            }
        }
    }

    /**
     * Used as the page transformer for single-result cards; it sets every page's horizontal offset
     * back to 0.
     */
    private fun onMarkerClickPageTransform(page: View, position: Float) {
        page.translationX = 0f
    }

    // Stops the pager's parent from intercepting touches only while the pager is being dragged
    private fun onMarkerClickTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pager != null && pager!!.parent != null) pager!!.parent.requestDisallowInterceptTouchEvent(
                    false)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (pager != null && pager!!.parent != null) pager!!.parent.requestDisallowInterceptTouchEvent(
                    true)
                return false
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (pager != null && pager!!.parent != null) pager!!.parent.requestDisallowInterceptTouchEvent(
                    false)
                return false
            }
            else -> return false
        }
    }

    private fun onCreateViewHideViewsClick(v: View) {
        hideViews()
    }

    /**
     * Animates to the device location when it is known; otherwise it asks the host, which must be
     * a HomeActivity, to handle the location request.
     */
    private fun onCreateViewMoveToLocationClick(v: View) {
        if (PisosApplication.currentLocation != null) {
            mMap!!.animateCamera(CameraUpdateFactory.newLatLng(LatLng(
                PisosApplication.currentLocation!!.latitude,
                PisosApplication.currentLocation!!.longitude)))
        } else {
            val homeActivity = activity as HomeActivity?
            homeActivity!!.setMapLocationPressed()
        }
    }

    /**
     * Fits the camera to the coordinates of the properties in the last status result. Entries with
     * a null or zero coordinate are skipped, as are parsed points with latitude at or below 10 or
     * longitude 0: (40.4,-3.7) is included, (5.0,2.0) is only logged. With no valid point the
     * camera stays where it is.
     */
    private fun positionFromPlaces(display: Display) {
        val builder = LatLngBounds.Builder()
        var isValidLocation = false
        for (property in PisosApplication.status!!.Result.Properties) {
            if (property.component8()?.latitude == null || property.component8()!!.latitude == 0.0f || property.component8(
                )!!.longitude == null || property.component8()!!.longitude == 0.0f
            ) {
            } else {
                try {
                    val latLng = LatLng(property.component8()!!.latitude!!.toDouble(),
                        property.component8()!!.longitude!!.toDouble())
                    if (latLng.latitude > 10.0 && latLng.longitude != 0.0) {
                        builder.include(latLng)
                        isValidLocation = true
                    } else Log.i(LOG_TAG, "invalid location $latLng")
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        if (isValidLocation) {
            // Uses the display size and 30 px padding, so the camera can be fitted before the map
            // view has its own size.
            val cu = CameraUpdateFactory.newLatLngBounds(builder.build(),
                display.width, display.height, 30)
            isOrderByDistance = false
            mMap!!.moveCamera(cu)
        }
    }

    /**
     * Fits the camera to every search-result marker in poiMarkerMap, then caps the zoom: fewer
     * than 3 markers cap it at 11.5, otherwise at 14. Example: 2 markers fitted at zoom 16 are
     * zoomed out to 11.5, while 10 markers fitted at 12 stay at 12.
     */
    private fun positionFromPois() {
        var isValidLocation = false
        val builder = LatLngBounds.Builder()
        for (marker in poiMarkerMap!!.values) {
            builder.include(LatLng(marker.latitude, marker.longitude))
            isValidLocation = true
        }
        if (isValidLocation) {
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30))
            val zoom = if (poiMarkerMap!!.size < 3) 11.5f else 14f
           if(mMap!!.cameraPosition.zoom> zoom)
                mMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoom))
            currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        }
    }

    /**
     * Places the camera from the first source that exists: polygon envelope, stored search bounds,
     * the location's original bounds (south-east latitude above 10), result markers, distance
     * ordering, location target, result properties, and finally a fixed point at zoom 8.5. Each
     * branch sets isOrderByDistance. moveCamera takes effect at once, so the camera read at the
     * end is the new one.
     */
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

        if (envelope != null) {
            // Each envelope entry is "longitude,latitude"; trailing empty pieces are dropped, so
            // "-3.8,40.3," yields ["-3.8","40.3"] and index 1 becomes the latitude.
            val min = envelope!![0].split(",".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()
            val max = envelope!![1].split(",".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()

            // LatLngBounds throws IllegalArgumentException when the first corner's latitude is
            // greater than the second's.
            currentBounds = LatLngBounds(LatLng(min[1].toDouble(), min[0].toDouble()), LatLng(max[1].toDouble(), max[0].toDouble()))

            isOrderByDistance = false
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(currentBounds!!, width, height, 30))
        } else {
            if (PisosApplication.search!!.location.searchBounds != null) {
                posMethod = "Area busqueda-"
                isOrderByDistance = false
                currentBounds = PisosApplication.search!!.location.searchBounds!!.latLngBounds
                Log.i(LOG_TAG, "positioned from search bounds: $currentBounds")
                // Stored bounds are restored with no padding, so the camera shows the same area
                // again instead of growing it a little on each return.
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

                // Zoom follows the radius in kilometres: up to 2 gives 13, exactly 3 gives 12,
                // anything larger gives 11, e.g. "5" gives 11.
                zoom =
                    if (PisosApplication.search!!.radio.toInt() <= 2) {
                        13f
                    } else if (PisosApplication.search!!.radio.toInt() in 3..3) {
                        12f
                    } else {
                        11f
                    }

                // The circle is centred on the device location while the camera is centred on the
                // search coordinates.
                printCircle()
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(PisosApplication.search!!.latitude.toDouble(), PisosApplication.search!!.longitude.toDouble()), zoom))
            } else if (PisosApplication.search!!.location.target != null) {
                posMethod = "centro+zoom-"
                isOrderByDistance = false
                target = LatLng(PisosApplication.search!!.location.target!!.Latitude.toDouble(), PisosApplication.search!!.location.target!!.Longitude.toDouble())
                Log.i(LOG_TAG, "positioned from target: $target")
                // The first non-null level wins: district 13.5, municipality 12, zone 10.5,
                // otherwise 8.5.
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
                // Tells handleSuccessfulAPIResponse to refit the camera to the markers once they
                // arrive.
                nullBounds = true
            }
        }
        // The original camera is recorded after every branch, including those that did not move
        // the camera.
        originalBounds = mMap!!.projection.visibleRegion.latLngBounds
        originalTarget = mMap!!.cameraPosition.target
        originalZoom = mMap!!.cameraPosition.zoom.toInt()
        Log.i(LOG_TAG, "map position: $currentBounds $mCurrentZoom")
    }

    /**
     * Draws the search radius around the device location, replacing the previous circle. Without a
     * known location the old circle is removed and no new one is drawn.
     */
    private fun printCircle() {
        if (mCircle != null) mCircle!!.remove()
        if (PisosApplication.currentLocation == null) return
        val center = LatLng(PisosApplication.currentLocation!!.latitude, PisosApplication.currentLocation!!.longitude)
        // Kilometres to metres, e.g. "3" gives 3000.
        val radius: Int = PisosApplication.search!!.radio.toInt() * 1000

        val circleOptions = CircleOptions()
            .center(center)
            .radius(radius.toDouble())
            .strokeColor(resources.getColor(R.color.secondary_600))
            .strokeWidth(4f)
            .fillColor(resources.getColor(R.color.blue_light_alpha))

        mCircle = mMap!!.addCircle(circleOptions)
    }

    /**
     * Used when the view is recreated while the map is kept. It reinstalls button listeners on the
     * new views, repositions only for a new location, registers map listeners again, fetches both
     * layers and puts the saved summary text back.
     */
    private fun reload() {
        setupFreeHandDraw()
        setupProximitySearch()
        if (PisosApplication.search!!.location.code != oldSearchCode) {
            PisosApplication.search!!.location.clearSearchBounds()
            PisosApplication.search!!.location.setExcludeCode(false)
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

    /**
     * Leaves drawing mode. It removes the drawn shapes and their remove marker, enables panning
     * again, fetches viewport markers, points of interest and the specialist, and shows the circle
     * and boundary hidden when drawing began. Selecting proximity search also calls it, which
     * starts a viewport fetch as well.
     */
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
        mMap!!.uiSettings.isScrollGesturesEnabled = true
        getMarkers()
        getPois()
        if (!hideSpecialist) {
            getSpecialist()
        }
        if (mCircle != null) {
            mCircle!!.isVisible = true
        }
        for (polygon in mPolygon) {
            polygon.isVisible = true
        }
    }

    /**
     * Sets the exclude flag once the camera has moved so its bounds no longer contain the original
     * target, or zoomed out below the original zoom, e.g. original 13 and now 12. Nothing here
     * clears it; onMapReadyCallback and reload do when the location changes.
     */
    private fun removeLocationCode() {
        if (currentBounds != null && originalTarget != null && !currentBounds!!.contains(originalTarget!!)) {
            PisosApplication.search!!.location.setExcludeCode(true)
        } else if (mCurrentZoom < originalZoom) {
            PisosApplication.search!!.location.setExcludeCode(true)
        }
    }

    // Remove all map markers from the map
    private fun removeMapMarkersFromMap() {
        // Removes the markers recorded in both collections; callers clear poiMarkerMap afterwards.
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
     * Compares positions by exact Double equality, so two markers match only if they are at
     * identical coordinates. Any null or exception counts as no match.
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

    /**
     * Searches inside a traced polygon: the body carries the search string, the traced points as
     * strings, a mobile flag and the zoom as text. On a non-2xx reply it retries once with the
     * bounding box from getBounds; a network failure, or a failed retry, only hides the spinner.
     */
    private fun searchMapByDrawnPolygon(
        query: String,
        drawnPolygonCoordinates: ArrayList<ArrayList<String>>,
        drawnLatLngList: ArrayList<LatLng>,
        currentZoom: Int
    ){
        mProgressBar!!.visibility = View.VISIBLE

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

    /**
     * Selected categories show the check icon with the pressed label colours and white text,
     * unselected ones their own icon with the normal label colours. The other four category
     * methods below follow the same pattern.
     */
    private fun setFabAlimentacionSelection() {
        if (mFabAlimentacionSelected) {
            mFabAlimentacion!!.setImageResource(R.drawable.fab_menu_ok)
            mFabAlimentacion!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabAlimentacion!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabAlimentacion!!.setImageResource(R.drawable.ic_fab_alimentacion)
            mFabAlimentacion!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabAlimentacion!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    private fun setFabEducacionSelection() {
        if (mFabEducacionSelected) {
            mFabEducacion!!.setImageResource(R.drawable.fab_menu_ok)
            mFabEducacion!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabEducacion!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabEducacion!!.setImageResource(R.drawable.ic_fab_educacion)
            mFabEducacion!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabEducacion!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    /**
     * The menu button shows the selected icon and dark colours as long as any category is
     * selected.
     */
    private fun setFabMenuSelection() {
        if (isAnyPOISSelected()) {
            mFabMenu!!.getMenuIconView().setImageResource(R.drawable.ic_fab_menu_selected)
            mFabMenu!!.setMenuButtonColorNormalResId(R.color.neutral1000)
            mFabMenu!!.setMenuButtonColorPressedResId(R.color.white)
        } else {
            mFabMenu!!.getMenuIconView().setImageResource(R.drawable.ic_fab_menu)
            mFabMenu!!.setMenuButtonColorNormalResId(R.color.white)
            mFabMenu!!.setMenuButtonColorPressedResId(R.color.neutral1000)
        }
    }

    private fun setFabOcioSelection() {
        if (mFabOcioSelected) {
            mFabOcio!!.setImageResource(R.drawable.fab_menu_ok)
            mFabOcio!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabOcio!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabOcio!!.setImageResource(R.drawable.ic_fab_ocio)
            mFabOcio!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabOcio!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    private fun setFabSaludSelection() {
        if (mFabSaludSelected) {
            mFabSalud!!.setImageResource(R.drawable.fab_menu_ok)
            mFabSalud!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabSalud!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabSalud!!.setImageResource(R.drawable.ic_fab_salud)
            mFabSalud!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabSalud!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    private fun setFabTransporteSelection() {
        if (mFabTransporteSelected) {
            mFabTransporte!!.setImageResource(R.drawable.fab_menu_ok)
            mFabTransporte!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabTransporte!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabTransporte!!.setImageResource(R.drawable.ic_fab_transporte)
            mFabTransporte!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabTransporte!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    /**
     * Shows the proximity edit card with the isochrone time and a transport icon: walk and bike
     * have their own icons, any other type uses the car. Modify reopens the dialog with the
     * current values, reporting back to this fragment.
     */
    private fun setProximitySearchEditButton(suggestLocation: SuggestLocation?, transportType: ProximitySearchTransportType, isochroneValue: Int) {
        binding.proximitySearchEditCard.visibility = View.VISIBLE
        binding.proximitySearchEditCardTime.text = getString(R.string.proximity_search_edit_card_time, isochroneValue)
        binding.proximitySearchEditCardIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), when (transportType) {
                ProximitySearchTransportType.WALK -> R.drawable.ic_walk
                ProximitySearchTransportType.BIKE -> R.drawable.ic_bicycle
                else -> R.drawable.ic_car
            })
        )
        binding.proximitySearchEditCardModify.setOnClickListener {
            val newFragment = ProximitySearchBottomSheetDialog.newInstance(suggestLocation, transportType, isochroneValue)
            newFragment.setListener(this)
            newFragment.show(childFragmentManager, "ProximitySearchBottomSheetDialog")
        }
    }

    /**
     * Builds the summary with both numbers in bold. Numbers use the default locale's grouping,
     * e.g. 1234 is "1,234" in an English locale. With a template such as "%s of %s", 1234 and
     * 56789 give "1,234 of 56,789", bold at 0..5 and 9..15. The spans assume two plain %s
     * placeholders.
     */
    private fun setResultsInfoText(foundResults: Int, resultsOnMap: Int) {
        val formatter: Format = DecimalFormat("#,###,###")
        val stringResultsOnMap = formatter.format(resultsOnMap)
        val resultsOnMapLength = stringResultsOnMap.length
        val resultsOnMapPosition = getString(R.string.templateResultInfo).indexOf("%s")
        val resultsOnMapEndPosition = resultsOnMapPosition + resultsOnMapLength
        val template = getString(R.string.templateResultInfo)
        // Fill only the first placeholder to locate where the second value will start
        val templateTextWithPlaceholder = String.format(template, stringResultsOnMap, "%s")
        val stringTotalResults = formatter.format(foundResults)
        val totalResultsLength = stringTotalResults.length
        val totalResultsPosition = templateTextWithPlaceholder.indexOf("%s")
        val text = String.format(
            getString(R.string.templateResultInfo),
            stringResultsOnMap, stringTotalResults
        )
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), resultsOnMapPosition, resultsOnMapEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), totalResultsPosition, totalResultsPosition + totalResultsLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The plain-text copy kept for restoring loses the bold styling.
        savedResultsInfoText = spannable.toString()
        resultsInfo!!.text = spannable
    }

    /**
     * Wires the point-of-interest menu. Category buttons only flip their flags and icons, and
     * points are fetched again only when the menu is closed through its button or through Apply.
     * It ends by syncing every icon with the flags, which outlive a recreated view, and installing
     * the draw and proximity handlers; setting a listener again replaces the old one.
     */
    private fun setupFabMenu() {
        setFabMenuSelection()

        binding.fabMenu.run {
            setMenuButtonHideAnimation(null)
            setMenuButtonShowAnimation(null)
            setClosedOnTouchOutside(true)
        }
        mFabMenu!!.setOnMenuToggleListener(FloatingActionMenu.OnMenuToggleListener { opened ->
            handleFabMenuToggle(opened)
        })
        mFabMenu!!.setOnMenuButtonClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // isOpened is read before toggling, so this branch runs when the menu is about to
                // close: points are fetched and the draw and proximity buttons come back.
                if (mFabMenu!!.isOpened) {
                    getPois()
                    mDrawOnMapButton!!.visibility = View.VISIBLE
                    // Show Proximity Seach
                    binding.btnProximitySearch.visibility = View.VISIBLE
                } else {
                    mDrawOnMapButton!!.visibility = View.GONE
                    // Hide Proximity Seach
                    binding.btnProximitySearch.visibility = View.GONE
                }
                mFabMenu!!.toggle(true)
            }
        })
        mFabMenyApply!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mFabMenu!!.close(true)
                mDrawOnMapButton!!.visibility = View.VISIBLE
                // Show Proximity Seach
                binding.btnProximitySearch.visibility = View.VISIBLE
                getPois()
            }
        })

        // Transporte
        mFabTransporte!!.setOnClickListener(View.OnClickListener { view ->
            handleTransporteClick(view)
        })

        // Educación
        mFabEducacion!!.setOnClickListener {
            mFabEducacionSelected = !mFabEducacionSelected
            setFabEducacionSelection()
        }

        // Salud
        mFabSalud!!.setOnClickListener {
            mFabSaludSelected = !mFabSaludSelected
            setFabSaludSelection()
        }

        // Alimentación
        mFabAlimentacion!!.setOnClickListener {
            mFabAlimentacionSelected = !mFabAlimentacionSelected
            setFabAlimentacionSelection()
        }

        // Ocio
        mFabOcio!!.setOnClickListener {
            mFabOcioSelected = !mFabOcioSelected
            setFabOcioSelection()
        }
        setFabMenuSelection()
        setFabTransporteSelection()
        setFabEducacionSelection()
        setFabSaludSelection()
        setFabAlimentacionSelection()
        setFabOcioSelection()

        setupProximitySearch()
        setupFreeHandDraw()
    }

    /**
     * Opening hides the result card and shows the overlay and Apply button. Closing restores the
     * summary panel, the parent's save-alert button (the parent must be a
     * PropertiesListingFragment, as the !! shows), the specialist banner and the menu icon for the
     * current selection.
     */
    private fun handleFabMenuToggle(opened: Boolean) {
        if (opened) {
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

    private fun handleTransporteClick(view: View) {
        mFabTransporteSelected = !mFabTransporteSelected
        setFabTransporteSelection()
    }

    /**
     * Installs the draw button toggle and the touch tracing on the map frame.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupFreeHandDraw() {
        mDrawOnMapButton!!.setOnClickListener {
            mFreeHandDrawSelected = !mFreeHandDrawSelected
            // Example: the first tap turns the flag from false to true with the button unselected,
            // so drawing starts; the next tap turns the flag false and removes the drawing.
            if (!mFreeHandDrawSelected || mDrawOnMapButton!!.isSelected) {
                removeFreeHandDraw()
            } else {
                removeProximitySearch()
                mDrawOnMapButton!!.setColorFilter(resources.getColor(R.color.white))
                mDrawOnMapButton!!.isSelected = true
                mIsMapDrawable = true

                // Panning is disabled so finger movement traces the shape instead of moving the
                // map; the circle, boundary and result markers are cleared from view.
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

            // Each touch point is converted to a map coordinate through the current projection,
            // which needs mMap to be ready.
            val projection: Projection = mMap!!.projection
            val point = Point(x_co, y_co)
            val geoCoordinate = projection.fromScreenLocation(point)

            if (mIsMapDrawable) when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Start drawing a shape
                    mDrawLatLng.add(geoCoordinate)
                    mDrawnPolygonCoordinates.add(arrayListOf(geoCoordinate.latitude.toString(), geoCoordinate.longitude.toString()))
                }
                MotionEvent.ACTION_MOVE -> {
                    // Continue drawing shape
                    mDrawLatLng.add(geoCoordinate)
                    mDrawnPolygonCoordinates.add(arrayListOf(geoCoordinate.latitude.toString(), geoCoordinate.longitude.toString()))

                    if (mDrawLatLng.size > 1) {
                        drawLineOnMap(geoCoordinate, mDrawLatLng[mDrawLatLng.size - 2])
                    }
                }
                // Ending the stroke replaces the segments with a closed polygon, puts the remove
                // marker on the first point, searches inside the shape and leaves drawing mode so
                // panning works again.
                MotionEvent.ACTION_UP -> {
                    // Draw location shape on map
                    clearDrawerPolylineOnMap()
                    drawPolygonOnMap(mDrawLatLng)
                    val removeHandDrawMarker = MarkerOptions().position(mDrawLatLng[0]).zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitmap(context, R.drawable.ico_remove_hand_draw)!!))
                    mRemoveHandDrawMarker = mMap!!.addMarker(removeHandDrawMarker)

                    // A copy of the points is passed because mDrawLatLng is cleared right after,
                    // and the retry may still need them to build the bounding box.
                    searchMapByDrawnPolygon(PisosApplication.getSearch().toString(), mDrawnPolygonCoordinates, ArrayList(mDrawLatLng), mCurrentZoom)

                    mIsMapDrawable = false
                    mDrawLatLng.clear()
                    mDrawnPolygonCoordinates.clear()

                    mMap!!.uiSettings.isScrollGesturesEnabled = true
                }
            }
            // Returning true while drawing consumes the touch so the map never sees it; after
            // ACTION_UP the flag is false and touches pass through again.
            mIsMapDrawable
        }

        // Restores the selected look when the setup runs again with a drawing still active.
        if (mFreeHandDrawSelected) {
            mDrawOnMapButton!!.isSelected = true
            mProgressBar!!.visibility = View.GONE
        }
    }



    /**
     * Selecting ends drawing, hides the boundary and opens the dialog, which reports to this
     * fragment; deselecting calls removeProximitySearch. A dialog dismissed without a result also
     * removes the mode through onProximitySearchDismissed.
     */
    private fun setupProximitySearch() {
        binding.btnProximitySearch.setOnClickListener {
            proximitySearchSelected = !proximitySearchSelected
            if (proximitySearchSelected) {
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

    /**
     * Decides whether camera movement justifies a new fetch. The threshold is a sixteenth of the
     * visible diagonal, e.g. 8000 m gives 500 m; a 300 m move at the same integer zoom returns
     * false. During drawing, a fetch happens only when the remove marker leaves the view, and that
     * also turns drawing off.
     */
    private fun shouldUpdate(): Boolean {
        val currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        val distanceFilter = FloatArray(1)
        Location.distanceBetween(currentBounds.northeast.latitude, currentBounds.northeast.longitude, currentBounds.southwest.latitude, currentBounds.southwest.longitude, distanceFilter)
        val treshold = distanceFilter[0] / 16

        val currentCenter = mMap!!.cameraPosition.target
        Log.d(LOG_TAG, "shouldUpdate: ${currentBounds} \n target: ${currentCenter}")
        Location.distanceBetween(currentCenter.latitude, currentCenter.longitude, currentTarget.latitude, currentTarget.longitude, distanceFilter)
        if (distanceFilter[0] < treshold && mCurrentZoom == mMap!!.cameraPosition.zoom.toInt()) {
            Log.d(LOG_TAG, "movement below treshold $treshold - ${distanceFilter[0]} bounds: ${currentBounds}")
            return false
        }
        Log.d(LOG_TAG, "movement above treshold $treshold - ${distanceFilter[0]}")

        if (mFreeHandDrawSelected) {
            if (mRemoveHandDrawMarker != null && !currentBounds.contains(mRemoveHandDrawMarker!!.position)) {
                mFreeHandDrawSelected = false
                return true
            }
            return false
        }
        return true
    }

    /**
     * Internal so it can be opened from outside this class as well; the bottom sheet receives the
     * encrypted property id and the "parrilla" origin.
     */
    internal fun showFavoritesListSelection(encryptedPropertyId: String?) {
        FavoritesListsSelectionBottomSheetDialog.newInstance(encryptedPropertyId, "parrilla")
            .show(childFragmentManager, "FavoritesListSelectionottomSheetDialog")
    }

    /**
     * Finds the SupportMapFragment with id map, first in the activity's manager and then in the
     * child manager, and requests the map asynchronously. Only a restored Bundle containing the
     * marker key puts markers back into poiMarkerMap.
     */
    private fun showMap(savedInstanceState: Bundle?) {
        if (mMap == null) {
            mapFragment = activity?.supportFragmentManager?.findFragmentById(R.id.map) as SupportMapFragment?
            if (mapFragment == null) mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            if (savedInstanceState == null) {
                mapFragment!!.getMapAsync(mOnMapreadyCallback)
            } else {
                mapFragment!!.getMapAsync(mOnMapreadyCallback)
                savedInstanceState.getSerializable(POIS_SAVE_KEY)?.run {
                    poiMarkerMap = this as HashMap<String, MapMarker>
                }
            }
        }
    }

    /**
     * Shows the banner unless the last request failed or the user closed it.
     */
    private fun showSpecialistBanner() {
        if (!(errorOnSpecialistBannerAPI || hideSpecialist)) specialist!!.visibility = View.VISIBLE
    }

    /**
     * Opens the result card and hides what hideViews restores: the summary panel, the parent's
     * save-alert button, the specialist banner, the info background and the proximity edit card.
     */
    private fun showViews() {
        card?.visibility = View.VISIBLE
        pager?.visibility = View.VISIBLE
        info?.visibility = View.GONE
        (parentFragment as PropertiesListingFragment?)?.hideSaveAlertButton()
        hideSpecialistBanner()
        infoBackground?.visibility = View.GONE
        binding.proximitySearchEditCard.visibility = View.GONE
    }

    /**
     * Distance ordering draws the radius circle, otherwise the boundary is fetched. getMarkers
     * must come before getPois because it sets the currentBounds that getPois force-unwraps.
     */
    private fun startAPICalls() {
        if (PisosApplication.getSearch()!!.orderByDistance) printCircle() else getMapPolygon()
        getMarkers()
        getPois()
        if (!hideSpecialist) getSpecialist()
    }

    /**
     * Opens the property detail screen; on return onActivityResult refreshes the cards.
     */
    internal fun startDetailActivity(position: Int, propertyId: String?) {
        startActivityForResult(DetailActivity.createIntent(activity, propertyId), 0)
    }

    /**
     * On RESULT_OK from the contact screen, the host is asked to check for new alerts and the
     * cards are rebound. pagerAdapter must exist, which holds because only its cards launch this.
     */
    private fun onUpdateAlertsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            (requireActivity() as HomeActivity).viewModel.checkNewAlerts()
            pagerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Adds each result to the map, flags it as seen when an opened result had the same
     * coordinates, and indexes it under the placed marker's "latitude,longitude" key, the same key
     * onMarkerClick builds.
     */
    private fun updateMap(mapMarkerList: List<MapMarker>) {
        mapMarkerList.forEach {
            if (poiMarkerMapSeen.firstOrNull { marker -> it.latitude == marker.marker?.position?.latitude && it.longitude == marker.marker?.position?.longitude } != null) {
                it.alreadySeen = true
            }
            val marker = addToMap(it)
            it.marker = marker
            poiMarkerMap!![marker!!.position.latitude.toString() + "," + marker.position.longitude] = it
            currentMapMarkers.add(marker)
        }
    }

    /**
     * Adds each point of interest and indexes it by the map marker id so a tap can show its name.
     */
    private fun updateMapWithPois(poiList: ArrayList<MapPoi>) {
        poiList.forEach { mapPoi ->
            addPoiToMap(mapPoi).let { marker ->
                mapPoi.marker = marker
                poiMap[marker!!.id] = mapPoi
            }
        }
    }

    private fun updateProximitySearch() {
        // A zoom out triggered by the proximity search itself skips one update
        if (isProximitySearchZoomingOut) {
            isProximitySearchZoomingOut = false
            return
        }

        // Keeps the global search bounds and this fragment's snapshot in line with the camera, as
        // getMarkers does, so shouldUpdate measures from this query.
        val projection = mMap!!.projection
        val newBounds = projection.visibleRegion.latLngBounds
        PisosApplication.search!!.location.searchBounds = LatLngBoundsPisos(newBounds)
        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
        currentTarget = mMap!!.cameraPosition.target
        // Unlike getMarkers, the strings here are the true north-east and south-west corners, e.g.
        // "40.5,-3.6" and "40.3,-3.8".
        val max = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.northeast.longitude
        val min = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.southwest.longitude

        currentProximitySearchResponse?.let {
            val lat = it.latitude
            val long = it.longitude
            val suggestLocation = it.suggestLocation
            val isochoneValue = it.isochroneValue
            val proximityFilter = it.transportType

            // Nothing is requested without a stored response or a suggested location; results
            // arrive through observeViewModel.
            suggestLocation?.let { location ->
                mProgressBar!!.visibility = View.VISIBLE

                proximitySearchViewModel.getProximitySearchResults(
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

    /**
     * Returns false and shows the library's resolution dialog, or a fallback message when no
     * dialog is available, when Play services are missing or unusable.
     */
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
            return false
        }
        return true
    }

    /**
     * Draws one segment per move event; the segments are kept so ACTION_UP can remove them.
     */
    fun drawLineOnMap(latLngStart: LatLng?, latLngEnd: LatLng?) {
        val polyOpts = PolylineOptions()
        polyOpts.add(latLngStart).add(latLngEnd)
        polyOpts.color(resources.getColor(R.color.neutral_1000))
            .width(5F)
            .geodesic(true)
        mDrawPolyline.add(mMap!!.addPolyline(polyOpts))
    }

    /**
     * Maps closes polygons on its own, so the traced points are used without repeating the first
     * one; the polygon is kept for clearDrawerPolygonOnMap.
     */
    fun drawPolygonOnMap(drawLatLng: ArrayList<LatLng>?) {
        val polyOpts = PolygonOptions()
        polyOpts.addAll(drawLatLng!!)
            .strokeColor(resources.getColor(R.color.secondary_600))
            .strokeWidth(5F)
            .fillColor(resources.getColor(R.color.filtrostransparent))
            .geodesic(true)
        mDrawPolygon.add(mMap!!.addPolygon(polyOpts))
    }

    /**
     * Public entry for filter changes: markers are fetched again for the current camera, and the
     * specialist only when it is not hidden and distance ordering is off.
     */
    fun filtersUpdated() {
        getMarkers()
        if (!hideSpecialist && !PisosApplication.search!!.orderByDistance) {
            getSpecialist()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (checkGooglePlayServicesAvailability()) {
            // The state is kept only when Play services are available.
            mSavedInstanceState = savedInstanceState
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cards are rebound whatever the request or result code, so a returning screen's changes
        // show at once.
        if (pagerAdapter != null) {
            pagerAdapter!!.notifyDataSetChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a PisosBaseActivity.
        mParent = context as PisosBaseActivity
    }

    override fun onCameraIdle() {
        // Idle events after a marker-tap animation are skipped; any other idle closes the card
        // and, past the movement threshold, fetches the active mode's markers and the points of
        // interest and hides the specialist banner.
        if (!isMovingBecauseOfMarkerClick) {
            hideViews()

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

        // Cleared on every idle so only the one event after a marker animation is skipped.
        isMovingBecauseOfMarkerClick = false
    }

    override fun onCameraMove() {
        // Records zoom changes, e.g. going from 12.0 to 12.4 sets zoomLevelChanged; moves at the
        // same zoom return early.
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
        PisosApplication.search!!.filter[1] = false
    }

    /**
     * Inflates the layout, looks up the views, creates the four Retrofit services, reads both
     * redirect arguments and starts observing the view model. The spinner stays visible until the
     * first response.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMapBinding.inflate(inflater, container, false)

        updateTracking()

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
        // requireArguments throws if the fragment was not created through newInstance.
        mRedirectToMapFreeHandDraw = requireArguments().getBoolean("redirect")
        redirectToProximitySearch = requireArguments().getBoolean("redirectToProximitySearch")

        binding.close.setOnClickListener { onCreateViewHideViewsClick(it) }

        mFabLocation?.setOnClickListener { onCreateViewMoveToLocationClick(it) }

        mProgressBar?.visibility = View.VISIBLE

        observeViewModel()

        return binding.root
    }

    /**
     * A tap on empty map closes the result card.
     */
    override fun onMapClick(point: LatLng) {
        Log.d(LOG_TAG, "Map click $point")

        hideViews()
    }


    /**
     * Handles taps in order: the drawing's remove marker, then search results found by coordinate
     * key, then points of interest. Returning true tells the map not to run its default handling,
     * which would centre on the marker and open its info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (mRemoveHandDrawMarker != null && marker.id == mRemoveHandDrawMarker!!.id) {
            removeFreeHandDraw()
            return true
        }

        hideViews()
        val mapMarker =
            poiMarkerMap!![marker.position.latitude.toString() + "," + marker.position.longitude]
        if (mapMarker != null) {
            // A result without ids is centred and zoomed in one level with moveCamera; no
            // marker-click flag is set, so the next idle event fetches markers for the new view.
            if (mapMarker.encryptedIds.isEmpty()) {
                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
                mMap!!.moveCamera(CameraUpdateFactory.zoomIn())
            } else {
                val newPos = marker.position
                animateCameraToMarkerPositionWithOffset(
                    newPos,
                    mMap!!.cameraPosition.zoom
                )
                val previousSelectedMarker = selectedMark
                // selectedMark changes before any icon is redrawn, because getMarkerLayout reads
                // it to choose the highlighted look.
                selectedMark = mapMarker.marker
                mapMarker.alreadySeen = true

                // An earlier entry at the same coordinates is dropped before the current one is
                // appended, so each position appears once in the seen list.
                var previousDelete: MapMarker? = null
                for (tmpMapMarker in poiMarkerMapSeen) {
                    if (sameMarker(tmpMapMarker.marker, mapMarker.marker)) {
                        previousDelete = tmpMapMarker
                        break
                    }
                }
                if (previousDelete != null) {
                    poiMarkerMapSeen.remove(previousDelete)
                }

                poiMarkerMapSeen.add(mapMarker)

                //Update previous marker
                previousSelectedMarker?.let {
                    // The previous marker is redrawn in its normal look unless the same marker was
                    // tapped again.
                    if (!sameMarker(previousSelectedMarker, selectedMark)) {
                        val mapMarkerPrevious =
                            poiMarkerMap!![previousSelectedMarker.position.latitude.toString() + "," +
                                    previousSelectedMarker.position.longitude]
                        if (mapMarkerPrevious != null) {
                            val view = getMarkerLayout(mapMarkerPrevious)
                            val pinMD =
                                BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(mContext, view))
                            previousSelectedMarker.setIcon(pinMD)
                        }
                    }
                }

                //Update current marker
                val view = getMarkerLayout(mapMarker)
                val pinMD =
                    BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(mContext, view))
                marker.setIcon(pinMD)

                Log.i(LOG_TAG, "Marker click ")
                showViews()
                // Several results get an edge-to-edge card with only the top corners rounded (16
                // dp), pages with 20 dp side padding and 10 dp between pages, and the results
                // counter.
                if (mapMarker.encryptedIds.size > 1 ) {
                    //Multiple results: no margins, with stroke

                    var params: RelativeLayout.LayoutParams =
                        card!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0) // left, top, right, bottom
                    card?.layoutParams = params
                    val px = Utils.convertDip2Pixels(requireContext(), 16).toFloat()
                    card?.outlineProvider = RoundedCornersOutlineProvider(px, px, 0f, 0f)

                    card?.clipToOutline = true
                    card?.radius = 0f

                    //Counter
                    counter_text?.let {
                        val format = getString(R.string.map_results)
                        val resultMsg = String.format(format, mapMarker.encryptedIds.size)
                        it.text = resultMsg
                    }

                    pager?.apply {
                        clipToPadding = false
                        clipChildren = false
                        // Keeping two pages on each side bound lets the neighbouring cards show
                        // inside the side padding.
                        this.offscreenPageLimit = 2
                        val pxValue = 20.dpToPx(resources.displayMetrics)
                        setPadding(pxValue, 0, pxValue, pxValue)
                        val marginDp = 10
                        val marginPx = marginDp.dpToPx(resources.displayMetrics) // Convert DP to pixels
                        setPageTransformer(MarginPageTransformer(marginPx))
                    }
                    cardViewWithStroke = true
                    counter?.visibility = View.VISIBLE
                }
                else {
                    //Single result: margins and rounded corners, no stroke
                    var params: RelativeLayout.LayoutParams =
                        card!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(10.dpToPx(resources.displayMetrics), 10.dpToPx(resources.displayMetrics),
                        10.dpToPx(resources.displayMetrics), 10.dpToPx(resources.displayMetrics)) // left, top, right, bottom
                    card?.layoutParams = params

                    val px = Utils.convertDip2Pixels(requireContext(), 12).toFloat()
                    card?.outlineProvider = RoundedCornersOutlineProvider(px, px,
                        px, px)
                    card?.clipToOutline = true
                    card?.radius = Utils.convertDip2Pixels(requireContext(), 12).toFloat()

                    //One item, keep standard behaviour
                    pager?.apply {
                        this.setPageTransformer { page, position ->
                            onMarkerClickPageTransform(page, position)
                        }
                        clipToPadding = false
                        clipChildren = false
                        this.offscreenPageLimit = 1
                        setPadding(0, 0, 0, 0)
                    }
                    cardViewWithStroke = false
                    counter?.visibility = View.GONE

                }

                // The close button is shown on cards without the counter, that is on single-result
                // cards.
                pagerAdapter = PoiAdapter(mapMarker, counter?.visibility != View.VISIBLE)
                pager?.adapter = pagerAdapter
                // Lets the pager keep horizontal drags from its parent while a drag is under way.
                pager?.setOnTouchListener { view, event ->
                    onMarkerClickTouch(view, event)
                }
            }
        } else {
            val mapPoi = poiMap[marker.id]
            if (mapPoi != null) {
                marker.title = mapPoi.name
                marker.showInfoWindow()
            } else {
                Log.i(LOG_TAG, "Marker is null")
            }
        }
        return true
    }

    override fun onProximitySearchDismissed(hasResult: Boolean) {
        if (!hasResult) removeProximitySearch()
    }


    /**
     * Applies the dialog's result, replaces the origin marker and animates to the result's bounds
     * with 100 px padding. If the marker bitmap cannot be made, it returns before the camera moves
     * and before drawn polygons are cleared.
     */
    override fun onProximitySearchResult(proximitySearchResponse: GetProximitySearchResponse) {
        handleProximitySearchSuccessfulAPIResponse(proximitySearchResponse)
        proximitySearchPositionMarker?.remove()
        proximitySearchPositionMarker = null
        val markerDrawable =
            Utils.getBitmapFromVectorDrawable(requireContext(), R.drawable.marker_find_location)
                ?: return
        proximitySearchPositionMarker = mMap?.addMarker(
            MarkerOptions()
                .position(
                    LatLng(
                        proximitySearchResponse.latitude,
                        proximitySearchResponse.longitude
                    )
                )
                .zIndex(2f)
                .icon(BitmapDescriptorFactory.fromBitmap(markerDrawable))
        )
        // Set before the animation so the idle event it causes does not send a proximity re-query.
        isProximitySearchZoomingOut = true
        val boundBuilder = LatLngBounds.Builder()
        boundBuilder.include(LatLng(proximitySearchResponse.neBoundle.latitude,
            proximitySearchResponse.neBoundle.longitude))
        boundBuilder.include(LatLng(proximitySearchResponse.swBoundle.latitude,
            proximitySearchResponse.swBoundle.longitude))
        mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 100))
        clearDrawerPolygonOnMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // resultsInfo is force-unwrapped, so the view must exist when state is saved.
        outState.putString(ARG_SAVEINSTANCE_NUM_RESULTS, resultsInfo!!.text.toString())

        super.onSaveInstanceState(outState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first view the map is requested asynchronously; a recreated view with the map
        // already held goes through reload instead.
        if (mMap == null) {
            showMap(mSavedInstanceState)
        } else {
            PisosApplication.search!!.filter[1] = false
            reload()
        }

        // Runs on every view creation because the menu buttons are new views each time.
        setupFabMenu()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (null != savedInstanceState) {
            savedResultsInfoText = savedInstanceState.getString(ARG_SAVEINSTANCE_NUM_RESULTS)
        }
    }

    /**
     * Public so it can be reached from outside the fragment. It leaves proximity mode: the
     * outline, origin marker and result markers are removed, viewport markers, points of interest
     * and the specialist are fetched again, and the circle and boundary come back.
     */
    fun removeProximitySearch() {
        binding.btnProximitySearch.isSelected = false
        proximitySearchSelected = false
        mIsMapDrawable = false
        binding.proximitySearchEditCard.visibility = View.GONE
        clearProximitySearchPolygonOnMap()
        proximitySearchPolygon.clear()
        removeMapMarkersFromMap()
        poiMarkerMap?.clear()
        proximitySearchPositionMarker?.isVisible = false
        proximitySearchPositionMarker?.remove()
        this.getMarkers()
        this.getPois()
        if (!hideSpecialist) this.getSpecialist()
        if (mCircle != null) mCircle!!.isVisible = true
        for (polygon in mPolygon) {
            polygon.isVisible = true
        }
    }


    fun setCounter(counter: View?) {
        this.counter = counter
    }

    fun setCounter_text(counter_text: TextView?) {
        this.counter_text = counter_text
    }

    fun setCurrentBounds(currentBounds: LatLngBounds?) {
        this.currentBounds = currentBounds
    }

    fun setCurrentTarget(currentTarget: LatLng) {
        this.currentTarget = currentTarget
    }

    /**
     * PoiViewHolder.bind registers each card's heart through this, so favourite events update the
     * most recently bound card's heart.
     */
    fun setFavoriteHeart(favoriteHeart: ImageView?) {
        this.favoriteHeart = favoriteHeart
    }

    fun setInfo(info: LinearLayout?) {
        this.info = info
    }

    fun setInfoBackground(infoBackground: View?) {
        this.infoBackground = infoBackground
    }

    fun setInstructions(instructions: TextView?) {
        this.instructions = instructions
    }

    fun setMCurrentZoom(mCurrentZoom: Int) {
        this.mCurrentZoom = mCurrentZoom
    }

    fun setMFabAlimentacion(mFabAlimentacion: FloatingActionButton?) {
        this.mFabAlimentacion = mFabAlimentacion
    }

    fun setMFabEducacion(mFabEducacion: FloatingActionButton?) {
        this.mFabEducacion = mFabEducacion
    }

    fun setMFabMenu(mFabMenu: FloatingActionMenu?) {
        this.mFabMenu = mFabMenu
    }

    fun setMFabMenuOverlay(mFabMenuOverlay: View?) {
        this.mFabMenuOverlay = mFabMenuOverlay
    }

    fun setMFabMenyApply(mFabMenyApply: Button?) {
        this.mFabMenyApply = mFabMenyApply
    }

    fun setMFabOcio(mFabOcio: FloatingActionButton?) {
        this.mFabOcio = mFabOcio
    }

    fun setMFabSalud(mFabSalud: FloatingActionButton?) {
        this.mFabSalud = mFabSalud
    }

    fun setMFabTransporte(mFabTransporte: FloatingActionButton?) {
        this.mFabTransporte = mFabTransporte
    }

    fun setMParent(mParent: PisosBaseActivity?) {
        this.mParent = mParent
    }

    fun setNullBounds(nullBounds: Boolean) {
        this.nullBounds = nullBounds
    }

    fun setOldSearchCode(oldSearchCode: String) {
        this.oldSearchCode = oldSearchCode
    }

    fun setOriginalBounds(originalBounds: LatLngBounds?) {
        this.originalBounds = originalBounds
    }

    fun setOriginalTarget(originalTarget: LatLng?) {
        this.originalTarget = originalTarget
    }

    fun setOriginalZoom(originalZoom: Int) {
        this.originalZoom = originalZoom
    }

    fun setPosMethod(posMethod: String) {
        this.posMethod = posMethod
    }

    fun setResultsInfo(resultsInfo: TextView?) {
        this.resultsInfo = resultsInfo
    }

    fun setSelectedMark(selectedMark: Marker?) {
        this.selectedMark = selectedMark
    }

    /**
     * Replaces the launcher the contact buttons use, and with it where their results are handled.
     */
    fun setUpdateAlertsResultLauncher(updateAlertsResultLauncher: ActivityResultLauncher<Intent>) {
        this.updateAlertsResultLauncher = updateAlertsResultLauncher
    }

    fun setZoneSpecialistResponse(
        zoneSpecialistResponse: ZoneSpecialistResponse?
    ) {
        this.zoneSpecialistResponse = zoneSpecialistResponse
    }

    private fun updateTracking() {
    }

    /**
     * Pages through the properties behind one tapped marker, one page per encrypted id.
     * showCloseButton decides whether each card shows its own close button.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class PoiAdapter(mapMarker: MapMarker, private val showCloseButton: Boolean) : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
        /**
         * Gallery adapter of the last bound holder; bind replaces it on every bind.
         */
        private var adapter: GalleryPagerAdapter? = null
        var photo_slided: Boolean = false
        val placeIds: Array<String> = mapMarker.encryptedIds

        /**
         * Opens the contact form for the card's property. It is launched through
         * updateAlertsResultLauncher so an OK result triggers onUpdateAlertsResult.
         * contactContainer must not be null.
         */
        private fun setContactButton(contactContainer: TextView?, property: Property?, id: String, nonEncryptedId: String?, contactModel: ContactModel) {
            contactContainer!!.setText(R.string.contact)
            contactContainer.setOnClickListener { v: View ->
                val intent = Intent(v.context, SendContactActivity::class.java).apply {
                    putExtra("extra_id", id)
                    putExtra("extra_non_encrypted_id", nonEncryptedId)
                    putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                    putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
                    putExtra("com.veldadex.pisos.contactactivityorigin", "mapa")
                }
                updateAlertsResultLauncher.launch(intent)
                PisosApplication.trackEvent("parrilla_mapa", "preview", "boton-contactar", 0)
            }
        }

        /**
         * Shows the heart's current state and, on tap, asks the host's view model to toggle the
         * favourite; the result comes back as the favourite event handled in observeViewModel.
         * Both the user service and the property are force-unwrapped here.
         */
        private fun setFavourite(favorite: ImageView?, property: Property?) {
            if (favorite != null) {
                val userService: UserService? = PisosApplication.getUserService()
                if (userService!!.isFavourite(property!!.id)) {
                    favorite.setImageResource(R.drawable.ico_favorite_active_row)
                } else {
                    favorite.setImageResource(R.drawable.ico_favorite_inactive_row)
                }
                favorite.setOnClickListener {
                    PisosApplication.trackEvent("parrilla_mapa", "preview", "favorito", 0)
                    (requireActivity() as HomeActivity).viewModel.toggleFavorite(property.id ?: "", false)
                }
            }
        }

        /**
         * The WhatsApp button is hidden when there is no property or no number; otherwise a tap
         * opens the WhatsApp contact screen with the property and its URL and records two tracking
         * events.
         */
        private fun setWhatsAppButton(whatsAppButton: TextView?, property: Property?) {
            if (property == null || property.whatsappNumber.isNullOrEmpty()) {
                whatsAppButton!!.visibility = View.GONE
            } else {
                whatsAppButton!!.visibility = View.VISIBLE
                whatsAppButton.setOnClickListener {
                    val intent = Intent(activity, SendContactWhatsAppActivity::class.java).apply {
                        putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                        putExtra(PisosApplication.EXTRA_ORIGIN, "mapa")
                        putExtra("arg_property_url", property.url)
                    }
                    activity!!.startActivity(intent)
                    PisosApplication.trackEvent("mapa", "boton-whatsapp", "", 0)
                    tracker.trackScreenView("MapFragment", "ctawhatsapp", "varios")
                }
            }
        }

        override fun getItemCount(): Int {
            // One page per id taken from the marker.
            return placeIds.size
        }

        /**
         * The holder shows its spinner at once, and bindPoiHolder runs in the fragment's
         * lifecycleScope, so the work is cancelled when the fragment is destroyed.
         */
        override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
            holder.showLoading();
            lifecycleScope.launch {
                bindPoiHolder(this@PoiAdapter, position, holder)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_map_pager, parent, false)
            return PoiViewHolder(view)
        }


        /**
         * Classic PagerAdapter for the photo gallery inside a card: each page is a full-size
         * ImageView loaded with Glide and tagged "vp_photoview_<position>".
         */
        private inner class GalleryPagerAdapter() : PagerAdapter() {
            var galleryImages: Array<String> = arrayOf()

            constructor(images: Array<String>) : this() {
                galleryImages = images
            }

            /**
             * The container must be a ViewPager, or the cast throws.
             */
            override fun destroyItem(collection: View, position: Int, view: Any) {
                (collection as ViewPager).removeView(view as View)
            }

            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
            }

            override fun getCount(): Int {
                return galleryImages.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = ImageView(container.context)
                // Relative image paths are resolved against the cut-image base URL
                val image = if (galleryImages[position].lowercase(Locale.getDefault()).contains("http")) {
                    galleryImages[position]
                } else {
                    PisosApplication.getMaxImageCuttedBaseUrl() + galleryImages[position]
                }
                GlideApp.with(container.context)
                    .load(image)
                    .placeholder(R.color.prim_gray_extra_ligh)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
                view.tag = "vp_photoview_$position"
                // -1 is MATCH_PARENT for both width and height.
                container.addView(view, -1, -1)
                return view
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // Pages are the ImageViews themselves, so identity is the test.
                return view === obj as View?
            }

            @SuppressLint("NotifyDataSetChanged")
            fun setImages(images: Array<String>) {
                galleryImages = images
                notifyDataSetChanged()
            }
        }

        /**
         * Looks up every view of row_map_pager once; body and progress are nullable lookups, and
         * bind force-unwraps them.
         */
        inner class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val row: ViewGroup
            private val title: TextView
            private val price: TextView
            private val price_drop: TextView
            private val price_suffix: TextView
            private val surface: TextView
            private val bathrooms: TextView
            private val rooms: TextView
            private val floor: TextView
            private val obra_nueva: View
            private val approximate: TextView
            private val photo_counter: View
            private val close: View
            private val noPhoto: LinearLayout
            private val gallery: View
            private val callContact: TextView
            private val sendEmailContact: TextView
            private val whatsAppContact: TextView
            private val favorite: ImageView
            private val mLayerExclusive: View
            private val mExclusiveText: TextView
            private val viewed: ViewGroup
            private val view_pager: UninterceptableViewPager2ItemClick
            private val image: ImageView
            val current_photo: TextView
            private val num_photos: TextView
            val videoMedia: ImageView
            val virtualTourMedia: ImageView
            val floorPlanMedia: ImageView
            private val body: RelativeLayout?
            private val progress: View?
            private val productTag: FontTextView
            private var pageListener: ViewPager.OnPageChangeListener? = null

            init {
                row = itemView.findViewById(R.id.row)
                title = itemView.findViewById(R.id.title)
                price = itemView.findViewById(R.id.price)
                price_drop = itemView.findViewById(R.id.price_drop)
                price_suffix = itemView.findViewById(R.id.price_suffix)
                surface = itemView.findViewById(R.id.surface)
                bathrooms = itemView.findViewById(R.id.bathrooms)
                rooms = itemView.findViewById(R.id.rooms)
                floor = itemView.findViewById(R.id.floor)
                obra_nueva = itemView.findViewById(R.id.obra_nueva)
                approximate = itemView.findViewById(R.id.aproximate_location)
                photo_counter = itemView.findViewById(R.id.photo_counter)
                close = itemView.findViewById(R.id.close)
                noPhoto = itemView.findViewById(R.id.noPhoto)
                gallery = itemView.findViewById(R.id.gallery)
                callContact = itemView.findViewById(R.id.call)
                sendEmailContact = itemView.findViewById(R.id.send_email)
                whatsAppContact = itemView.findViewById(R.id.whatsapp)
                favorite = itemView.findViewById(R.id.btn_favourite_heart)
                mLayerExclusive = itemView.findViewById(R.id.layer_exclusive)
                mExclusiveText = itemView.findViewById(R.id.exclusive_text)
                viewed = itemView.findViewById(R.id.viewed_tag_container)
                view_pager = itemView.findViewById(R.id.view_pager)
                image = itemView.findViewById(R.id.network_image)
                current_photo = itemView.findViewById(R.id.current_photo)
                num_photos = itemView.findViewById(R.id.total_photos)
                videoMedia = itemView.findViewById(R.id.videoMedia)
                virtualTourMedia = itemView.findViewById(R.id.virtualTourMedia)
                floorPlanMedia = itemView.findViewById(R.id.floorPlanMedia)
                body = itemView.findViewById(R.id.body)
                progress = itemView.findViewById(R.id.progress)
                productTag = itemView.findViewById(R.id.productTag)
            }

            /**
             * Hides the card body behind the spinner until bind runs.
             */
            fun showLoading() {
                body?.visibility = RelativeLayout.GONE
                progress?.visibility = RelativeLayout.VISIBLE
            }

            fun bind(property: Property, placeId: String) {
                // Registers this card's heart as the one favourite events update.
                setFavoriteHeart(favorite)
                body!!.visibility = RelativeLayout.VISIBLE
                progress!!.visibility = RelativeLayout.GONE
                if (cardViewWithStroke) {
                    row.setBackgroundResource(R.drawable.background_map_card_stroke)
                    row.clipToOutline = true
                }else{
                    row.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.background_primary))
                }
                // Only properties with a new housing project record the map card view as activity.
                val newHousingId = property.newHousing?.nonEncryptedId
                if (newHousingId != null) {
                    PisosApplication.userService.registrarActividad(
                        property.nonEncryptedId, "FichaInmuebleMapa", "AppMobile", newHousingId
                    )
                }
                if (showCloseButton) {
                    close.visibility = View.VISIBLE
                } else {
                    close.visibility = View.GONE
                }
                close.setOnClickListener {
                    hideViews()
                }

                // The viewed tag depends on the property's non-encrypted id being recorded as
                // viewed.
                viewed.visibility = if (PropertyViewedHelper.isViewed(property.nonEncryptedId)) View.VISIBLE else View.GONE

                // The call button shows only on devices that can place calls.
                if (PhoneHelper.canMakeCalls(PisosApplication.instance)) {
                    if (callContact != null) {
                        callContact.visibility = View.VISIBLE
                    }
                } else {
                    if (callContact != null) {
                        callContact.visibility = View.GONE
                    }
                }
                if (title != null) {
                    title.text = property.title
                }
                price.text = property.priceLiteral
                val priceSuffix = property.getPriceSuffix()
                price_suffix.text = priceSuffix
                // A previousPrice of -1 hides the drop label. Otherwise the percentage template is
                // used only for a positive percentage, e.g. 5 fills the template with the
                // variation and "5" and then appends "%)".
                if (property.previousPrice != -1) {
                    price_drop.visibility = View.VISIBLE
                    if (property.pricePercentage != null && property.pricePercentage!! > 0) {
                        price_drop.setText(
                                resources.getString(R.string.price_down_row_template).format(
                                        property.priceVariation,
                                        property.pricePercentage.toString()
                                ) + "%)"
                        )
                    } else {
                        price_drop.setText(
                                resources.getString(R.string.price_down_template).format(property.priceVariation)
                        )
                    }
                } else {
                    price_drop.text = ""
                    price_drop.visibility = View.GONE
                }
                // Surface shows only when positive, followed by the surface suffix string.
                if (property.surfaceLong > 0) {
                    surface.text = property.surfaceLong.toString() + " " + resources.getString(R.string.surface_sufix)
                    surface.visibility = View.VISIBLE
                } else {
                    surface.visibility = View.GONE
                }

                // Rooms show only when positive and the search's placeKind contains "F002";
                // bathrooms below follow the same rule.
                if (property.roomsInt > 0 && PisosApplication.search!!.placeKind.contains("F002")) {
                    rooms.text = String.format("%s %s", property.roomsInt, resources.getQuantityString(R.plurals.room_abbreviation, property.roomsInt))
                    rooms.visibility = View.VISIBLE
                } else {
                    rooms.visibility = View.GONE
                    rooms.text = ""
                }
                if(bathrooms != null) {
                    if(property.getBathsInt() > 0 && PisosApplication.search!!.placeKind.contains("F002")) {
                        bathrooms.text = String.format("%s %s", property.getBathsInt(), resources.getQuantityString(R.plurals.bathrooms, property.getBathsInt()))
                        bathrooms.visibility = View.VISIBLE
                    } else {
                        bathrooms.text = ""
                        bathrooms.visibility = View.GONE
                    }
                }

                // A null floor name or "-1" leaves the floor text untouched.
                if (floor != null && property.floorName != null && property.floorName != "-1") {
                    floor.text = property.formattedFloorName
                }
                obra_nueva.visibility = if (property.isNewHome) View.VISIBLE else View.GONE
                // exclusiveTag is force-unwrapped; an empty tag hides the exclusive layer.
                if(property.exclusiveTag!!.isEmpty()){
                    mLayerExclusive?.visibility = View.GONE
                }else{
                    mLayerExclusive?.visibility = View.VISIBLE
                    mExclusiveText?.text = property.exclusiveTag
                }

                //Basic Products Tag
                if (property.isTop || property.isPremium || property.isNewHighlighted) {
                    productTag.visibility = View.VISIBLE
                    if (property.isPremium) {
                        Paris.style(productTag).apply(R.style.basic_products_tag)
                        productTag.background.setTint(ContextCompat.getColor(context!!, R.color.tag_color_premium))
                        productTag.text = resources.getString(R.string.premium_tag)
                    }
                    if (property.isNewHighlighted) {
                        Paris.style(productTag).apply(R.style.basic_products_tag)
                        productTag.background.setTint(ContextCompat.getColor(context!!, R.color.tag_color_highlighted))
                        productTag.text = resources.getString(R.string.highlighted_tag)
                    }
                    if (property.isTop) {
                        Paris.style(productTag).apply(R.style.basic_products_tag)
                        productTag.background.setTint(ContextCompat.getColor(context!!, R.color.tag_color_top))
                        productTag.text = resources.getString(R.string.top_tag)
                    }
                } else {
                    productTag.visibility = View.GONE
                }

                // A precision of 3 selects the exact-location text; any other value selects the
                // approximate one.
                approximate.setText(
                        if (property.locationPrecision == 3)
                            R.string.exact_location
                        else
                            R.string.aproximate_location
                )
                // An empty gallery adapter is set first; the branch below replaces it when there
                // are images.
                adapter = GalleryPagerAdapter()
                view_pager.adapter = adapter
                // Keeps the photo counter in step with the gallery page
                val listener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    // The counter is 1-based. Reaching one past the last photo with floor plans
                    // present adds one more, e.g. 5 images and position 5 show "7/". The heart's
                    // tag is also set to the property's non-encrypted id.
                    override fun onPageSelected(position: Int) {
                        var index = position + 1
                        if (index == property.images.size + 1 && !property.floorPlans!!.isEmpty()) {
                            index++
                        }
                        favorite.tag = property.nonEncryptedId
                        current_photo.text = "$index/"
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                }
                // The previous bind's listener is removed first, so listeners do not pile up when
                // the holder is rebound.
                pageListener?.let { view_pager.removeOnPageChangeListener(it) }
                view_pager.addOnPageChangeListener(listener)
                pageListener = listener
                if(!property.images.isEmpty() || !property.thumbnail.isNullOrEmpty()) {
                    // Backslashes become slashes, and a path without "http" gets the cut-image
                    // base URL in front; no thumbnail gives an empty string.
                    val thumbnail : String = property.thumbnail?.replace('\\','/')?.let { if (it.lowercase(Locale.getDefault()).contains("http")) it else PisosApplication.maxImageCuttedBaseUrl + it } ?: ""
                    // With no photos and an empty floor-plan list only the thumbnail image is
                    // shown; otherwise the pager shows every image and starts its counter at "1/".
                    if (property.images.isEmpty() && property.floorPlans != null && property.floorPlans!!.isEmpty()) {
                        current_photo.visibility = View.GONE
                        view_pager.visibility = View.GONE
                        image.visibility = View.VISIBLE
                        GlideApp.with(this@MapFragment)
                                .load(thumbnail)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .error(R.drawable.background_no_photo)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(image)
                    } else {
                        view_pager.visibility = View.VISIBLE
                        view_pager.adapter = GalleryPagerAdapter(property.allImages.toTypedArray())
                        current_photo.text = "1/"
                        current_photo.visibility = View.VISIBLE
                        image.visibility = View.GONE
                    }
                    // Media icons appear for videos, virtual tours and floor plans; each list is
                    // force-unwrapped.
                    if(property.videos!!.isNotEmpty()){
                        videoMedia.visibility = View.VISIBLE
                    }else{
                        videoMedia.visibility = View.GONE
                    }
                    if(property.virtualTours!!.isNotEmpty()){
                        virtualTourMedia.visibility = View.VISIBLE
                    }else{
                        virtualTourMedia.visibility = View.GONE
                    }
                    if(property.floorPlans!!.isNotEmpty()){
                        floorPlanMedia.visibility = View.VISIBLE
                    }else{
                        floorPlanMedia.visibility = View.GONE
                    }
                    // The total counts photos plus floor plans, e.g. 5 and 1 give "6".
                    num_photos.text = (property.images.size + property.floorPlans!!.size).toString()
                    num_photos.visibility = View.VISIBLE
                    photo_counter.visibility = View.VISIBLE
                    noPhoto.visibility = View.GONE
                    gallery.visibility = View.VISIBLE
                } else {
                    num_photos.visibility = View.GONE
                    photo_counter.visibility = View.GONE
                    noPhoto.visibility = View.VISIBLE
                    gallery.visibility = View.GONE
                    image.setImageResource(R.drawable.background_no_photo)
                }
                setWhatsAppButton(whatsAppContact, property)
                (context as PisosBaseActivity).setCallButton(
                    callContact, callContact, property, getContactModel.invoke(property, null, null), "mapa", "Mapa", "llamada_Mapa"
                )
                setContactButton(sendEmailContact, property, placeId, property.nonEncryptedId!!, getContactModel.invoke(property, null, null))
                setFavourite(favorite, property)
            }

        }
    }
}
