/*
 * Declares a Retrofit POST that records an opened favorite notification, sending appId as header
 * and sendingId in the path.
 */
package com.veldadex.pisos.ui.v5.openingRegistryControl;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OpeningRegistryApiService {

    @POST("/apps/v1/favorite/openingRegistry/{sendingId}")
    Call<Void> openingFavoriteNotification(@Header("appId") int appId,  @Path("sendingId") String sendingId);
}
