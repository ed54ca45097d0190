package com.veldadex.pisos.ui.v5.registerPushReception;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Tells the server that the push of a price-drop sending reached the device.
 */
public interface RegisterPriceDropPushReception {

    @POST("/apps/v1/pricedrop/pushReception/{idEnvio}")
    Call<Void> registerPriceDropPushReception(@Path("idEnvio") String idEnvio);
}
