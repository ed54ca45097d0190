package com.veldadex.pisos.ui.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.model.LatLngBoundsPisos
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonResponse
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import com.veldadex.pisos.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener, OnProximitySearchResultListener {

    private var currentBounds: LatLngBounds? = null

    private var envelope: ArrayList<String>? = null

    private var getMapPolygonApiService: GetMapPolygonApiService? = null

    private var getPoisApiService: GetPoisApiService? = null

    private var mCurrentZoom = 0

    private var mMap: GoogleMap? = null

    @JvmField
    var mProgressBar: ProgressBar? = null

    private var searchMapApiService: SearchMapApiService? = null

    private var selectedMark: Marker? = null

    private lateinit var currentTarget: LatLng

    private val poiMap: HashMap<String, MapPoi> = HashMap()

    private val mPolygon: ArrayList<Polygon> = arrayListOf()

    private var isOrderByDistance = false

    /**
     * This makes the first distance-ordered load use the distance search even before the circle
     * check.
     */
    private var isFirstTime = true


    private val proximitySearchViewModel: ProximitySearchViewModel by viewModels()



    private var mFabTransporteSelected = false

    private var mFabEducacionSelected = false

    private var mFabSaludSelected = false

    private var mFabAlimentacionSelected = false

    private var mFabOcioSelected = false




    private fun getMapPolygon() {
        // This requires PisosApplication.search to be set; the polygon is fetched for the deepest
        // location level.
        val locationId = PisosApplication.search!!.location.lastLevelId
        getMapPolygonApiService!!.getMapPolygon(locationId)
            .enqueue(object : Callback<GetMapPolygonResponse?> {
            override fun onResponse(
                call: Call<GetMapPolygonResponse?>,
                response: Response<GetMapPolygonResponse?>
            ) {
                if (response.isSuccessful) {
                    envelope = response.body()!!.envelope
                    // The response can arrive after the fragment is detached. The envelope is
                    // still stored, but the viewport and resources are only touched while
                    // attached.
                    if (activity != null && isAdded) {
                        positionMapViewport()

                        val gson = Gson()
                        val polygon = gson.fromJson(
                            response.body()!!.polygon,
                            GetMapPolygonResponse.MapPoligon::class.java
                        )
                        // Primero se dibuja el poligono exterior y luego los agujeros (interiores)
                        var positions: List<*>? = ArrayList<Any>()
                        if (polygon != null && polygon.features != null && polygon.features!!.size > 0) {
                            val sizeFeatures = polygon.features!!.size
                            for (i in 0 until sizeFeatures) {
                                if (polygon.features!![i] != null && polygon.features!![i].geometry != null
                                    && polygon.features!![i].geometry.coordinates != null
                                ) {
                                    positions = polygon.features!![i].geometry.coordinates
                                }
                                if (positions == null) return
                                val poligono = PolygonOptions().clickable(true)
                                    .fillColor(resources.getColor(R.color.blue_light_alpha)).strokeColor(
                                        resources.getColor(
                                            R.color.secondary_600
                                        )
                                    ).strokeWidth(3f)
                                val sizePositionList = positions.size
                                for (j in 0 until sizePositionList) {
                                    // Ring 0 is the outer boundary and every later ring is cut out
                                    // as a hole.
                                    if (j == 0) {
                                        // Polygon outer
                                        val outerPositionList = positions[j] as List<*>
                                        val sizeOuterPositionList = outerPositionList.size
                                        for (k in 0 until sizeOuterPositionList) {
                                            // GeoJSON stores each point as [longitude, latitude],
                                            // so index 1 becomes the latitude. For example,
                                            // ["-3.70","40.41"] gives LatLng(40.41, -3.70).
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
                                    // The polygon is added only after its last ring, so every hole
                                    // is already attached. A feature with an empty coordinate list
                                    // draws nothing.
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

            // On failure, no polygon is drawn and the previous envelope is kept.
            override fun onFailure(call: Call<GetMapPolygonResponse?>, t: Throwable) {}
        })
    }



    /**
     * The layout is picked from these fields: already seen or not, cluster (count above 1) versus
     * single, cluster type 2 or 1, priced or not, and exact position or not.
     */
    private fun getMarkerLayout(marker: MapMarker): View? {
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
        // The currently selected marker is drawn highlighted, with a blue counter or price and a
        // pressed state.
        val sameMarker = sameMarker(selectedMark, marker.marker)
        //Cluster
        if (marker.clusterCount > 1) {
            val counter = viewMarker.findViewById<TextView>(R.id.counter)
            if (sameMarker && counter != null) {
                counter.setTextColor(Color.parseColor("#0074C1"))
            }
            // The counter text is only set when the layout has a counter view.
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
        // Every marker layout must contain R.id.markerLayout; otherwise the !! throws.
        markerLayout!!.background = ColorDrawable(Color.TRANSPARENT)
        return viewMarker
    }



    private fun getMarkers() {
        mProgressBar!!.visibility = View.VISIBLE

        // Rellenar bbox
        val visibleRegion = mMap!!.projection.visibleRegion
        val latLngBounds = visibleRegion.latLngBounds
        // The visible region is written into the shared search before the request, so other
        // screens read the same bounds.
        PisosApplication.search!!.location.setSearchBounds(LatLngBoundsPisos(latLngBounds))


        currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        // The zoom is truncated, so 14.8 is sent as 14.
        mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
        currentTarget = mMap!!.cameraPosition.target

        removeLocationCode()
        val topRight = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.southwest.longitude
        val bottomLeft = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.northeast.longitude
        // The distance search runs on the first load, or while the camera stays inside the search
        // circle. Any other camera position falls back to the bounding-box search.
        if (isOrderByDistance && isFirstTime || isOrderByDistance && cameraInsideCircle()) {
            // The radius is truncated to an Int, so 1500.9 is sent as 1500.
            val radio = PisosApplication.search!!.radio.toInt()
            // After the first call, the distance search needs cameraInsideCircle() to be true.
            isFirstTime = false
            searchMapApiService!!.searchMapByDistance(
                PisosApplication.search.toString(),
                Utils.transformDoubleToQueryString(PisosApplication.search!!.latitude),
                Utils.transformDoubleToQueryString(PisosApplication.search!!.longitude),
                radio
            )
                .enqueue(object : Callback<SearchMapResponse?> {
                    override fun onFailure(call: Call<SearchMapResponse?>, t: Throwable) {
                        // The progress bar belongs to the fragment's view and is only hidden while
                        // the fragment is still added. The same applies to every callback here.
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
     * Old POI markers and entries are cleared first. With no category selected, the map is left
     * without POIs and no request is sent.
     */
    private fun getPois() {
        removePoisMarkersFromMap()
        poiMap.clear()
        val selectedPOISType = selectedPOISType
        if (selectedPOISType.length != 0) {
            // This depends on currentBounds having been set by getMarkers; the !! throws if it has
            // not run yet.
            val topRight = currentBounds!!.northeast.latitude.toString() + "," + currentBounds!!.southwest.longitude
            val bottomLeft = currentBounds!!.southwest.latitude.toString() + "," + currentBounds!!.northeast.longitude
            mCurrentZoom = mMap!!.cameraPosition.zoom.toInt()
            // The argument order here is bottomLeft then topRight, which is the reverse of
            // searchMap.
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

                override fun onFailure(call: Call<ArrayList<MapPoi>>, t: Throwable) {}
            })
        }
    }

    /**
     * Selected categories are joined as comma-separated codes, and the trailing comma is removed.
     * For example, transport and health give "0,2". With nothing selected, the result is "".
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
}
