/*
 * Runs the user's favourite-list actions (load, create, rename, delete) as coroutines on injected
 * use cases and reports each outcome through its own LiveData, which a screen observes. Every
 * action launches in viewModelScope, so work stops when the ViewModel is cleared and results are
 * set on the main thread, where assigning LiveData.value is allowed. Loading also copies the lists
 * into PisosApplication.favoritesLists. Deleting prunes PisosApplication and may reset the
 * last-used list held by FavoritesHelper. Callers pass adapter positions, and the rename and
 * delete events hand those positions back unchanged.
 */
package com.veldadex.pisos.ui.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.RenameFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.RenameFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistRequest
import com.veldadex.pisos.domain.favorites.commands.SaveFavoriteslistResult
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslists
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistsRequest
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.v5.favorites.Favorite
import kotlinx.coroutines.launch

class FavoritesListsViewModel(
  private val getFavoritesLists: GetFavoriteslists,
  private val saveFavoriteslist: SaveFavoriteslist,
  private val deleteFavoriteslist: DeleteFavoriteslist,
  private val renameFavoriteslist: RenameFavoriteslist
) : ViewModel() {
  /**
   * Set only when a load returns a non-empty result.
   */
  private val onLoadFavoriteListEvent: MutableLiveData<List<FavoriteList>> = MutableLiveData()
  /**
   * Carries the adapter position of the deleted row, not the list id.
   */
  private val onDeleteFavoriteslistEvent: MutableLiveData<Int> = MutableLiveData()
  private val onDeleteFavoriteslistErrorEvent: MutableLiveData<Unit> = MutableLiveData()
  /**
   * Pairs the row position with the new name, so one item can be updated without reloading.
   */
  private val onRenameFavoriteslistEvent: MutableLiveData<Pair<Int, String>> = MutableLiveData()
  private val onRenameFavoriteslistErrorEvent: MutableLiveData<Unit> = MutableLiveData()

  /**
   * This class only ever sets the empty view and recycler visibility to true; neither is reset to
   * false here.
   */
  private val onShowEmptyFavoritesView: MutableLiveData<Boolean> = MutableLiveData()
  private val onShowRecyclerView: MutableLiveData<Boolean> = MutableLiveData()
  /**
   * This class only ever sets the shimmer to false, once the load call has returned.
   */
  private val showShimmerEvent: MutableLiveData<Boolean> = MutableLiveData()
  private val onSaveListEvent: MutableLiveData<Unit> = MutableLiveData()

  var favorites: List<Favorite> = ArrayList()
  /**
   * Holds the last non-empty load; an empty or failed load leaves the previous contents in place.
   */
  var favoriteLists: List<FavoriteList> = ArrayList()

  /**
   * The request carries the encrypted user id and the application uuid. Success emits a bare Unit,
   * while an Error result is dropped with no event.
   */
  fun saveFavoriteslist(favoriteslistName:String){
    viewModelScope.launch {
      val result =
        saveFavoriteslist.invoke(
          SaveFavoriteslistRequest(
            name = favoriteslistName,
            idUser = UserHelperCompat.getEncryptedUserID(),
            aplicationID = PisosApplication.uuid
            )
        )
        when(result){
          is SaveFavoriteslistResult.Ok -> onSaveListEvent.value = Unit
          is SaveFavoriteslistResult.Error -> Unit
        }
    }
  }

  /**
   * position is not sent with the rename; it is only echoed back in the success event.
   */
  fun changeFavoriteslistName(favoriteslistId:String,position:Int,favoriteslistName:String){
    viewModelScope.launch {
      val result =
        renameFavoriteslist.invoke(
          favoriteslistId = favoriteslistId,
          favoriteslistName = favoriteslistName
        )
      when(result){
        is RenameFavoriteslistResult.Ok -> onRenameFavoriteslistEvent.value = position to favoriteslistName
        is RenameFavoriteslistResult.Error -> onRenameFavoriteslistErrorEvent.value = Unit
      }
    }
  }

  fun removeFavoriteslist(favoriteslistId:String, position:Int) {
    viewModelScope.launch {
      val result = deleteFavoriteslist.invoke(favoriteslistId)
      when (result){
        is DeleteFavoriteslistResult.Ok -> {
          // If the deleted list is the remembered last-used one, that record is reset with two
          // empty strings.
          if (favoriteslistId == FavoritesHelper.getLastFavoritesListUsedId()){
            FavoritesHelper.setLastFavoritesListUsed("","")
          }
          // Local state changes only after the delete returns Ok; on Error nothing is removed and
          // the error event fires.
          PisosApplication.removeFavoritesInList(favoriteslistId)
          onDeleteFavoriteslistEvent.value = position
        }
        is DeleteFavoriteslistResult.Error -> onDeleteFavoriteslistErrorEvent.value = Unit
      }
    }
  }

  fun getFavoritesLists() {
    viewModelScope.launch {
      val result = getFavoritesLists.invoke(
        GetFavoriteslistsRequest(
          "YOUR_API_KEY",
          encryptedUserId = UserHelperCompat.getEncryptedUserID(),
          deviceId = PisosApplication.uuid
        )
      )
      // The shimmer is hidden before the result is checked, so it goes away on success, empty and
      // error alike.
      showShimmerEvent.value = false
      when (result) {
        is GetFavoriteslistResult.Ok -> {
          // An empty result is handled like an error: both show the empty view, and favoriteLists
          // and the shared list keep their old contents.
          if (result.getFavoriteListResponse.isNotEmpty()) {
            favoriteLists =result.getFavoriteListResponse.toMutableList()
            // This replaces the contents of the application-wide list.
            PisosApplication.favoritesLists.clear()
            PisosApplication.favoritesLists.addAll(result.getFavoriteListResponse)
            // toMutableList makes a new list, so observers never get the same object that is
            // stored in favoriteLists.
            onLoadFavoriteListEvent.value = result.getFavoriteListResponse.toMutableList()
            onShowRecyclerView.value = true
          } else {
            onShowEmptyFavoritesView.value = true
          }
        }
        is GetFavoriteslistResult.Error ->{
          onShowEmptyFavoritesView.value = true
        }
      }
    }
  }

  /**
   * The getters return the mutable holders themselves, so observers can also set values on them.
   */
  fun getOnLoadFavoriteListEvent(): MutableLiveData<List<FavoriteList>> = onLoadFavoriteListEvent
  fun getOnDeleteFavoriteslistEvent(): MutableLiveData<Int> = onDeleteFavoriteslistEvent
  fun getOnDeleteFavoriteslistErrorEvent(): MutableLiveData<Unit> = onDeleteFavoriteslistErrorEvent
  fun getOnRenameFavoriteslistEvent(): MutableLiveData<Pair<Int, String>> = onRenameFavoriteslistEvent
  fun getOnRenameFavoriteslistErrorEvent(): MutableLiveData<Unit> = onRenameFavoriteslistErrorEvent
  fun getOnShowEmptyFavoritesView(): MutableLiveData<Boolean> = onShowEmptyFavoritesView
  fun getOnShowRecyclerView(): MutableLiveData<Boolean> = onShowRecyclerView
  fun getShowShimmerEvent(): MutableLiveData<Boolean> = showShimmerEvent
  fun getOnSaveListEvent(): MutableLiveData<Unit> = onSaveListEvent
}
