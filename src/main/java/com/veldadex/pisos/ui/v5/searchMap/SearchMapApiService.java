package com.veldadex.pisos.ui.v5.searchMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The results map: listings of a search grouped into markers, inside the visible area, within a
 * radius of a point, or inside a hand-drawn polygon. Corners and points are "latitude,longitude".
 */
public interface SearchMapApiService {

    @GET("/apps/v1/map/search/{busqueda}/")
    Call<SearchMapResponse> searchMap(
            @Path("busqueda") String search,
            @Query("topRight") String topRight,
            @Query("bottomLeft") String bottomLeft,
            @Query("isMobile") int isMobile,
            @Query("zoom") int zoom
    );

    @GET("/apps/v1/map/search/{busqueda}/distance/")
    Call<SearchMapResponse> searchMapByDistance(
            @Path("busqueda") String search,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("radio") int radio
    );

    @POST("/apps/v1/map/search/polygon/")
    Call<SearchMapResponse> searchMapByDrawnPolygon(@Body SearchMapByDrawnPolygonRequest request);
}
