/*
 * Four listing calls keyed by the serialized search in the busqueda path: a count of matches, one
 * property's detail, a numbered page of results and suggested listings. Each sends AppId and
 * ApiKey headers, and cu goes as a query wherever it appears; count and listing also take a point
 * and a radio for distance searches.
 */
package com.veldadex.pisos.ui.v5.properties;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Callback form of data.property.PropertyApiService: the same endpoints, parsed into the old
 * listing model.
 */
public interface PropertiesApiService {

    @GET("/apps/v1/properties/count/{busqueda}/")
    Call<Integer> getCount(
            @Header("AppId") int appId,
            @Header("ApiKey") String apiKey,
            @Path("busqueda") String search,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("radio") int radio
    );

    @GET("/apps/v1/properties/detail/{IdPisoEncryptado}/")
    Call<Property> getDetail(
            @Header("AppId") int appId,
            @Header("ApiKey") String apiKey,
            @Path("IdPisoEncryptado") String encryptedPropertyId,
            @Query("cu") String cu
    );

    /**
     * page is a path segment, so each page is its own URL; cu, latitude and longitude are query
     * strings that Retrofit leaves out when null.
     */
    @GET("/apps/v1/properties/listing/{busqueda}/{page}")
    Call<GetPropertiesResponse> getPropertiesList(
            @Header("AppId") int appId,
            @Header("ApiKey") String apiKey,
            @Path("busqueda") String search,
            @Path("page") int page,
            @Query("cu") String cu,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("radio") int radio
    );

    @GET("/apps/v1/properties/suggested/{busqueda}/")
    Call<List<Property>> getRelatedProperties(
            @Header("AppId") int appId,
            @Header("ApiKey") String apiKey,
            @Path("busqueda") String search,
            @Query("cu") String cu
    );
}
