package com.veldadex.pisos.ui.v5.getPois;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Points of interest inside the visible area; poiType is a comma-separated list of category codes
 * ("0" transport ... "4" leisure).
 */
public interface GetPoisApiService {

    @GET("/apps/v1/map/pois/")
    Call<ArrayList<MapPoi>> getPois(
            @Query("bottomLeft") String bottomLeft,
            @Query("topRight") String topRight,
            @Query("poiType") String poiType,
            @Query("zoom") int zoom
    );
}
