/*
 * Backs a screen that lists the favourites of one favourites list. getFavorites pages favourites
 * in and adds each page to allFavorites, while favorites is what the screen shows: either that
 * same list object or a filtered copy made by showOnlyContacted. Results reach the UI only through
 * the MutableLiveData fields, set from viewModelScope coroutines. removeFavorite and the paging
 * check in getFavorites share resultCount, so each removal also lowers the total that stops
 * further paging. Renaming and deleting the whole list go through their commands and report back
 * the same way.
 */
package com.veldadex.pisos.ui.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.DeleteFavoriteslistResult
import com.veldadex.pisos.domain.favorites.commands.RenameFavoriteslist
import com.veldadex.pisos.domain.favorites.commands.RenameFavoriteslistResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoritesByFavoriteslistId
import com.veldadex.pisos.domain.favorites.queries.GetFavoritesByFavoriteslistIdResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import com.veldadex.pisos.ui.classified.mappers.toClassifiedPreview
import com.veldadex.pisos.ui.classified.mappers.toClassifiedUIPreview
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.utils.getUserLeadByAdId
import kotlinx.coroutines.launch

class FavoritesViewModel(
    private val getFavoritesByFavoriteslistId: GetFavoritesByFavoriteslistId,
    private val getContactModel: GetContactModel,
    private val deleteFavoriteslist: DeleteFavoriteslist,
    private val renameFavoriteslist: RenameFavoriteslist
) : ViewModel() {

    companion object {
        /**
         * Items per page, used in getFavorites to turn the number of loaded favourites into the
         * next page number.
         */
        const val PAGE_SIZE = 30
    }

    var loading = false
    /**
     * Total reported by the last successful fetch, lowered by one on each removal; 0 means no
     * total is known yet, so the first getFavorites call always fetches.
     */
    private var resultCount = 0

    val onLoadFavoritesOfFavoriteslistEvent = MutableLiveData<List<ClassifiedPreviewUI>?>()
    val onShowEmptyFavoritesOfFavoriteslistEvent = MutableLiveData<Unit?>()
    val onUpdateToolbarEvent = MutableLiveData<Boolean?>()
    val onShowEmptyContactedView = MutableLiveData<Boolean?>()
    val onEmptyContactedOnlyView = MutableLiveData<Boolean?>()
    val onFilterEvent = MutableLiveData<Boolean?>()
    /**
     * After a load, or when the filter is unchecked, this is the same object as allFavorites, so a
     * change to one shows in the other.
     */
    var favorites = mutableListOf<ClassifiedPreviewUI>()
    /**
     * Ids of every fetched favourite in fetch order, appended page by page and never cleared in
     * this class.
     */
    var navigationProperties = mutableListOf<String>()

    val onRenameFavoriteslistEvent = MutableLiveData<String?>()
    val onRenameFavoriteslistErrorEvent = MutableLiveData<Unit?>()

    val onDeleteFavoriteslistEvent = MutableLiveData<Unit?>()

    /**
     * Every favourite loaded so far across pages, before any contacted-only filter.
     */
    private var allFavorites = mutableListOf<ClassifiedPreviewUI>()

    private var page = 1

    fun changeFavoriteslistName(favoriteslistId: String, favoriteslistName: String) {
        viewModelScope.launch {
            val result = renameFavoriteslist(favoriteslistId, favoriteslistName)

            // Success emits the new name; an error emits the rename-error event.
            when (result) {
                is RenameFavoriteslistResult.Ok -> onRenameFavoriteslistEvent.value = favoriteslistName
                is RenameFavoriteslistResult.Error -> onRenameFavoriteslistErrorEvent.value = Unit
            }
        }
    }

    /**
     * Converts the preview to a property and passes it with null as the second argument and the
     * looked-up province; the province is null when the status or its province map is null.
     */
    fun getContactModel(classifiedPreview: ClassifiedPreviewUI): ContactModel {
        // The province code is embedded in the geocode at a fixed position
        val property = classifiedPreview.saveAlertInfo.geoCode.substring(30, 45).let { PisosApplication.status?.Provinces?.get(it) }
        return getContactModel(
            classifiedPreview.toClassifiedPreview().toProperty(),
            null,
            property
        )
    }

    fun removeFavorite(classifiedPreview: ClassifiedPreviewUI) {
        viewModelScope.launch {
            // Removes the item by id from both lists; when they are the same object, the second
            // removal finds nothing more to remove.
            favorites.removeAll { it.id == classifiedPreview.id }
            allFavorites.removeAll { it.id == classifiedPreview.id }
            // Keeps the stop check in getFavorites in step with the shorter list: a total of 31
            // with 31 loaded becomes 30 of 30 after one removal, so no new fetch starts.
            resultCount -= 1
            PisosApplication.userService.toggleFavorite(
                classifiedPreview.id,
                classifiedPreview.isPromotion
            )
            // Only an empty unfiltered list triggers the empty event here.
            if (allFavorites.size == 0) onShowEmptyFavoritesOfFavoriteslistEvent.value = Unit
        }
    }

    fun removeFavoriteslist(favoriteslistId: String) {
        viewModelScope.launch {
            val result = deleteFavoriteslist(favoriteslistId)

            // An error changes no state and emits nothing.
            when (result) {
                is DeleteFavoriteslistResult.Ok -> {
                    // Clears the remembered last-used list so it no longer points at the deleted
                    // one.
                    if (favoriteslistId == FavoritesHelper.lastFavoritesListUsedId)
                        FavoritesHelper.setLastFavoritesListUsed("", "")

                    PisosApplication.removeFavoritesInList(favoriteslistId)

                    onDeleteFavoriteslistEvent.value = Unit
                }
                is DeleteFavoriteslistResult.Error -> Unit
            }
        }
    }

    fun showOnlyContacted(checked: Boolean) {
        if (checked) {
            // When checked, only the favourites the user has contacted are kept; the empty view is
            // signalled when none is left.
            favorites = allFavorites.filter { getUserLeadByAdId(it.nonEncryptedId, PisosApplication.userLeads) != null }.toMutableList()
            if (favorites.size == 0) this.onShowEmptyContactedView.value = true
        } else {
            // Unchecking restores the shared allFavorites object, not a copy.
            favorites = this.allFavorites
        }

        // Both events fire in either branch, so the screen refreshes its list and its toolbar.
        onFilterEvent.value = true
        this.onUpdateToolbarEvent.value = true
    }

    fun getFavorites(
        favoriteslistId: String,
        reset: Boolean = false
    ) {
        // loading stays true until the early return below or until the fetch returns.
        loading = true
        var favoritesSize = 0

        if (reset)
            this.favorites.clear()
        else
            favoritesSize = this.favorites.size

        // Stops paging once the loaded count reaches the known total: 45 loaded of 45 returns
        // without a request.
        if (favoritesSize >= this.resultCount && resultCount != 0) {
            loading = false
            return
        }
        viewModelScope.launch {
            // Next page from the loaded count: 0 loaded gives page 1, and 60 loaded gives page 3.
            page = (favoritesSize / PAGE_SIZE) + 1
            val result = getFavoritesByFavoriteslistId(favoriteslistId, page)

            // Cleared before the result is handled, so every outcome, an error included, ends
            // loading.
            loading = false

            when (result) {
                is GetFavoritesByFavoriteslistIdResult.Ok -> {
                    if (result.response.favorites.isNotEmpty()) {
                        val tempFavorites = result.response.favorites.map {
                            it.toClassifiedUIPreview()
                        }.toMutableList().also {
                            this@FavoritesViewModel.allFavorites.addAll(it)
                        }

                        // Points favorites back at allFavorites, so a new page drops any
                        // contacted-only filter.
                        favorites =  this@FavoritesViewModel.allFavorites
                        resultCount = result.response.total

                        // Replaces the shared status result with this page's properties only, and
                        // NumFound counts this page rather than the total.
                        PisosApplication.status!!.Result.Properties = ArrayList()
                        PisosApplication.status!!.Result.NumFound =
                            result.response.favorites.size.toString()

                        result.response.favorites.forEach { resultClassifieds ->
                            PisosApplication.status!!.Result.Properties.add(
                                resultClassifieds.toProperty()
                            )
                            this@FavoritesViewModel.navigationProperties.add(resultClassifieds.id)
                        }

                        if (this@FavoritesViewModel.allFavorites.size == 0)
                            onShowEmptyFavoritesOfFavoriteslistEvent.value = Unit
                        else
                            onLoadFavoritesOfFavoriteslistEvent.value = tempFavorites

                    } else onShowEmptyFavoritesOfFavoriteslistEvent.value = Unit
                }

                is GetFavoritesByFavoriteslistIdResult.Error -> {
                    // A failed fetch shows the empty view even when earlier pages are already
                    // loaded.
                    onShowEmptyFavoritesOfFavoriteslistEvent.value = Unit
                }
            }
        }
    }

}
