/*
 * Declares one Retrofit POST call that sends an UpdateAlertRequest as the JSON body and parses an
 * UpdateAlertResponse. The AppId header is fixed here, and the ApiKey header is passed on each
 * call.
 */
package com.veldadex.pisos.ui.v5.UpdateAlerts;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UpdateAlertApiService {

    @Headers({"AppId: 2"})
    @POST("/apps/v1/alerts/update")
    Call<UpdateAlertResponse> updateAlert(
            @Header("ApiKey") String apiKey,
            @Body UpdateAlertRequest updateAlertRequest
    );
}
