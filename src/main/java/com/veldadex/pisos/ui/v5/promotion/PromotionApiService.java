/*
 * Declares the Retrofit calls for promotions. One fetches a single promotion by id into a
 * Promotion, and the other fetches one page of a listing for a search path segment into
 * GetPromotionsResponse. Both send the ApiKey header and a cu query value.
 */
package com.veldadex.pisos.ui.v5.promotion;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PromotionApiService {

    @GET("/apps/v1/promotion/{id}/")
    Call<Promotion> getPromotion(
            @Header("ApiKey") String apiKey,
            @Path("id") String id,
            @Query("cu") String cu
    );

    /**
     * Unlike getPromotion, the caller supplies the AppId header here. busqueda and page are
     * inserted into the URL as path segments.
     */
    @GET("/apps/v1/promotion/listing/{busqueda}/{page}")
    Call<GetPromotionsResponse> getPromotionsList(
            @Header("AppId") int appIdPisos,
            @Header("ApiKey") String token,
            @Path("busqueda") String busqueda,
            @Path("page") int page,
            @Query("cu") String consent
    );
}
