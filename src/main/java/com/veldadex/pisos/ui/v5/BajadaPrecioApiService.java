/*
 * Retrofit call that places the home id and email in the URL path and the API key in a query
 * parameter.
 */
package com.veldadex.pisos.ui.v5;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BajadaPrecioApiService {

    @GET("/bajadaprecio/eliminar/{idPiso}/{email}/")
    Call<DisableAlertResponse> disableAlert(
            @Path("idPiso") String homeId,
            @Path("email") String email,
            @Query("ApiKey") String apiKey);
}
