package com.veldadex.pisos.ui.v5.getMapPolygon;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The boundary of a location (its last level), to draw on the results map.
 */
public interface GetMapPolygonApiService {

    @GET("/apps/v1/map/polygon/{locationId}/")
    Call<GetMapPolygonResponse> getMapPolygon(@Path("locationId") String locationId);
}
