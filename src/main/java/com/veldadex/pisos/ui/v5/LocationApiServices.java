package com.veldadex.pisos.ui.v5;

import com.veldadex.pisos.ui.model.LocationResponse;
import com.veldadex.pisos.ui.model.ZoneResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The place tree of the location picker: a location by code, its children, the zones of a search
 * with their counts, and suggestions for typed text (spaces sent as underscores). LocationService
 * runs these calls blocking, off the main thread.
 */
public interface LocationApiServices {

    @GET("/apps/v1/location/{code}/")
    Call<LocationResponse> getLocationById(@Path("code") String code);

    @GET("/apps/v1/location/{code}/descendants/")
    Call<List<LocationResponse>> getLocationDecendents(@Path("code") String code);

    @GET("/apps/v1/zone/descendants/{busqueda}/")
    Call<ZoneResponse> getZoneDescendants(@Path("busqueda") String search);

    @GET("/apps/v1/location/suggest/{prefix}/")
    Call<List<LocationResponse>> getLocationSuggest(@Path("prefix") String prefix, @Query("cu") String culture);

    /**
     * Suggestions for a misspelt name ("did you mean").
     */
    @GET("/apps/v1/location/wantedtosay/{prefix}/")
    Call<List<LocationResponse>> getLocationWantedToSaySuggest(@Path("prefix") String prefix, @Query("cu") String culture);
}
