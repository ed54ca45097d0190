/*
 * Retrofit interface for price-drop endpoints. It has a POST that saves a request with an app id
 * header and a cu query, and a DELETE by id.
 */
package com.veldadex.pisos.ui.v5.priceDrop;

import com.veldadex.pisos.domain.alerts.PriceDropRequest;
import com.veldadex.pisos.ui.v5.BajadaPrecioResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PriceDropApiService {
    @POST("/apps/v1/pricedrop/saveUseCase")
    Call<BajadaPrecioResponse> savePriceDrop(@Header("AppId") int appId, @Query("cu") String useCase, @Body PriceDropRequest priceDropRequest);

    @HTTP(method = "DELETE", path = "/apps/v1/pricedrop/delete/{id}")
    Call<Void> deletePriceDrop(@Path("id") int priceDropId);
}
