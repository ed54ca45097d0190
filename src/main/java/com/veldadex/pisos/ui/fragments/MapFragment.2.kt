/*
 * Draws the boundary of the current search location on a Google map and builds marker views for
 * points of interest. getMapPolygon asks the API for the polygon of the search's last-level
 * location id. On a successful reply it stores the envelope and, if the fragment is still
 * attached, calls positionMapViewport, decodes the polygon string with Gson and adds one filled
 * polygon per feature to mMap, keeping each one in mPolygon. getMapPoiLayout inflates a marker
 * layout and picks its icon from the POI's category and subcategory codes.
 */
package com.veldadex.pisos.ui.fragments

import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonResponse
import com.veldadex.pisos.ui.v5.getPois.MapPoi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the marker-click, map-click and camera-move listener interfaces of GoogleMap.
 */
class MapFragment : BaseFragment(), GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener {

    // Map
    private var mMap: GoogleMap? = null
    /**
     * Each Polygon that getMapPolygon adds to the map is appended here, one per feature that has
     * at least one ring.
     */
    private val mPolygon = ArrayList<Polygon>()

    /**
     * Assigned from every successful polygon response, even when the fragment is no longer
     * attached.
     */
    private var envelope: ArrayList<String>? = null

    /**
     * Must be non-null before getMapPolygon runs, because it is dereferenced with !!.
     */
    private var getMapPolygonApiService: GetMapPolygonApiService? = null

    /**
     * Preconditions: PisosApplication.search must be set, and mMap must be set before the reply
     * arrives. The request is asynchronous, so the drawing happens later in onResponse.
     */
    private fun getMapPolygon() {
        getMapPolygonApiService!!.getMapPolygon(PisosApplication.search!!.location.lastLevelId).enqueue(
                object : Callback<GetMapPolygonResponse> {
                    override fun onResponse(call: Call<GetMapPolygonResponse>, response: Response<GetMapPolygonResponse>) {
                        if (response.isSuccessful) {
                            // The envelope is stored before positionMapViewport is called. A
                            // successful response is assumed to have a body.
                            envelope = response.body()!!.envelope

                            // Drawing uses resources and mMap, so it only runs while the fragment
                            // is attached. A late reply after detach only updates envelope.
                            if (activity != null && isAdded) {
                                positionMapViewport()

                                val gson = Gson()
                                // The polygon arrives as a JSON string inside the response and is
                                // parsed a second time here. Gson returns null for null input,
                                // which the next check handles.
                                val mapPoligon = gson.fromJson<GetMapPolygonResponse.MapPoligon>(response.body()!!.polygon, GetMapPolygonResponse.MapPoligon::class.java)

                                // This is reset for each feature: a feature without coordinates
                                // draws nothing because the list is empty.
                                var coordinates: List<Any>? = ArrayList()

                                if (mapPoligon != null && mapPoligon.features != null && mapPoligon.features!!.size > 0) {
                                    for (i in mapPoligon.features!!.indices) {
                                        coordinates = ArrayList()
                                        if (mapPoligon.features!![i] != null && mapPoligon.features!![i].geometry != null
                                                && mapPoligon.features!![i].geometry.coordinates != null) {
                                            // Each entry of coordinates is one ring, and each ring
                                            // is a list of points.
                                            coordinates = mapPoligon.features!![i].geometry.coordinates
                                        }

                                        if (coordinates == null) return

                                        // Every feature gets its own clickable PolygonOptions with
                                        // the same fill, stroke colour and 3px stroke width.
                                        val polygonOptions = PolygonOptions()
                                        polygonOptions.clickable(true)
                                        polygonOptions.fillColor(resources.getColor(R.color.blue_light_alpha))
                                        polygonOptions.strokeColor(resources.getColor(R.color.secondary_600))
                                        polygonOptions.strokeWidth(3.0f)

                                        // Points are [longitude, latitude] strings; the first ring is the outline, the rest are holes
                                        for (j in coordinates.indices) {
                                            if (j == 0) {
                                                for (k in (coordinates[j] as List<*>).indices) {
                                                    // Index 1 becomes the latitude and index 0 the
                                                    // longitude, so ["2.17","41.38"] becomes
                                                    // LatLng(41.38, 2.17).
                                                    polygonOptions.add(LatLng(((coordinates[j] as List<*>)[k] as Array<String>)[1].toDouble(), ((coordinates[j] as List<*>)[k] as Array<String>)[0].toDouble()))
                                                }
                                            } else {
                                                val innerPoints = ArrayList<LatLng>()

                                                for (k in (coordinates[j] as List<*>).indices) {
                                                    innerPoints.add(LatLng(((coordinates[j] as List<*>)[k] as Array<String>)[1].toDouble(), ((coordinates[j] as List<*>)[k] as Array<String>)[0].toDouble()))
                                                }
                                                // Each later ring is cut out of the outline built
                                                // from ring 0.
                                                polygonOptions.addHole(innerPoints)
                                            }

                                            // The polygon is added only once, after its last ring
                                            // is processed. With a single ring, j=0 equals size-1,
                                            // so the outline is added without holes.
                                            if (j == coordinates.size - 1) {
                                                mPolygon.add(mMap!!.addPolygon(polygonOptions))
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // A failed call leaves envelope and the map unchanged.
                    override fun onFailure(call: Call<GetMapPolygonResponse>, t: Throwable) {}
                })
    }

    /**
     * Returns a new marker view whose ImageView keeps the layout's default image unless a known
     * category/subcategory pair matches.
     */
    private fun getMapPoiLayout(poi: MapPoi): View {
        // Inflated without a parent, so the view is returned detached and the caller decides where
        // it goes.
        val markerLayout = layoutInflater.inflate(R.layout.map_poi, null)!!
        val poiImage = markerLayout.findViewById<View>(R.id.image) as ImageView

        // Each category also runs the icon checks of the categories after it
        val category = poi.category

        // Each block below lists categories "0" through N. A lower category therefore reaches more
        // blocks: "0" reaches all five and "4" only the last. Any other category value sets no
        // icon.
        if (category == "0") {
            when (poi.subcategory) {
                "T01" -> poiImage.setImageResource(R.drawable.ico_poi_airport)
                "T02" -> poiImage.setImageResource(R.drawable.ico_poi_subway)
                "T03" -> poiImage.setImageResource(R.drawable.ico_poi_train)
                "T04" -> poiImage.setImageResource(R.drawable.ico_poi_tram)
                "T05" -> poiImage.setImageResource(R.drawable.ico_poi_bus)
                "T06" -> poiImage.setImageResource(R.drawable.ico_poi_railway)
                "T07" -> poiImage.setImageResource(R.drawable.ico_poi_cercanias)
                "T08" -> poiImage.setImageResource(R.drawable.ico_poi_tram_barcelona)
                else -> {
                }
            }
        }

        // For example, category "1" with subcategory "E02" gets the baby-farm icon, while category
        // "1" with "T01" keeps the default image because the transport block needs "0".
        if (category == "0" || category == "1") {
            when (poi.subcategory) {
                "E01" -> poiImage.setImageResource(R.drawable.ico_poi_education)
                "E02" -> poiImage.setImageResource(R.drawable.ico_poi_baby_farm)
                else -> {
                }
            }
        }

        // The subcategory codes of the five blocks do not overlap, so at most one setImageResource
        // call takes effect per POI.
        if (category == "0" || category == "1" || category == "2") {
            when (poi.subcategory) {
                "S01" -> poiImage.setImageResource(R.drawable.ico_poi_hospital)
                "S02" -> poiImage.setImageResource(R.drawable.ico_poi_pharmacy)
                else -> {
                }
            }
        }

        if (category == "0" || category == "1" || category == "2" || category == "3") {
            if (poi.subcategory == "A01") {
                poiImage.setImageResource(R.drawable.ico_poi_nutrition)
            }
        }

        // Subcategory codes not listed here, such as "OC10" or "OC11", leave the image unchanged.
        if (category == "0" || category == "1" || category == "2" || category == "3" || category == "4") {
            when (poi.subcategory) {
                "OC01" -> poiImage.setImageResource(R.drawable.ico_poi_cinema)
                "OC02" -> poiImage.setImageResource(R.drawable.ico_poi_museum)
                "OC03" -> poiImage.setImageResource(R.drawable.ico_poi_park)
                "OC04" -> poiImage.setImageResource(R.drawable.ico_poi_shopping_center)
                "OC05" -> poiImage.setImageResource(R.drawable.ico_poi_theater)
                "OC06" -> poiImage.setImageResource(R.drawable.ico_poi_golf)
                "OC07" -> poiImage.setImageResource(R.drawable.ico_poi_ski)
                "OC08" -> poiImage.setImageResource(R.drawable.ico_poi_library)
                "OC09" -> poiImage.setImageResource(R.drawable.ico_poi_touristic_place)
                "OC12" -> poiImage.setImageResource(R.drawable.ico_poi_theme_park)
                "OC13" -> poiImage.setImageResource(R.drawable.ico_poi_gym)
                else -> {
                }
            }
        }

        return markerLayout
    }

}
