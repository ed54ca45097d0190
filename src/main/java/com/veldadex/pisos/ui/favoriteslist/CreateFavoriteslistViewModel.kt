/*
 * Creates a new favorites list, or moves an already saved classified into another list, by running
 * the injected commands in viewModelScope. Outcomes reach the UI only through the LiveData fields.
 * createFavoriteslist raises the loading flag around the save command, then emits either the
 * created list or an error signal. changeFavoriteslist looks the classified up among
 * PisosApplication.newFavorites and, on success, records the target as the last-used list.
 */
package com.veldadex.pisos.ui.favoriteslist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoritesList
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.ChangeFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistResult
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.launch

class CreateFavoriteslistViewModel(
    private val saveFavoriteslist: SaveFavoriteslist,
    private val changeFavoriteslist: ChangeFavoritesList
) : ViewModel() {

    val onCreateFavoriteslistEvent = MutableLiveData<FavoriteList>()
    val onErrorCreateFavoriteslistEvent = MutableLiveData<Unit>()
    val onChangeFavoriteslistEvent = MutableLiveData<FavoriteList>()
    val displayLoadingDialogEvent = MutableLiveData<Boolean>()

    fun changeFavoriteslist(
        favoritelist: FavoriteList,
        classifiedId: String?,
        favoriteslistName: String
    ) {
        // The classified may be either a property or a promotion
        var propId = PisosApplication.newFavorites.firstOrNull { it.encryptedPropertyId == classifiedId || it.encryptedPromotionId == classifiedId }?.id
            ?: return
        // Reached only when some entry in newFavorites matches classifiedId as either its property
        // or its promotion id; otherwise the method returns without launching, and no event is
        // emitted.
        viewModelScope.launch {
            // Pairs the last-used list id from FavoritesHelper with the target list's id and the
            // matched favorite's id.
            val request =
                ChangeFavoriteslistRequest(
                    FavoritesHelper.getLastFavoritesListUsedId(),
                    favoritelist.id,
                    propId
                )
            val r = changeFavoriteslist.invoke(request)
            // An Error result emits no event, so observers receive nothing for a failed change.
            when (r) {
                is ChangeFavoriteslistResult.Ok -> {
                    // The last-used list is updated only after success, so the next change request
                    // starts from this list's id.
                    FavoritesHelper.setLastFavoritesListUsed(favoritelist.id, favoriteslistName)
                    onChangeFavoriteslistEvent.value = favoritelist
                }
                is ChangeFavoriteslistResult.Error -> {
                }
            }
        }
    }

    fun createFavoriteslist(favoriteslistName: String) {
        viewModelScope.launch {
            // Set before the suspending save call and cleared in both result branches.
            displayLoadingDialogEvent.value = true
            val request =
                SaveFavoriteslistRequest(
                    favoriteslistName,
                    UserHelperCompat.getEncryptedUserID(),
                    PisosApplication.uuid
                )
            val r = saveFavoriteslist.invoke(request)
            when (r) {
                is SaveFavoriteslistResult.Ok -> {
                    displayLoadingDialogEvent.value = false
                    // An Ok response without a list is reported through the same error event as a
                    // failed call.
                    if (r.saveListResponse.list != null) {
                        onCreateFavoriteslistEvent.value = r.saveListResponse.list!!
                    } else {
                        onErrorCreateFavoriteslistEvent.value = Unit
                    }
                }
                is SaveFavoriteslistResult.Error -> {
                    displayLoadingDialogEvent.value = false
                    onErrorCreateFavoriteslistEvent.value = Unit
                }
            }
        }
    }
}
