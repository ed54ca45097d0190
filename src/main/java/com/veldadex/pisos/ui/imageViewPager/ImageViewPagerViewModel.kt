/*
 * Prepares data for an image pager screen: it fills one shared ImageViewerModel from either a
 * promotion or a property, builds contact models for each, toggles favorites and reports screen
 * views. Callers must run buildImageViewerModel before reading imageViewerModel, because its
 * fields stay null until then. Each later call overwrites that same instance. Favorite toggles run
 * in viewModelScope, and their result reaches observers through onSaveFavoriteEvent.
 */
package com.veldadex.pisos.ui.imageViewPager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication

import kotlinx.coroutines.launch

class ImageViewPagerViewModel(private val tracker: ScreenTracker, private val getContactModel: GetContactModel) : ViewModel() {

    /**
     * One instance for the ViewModel's whole life, changed in place by buildImageViewerModel
     * rather than replaced.
     */
    val imageViewerModel = ImageViewerModel()
    /**
     * Receives the encrypted id once a favorite toggle has finished.
     */
    val onSaveFavoriteEvent = MutableLiveData<String>()

    fun buildContactModel(property: Property): ContactModel {
        // The second and third arguments are passed as null.
        return getContactModel(property, null, null)
    }

    /**
     * The promotion wins when both are given. When both are null, the model keeps whatever values
     * it already had.
     */
    fun buildImageViewerModel(promotion: Promotion?, property: Property?) {
        if (promotion != null) {
            imageViewerModel.id = promotion.nonEncryptedId
            imageViewerModel.contactComments = promotion.contactInfo.message
            imageViewerModel.newHome = true
            imageViewerModel.geoCode = promotion.location.id
            // A promotion has no kind, operation, rooms, price or surface, so these are set to
            // empty strings rather than left null.
            imageViewerModel.kind = ""
            imageViewerModel.operationSerialized = ""
            imageViewerModel.rooms = ""
            imageViewerModel.price = ""
            imageViewerModel.surface = ""
            imageViewerModel.operation = ""
            imageViewerModel.isPromotion = true
            imageViewerModel.searchSimilar = false
            imageViewerModel.receiveAlerts = false
            imageViewerModel.showPhone = promotion.owner.showPhone
        } else if (property != null) {
            imageViewerModel.id = property.nonEncryptedId
            imageViewerModel.contactComments = property.contactInfo?.message
            imageViewerModel.newHome = property.isNewHome
            imageViewerModel.geoCode = property.geoCode
            imageViewerModel.kind = property.kindStr
            imageViewerModel.operationSerialized = property.operationSerialized
            imageViewerModel.rooms = property.roomsInt.toString()
            // Strips the price literal down to its digits. For example, "1.200 €/mes" becomes
            // "1.200 /mes", then "1.200/mes", then "1200/mes", then "1200". Spaces are removed
            // before the period suffixes, so "/día" still matches when a space came before it.
            imageViewerModel.price = property.priceLiteral.replace("€", "")
                .replace(" ", "")
                .replace(".", "")
                .replace("/día", "")
                .replace("/semana", "")
                .replace("/mes", "")
            imageViewerModel.surface = property.surfaceLong.toString()
            imageViewerModel.operation = property.operationId
            imageViewerModel.isPromotion = false
            imageViewerModel.searchSimilar = true
            imageViewerModel.receiveAlerts = true
            // Owner is nullable here, so showPhone can end up null.
            imageViewerModel.showPhone = property.owner?.showPhone
        }
    }

    fun toggleFavorite(encryptedClassifiedId: String, isPromotion: Boolean) {
        // The event is set only after toggleFavorite returns normally. If the call throws, or the
        // scope is cancelled when the ViewModel is cleared, nothing is posted.
        viewModelScope.launch {
            PisosApplication.userService.toggleFavorite(encryptedClassifiedId, isPromotion)
            onSaveFavoriteEvent.value = encryptedClassifiedId
        }
    }

    fun trackView() {
        tracker.trackScreenView(
            PisosApplication.currentTrackingClassInfo + "/fotos",
            PisosApplication.currentTrackingNameInfo + " - fotos",
            "ficha"
        )

    }

    /**
     * All fields are nullable and stay null until buildImageViewerModel assigns them.
     */
    inner class ImageViewerModel {
        var id: String? = null
        var contactComments: String? = null
        var newHome: Boolean? = null
        var geoCode: String? = null
        var kind: String? = null
        var operationSerialized: String? = null
        var rooms: String? = null
        var price: String? = null
        var surface: String? = null
        var operation: String? = null
        var isPromotion: Boolean? = null
        var searchSimilar: Boolean? = null
        var receiveAlerts: Boolean? = null
        var showPhone: Boolean? = null
    }

    /**
     * Builds the model directly from the promotion instead of through getContactModel. Unlike the
     * image viewer model, search_similar is true here, and the owner name and logo are copied.
     */
    fun buildContactModel(promotion: Promotion): ContactModel {
        val contactModel = ContactModel()
        contactModel.id = promotion.nonEncryptedId
        contactModel.contactComments = promotion.contactInfo.message
        contactModel.newHome = true
        contactModel.geoCode = promotion.location.id
        contactModel.kind = ""
        contactModel.operationSerialized = ""
        contactModel.rooms = ""
        contactModel.price = ""
        contactModel.surface = ""
        contactModel.operation = ""
        contactModel.isPromotion = true
        contactModel.search_similar = true
        contactModel.receive_alerts = false
        contactModel.ownerName = promotion.owner.name
        contactModel.ownerLogo = promotion.owner.logo
        contactModel.isProfessional = true
        return contactModel
    }

    fun trackView(screenName: String) {
        // Uses a fixed class name with the name supplied by the caller.
        tracker.trackScreenView("ImageViewPagerActivity", screenName)
    }
}
