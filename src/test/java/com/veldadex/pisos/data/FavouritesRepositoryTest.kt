/*
 * Follows one favourite from a device that is not logged in to a logged-in user, against a fresh
 * ApiStandIn. Saving as the device, adding a note, logging in, syncing and deleting must happen in
 * that order. The sync ties the device's favourites to the user, and favourites are then read for
 * a different device id to show they now follow the user. favoritesOf reads favourites through the
 * data-layer repository. Sync goes through the domain-layer repository of the same simple name.
 */
package com.veldadex.pisos.data

import android.util.Base64
import com.veldadex.pisos.data.favorites.FavoritesRepository
import com.veldadex.pisos.data.favorites.GetFavoritesRequest
import com.veldadex.pisos.data.favorites.GetFavoritesResult
import com.veldadex.pisos.domain.favorites.SyncFavsTokenPushRequest
import com.veldadex.pisos.domain.favorites.commands.DeleteFavorite
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavorite
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslists
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistsRequest
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.domain.user.UserRepository
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.favorites.FavoritesApiService
import com.veldadex.pisos.ui.v5.favorites.SaveFavoriteNoteRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Favourites of a device and of a user, through the clients and repositories the application
 * builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesRepositoryTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Reads favourites for a user id and a device id, and fails the test if the result is not Ok.
     * An empty user id reads the device's own favourites.
     */
    private suspend fun favoritesOf(userId: String, deviceId: String) =
        (get<FavoritesRepository>().getFavorites(GetFavoritesRequest("YOUR_API_KEY", userId, deviceId, "es")) as GetFavoritesResult.Ok)
            .getFavoritesResponse.favorites!!

    @Test
    fun deviceFavouriteKeepsItsNoteAndBecomesTheUsersAfterLogin() = runBlocking {
        val listing = api.store.listings.values.first()
        val uuid = PisosApplication.uuid

        // With no user id, the favourite is saved for the device and goes into the default list.
        val saved = get<SaveFavorite>()(SaveFavoriteRequest(null, uuid, listing.encId, "", null, "push-1"))
        val favoriteId = (saved as SaveFavoriteResult.Ok).saveFavoriteResponse.favoriteId
        assertEquals(true, saved.saveFavoriteResponse.list?.isDefault)

        val deviceFavourite = favoritesOf("", uuid).single()
        assertEquals(favoriteId, deviceFavourite.id)
        assertEquals(listing.encId, deviceFavourite.adId)
        assertEquals(listing.id, deviceFavourite.nonEncryptedAdId)

        // The note is sent through a Retrofit service created directly from PisosRetrofitBuilder,
        // not through Koin. The call runs synchronously with execute().
        val note = PisosRetrofitBuilder.getRetrofitApiApps().create(FavoritesApiService::class.java)
            .saveNote("2", SaveFavoriteNoteRequest(listing.encId, "Llamar el lunes")).execute()
        assertTrue(note.isSuccessful)
        // The note is read back on the same favourite, not on a new one.
        assertEquals("Llamar el lunes", favoritesOf("", uuid).single().note)

        // After the login, HomeViewModel ties the device's favourites to the user.
        val login = get<UserRepository>().login(
            uuid, "YOUR_API_KEY", "2", "Android", "password", "lucia.martin@correo.example",
            Base64.encodeToString("Casa2024!".toByteArray(), Base64.DEFAULT), null
        ) as LoginResult.Ok
        val userId = login.response.userId!!
        // Named in full because the data-layer FavoritesRepository is already imported. Sync
        // returns Unit, so the assertion only checks that it completes without throwing.
        assertEquals(Unit, get<com.veldadex.pisos.domain.favorites.FavoritesRepository>()
            .syncFavorites(SyncFavsTokenPushRequest(uuid, "push-2", userId)))

        // A different device id is used, so the one favourite found can only come from the user.
        val lists = get<GetFavoriteslists>()(GetFavoriteslistsRequest("YOUR_API_KEY", userId, "otro-dispositivo"))
        val default = (lists as GetFavoriteslistResult.Ok).getFavoriteListResponse.first { it.isDefault }
        assertEquals(1, default.favoritesCount)
        assertEquals(listOf(favoriteId), favoritesOf(userId, "otro-dispositivo").map { it.id })

        // Deletes by the favourite id returned when it was saved. After that, the user has no
        // favourites left.
        assertTrue(get<DeleteFavorite>()(favoriteId) is DeleteFavoriteResult.Ok)
        assertTrue(favoritesOf(userId, "otro-dispositivo").isEmpty())
    }
}
