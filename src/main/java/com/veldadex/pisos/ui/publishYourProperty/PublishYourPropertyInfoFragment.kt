package com.veldadex.pisos.ui.publishYourProperty

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.domain.property.SuggestLocation

/**
 * Form step of the property publishing flow: operation, type, address, features, price, legal
 * fields, media and description. Every change is handed to the host activity, which writes it
 * into the shared draft.
 */
class PublishYourPropertyInfoFragment : Fragment() {

    companion object {
        fun newInstance(): PublishYourPropertyInfoFragment {
            return PublishYourPropertyInfoFragment()
        }
    }

    /**
     * Implemented by the host activity; each call writes one form value into the draft.
     */
    interface PublishYourAdStepPropertyInfoListener {
        fun onOperationSelected(id: String)
        fun onPropertyTypeSelected(propertyType: KeyValue)
        fun onSuggestLocationSelected(suggestLocation: SuggestLocation)
        fun onSuggestCoordinateLocationSelected(coordinate: LatLng)
        fun onHideLocationChanged(hideLocation: Boolean)
        fun onBasicFeatureSelected(featureId: Int, featureValue: String)
        fun onFeatureSelected(featureId: Int, value: Int)
        fun onFeatureDeleted(featureId: Int)
        fun onDescriptionChanged(description: String)
        fun onPriceSelected(price: String, visible: Boolean)
        fun onHidePriceChanged(hidePrice: Boolean)
        fun onRentRoomTenantSelected(number: Int)
        fun onRentRoomSizeSelected(size: String)
        fun onRentRoomAgeMinSelected(age: String)
        fun onRentRoomAgeMaxSelected(age: String)
        fun onRentRoomGenreSelected(genre: String)
        fun onConsumptionSelected(value: Int)
        fun onEmissionSelected(value: Int)
        fun onGlobalConsumptionSelected(value: String)
        fun onGlobalEmissionsSelected(value: String)
        fun onNumRegisterSelected(value: String)
        fun onEnergyEfficiencyChecked(id: Int)
        fun onUserPhoneSelected(userPhone: String)
        fun onConditionStatusSelected(featureValue: String)
        fun onCommunityFeesSelected(featureValue: String)
        fun onFloorSelected(featureValue: String)
        fun onDimensionsSelected(featureLabel: Int, featureValue: String)
        fun onTotalSpaceChanged(featureValue: String)
        fun onRoomsChanged(roomsValue: Int)
        fun onBathsChanged(bathsValue: Int)
        fun onRentalRegistrationNumberChanged(value: String)
        fun onPreviousPriceChanged(previousPrice: String)
        fun onCalculatedIrpaChanged(calculatedIrpa: String)
        fun onOccupancyStatusChanged(statusId: Int)
        fun onAgeRangeSelected(featureValue: String)
        fun onRentToOwnChecked(isChecked: Boolean)
        fun onClearRentToOwn()
        fun onCleanFeatures()
        fun onRentToOwnChanged(price: String, visible: Boolean)
        fun onShowRentToOwnPriceChanged(hidePrice: Boolean)
        fun onVpoToggleChanged(isChecked: Boolean)
    }

    /**
     * Checks the form before saving (isPublish false) or publishing; returns the first error's
     * text, empty when the form is valid. This step holds no form fields yet, so nothing fails.
     */
    fun validate(isPublish: Boolean): String = ""

    /**
     * Energy certificate status, as NewPropertyEnergyEfficiencyCertification.statusId.
     */
    enum class CERTIFICATE_STATUS_ID(val type: Int) {
        AVAILABLE(1),
        IN_PROCESS(2),
        EXEMPT(3)
    }

    /**
     * Consumption and emission letters, as the certificate's qualification ids.
     */
    enum class CERTIFICATE_VALUE(val type: Int) {
        A(1),
        B(2),
        C(3),
        D(4),
        E(5),
        F(6),
        G(7)
    }

    /**
     * Level-1 property type codes; a full type id starts with its family code.
     */
    enum class PropertyTypeLevel1(val type: String) {
        HOUSING("F002"),
        TERRAIN("F005"),
        INDUSTRIAL("F006"),
        OFFICE_COMMERCIAL("F007"),
        GARAGE_STORAGE("F008"),
        RENT_ROOM("F011")
    }

    /**
     * Group of a catalogue feature (Feature.group), one chip group each.
     */
    enum class FeatureGroup(val type: Int) {
        FOREIGN(1),
        FACILITIES(2),
        AIR_ACONDITIONING(3),
        FURNITURE_AND_FINISHES(4),
        EQUIPMENT_AND_FACILITIES(5),
        FINISHES(6),
        OTHERS(7),
        RENT_INFORMATION(8),
        RENT_ROOM_INFORMATION(9),
        RENT_TENANT_INFORMATION(10)
    }

    /**
     * Form components that are not catalogue features; the ids the dimension and room callbacks
     * carry. RENT_ROOM_EXPENSES_INCLUDED is the catalogue feature for a room with expenses included.
     */
    enum class ComponentType(val type: Int) {
        BUILDED_SURFACE(1),
        USEFUL_SURFACE(2),
        SUN_SURFACE(3),
        RENT_ROOM_EXPENSES_INCLUDED(22)
    }
}
