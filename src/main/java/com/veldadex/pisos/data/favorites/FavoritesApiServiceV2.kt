/*
 * Declares the Retrofit endpoints for favourites and favourites lists: reading lists and a list's
 * paged contents, saving and deleting single favourites and whole lists, renaming a list, moving a
 * favourite to another list, and moving the device's favourites to a new push token. Every method
 * is a suspend function, and each one needs the appId and ApiKey headers from its caller. No state
 * is kept between calls, so the methods can be called in any order.
 */
package com.veldadex.pisos.data.favorites

import com.veldadex.pisos.domain.favorites.SyncFavsTokenPushRequest
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.GetFavoritesListsResponse
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteResponse
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.SaveListResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths begin with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path the base URL has. For these suspend methods Retrofit throws HttpException on a
 * non-2xx status rather than returning a value.
 */
interface FavoritesApiServiceV2 {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null encryptedUserId sends
     * only deviceId.
     */
    @GET("/v1/favorites/lists")
    suspend fun getFavoriteslists(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Query("encryptedUserId") encryptedUserId: String?,
        @Query("deviceId") deviceId: String
    ): GetFavoritesListsResponse

    /**
     * The Boolean result is read from the response body by the configured converter, not from the
     * HTTP status.
     */
    @DELETE("/v1/favorites/{favoriteId}")
    suspend fun deleteFavorite(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Path("favoriteId") favoriteId: String,
    ): Boolean

    @DELETE("/v1/favorites/list/{favoriteslistId}")
    suspend fun deleteFavoriteslist(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Path("favoriteslistId") favoriteslistId: String
    ): Boolean

    /**
     * The new name is sent as a path segment, and Retrofit URL-encodes it, so spaces or slashes in
     * the name are escaped. The method has no return type, so the response body is ignored.
     */
    @PATCH("/v1/favorites/lists/{favoriteslistId}/rename/{favoriteslistName}")
    suspend fun renameFavoriteslist(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Path("favoriteslistId") favoriteslistId: String,
        @Path("favoriteslistName") favoriteslistName: String
    )

    @POST("/v1/favorites/save")
    suspend fun saveFavorite(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Body saveFavoriteRequest: SaveFavoriteRequest
    ): SaveFavoriteResponse

    @POST("/v1/favorites/list")
    suspend fun saveFavoriteslist(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Body saveFavoriteslistRequest: SaveFavoriteslistRequest
    ): SaveListResponse

    /**
     * page and rows are passed through as given, and nothing here checks their range.
     */
    @GET("/v1/favorites/lists/{favoriteslistId}")
    suspend fun getFavoritesByFavoriteslistId(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Path("favoriteslistId") favoriteslistId: String,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    ): com.veldadex.pisos.domain.favorites.queries.GetFavoritesResponse

    /**
     * Moves the device's favourites to the new push token and user.
     */
    @POST("/v1/favorites/update-token")
    suspend fun syncFavoritesTokenPush(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Body syncFavsTokenPushRequest: SyncFavsTokenPushRequest
    )

    @PUT("/v1/favorites/move-to-list")
    suspend fun changeFavoriteslist(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Body changeFavoriteslistRequest: ChangeFavoriteslistRequest
    ): Boolean

}
