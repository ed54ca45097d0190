package com.veldadex.pisos.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.utils.RoundedCornersOutlineProvider
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.dpToPx

class MapFragment : BaseFragment(),
    OnCameraIdleListener,
    OnMapClickListener,
    OnCameraMoveListener,
    OnMarkerClickListener,
    OnProximitySearchResultListener {
    private var pagerAdapter: PoiAdapter? = null

    private var pager: ViewPager2? = null
    private var cardViewWithStroke: Boolean = false
    private var selectedMark: Marker? = null
    private var hideSpecialist: Boolean = false
    private var mCurrentZoom: Int = 0
    private lateinit var oldSearchCode: String
    private var mIsMapDrawable: Boolean = false
    private var isProximitySearchZoomingOut: Boolean = false

    private var nullBounds: Boolean = false

    private var proximitySearchPolygon: ArrayList<Polygon> = ArrayList()
    private var proximitySearchPositionMarker: Marker? = null
    private var proximitySearchSelected = false

    private var instructions: TextView? = null
    private var card: CardView? = null
    private var info: LinearLayout? = null
    private var infoBackground: View? = null
    private var favoriteHeart: ImageView? = null
    private var counter: View? = null
    private lateinit var posMethod: String
    private var resultsInfo: TextView? = null
    private var savedResultsInfoText: String? = null
    private var counter_text: TextView? = null
    private var mSavedInstanceState: Bundle? = null
    private var mMap: GoogleMap? = null
    private lateinit var currentTarget: LatLng
    private var currentBounds: LatLngBounds? = null
    private var originalTarget: LatLng? = null
    private var originalZoom: Int = 0
    private var originalBounds: LatLngBounds? = null

    private var mFabMenu: FloatingActionMenu? = null
    private var mFabMenuOverlay: View? = null
    private var mFabMenyApply: Button? = null
    private var mFabTransporte: FloatingActionButton? = null
    private var mFabSalud: FloatingActionButton? = null
    private var mFabEducacion: FloatingActionButton? = null
    private var mFabOcio: FloatingActionButton? = null
    private var mFabAlimentacion: FloatingActionButton? = null
    private var mParent: PisosBaseActivity? = null

    private var mCircle: Circle? = null
    private var mRemoveHandDrawMarker: Marker? = null
    private val mPolygon: ArrayList<Polygon> = ArrayList()

    private var poiMarkerMap: HashMap<String, MapMarker>? = null
    private val poiMarkerMapSeen: MutableList<MapMarker> = mutableListOf()
    private val poiMap = HashMap<String, MapPoi>()

    private var zoneSpecialistResponse: ZoneSpecialistResponse? = null

    private lateinit var mContext: Activity

    private lateinit var updateAlertsResultLauncher: ActivityResultLauncher<Intent>


    /**
     * Hand-drawn area removal is checked first, so that marker never reaches the listing lookup.
     * Every path returns true, which consumes the click and stops the map's default centering and
     * info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (mRemoveHandDrawMarker != null && marker.id == mRemoveHandDrawMarker!!.id) {
            removeFreeHandDraw()
            return true
        }

        hideViews()
        // The lookup key is latitude and longitude as Double strings joined by a comma, e.g. 40.4
        // and -3.7 give "40.4,-3.7". A marker with no entry under that string falls through to the
        // POI branch.
        val mapMarker =
            poiMarkerMap!![marker.position.latitude.toString() + "," + marker.position.longitude]
        if (mapMarker != null) {
            // With no ids there is nothing to page through, so the map centres on the marker and
            // zooms in one level instead of opening the cards.
            if (mapMarker.encryptedIds.isEmpty()) {
                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
                mMap!!.moveCamera(CameraUpdateFactory.zoomIn())
            } else {
                val newPos = marker.position
                animateCameraToMarkerPositionWithOffset(
                    newPos,
                    mMap!!.cameraPosition.zoom
                )
                // The old selection is kept before it is overwritten so its icon can be redrawn
                // below.
                val previousSelectedMarker = selectedMark
                selectedMark = mapMarker.marker
                mapMarker.alreadySeen = true

                // Any earlier entry for the same marker is dropped before appending. This keeps
                // each marker once in the list, ordered by when it was last seen.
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
                    // Clicking the already selected marker skips this, since the current marker is
                    // redrawn just below anyway.
                    if (!sameMarker(previousSelectedMarker, selectedMark)) {
                        val mapMarkerPrevious =
                            poiMarkerMap!![previousSelectedMarker.position.latitude.toString() + "," +
                                    previousSelectedMarker.position.longitude]
                        if (mapMarkerPrevious != null) {
                            // Rebuilt after selectedMark has moved on, so the previous marker's
                            // layout reflects that it is no longer selected.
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
                // Several listings share this position: the card goes edge to edge with only the
                // top corners rounded (16dp). The pager gets 20dp side padding so neighbouring
                // pages peek in, with 10dp between pages.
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
                        // The resource format receives the count, e.g. 3 listings give the
                        // map_results text filled with 3.
                        val resultMsg = String.format(format, mapMarker.encryptedIds.size)
                        it.text = resultMsg
                    }

                    pager?.apply {
                        clipToPadding = false
                        clipChildren = false
                        // Two pages are kept on each side so the peeking neighbours are already
                        // laid out.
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
                    // A single listing gets a floating card with a 10dp margin and 12dp rounded
                    // corners on all sides.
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
                            transformMarkerPage(page, position)
                        }
                        clipToPadding = false
                        clipChildren = false
                        this.offscreenPageLimit = 1
                        setPadding(0, 0, 0, 0)
                    }
                    cardViewWithStroke = false
                    counter?.visibility = View.GONE

                }

                // The flag is true when the counter is not visible, including when no counter view
                // was set. It relies on the visibility chosen just above.
                pagerAdapter = PoiAdapter(mapMarker, counter?.visibility != View.VISIBLE)
                pager?.adapter = pagerAdapter
                pager?.setOnTouchListener { view, event ->
                    handlePagerTouch(this, view, event)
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

    /**
     * A search closed with a result keeps its drawing; only an empty dismissal restores the
     * previous map state.
     */
    override fun onProximitySearchDismissed(hasResult: Boolean) {
        if (!hasResult) removeProximitySearch()
    }


    override fun onProximitySearchResult(proximitySearchResponse: GetProximitySearchResponse) {
        handleProximitySearchSuccessfulAPIResponse(proximitySearchResponse)
        // The old position marker is cleared first, so at most one search position marker is on
        // the map.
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
        // Set before the animation starts, so camera callbacks fired by this zoom can tell it
        // apart from a user move.
        isProximitySearchZoomingOut = true
        val boundBuilder = LatLngBounds.Builder()
        boundBuilder.include(LatLng(proximitySearchResponse.neBoundle.latitude,
            proximitySearchResponse.neBoundle.longitude))
        boundBuilder.include(LatLng(proximitySearchResponse.swBoundle.latitude,
            proximitySearchResponse.swBoundle.longitude))
        // The bounds span the response's NE and SW corners, with 100px padding around them.
        mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 100))
        clearDrawerPolygonOnMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // resultsInfo must have been set through setResultsInfo before state is saved, otherwise
        // this throws.
        outState.putString(ARG_SAVEINSTANCE_NUM_RESULTS, resultsInfo!!.text.toString())

        super.onSaveInstanceState(outState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first view creation the map is built from the stored state. When the view is
        // recreated and the map already exists, the search is reloaded instead.
        if (mMap == null) {
            showMap(mSavedInstanceState)
        } else {
            PisosApplication.search!!.filter[1] = false
            reload()
        }

        setupFabMenu()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (null != savedInstanceState) {
            // The text is only held here, not written to resultsInfo, so it can be applied once
            // the view is filled again.
            savedResultsInfoText = savedInstanceState.getString(ARG_SAVEINSTANCE_NUM_RESULTS)
        }
    }

    /**
     * Reverses a proximity search. It clears its polygons and result markers, fetches markers,
     * POIs and, unless hidden, the specialist again, and shows the circle and drawn polygons once
     * more.
     */
    fun removeProximitySearch() {
        getBinding().btnProximitySearch.isSelected = false
        proximitySearchSelected = false
        mIsMapDrawable = false
        getBinding().proximitySearchEditCard.visibility = View.GONE
        clearProximitySearchPolygonOnMap()
        proximitySearchPolygon.clear()
        // Markers are taken off the map before the lookup table is cleared, while their entries
        // can still be reached.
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

    companion object {
        private lateinit var LOG_TAG: String
        private lateinit var ARG_SAVEINSTANCE_NUM_RESULTS: String
    }
}
