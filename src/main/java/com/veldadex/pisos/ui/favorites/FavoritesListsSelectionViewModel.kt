/*
 * Loads the user's favorites lists and moves a saved favorite from one list to another, reporting
 * each outcome through LiveData fields that the screen observes. getFavoritesLists calls the
 * GetFavoriteslists use case, keeps the result with a blank entry added at the end, and publishes
 * it. changeFavoritelist looks up the favorite in PisosApplication.newFavorites and calls
 * ChangeFavoritesList. On success it updates that favorite's listIds in memory and records the new
 * list as last used in FavoritesHelper. Both operations run in viewModelScope.
 */
package com.veldadex.pisos.ui.favorites

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldadex.pisos.domain.favorites.commands.ChangeFavoritesList
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistResult
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.domain.favorites.models.SimpleOwner
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslists
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistsRequest
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat

import kotlinx.coroutines.launch

class FavoritesListsSelectionViewModel (
    private val getFavoritesLists: GetFavoriteslists,
    private val changeFavoriteslist: ChangeFavoritesList,
) : ViewModel() {

    /**
     * Each event is assigned inside viewModelScope, which runs on the main thread, so setting
     * value directly is allowed.
     */
    val onLoadFavoriteListEvent = MutableLiveData<MutableList<FavoriteList>>()
    val onChangeFavoriteslistEvent = MutableLiveData<FavoriteList>()
    val onChangeSameFavoriteslistEvent = MutableLiveData<Unit>()
    val onChangeFavoriteslistErrorEvent = MutableLiveData<Unit>()
    val onLoadFavoriteListErrorEvent = MutableLiveData<Unit>()
    /**
     * Replaced wholesale on each successful non-empty load.
     */
    var favoriteLists = mutableListOf<FavoriteList>()

    fun changeFavoritelist(favoriteslist: FavoriteList, classifiedId: String, context: Context) {
        // Choosing the list already marked as last used sends no request and only fires the
        // same-list event.
        if (favoriteslist.id == FavoritesHelper.getLastFavoritesListUsedId()) {
            onChangeSameFavoriteslistEvent.value = Unit
            return
        }
        // classifiedId may match either id field. If no favorite matches, nothing is launched and
        // no event fires.
        val favId = PisosApplication.newFavorites.find{it.encryptedPropertyId==classifiedId || it.encryptedPromotionId == classifiedId}?.id
        favId?.let{
            viewModelScope.launch {
                val result = changeFavoriteslist(
                    ChangeFavoriteslistRequest(
                     prevListId = FavoritesHelper.getLastFavoritesListUsedId(),
                     newListId = favoriteslist.id,
                     favoriteId = it
                    )
                )
                 when (result) {
                    is ChangeFavoriteslistResult.Ok -> {
                        // The favorite is looked up again after the suspending call. Example:
                        // listIds [L1] with L1 last used, moved to L2, becomes [L2].
                        val newFav = PisosApplication.newFavorites.find{it.encryptedPropertyId==classifiedId || it.encryptedPromotionId == classifiedId}
                        newFav?.listIds?.let{ if(it.contains(FavoritesHelper.getLastFavoritesListUsedId())) {it.remove(FavoritesHelper.getLastFavoritesListUsedId())}}
                        newFav?.listIds?.add(favoriteslist.id)
                        // This must come after the listIds edit, because that edit reads the old
                        // last-used id. Reversing the order would remove the new id instead.
                        FavoritesHelper.setLastFavoritesListUsed(favoriteslist.id,favoriteslist.name)
                        onChangeFavoriteslistEvent.value = favoriteslist
                    }
                     is ChangeFavoriteslistResult.Error -> {
                        onChangeFavoriteslistErrorEvent.value = Unit
                    }
                }
            }
        }
    }

    fun getFavoritesLists() {
        viewModelScope.launch {
            val result = getFavoritesLists(
                GetFavoriteslistsRequest("FAVORITES_API_KEY_PLACEHOLDER", UserHelperCompat.getEncryptedUserID(),
                    PisosApplication.uuid
                )
            )
            when (result) {
                is GetFavoriteslistResult.Ok -> {
                    // An empty response fires neither the load event nor the error event.
                    if(result.getFavoriteListResponse.isNotEmpty()) {
                        favoriteLists = result.getFavoriteListResponse.toMutableList()
                        // Trailing empty entry renders as the "create new list" item
                        favoriteLists.add(FavoriteList("","", SimpleOwner("",""),false,0, emptyList()))
                        onLoadFavoriteListEvent.value = favoriteLists
                    }
                }
                is GetFavoriteslistResult.Error -> {
                    onLoadFavoriteListErrorEvent.value = Unit
                }
            }
        }
    }
}
