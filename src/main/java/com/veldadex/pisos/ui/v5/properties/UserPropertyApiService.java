/*
 * A single POST that changes an ad's publication status, with every argument in the path and the
 * app id and API key as headers.
 */
package com.veldadex.pisos.ui.v5.properties;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Callback form of UserApiServiceV1.changePropertyStatus (same endpoint): 0 activates an ad, -2
 * deactivates it.
 */
public interface UserPropertyApiService {

    /**
     * The encrypted user id fills the userId segment, and the request has no body.
     */
    @POST("/apps/v1/property/setStatus/{encryptedPropertyId}/{userId}/{status}/")
    Call<Void> setStatus(
            @Header("AppId") int appId,
            @Header("ApiKey") String apiKey,
            @Path("encryptedPropertyId") String encryptedPropertyId,
            @Path("userId") String encryptedUserId,
            @Path("status") int status
    );
}
