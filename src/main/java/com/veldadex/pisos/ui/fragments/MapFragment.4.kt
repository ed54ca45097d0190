/*
 * Shows search results as markers on a GoogleMap, with a bold results summary, instructions and a
 * paged preview of a selection. When the map is ready, mapReadyCallback styles it for the night
 * mode, stores it and starts API calls. If the search location code differs from oldSearchCode, it
 * repositions the viewport. It then registers this fragment as the camera, click and marker
 * listener. Each response goes through handleSuccessfulAPIResponse, which fills the summary,
 * passes markers to updateMap and records the location code. The camera helpers fit bounds to
 * listing properties or POI markers and keep currentBounds in step with the visible region.
 */
package com.veldadex.pisos.ui.fragments

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import java.text.DecimalFormat
import java.util.HashMap

class MapFragment : BaseFragment(), GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener {

    /**
     * Location code from the last response that had shown markers; mapReadyCallback repositions
     * the viewport only when the current search code differs from it.
     */
    private var oldSearchCode: String = ""

    private var mMap: GoogleMap? = null

    private var mDrawOnMapButton: ImageButton? = null
    private var pager: ViewPager? = null
    private var counter: View? = null
    private var specialist: View? = null
    private var infoBackground: View? = null
    private var info: LinearLayout? = null
    private var instructions: TextView? = null
    private var resultsInfo: TextView? = null
    /**
     * Visible region recorded after the map becomes ready and after positionFromPois fits the
     * camera.
     */
    private var currentBounds: LatLngBounds? = null
    private var mFabLocation: View? = null

    /**
     * Markers by key; positionFromPois uses their coordinates for the bounds and their count for
     * the zoom cap.
     */
    private var poiMarkerMap: HashMap<String, MapMarker>? = HashMap()
    private var savedResultsInfoText: String? = null

    private var mFabTransporteSelected: Boolean = false
    private var mFabEducacionSelected: Boolean = false
    private var mFabOcioSelected: Boolean = false
    private var mFabSaludSelected: Boolean = false
    private var mFabAlimentacionSelected: Boolean = false

    private var isOrderByDistance: Boolean = false
    /**
     * When true, the next handled response fits the camera to the POI markers and then clears this
     * flag.
     */
    private var nullBounds: Boolean = false

    /**
     * When true, mapReadyCallback clicks the draw button once setupFreeHandDraw has run.
     */
    private var mRedirectToMapFreeHandDraw = false

    /**
     * Returns early when the fragment is detached, because getString and resources need an
     * attached fragment.
     */
    fun handleSuccessfulAPIResponse(response: SearchMapResponse?) {
        if (activity == null || !isAdded) {
            return
        }

        val myFormat = DecimalFormat("#,###,###")
        val token = response!!.totalShown.toString()
        val tokenLen = token.length
        // Bold ranges are computed on the template, assuming it has two %s placeholders. For a
        // template like "Showing %s of %s" with 40 shown and 1234 in total, the first %s is at 8
        // and tokenLoc is 10. itemInfo is "Showing 40 of %s", whose %s is at 14. "1,234" ends at
        // 19, so the bold spans are [8,10) and [14,19).
        val tokenLoc = getString(R.string.templateResultInfo).indexOf("%s") + tokenLen
        val itemInfo = String.format(getString(R.string.templateResultInfo), response.totalShown.toString(), "%s")
        // Grouping uses the default locale's separator, so the total's length, and with it the
        // span end, depends on the locale.
        val formattedNumberShown = myFormat.format(response.total)
        val formattedNumberShownLen = formattedNumberShown.length
        val formattedLoc = itemInfo.indexOf("%s") + formattedNumberShownLen
        val readableResult = String.format(getString(R.string.templateResultInfo), token, formattedNumberShown)
        // Ponemos en negrita los números mostrados y el total
        val spannableString = SpannableStringBuilder(readableResult)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), getString(R.string.templateResultInfo).indexOf("%s"), tokenLoc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), itemInfo.indexOf("%s"), formattedLoc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // toString drops the bold spans, so only the plain text is kept.
        savedResultsInfoText = spannableString.toString()
        resultsInfo!!.text = spannableString

        if (response.markers != null) {
            // Instructions stay hidden only when every result is shown and there is at least one.
            if (response.totalShown == response.total) {
                if (response.total!!.toInt() > 0) {
                    instructions!!.visibility = View.GONE

                } else {
                    instructions!!.visibility = View.VISIBLE
                }
            } else {
                instructions!!.visibility = View.VISIBLE
            }
            if (response.totalShown!!.toInt() > 0) {

                instructions!!.text = resources.getString(R.string.zoomToSeeMore)
                resultsInfo!!.setTextColor(resources.getColor(R.color.neutral_1000))

                // Markers reach the map only when at least one result is shown.
                updateMap(response.markers!!)

                // Guardamos el código de búsqueda anterior
                if (PisosApplication.status!!.Result != null && PisosApplication.status!!.Result.location != null) {
                    oldSearchCode = PisosApplication.status!!.Result.location.Code
                }
            } else {
                // These replace the bold summary with plain text.
                resultsInfo!!.text = resources.getString(R.string.no_results_search)
                instructions!!.text = resources.getString(R.string.lessZoomToSeeMore)
            }
        }else{
            resultsInfo!!.text = resources.getString(R.string.no_results_search)
        }
        if (nullBounds) {
            positionFromPois()
            this.nullBounds = false
        }
    }

    private fun hideOverflow() {
    }

    private fun hideSpecialistBanner() {
        specialist!!.visibility = View.GONE
    }

    /**
     * Acts only while the pager is visible: it swaps the pager and counter for the info panel. The
     * cast throws if the parent fragment is not a PropertiesListingFragment.
     */
    private fun hideViews() {
        if (pager!!.visibility == View.VISIBLE) {
            counter!!.visibility = View.GONE
            pager!!.visibility = View.GONE
            infoBackground!!.visibility = View.VISIBLE
            info!!.visibility = View.VISIBLE
            (parentFragment as PropertiesListingFragment).visibilitySaveAlertButton(true)
            showSpecialistBanner()
        }
    }

    private fun isAnyPOISSelected(): Boolean {
        return mFabTransporteSelected || mFabEducacionSelected || mFabOcioSelected || mFabSaludSelected || mFabAlimentacionSelected
    }

    /**
     * Fits the camera to the listing properties. Coordinates that are null or zero are skipped,
     * and a point also needs a latitude above 10 and a nonzero longitude. activaMove guards the
     * build, which throws when no point was included. Padding is 30 px inside the screen size.
     */
    private fun positionFromPlaces(screen: Display) {
        // Nos movemos al sitio solicitado
        var activaMove = false
        val latLngBounds = LatLngBounds.Builder()
        for (item in PisosApplication.status!!.Result.Properties) {
            val location = item.component8()
            if (location?.latitude != null && location?.latitude != 0.0f && location?.longitude != null && location?.longitude != 0.0f) {
                try {
                    val latlng = LatLng(location?.latitude!!.toDouble(), location?.longitude!!.toDouble())
                    if (latlng.latitude > 10.0 && latlng.longitude != 0.0) {
                        latLngBounds.include(latlng)
                        activaMove = true
                    } else {
                        Log.i(LOG_TAG, "invalid location $latlng")
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        if (activaMove) {
            val cu = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), screen.width, screen.height, 30)
            isOrderByDistance = false
            mMap!!.moveCamera(cu)
        }
    }

    /**
     * Fits all POI markers with 30 px padding, then caps the zoom. With fewer than 3 markers the
     * cap is 11.5, otherwise 14. For example, two close markers fitted at zoom 16 are zoomed out
     * to 11.5.
     */
    private fun positionFromPois() {

        val latLngBounds = LatLngBounds.Builder()
        var result = false
        for (element in poiMarkerMap!!.values) {
            latLngBounds.include(LatLng(element.latitude!!.toDouble(), element.longitude!!.toDouble()))
            result = true
        }
        if (result) {
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 30))

            // Limitamos el zoom máximo según el número de POIs
            val zoomMin: Float = if (poiMarkerMap!!.size < 3) {
                11.5f
            } else {
                14.0f
            }
            if (mMap!!.cameraPosition.zoom > zoomMin) {
                mMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoomMin))
            }
            currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        }
    }

    private fun mapReadyCallback(mapFragment: MapFragment, googleMap: GoogleMap) {
        try {
            // A night mode that is neither yes nor no leaves the default style and logs the
            // failure.
            val success = when(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.googleamap_style_night))
                Configuration.UI_MODE_NIGHT_NO -> googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.googleamap_style_no_pois))
                else -> false
            }

            if (!success) Log.e(TAG, "Style parsing failed.")
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }

        PisosApplication.search!!.filter.set(1, false)

        // The map must be stored before the calls below, since each of them reads mMap.
        mMap = googleMap
        enableMyLocation()
        startAPICalls()
        // A new location drops the old drawn bounds and the exclude flag before the viewport
        // moves.
        if (PisosApplication.search!!.location.code != oldSearchCode) {
            // nos movemos al sitio solicitado
            PisosApplication.search!!.location.clearSearchBounds()
            PisosApplication.search!!.location.isExcludeCode = false
            positionMapViewport()
        }
        // Recorded after any repositioning, so it matches the current camera.
        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        mMap!!.setOnCameraMoveListener(mapFragment)
        mMap!!.setOnMapClickListener(mapFragment)
        mMap!!.setOnMarkerClickListener(mapFragment)

        setupFreeHandDraw()

        if(mRedirectToMapFreeHandDraw){
            // Runs after setupFreeHandDraw so the draw button is already set up.
            mDrawOnMapButton!!.performClick()
        }
    }

    private fun nextPageClick(mapFragment: MapFragment, view: View) {
        // Advances one page while the current index is below the adapter count.
        if (pager!!.currentItem < pager!!.adapter!!.count) {
            pager!!.currentItem = pager!!.currentItem + 1
        }
    }

    private fun previousPageClick(mapFragment: MapFragment, view: View) {
        if (pager!!.currentItem > 0) {
            pager!!.currentItem = pager!!.currentItem - 1
        }
    }

    private fun hideViewsClick(mapFragment: MapFragment, view: View) {
        hideViews()
    }

    /**
     * Animates to the last known device location; without one, the location button is handed to
     * HomeActivity.
     */
    private fun locationClick(mapFragment: MapFragment, view: View) {
        if (PisosApplication.currentLocation != null) {
            val latLng = LatLng(PisosApplication.currentLocation!!.latitude, PisosApplication.currentLocation!!.longitude)
            mMap!!.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        } else {
            (activity as HomeActivity).setMapLocationPressed(mFabLocation!!)
        }
    }
}
