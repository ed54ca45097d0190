package com.veldadex.pisos.ui.v5.registerPushReception;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Tells the server that the push of an alert sending reached the device.
 */
public interface RegisterPushReception {

    @POST("/apps/v1/alerts/pushReception/{idEnvio}")
    Call<Void> registerPushReception(@Path("idEnvio") String idEnvio);
}
