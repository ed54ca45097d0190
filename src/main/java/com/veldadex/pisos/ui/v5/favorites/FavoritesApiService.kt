package com.veldadex.pisos.ui.v5.favorites

import com.veldadex.pisos.data.favorites.GetFavoritesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The /apps/v1 favourites of a user or device (the ads saved and the ads contacted), and the
 * private note kept with a favourite.
 */
interface FavoritesApiService {

    @GET("/apps/v1/favorites")
    suspend fun getFavorites(
        @Header("ApiKey") apiKey: String,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("deviceId") deviceId: String,
        @Query("cu") culture: String
    ): GetFavoritesResponse

    @GET("/apps/v1/favorites/contacted")
    suspend fun getContactedAds(
        @Header("ApiKey") apiKey: String,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("deviceId") deviceId: String,
        @Query("cu") culture: String
    ): ArrayList<Favorite>

    @POST("/apps/v1/favorites/note")
    fun saveNote(
        @Header("AppId") appId: String,
        @Body saveFavoriteNoteRequest: SaveFavoriteNoteRequest
    ): Call<Void>
}
