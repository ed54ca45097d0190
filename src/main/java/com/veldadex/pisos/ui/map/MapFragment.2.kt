package com.veldadex.pisos.ui.map

import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.v5.getPois.MapPoi

/**
 * Receives camera, map-click and marker-click callbacks from GoogleMap, plus proximity search
 * results.
 */
class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {

    // Inflates the map_poi layout and picks the icon from the point's category and subcategory codes.
    private fun getMapPoiLayout(mapPoi: MapPoi): View {
        // No parent is passed, so the layout_ attributes on the map_poi root are not applied to
        // the returned view.
        val vw = layoutInflater.inflate(R.layout.map_poi, null)
        // The cast throws if R.id.image is missing from map_poi or is not an ImageView.
        val image = vw.findViewById<View>(R.id.image) as ImageView
        // The category works as a cutoff on which subcategory groups are honoured: "0" accepts T,
        // E, S, A and OC codes, and each higher category drops the next group, so "4" accepts only
        // OC codes. For example, category "2" with subcategory "E01" matches nothing. Any category
        // outside "0" to "4" also leaves the image as the layout defines it.
        when (mapPoi.category) {
            "0" -> {

                // Each when below tests the same subcategory independently. The group prefixes
                // never overlap, so at most one block sets the image. If a code were added to two
                // blocks, the later block would win.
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

                // Only the listed OC codes set an icon. Others, such as OC10 and OC11, keep the
                // layout's own image.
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
                // Category "1" has no transport block, so T codes keep the layout's image here.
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
                // Category "2" also drops education, so E codes keep the layout's image.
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
                // Category "3" keeps only the A and OC groups.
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

                // Category "4" honours leisure codes alone.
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
        // When neither the category nor the subcategory matched, the view is returned with the
        // icon from map_poi unchanged.
        return vw
    }

}
