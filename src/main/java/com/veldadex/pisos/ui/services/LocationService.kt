/*
 * Wraps the Retrofit location endpoints and maps each LocationResponse onto a SearchLocation.
 * Every request uses call.execute(), which blocks the calling thread, so callers must stay off the
 * main thread. getLocation chains two requests: a lookup by id, then a zones query built from the
 * app-wide search, which fills in selection flags, title and Descendants. Failures are caught and
 * logged rather than thrown, so callers receive null or a possibly partial list.
 */
package com.veldadex.pisos.ui.services

import android.util.Log
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.LatLngPisos
import com.veldadex.pisos.ui.model.LocationResponse
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.model.ZoneResponse
import com.veldadex.pisos.ui.v5.LocationApiServices
import java.util.Locale

class LocationService {

    private val mLocationApiServices: LocationApiServices = PisosRetrofitBuilder.getRetrofitApiApps().create(LocationApiServices::class.java)

    /**
     * Returns the parsed zones body, or null when the request or parsing throws; the search string
     * is sent unchanged to getZoneDescendants.
     */
    private fun getZones(search: String): ZoneResponse?{
        val zones = ArrayList<SearchLocation>()
        val call = mLocationApiServices.getZoneDescendants(search)

        try {
            return call.execute().body() as ZoneResponse?
        } catch (ex: Exception) {
            Log.i("pisoscom", "Error parsing json ")
            ex.printStackTrace()
            return null
        }
    }

    fun getDescendants(code: String?): ArrayList<SearchLocation> {
        val locations = ArrayList<SearchLocation>()
        val call = mLocationApiServices.getLocationDecendents(code)

        try {
            // A null body makes this non-null cast throw, so the catch returns an empty list; a
            // failure partway through returns the entries mapped so far.
            val result = call.execute().body() as List<LocationResponse>
            for (i in 0 until result.size) {
                val lr = result[i]
                val l = SearchLocation()
                l.FullName = lr.nombre
                l.Name =  lr.nombreGeo
                l.Code = lr.id
                l.isLastLevel = lr.IsLastLevel
                l.geoAnalyticsId = lr.geoAnalyticsId
                val lng = lr.Longitude
                val lat = lr.Latitude
                // A target is set only when both coordinates fall strictly inside this box: lat
                // 40.4 with lng -3.7 sets it, while lat 0 with lng 0 leaves target unset.
                if (lng > -25 && lng < 10 && lat > 20 && lat < 50) {
                    l.target = LatLngPisos(lat, lng)
                }
                locations.add(l)
            }
            return locations
        } catch (ex: Exception) {
            Log.i("pisoscom", "Error parsing json ")
            ex.printStackTrace()
            return locations
        }
    }

    fun getLocation(code: String?): SearchLocation? {
        val call = mLocationApiServices.getLocationById(code)
        try {
            val result = call.execute().body()
            val location = SearchLocation()
            // A null body throws here, and the catch turns that into a null result; a null
            // PisosApplication.search has the same effect.
            location.FullName = result!!.nombre
            location.Name = result.nombreGeo
            location.Code = result.id
            location.ShortId = result.ShortId
            location.isLastLevel = result.IsLastLevel
            location.geoAnalyticsId = result.geoAnalyticsId
            val lng = result.Longitude
            val lat = result.Latitude
            if (lng > -25 && lng < 10 && lat > 20 && lat < 50) {
                location.target = LatLngPisos(lat, lng)
            }
            // The clone takes this location, and its toString() output becomes the query string
            // for getZones.
            val s = PisosApplication.search!!.clone()
            s.location = SearchLocationWrapper(location)
            val locations = getZones(s.toString())
            // When the zones request fails, the location is still returned, but without zone data
            // and with Descendants left as it was.
            if (locations != null) {
                location.isMultiSelection = locations.isMultiselection
                location.hasTownsWithZeroProperties = locations.hasTownsWithZeroProperties
                location.title = locations.title + (locations.titleZoneName)
                location.Descendants = ArrayList()
                var i = 0
                // A null descendents list ends the loop at once and leaves Descendants empty.
                while (locations.descendents != null && i < locations.descendents!!.size) {
                    val zone = locations.descendents!![i]
                    val sl = SearchLocation()
                    sl.Name = zone.name
                    sl.Code = zone.id
                    sl.Count = zone.counter.toInt()
                    sl.isLastLevel =zone.isLastZoneLevel
                    location.Descendants.add(sl)
                    i++
                }
            }
            return location
        } catch (ex: Exception) {
            Log.i("pisoscom", "Error in network call")
            ex.printStackTrace()
            return null
        }
    }

    fun getLocationsSuggest(prefix: String): ArrayList<SearchLocation> {
        val locations = ArrayList<SearchLocation>(20)
        // Spaces become underscores before the request is sent, so "san jose" is sent as
        // "san_jose"; the device language picks the locale of the suggestions.
        val safePrefix = prefix.replace(" ", "_")
        val call = mLocationApiServices
            .getLocationSuggest(safePrefix, Locale.getDefault().language)
        try {
            val response = (call.execute().body() as List<LocationResponse>)
            for (i in 0 until response.size) {
                val response_location = response[i]
                val location = SearchLocation()
                location.FullName = response_location.nombre
                location.Name = response_location.nombreGeo
                location.Code = response_location.id
                location.ShortId = response_location.ShortId
                locations.add(location)
            }
        } catch (ex: Exception) {
        }

        return locations
    }

    /**
     * Works like getLocationsSuggest against the alternate-spelling endpoint, but leaves ShortId
     * unset on the results.
     */
    fun getLocationsWantedToSaySuggest(prefix: String): ArrayList<SearchLocation> {
        val locations = ArrayList<SearchLocation>(20)
        val safePrefix = prefix.replace(" ", "_")
        val call = mLocationApiServices
            .getLocationWantedToSaySuggest(safePrefix, Locale.getDefault().language)
        try {
            val response = (call.execute().body() as List<LocationResponse>)
            for (i in 0 until response.size) {
                val response_location = response[i]
                val location = SearchLocation()
                location.FullName = response_location.nombre
                location.Name = response_location.nombreGeo
                location.Code = response_location.id
                locations.add(location)
            }
        } catch (ex: Exception) {
        }

        return locations
    }
}
