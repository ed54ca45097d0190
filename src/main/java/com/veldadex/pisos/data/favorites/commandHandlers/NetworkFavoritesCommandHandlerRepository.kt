/*
 * Carries out favorites write commands by calling the injected API service on the IO dispatcher
 * and turning each reply into a domain result object. Every method passes the same two leading
 * string arguments to the service, followed by the caller's data, and keeps no state of its own
 * between calls. Any Throwable raised inside a call is caught and reported as that command's Error
 * case, so callers get a result object rather than an exception. How a reply becomes Ok differs by
 * command: a non-null body, a true flag, or simply returning without throwing.
 */
package com.veldadex.pisos.data.favorites.commandHandlers

import com.veldadex.pisos.data.favorites.FavoritesApiServiceV2
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteResult
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.FavoritesCommandRepositoryV2
import com.veldadex.pisos.domain.favorites.commands.RenameFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the service reference, so each command runs independently of any earlier one.
 */
class NetworkFavoritesCommandHandlerRepository(
    private val favoritesApiServiceV2: FavoritesApiServiceV2
):FavoritesCommandRepositoryV2 {
    override suspend fun saveFavorite(request: SaveFavoriteRequest): SaveFavoriteResult {
        return withContext(Dispatchers.IO) {
            try {
                // A null body from the service yields Error, while a non-null body b is wrapped as
                // SaveFavoriteResult.Ok(b).
                return@withContext favoritesApiServiceV2
                    .saveFavorite("2","YOUR_API_KEY",request)
                    ?.run { SaveFavoriteResult.Ok(this) } ?:
                    SaveFavoriteResult.Error
            } catch (exception:Throwable) {
                return@withContext SaveFavoriteResult.Error
            }
        }
    }

    override suspend fun deleteFavorite(favoriteId: String): DeleteFavoriteResult {
        return withContext(Dispatchers.IO) {
            try {
                // The service reports success as a Boolean: true maps to Ok, and false maps to
                // Error, just as a thrown exception does.
                return@withContext if (
                    favoritesApiServiceV2.deleteFavorite("2","YOUR_API_KEY",favoriteId)
                )
                    DeleteFavoriteResult.Ok
                else DeleteFavoriteResult.Error
            } catch (exception:Throwable) {
                return@withContext DeleteFavoriteResult.Error
            }
        }
    }

    override suspend fun renameFavoritesList(
        favoriteslistId: String,
        favoriteslistName: String
    ): RenameFavoriteslistResult {
        return withContext(Dispatchers.IO) {
            try {
                // The service's return value is not inspected, so reaching the next line means Ok
                // and only an exception produces Error.
                favoritesApiServiceV2
                    .renameFavoriteslist(
                        "2",
                        "YOUR_API_KEY",
                        favoriteslistId,
                        favoriteslistName
                    )
                return@withContext RenameFavoriteslistResult.Ok
            } catch (exception:Throwable) {
                return@withContext RenameFavoriteslistResult.Error
            }
        }
    }

    override suspend fun deleteFavoritesList(favoriteslistId: String): DeleteFavoriteslistResult {
        return withContext(Dispatchers.IO) {
            try {
                // This uses the same Boolean mapping as deleteFavorite, where both false and a
                // thrown exception become Error.
                return@withContext if (
                    favoritesApiServiceV2.deleteFavoriteslist("2","YOUR_API_KEY",favoriteslistId)
                    )
                    DeleteFavoriteslistResult.Ok
                else {
                    DeleteFavoriteslistResult.Error
                }
            } catch (exception:Throwable) {
                return@withContext DeleteFavoriteslistResult.Error
            }
        }
    }

    override suspend fun saveFavoritesList(request: SaveFavoriteslistRequest): SaveFavoriteslistResult {
        return withContext(Dispatchers.IO) {
            try {
                // This mirrors saveFavorite: a null list body gives Error, and otherwise the body
                // is wrapped in SaveFavoriteslistResult.Ok.
                return@withContext favoritesApiServiceV2
                    .saveFavoriteslist("2","YOUR_API_KEY",request)
                    ?.run { SaveFavoriteslistResult.Ok(this) } ?:
                SaveFavoriteslistResult.Error
            } catch (exception:Throwable) {
                exception.toString()
                return@withContext SaveFavoriteslistResult.Error
            }
        }
    }

    override suspend fun changeFavoriteslist(
        request: ChangeFavoriteslistRequest
    ): ChangeFavoriteslistResult {
        return withContext(Dispatchers.IO) {
            try {
                // The whole request is forwarded unchanged, and the Boolean reply decides between
                // Ok and Error.
                return@withContext if (
                    favoritesApiServiceV2
                        .changeFavoriteslist(
                            "2",
                            "YOUR_API_KEY",
                            request)
                )
                    ChangeFavoriteslistResult.Ok
                else ChangeFavoriteslistResult.Error
            } catch (exception:Throwable) {
                return@withContext ChangeFavoriteslistResult.Error
            }
        }
    }
}
