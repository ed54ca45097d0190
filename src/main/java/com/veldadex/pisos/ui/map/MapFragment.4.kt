package com.veldadex.pisos.ui.map

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.LastSearchesHelpers
import com.veldadex.pisos.ui.microsite.MicrositeActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener, OnProximitySearchResultListener {

    companion object {
        val TAG: String = MapFragment::class.java.name
    }

    private val tracker: ScreenTracker by inject()
    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null
    var zoneSpecialistResponse: ZoneSpecialistResponse? = null
    private var currentBounds: LatLngBounds? = null
    private var mMap: GoogleMap? = null
    private var currentProximitySearchResponse: GetProximitySearchResponse? = null

    private var poiMarkerMap: HashMap<String, MapMarker>? = null
    private var proximitySearchPolygon: ArrayList<Polygon> = ArrayList()

    private var card: CardView? = null
    private var counter: View? = null
    private var infoBackground: View? = null
    private var info: LinearLayout? = null
    private var specialist: View? = null
    private var instructions: TextView? = null
    private var resultsInfo: TextView? = null
    private var mDrawOnMapButton: ImageButton? = null

    private var oldSearchCode: String = ""
    private var nullBounds: Boolean = false
    private var hideSpecialist: Boolean = false
    private var errorOnSpecialistBannerAPI: Boolean = false
    private var proximitySearchSelected: Boolean = false
    private var redirectToProximitySearch: Boolean = false
    private var mRedirectToMapFreeHandDraw: Boolean = false

    private var mFabTransporteSelected: Boolean = false
    private var mFabEducacionSelected: Boolean = false
    private var mFabOcioSelected: Boolean = false
    private var mFabSaludSelected: Boolean = false
    private var mFabAlimentacionSelected: Boolean = false

    private fun getSpecialist() {
        try {
            zoneSpecialistApiService!!.getZoneSpecialist(
                PisosApplication.search.toString(),
                LastSearchesHelpers.getLastZoneSpecialistID(),
                Locale.getDefault().language
            ).enqueue(object: Callback<ZoneSpecialistResponse> {
                override fun onFailure(call: Call<ZoneSpecialistResponse>, t: Throwable) {
                    Log.e(TAG, "Specialist API call failed")
                    errorOnSpecialistBannerAPI = true
                    hideSpecialistBanner()
                }

                override fun onResponse(
                    call: Call<ZoneSpecialistResponse>,
                    response: Response<ZoneSpecialistResponse>
                ) {
                    // A null body is handled like a network failure: the error flag is set and the
                    // banner is hidden.
                    zoneSpecialistResponse = response.body()
                    if (zoneSpecialistResponse != null) {
                        errorOnSpecialistBannerAPI = false
                        showSpecialistBanner()

                        // Drops any listener on the banner container, so taps go only to the card
                        // and close handlers set below.
                        specialist?.setOnClickListener(null)

                        getBinding().specialist.specialistCard.setOnClickListener {
                            val intent = Intent(it.context, MicrositeActivity::class.java)
                            intent.putExtra(PisosApplication.EXTRA_SPECIALIST, zoneSpecialistResponse)
                            activity!!.startActivity(intent)
                        }

                        getBinding().specialist.specialistClose.setOnClickListener {
                            // Remembers that the user dismissed the banner, separately from an API
                            // error.
                            hideSpecialist = true
                            hideSpecialistBanner()
                        }

                        getBinding().specialist.specialistName.text = zoneSpecialistResponse!!.name
                        if (zoneSpecialistResponse!!.isONSpecialist) {
                            getBinding().specialist.specialistRecommended.text = resources
                                .getString(R.string.specialist_developer_recommended)
                        }

                        // Picasso failures are ignored so a bad logo never breaks the banner.
                        // Failed loads show microsite_image instead.
                        try {
                            Picasso.get()
                                .load(zoneSpecialistResponse!!.logo_url)
                                .error(R.drawable.microsite_image)
                                .fit()
                                .centerCrop()
                                .into(getBinding().specialist.specialistPictureAgency)
                        } catch (_: Exception) {}
                    } else {
                        errorOnSpecialistBannerAPI = true
                        hideSpecialistBanner()
                    }
                }
            })
        } catch (e:Exception) {}
    }

    private fun handleProximitySearchSuccessfulAPIResponse(proximitySearchResponse: GetProximitySearchResponse) {
        // Records that the map search used the TRAYECTO type before the results are drawn.
        PisosApplication.fcmSearchMap(PisosApplication.SearchType.TRAYECTO.type)
        currentProximitySearchResponse = proximitySearchResponse

        // The button and the flag are set together so hideViews can restore the edit card later.
        getBinding().btnProximitySearch.isSelected = true
        proximitySearchSelected = true

        // The old markers and polygon are taken off the map before their holders are cleared, so
        // nothing from the previous search stays drawn.
        removeMapMarkersFromMap()
        poiMarkerMap!!.clear()
        clearProximitySearchPolygonOnMap()
        proximitySearchPolygon.clear()

        setProximitySearchEditButton(
            proximitySearchResponse.suggestLocation,
            proximitySearchResponse.transportType,
            proximitySearchResponse.isochroneValue
        )

        setResultsInfoText(
            proximitySearchResponse.total,
            proximitySearchResponse.markers.size
        )
        // Markers refer to property ids when any item has one, otherwise to promotion ids
        updateMap(
            proximitySearchResponse.markers.map {
                // Both id arrays get the same list. If any item has a property id, every item's id
                // is force-unwrapped, so every item must then carry one. Otherwise every item must
                // have a promotionId. The last argument is 1 when the first item has a property id
                // and 2 otherwise.
                MapMarker(
                    it.label,
                    (
                        if (it.items.any { it2 -> it2.id != null })
                            it.items.map { it2 -> it2.id!! }
                        else
                            it.items.map { it2 -> it2.promotionId!! }
                    ).toTypedArray(),
                    (
                        if (it.items.any { it2 -> it2.id != null })
                            it.items.map { it2 -> it2.id!! }
                        else
                            it.items.map { it2 -> it2.promotionId!! }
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

        if (proximitySearchResponse.polygon.isNotEmpty()) {
            val polygonOptions = PolygonOptions()
            polygonOptions.strokeColor(resources.getColor(R.color.secondary_600))
            polygonOptions.strokeWidth(5f)
            polygonOptions.fillColor(resources.getColor(R.color.filtrostransparent))
            polygonOptions.geodesic(true)

            // Every coordinate of every ring of every part goes into one PolygonOptions, so the
            // whole response is drawn as a single outline rather than one polygon per part.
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
            // Kept in proximitySearchPolygon so the next response can remove it from the map
            // before the list is emptied.
            proximitySearchPolygon.add(mMap!!.addPolygon(polygonOptions))
        }
    }

    internal fun handleSuccessfulAPIResponse(response: SearchMapResponse?) {
        // The response can arrive after the fragment is detached, and resources need an attached
        // fragment, so the whole update is skipped then.
        if (activity != null && isAdded && response != null) {
            setResultsInfoText(response.total!!.toInt(), response.totalShown!!.toInt())
            if (response.markers != null) {
                // Instructions are hidden only when every result is shown and there is at least
                // one. For example, with total 120 and totalShown 50 they stay visible and tell
                // the user to zoom in.
                if (response.totalShown!!.toInt() == response.total!!.toInt()) {
                    if (response.total!!.toInt() > 0)
                        instructions!!.visibility = View.GONE
                    else
                        instructions!!.visibility = View.VISIBLE
                } else {
                    instructions!!.visibility = View.VISIBLE
                }

                // When totalShown is 0, the hint changes to zooming out, and the old markers stay
                // on the map.
                if (response.totalShown!!.toInt() > 0) {
                    instructions!!.text = resources.getString(R.string.zoomToSeeMore)
                    resultsInfo!!.setTextColor(resources.getColor(R.color.neutral_1000))
                    val markers = response.markers
                    removeMapMarkersFromMap()
                    poiMarkerMap?.clear()
                    updateMap(markers!!)
                    // Storing the location code lets the map-ready callback skip repositioning
                    // when the same location is shown again.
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
            // A one-shot request: the camera is fitted to the loaded POIs once, then the flag is
            // reset.
            if (nullBounds) {
                positionFromPois()
                nullBounds = false
            }
        }
    }

    private fun hideSpecialistBanner() {
        specialist!!.visibility = View.GONE
    }

    private fun hideViews() {
        // This only acts while the card is visible. It restores the list-state views and the
        // specialist banner.
        if (card != null) {
            if (card!!.visibility == View.VISIBLE) {
                card?.visibility = View.GONE
                counter?.visibility = View.GONE
                infoBackground?.visibility = View.VISIBLE
                info?.visibility = View.VISIBLE
                (parentFragment as PropertiesListingFragment?)?.showSaveAlertButton()
                showSpecialistBanner()
                // The edit card comes back only while a proximity search is active.
                if (proximitySearchSelected)
                    getBinding().proximitySearchEditCard.visibility = View.VISIBLE;
            }
        }
    }

    /**
     * True when at least one POI category toggle is on.
     */
    private fun isAnyPOISSelected(): Boolean {
        return (
            mFabTransporteSelected
            || mFabEducacionSelected
            || mFabOcioSelected
            || mFabSaludSelected
            || mFabAlimentacionSelected
        )
    }

    private val mOnMapreadyCallback = OnMapReadyCallback { googleMap ->
        try {
            // Night mode uses the night style, and day mode uses the style without POIs. An
            // undefined night mode keeps the default style and counts as success.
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

            // setMapStyle returns false when the style JSON cannot be parsed. The map still works
            // with its default look.
            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (e : Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }
        PisosApplication.search!!.filter[1] = false
        // The map must be stored before location and API calls, because they use mMap.
        mMap = googleMap
        enableMyLocation()
        startAPICalls()
        // The viewport is repositioned only when the search location differs from the last one
        // that produced results. Old bounds and exclusion are cleared so the new zone is not
        // limited by the old one.
        if (PisosApplication.search!!.location.code != oldSearchCode) {
            PisosApplication.search!!.location.clearSearchBounds()
            PisosApplication.search!!.location.setExcludeCode(false)
            positionMapViewport()
        }
        // Initial bounds are captured before the camera listeners are registered.
        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        mMap?.setOnCameraMoveListener(this)
        mMap?.setOnCameraIdleListener(this)
        mMap?.setOnMapClickListener(this)
        mMap?.setOnMarkerClickListener(this)
        setupFreeHandDraw()
        setupProximitySearch()
        // Redirect clicks run last, after setupFreeHandDraw and setupProximitySearch have wired
        // the buttons.
        if (mRedirectToMapFreeHandDraw) {
            mDrawOnMapButton!!.performClick()
        }
        if (redirectToProximitySearch) {
            getBinding().btnProximitySearch.performClick()
        }
    }
}
