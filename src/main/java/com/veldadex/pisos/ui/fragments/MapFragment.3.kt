/*
 * Drives a property search map: it reads the visible map region and zoom, asks the search-map
 * service for markers in that area or around the search point, fetches points of interest for the
 * categories toggled by the category flags, and loads a zone specialist banner. getMarkers stores
 * currentBounds and mCurrentZoom, and getPois reuses currentBounds, so getMarkers must run first.
 * All requests are asynchronous Retrofit calls whose callbacks update the marker maps, the
 * progress bar and the banner state; several of them check isAdded before touching views, since
 * the fragment may be detached by then.
 */
package com.veldadex.pisos.ui.fragments

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.LastSearchesHelpers
import com.veldadex.pisos.ui.microsite.MicrositeActivity
import com.veldadex.pisos.ui.model.LatLngBoundsPisos
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.utils.Utils
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Lazy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own camera-move, map-click and marker-click listener for the GoogleMap it holds.
 */
class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
		GoogleMap.OnMarkerClickListener {

	var mProgressBar: ProgressBar? = null
	private var mMap: GoogleMap? = null
	private var currentBounds: LatLngBounds? = null
	/**
	 * Stays at (0,0) until getMarkers first reads the camera target.
	 */
	private var currentTarget: LatLng = LatLng(0.0, 0.0)
	private var getPoisApiService: GetPoisApiService? = null
	private var searchMapApiService: SearchMapApiService? = null
	private var zoneSpecialistApiService: ZoneSpecialistApiService? = null
	/**
	 * Set to true when the specialist call fails or returns no body, and cleared again on a
	 * non-null response.
	 */
	private var errorOnSpecialistBannerAPI : Boolean = false
	private var specialist: View? = null
	private lateinit var tracker: Lazy<ScreenTracker>
	private var zoneSpecialistResponse: ZoneSpecialistResponse? = null
	/**
	 * Set only when the user closes the banner.
	 */
	private var hideSpecialist: Boolean = false

	/**
	 * These five flags choose which category codes getSelectedPOISType puts in the POI request.
	 */
	private var mFabTransporteSelected: Boolean = false
	private var mFabEducacionSelected: Boolean = false
	private var mFabSaludSelected: Boolean = false
	private var mFabAlimentacionSelected: Boolean = false
	private var mFabOcioSelected: Boolean = false

	private var mContext: Activity? = null
	/**
	 * Camera zoom truncated to an Int, so a zoom of 14.8 is sent as 14.
	 */
	private var mCurrentZoom: Int = 0
	/**
	 * Holds search markers keyed by a String; getMarkers clears it before each new request.
	 */
	private var poiMarkerMap: HashMap<String, MapMarker>? = HashMap()
	private val poiMap = HashMap<String, MapPoi>()
	private var isOrderByDistance: Boolean = false
	private var isFirstTime: Boolean = false

	//region METHODS
	private fun getMarkers() {
		// Requires mProgressBar, mMap and PisosApplication.search to be set; each is dereferenced
		// with !! and throws if null.
		mProgressBar!!.visibility = View.VISIBLE
		currentBounds = mMap!!.projection.visibleRegion.latLngBounds
		PisosApplication.search!!.location.setSearchBounds(LatLngBoundsPisos(currentBounds!!))
		mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
		currentTarget = mMap!!.cameraPosition.target

		// Old markers are removed before the request is sent, so a failed or unsuccessful response
		// leaves the map without search markers.
		removeLocationCode()
		// Elimina los markers y sus labels sobre el google maps
		removeMapMarkersFromMap()
		// Elimina los markers del HashMap
		poiMarkerMap!!.clear()

		val call: Call<SearchMapResponse>
		// Both strings join a latitude and a longitude from opposite corners. With NE (40.5,-3.6)
		// and SW (40.3,-3.8), maxLatitude is "40.5,-3.8" and minLatitude is "40.3,-3.6".
		val maxLatitude = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.southwest.longitude
		val minLatitude = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.northeast.longitude

		// The first distance search skips cameraInsideCircle. After isFirstTime is cleared, later
		// distance searches run only while the camera stays inside the circle; otherwise the
		// bounds search is used.
		if ((isOrderByDistance && isFirstTime) || (isOrderByDistance && cameraInsideCircle())) {
			// The search radius is truncated to an Int, so 2.9 becomes 2.
			val radio = PisosApplication.search!!.radio.toInt()
			isFirstTime = false
			call = searchMapApiService!!.searchMapByDistance(PisosApplication.search.toString(), Utils.transformDoubleToQueryString(PisosApplication.search!!.latitude), Utils.transformDoubleToQueryString(PisosApplication.search!!.longitude), radio)

		} else {

			call = searchMapApiService!!.searchMap(PisosApplication.search.toString(),
					maxLatitude, minLatitude, 1, mCurrentZoom)

		}

		call.enqueue(object : Callback<SearchMapResponse> {
			override fun onFailure(call: Call<SearchMapResponse>, t: Throwable) {
				// The callback may arrive after the fragment is detached, so views are touched
				// only while it is added.
				if (isAdded)
					mProgressBar!!.visibility = View.GONE
			}

			override fun onResponse(call: Call<SearchMapResponse>, response: Response<SearchMapResponse>) {
				if (isAdded)
					mProgressBar!!.visibility = View.GONE
				if (response.isSuccessful) {
					// The body can be null even on success; handleSuccessfulAPIResponse receives
					// it unchanged.
					handleSuccessfulAPIResponse(response.body())
				}
			}
		})
	}


	/**
	 * Uses currentBounds as last stored by getMarkers, and throws if getMarkers has not run yet.
	 */
	private fun getPois() {
		removePoisMarkersFromMap()
		poiMap.clear()

		val selectedPOISType = getSelectedPOISType()
		// With no category selected, the old POIs are still cleared but no request is sent.
		if (selectedPOISType.isEmpty())
			return

		val maxLatitude = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.southwest.longitude
		val minLatitude = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.northeast.longitude

		mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()


		// The corner strings are passed in the order minLatitude, maxLatitude, the reverse of the
		// searchMap call.
		getPoisApiService!!.getPois(
				minLatitude,
				maxLatitude,
				selectedPOISType,
				mCurrentZoom
		).enqueue(object : Callback<ArrayList<MapPoi>> {
			// Failures are ignored, leaving the map with no POIs after the earlier clear.
			override fun onFailure(call: Call<ArrayList<MapPoi>>, t: Throwable) {}

			override fun onResponse(call: Call<ArrayList<MapPoi>>, response: Response<ArrayList<MapPoi>>) {
				if (response.isSuccessful()) {
					updateMapWithPois(response.body()!!)
				}
			}
		})
	}

	/**
	 * Builds a comma-separated list of category codes. With the transport and health flags set it
	 * builds "0,2," and returns "0,2"; with no flags set it returns an empty string.
	 */
	private fun getSelectedPOISType(): String {
		val type = StringBuilder()
		if (mFabTransporteSelected)
			type.append("0,")
		if (mFabEducacionSelected)
			type.append("1,")
		if (mFabSaludSelected)
			type.append("2,")
		if (mFabAlimentacionSelected)
			type.append("3,")
		if (mFabOcioSelected)
			type.append("4,")

		// Elimina la última coma usada como separador
		if(type.lastIndexOf(",") != -1) {
			type.deleteCharAt(type.lastIndexOf(","))
		}

		return type.toString()
	}

	private fun getSpecialist() {
		// Exceptions thrown while building or enqueuing the call are swallowed, so no banner
		// change happens then.
		try {
			zoneSpecialistApiService!!.getZoneSpecialist(
					PisosApplication.search.toString(),
					LastSearchesHelpers.getLastZoneSpecialistID(),
					Locale.getDefault().language
			).enqueue(object : Callback<ZoneSpecialistResponse?> {
				override fun onFailure(call: Call<ZoneSpecialistResponse?>, t: Throwable) {
					// Unlike onResponse, this path does not check isAdded before hiding the
					// banner.
					Log.e(TAG, "Specialist API call failed")
					errorOnSpecialistBannerAPI = true
					hideSpecialistBanner()
				}

				override fun onResponse(call: Call<ZoneSpecialistResponse?>, response: Response<ZoneSpecialistResponse?>) {
					if (!isAdded)
						return
					setZoneSpecialistResponse(response.body())
					if (getZoneSpecialistResponse() != null) {
						errorOnSpecialistBannerAPI = false
						showSpecialistBanner()
						if (specialist != null) {
							// Only the click listener on the specialist view is cleared; the new
							// listeners are set on the binding's card and close views.
							specialist!!.setOnClickListener(null)
						}
						// Specialist Message
						getBinding().specialist.specialistCard.setOnClickListener { view: View ->
							val intent = Intent(view.context, MicrositeActivity::class.java)
							// The whole response is passed to MicrositeActivity as an extra, which
							// requires it to be a type an Intent extra accepts.
							intent.putExtra(PisosApplication.EXTRA_SPECIALIST, getZoneSpecialistResponse())
							activity!!.startActivity(intent)
						}
						getBinding().specialist.specialistClose.setOnClickListener { view: View? ->
							hideSpecialist = true
							hideSpecialistBanner() }
						getBinding().specialist.specialistName.text = getZoneSpecialistResponse()!!.name

						// Throws if isONSpecialist is null. When false, the recommended text keeps
						// whatever the layout already shows.
						if (getZoneSpecialistResponse()?.isONSpecialist!!) {
							getBinding().specialist.specialistRecommended.text = resources.getString(R.string.specialist_developer_recommended)
						}

						try {
							// Errors from image loading are swallowed; a failed load shows the
							// microsite_image drawable.
							Picasso.with(mContext)
									.load(getZoneSpecialistResponse()!!.logo_url)
									.error(R.drawable.microsite_image)
									.fit().centerCrop()
									.into(getBinding().specialist.specialistPictureAgency)
						} catch (ex: Exception) {
						}
					} else {
						// A successful call with an empty body is handled like a failure.
						errorOnSpecialistBannerAPI = true
						hideSpecialistBanner()
					}
				}
			})
		} catch (e: Exception) {
		}
	}

	/**
	 * tracker must be assigned before this call; the ScreenTracker is created on the first access
	 * to the Lazy value and reused after that.
	 */
	private fun getTracker(): ScreenTracker {
		return tracker.value
	}
}
