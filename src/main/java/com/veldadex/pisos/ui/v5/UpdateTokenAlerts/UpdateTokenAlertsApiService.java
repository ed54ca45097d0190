/*
 * Retrofit PATCH that sends the app id, API key and authorization as headers, the device id in the
 * path and a JSON body; Call<Void> ignores any response body.
 */
package com.veldadex.pisos.ui.v5.UpdateTokenAlerts;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface UpdateTokenAlertsApiService {

    @PATCH("/apps/v1/devices/{deviceId}/tokenPush")
    Call<Void> updateTokenAlerts(
            @Header("AppId") String appId,
            @Header("ApiKey") String apiKey,
            @Header("Authorization") String authorization,
            @Path("deviceId") String deviceId,
            @Body UpdateTokenAlertsRequest body
    );
}
