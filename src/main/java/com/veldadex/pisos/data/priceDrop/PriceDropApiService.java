/*
 * Declares a Retrofit endpoint that deletes one price drop by its id as a suspending call with no
 * result.
 */
package com.veldadex.pisos.data.priceDrop;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface PriceDropApiService {
    @DELETE("/apps/v1/pricedrop/delete/{id}")
    Object deletePriceDrop(@Path("id") int priceDropId, Continuation<? super Unit> callback);

}
