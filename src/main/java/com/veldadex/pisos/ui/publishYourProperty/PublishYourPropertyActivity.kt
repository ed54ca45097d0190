/*
 * Runs the two-screen flow for publishing or editing a property ad: an info form fragment, then a
 * finish fragment. The activity is the form's listener, and each callback writes the user's input
 * into the view model's newProperty; a few callbacks also trigger a partial upload. At start the
 * view model reads the intent, then observers react to its events. The quota event can send the
 * user to Home, the init-data event places the form and loads an existing ad, and the save event
 * either advances to the finish screen or shows an error. publishYourAdScreenType records the
 * current screen and decides what the back, close and next buttons do.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityPublishYourPropertyBinding
import com.veldadex.pisos.domain.properties.NewPropertyDescription
import com.veldadex.pisos.domain.properties.NewPropertyFeature
import com.veldadex.pisos.domain.properties.NewPropertyOperation
import com.veldadex.pisos.domain.properties.NewPropertyPricing
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.PropertyTypeLevel1
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds no form data itself: every callback below mutates viewModel.newProperty. Most of its parts
 * (operations, details, location, room, tenant) are reached through ?., so when a part is null the
 * write is skipped without error.
 */
class PublishYourPropertyActivity : PisosBaseActivity(),
    PublishYourPropertyInfoFragment.PublishYourAdStepPropertyInfoListener {

    private lateinit var binding: ActivityPublishYourPropertyBinding

    private val viewModel: PublishYourPropertyViewModel by viewModel()
    private val tracker: ScreenTracker by inject()

    /**
     * Starts at PROPERTY_INFO. Only onNextStep moves it to FINISH, and only backStep moves it
     * back, using the enum ordinal.
     */
    private var publishYourAdScreenType: PublishYourAdScreenType = PublishYourAdScreenType.PROPERTY_INFO
    /**
     * When true, the init-data observer neither adds the info fragment nor reloads the ad, because
     * the fragment manager restores the fragment already in the container.
     */
    private var fromSavedInstanceState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishYourPropertyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fromSavedInstanceState = (savedInstanceState != null)
        // The view model reads the intent before the observers, setUI and the tracking branch
        // below, all of which consult isEditProperty or data taken from the intent.
        viewModel.fetchIntentData(intent)
        observeViewModel()
        setUI()
        setListeners()

        // Both branches track the same screen path; only the label differs between editing an
        // existing ad and publishing a new one.
        if (viewModel.isEditProperty) {
            tracker.trackScreenView("area-privada/proceso-pta/formulario-inicio", "MTA - Formulario", "pta")
        } else {
            tracker.trackScreenView("area-privada/proceso-pta/formulario-inicio", "PTA - Formulario", "pta")
        }
    }

    /**
     * Also reached from the toolbar close button. It never calls super, so the finish fragment is
     * never popped here; only backStep pops the back stack. On PROPERTY_INFO it asks for
     * confirmation, and on FINISH it closes at once.
     */
    override fun onBackPressed() {
        when (publishYourAdScreenType) {
            PublishYourAdScreenType.PROPERTY_INFO -> {
                // Cancel has an empty handler, so the dialog just dismisses and the form stays
                // open; Exit finishes the activity.
                MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                    .setTitle(resources.getString(R.string.title_pta_exit))
                    .setMessage(resources.getString(R.string.text_pta_exit))
                    .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                    }
                    .setPositiveButton(resources.getString(R.string.exit)) { _, _ ->
                        finish()
                    }.show()
            }
            PublishYourAdScreenType.FINISH -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * Replaces every operation with one default operation of the chosen type, holding a single
     * visible pricing of 0. Later lookups of the default operation, such as onPriceSelected,
     * depend on this entry. A non-numeric id makes toInt throw.
     */
    override fun onOperationSelected(id: String) {
        viewModel.newProperty.operations?.clear()
        val pricing = arrayListOf(NewPropertyPricing(0.0f, true))
        viewModel.newProperty.operations?.add(NewPropertyOperation(id.toInt(), true, pricing))
    }

    /**
     * Any terrain or rent-room key is stored as one fixed id for its group, whatever sub-type was
     * picked; other keys are stored unchanged. propertyTypeValue always keeps the label the user
     * picked.
     */
    override fun onPropertyTypeSelected(propertyType: KeyValue) {
        val type =
            if (propertyType.key.contains(PropertyTypeLevel1.TERRAIN.type))
                "F005S005T028"
            else if (propertyType.key.contains(PropertyTypeLevel1.RENT_ROOM.type))
                "F011S011T040"
            else propertyType.key
        viewModel.newProperty.details?.propertyTypeId = type
        viewModel.newProperty.details?.propertyTypeValue = propertyType.value
    }

    /**
     * Copies the suggestion into the location part field by field. The street number is stored as
     * its text form.
     */
    override fun onSuggestLocationSelected(suggestLocation: SuggestLocation) {
        viewModel.newProperty.location?.streetTypeId = suggestLocation.streetType
        viewModel.newProperty.location?.streetName = suggestLocation.streetName
        viewModel.newProperty.location?.streetNumber = suggestLocation.number.toString()
        viewModel.newProperty.location?.postalCode = suggestLocation.postalCode
        viewModel.newProperty.location?.name = suggestLocation.description
    }

    /**
     * Both coordinates are narrowed from Double to Float before storing. Among the location
     * callbacks, only this one uploads the partial ad, and it does so after both values are set.
     */
    override fun onSuggestCoordinateLocationSelected(coordinate: LatLng) {
        viewModel.newProperty.location?.coordinate?.latitude = coordinate.latitude.toFloat()
        viewModel.newProperty.location?.coordinate?.longitude = coordinate.longitude.toFloat()
        uploadPartialAd()
    }

    private fun hideLoading() {
        binding.loading.loadingView.isVisible = false
    }

    override fun onHideLocationChanged(hideLocation: Boolean) {
        viewModel.newProperty.location?.hideAddress = hideLocation
    }

    /**
     * Every observer is bound to this activity as lifecycle owner, so the events stop being
     * delivered once it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.onhasQuotaToPublishEvent.observe(this) { hasQuota ->
            // An owner at the quota can't add an ad: My Properties opens with its quota message.
            // Editing an ad takes no quota.
            if (!hasQuota && !viewModel.isEditProperty) {
                // CLEAR_TOP brings back a Home instance already in the task instead of stacking a
                // new one on top, and finish removes this form.
                startActivity(Intent(this, HomeActivity::class.java)
                    .putExtra(HomeActivity.EXTRA_REDIRECT_MY_PROPERTIES, true)
                    .putExtra(HomeActivity.EXTRA_MAX_PROPERTIES, true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
        }
        // The info fragment is added without a back-stack entry, so it is the base screen that the
        // finish fragment is later pushed over.
        viewModel.onGetInitDataEvent.observe(this) {
            if (!fromSavedInstanceState) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, PublishYourPropertyInfoFragment.newInstance())
                    .commit()

                // A non-empty encrypted id means an existing ad is being edited. Its data is
                // requested after the fragment is in place, and isNullOrEmpty covers both null and
                // "".
                val encryptedPropertyId = viewModel.encryptedPropertyId
                if (!encryptedPropertyId.isNullOrEmpty()) {
                    viewModel.getProperty()
                }
            }
        }
        // The result of publishProperty arrives here. true moves from the form to the finish
        // screen, while false keeps the user on the form and shows a dismiss-only error dialog.
        viewModel.onSavedPropertyEvent.observe(this) {
            if (it) {
                onNextStep()
            } else {
                MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                    .setTitle(resources.getString(R.string.pta_save_error_title))
                    .setMessage(resources.getString(R.string.pta_save_error_message))
                    .setPositiveButton(resources.getString(R.string.pta_save_error_button)) { dialog, id ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
        viewModel.onSavedIncompletePropertyEvent.observe(this) {
        }
        // Shows or hides the shared loading overlay according to the boolean the view model emits.
        viewModel.showLoadingEvent.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Only PROPERTY_INFO has a next step. Next and back are hidden on the finish screen, leaving
     * close, whose handler on FINISH finishes directly. The finish fragment goes on the back
     * stack, so backStep can pop it.
     */
    private fun onNextStep() {
        when (publishYourAdScreenType) {
            PublishYourAdScreenType.PROPERTY_INFO -> {
                publishYourAdScreenType = PublishYourAdScreenType.FINISH
                binding.toNextStep.visibility = View.GONE
                binding.toolbar.toolbarBack.visibility = View.GONE
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        PublishYourPropertyFinishFragment.newInstance()
                    ).addToBackStack(null).commit()
            }
            else -> {}
        }
    }

    private fun setListeners() {
        // The close button follows the same path as the system back key.
        binding.toolbar.toolbarClose.setOnClickListener {
            onBackPressed()
        }
        // Back asks for confirmation first. When editing, Exit opens Home with the my-properties
        // extra and closes this screen; otherwise Exit steps back through backStep.
        binding.toolbar.toolbarBack.setOnClickListener {
            MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                .setTitle(resources.getString(R.string.title_pta_exit))
                .setMessage(resources.getString(R.string.text_pta_exit))
                .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                }
                .setPositiveButton(resources.getString(R.string.exit)) {_, _ ->
                    if (viewModel.isEditProperty) {
                        val intent = Intent(this, HomeActivity::class.java)
                        intent.putExtra("redirect_my_properties", true)
                        startActivity(intent)
                        finish()
                    } else {
                        backStep()
                    }
                }.show()
        }
        // On the form, next validates and publishes; on the finish screen, the same button closes
        // the activity.
        binding.toNextStep.setOnClickListener {
            when (publishYourAdScreenType) {
                PublishYourAdScreenType.PROPERTY_INFO -> {
                    validateStep01()
                }
                PublishYourAdScreenType.FINISH -> {
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Only the edit flow changes the toolbar title; a new ad keeps the title from the layout.
     */
    private fun setUI() {
        if (viewModel.isEditProperty) {
            binding.toolbar.toolbarTitle.text = resources.getString(R.string.edit_your_ad)
        }
    }

    private fun showLoading() {
        binding.loading.loadingView.isVisible = true
    }

    /**
     * Moves one screen back. For example, FINISH (ordinal 1) becomes PROPERTY_INFO (0): next is
     * shown again, a partial upload is sent, and super.onBackPressed pops the finish fragment. At
     * ordinal 0 there is no earlier screen, so it finishes.
     */
    private fun backStep() {
        if (publishYourAdScreenType.ordinal > 0) {
            binding.toNextStep.visibility = View.VISIBLE
            publishYourAdScreenType = PublishYourAdScreenType.values()[publishYourAdScreenType.ordinal - 1]
            uploadPartialAd()
            super.onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * Called after coordinates or the main price change and on every step back, so the view model
     * receives the current draft at those points.
     */
    private fun uploadPartialAd() {
        viewModel.uploadPartialAd()
    }

    // Publishes when the info form is valid, otherwise tracks the validation error
    private fun validateStep01() {
        // as? gives null while the finish fragment is in the container, and then the button does
        // nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? PublishYourPropertyInfoFragment
        if (fragment != null) {
            // An empty string means the form is valid; any other text is the error message, which
            // is also sent to tracking.
            val error = fragment.validate(isPublish = true)
            if (error.isEmpty()) {
                Log.d("PTA_VALIDATE", "Validation passed, publishing property")
                // The outcome comes back through onSavedPropertyEvent, which either advances to
                // the finish screen or shows the error dialog.
                viewModel.publishProperty()
            } else {
                Log.e("PTA_VALIDATE", "Validation failed: $error")
                PisosApplication.fcmPTAPublishProperty(
                    "error",
                    error,
                    viewModel.getTrackingFeaturesLabel(),
                    viewModel.newProperty
                )
            }
        }
    }

    /**
     * Keeps at most one entry per id: the first feature with this id is removed, and a new one is
     * added only if the value is non-empty, so an empty value just deletes the feature. The !!
     * throws when features is null.
     */
    override fun onBasicFeatureSelected(featureId: Int, featureValue: String) {
        val existFeature = viewModel.newProperty.features?.filter { it.id == featureId }
        if (existFeature?.isNotEmpty()!!) {
            val index = viewModel.newProperty.features?.indexOf(existFeature.first())
            viewModel.newProperty.features?.remove(viewModel.newProperty.features?.get(index!!))
        }
        if (featureValue.isNotEmpty()) {
            val feature = NewPropertyFeature(featureId, featureId)
            viewModel.newProperty.features?.add(feature)
        }
    }

    /**
     * Appends without checking for an existing entry with the same id. The rent-room expenses
     * feature also sets the room's expenses-included flag to true.
     */
    override fun onFeatureSelected(featureId: Int, value: Int) {
        if (featureId == PublishYourPropertyInfoFragment.ComponentType.RENT_ROOM_EXPENSES_INCLUDED.type) {
            viewModel.newProperty.room?.areExpensesIncluded = true
        }
        val feature = NewPropertyFeature(featureId, value)
        viewModel.newProperty.features?.add(feature)
    }

    /**
     * Removes only the first feature with this id, and clears the expenses flag when that feature
     * is the rent-room expenses one. An unknown id changes nothing.
     */
    override fun onFeatureDeleted(featureId: Int) {
        if (featureId == PublishYourPropertyInfoFragment.ComponentType.RENT_ROOM_EXPENSES_INCLUDED.type) {
            viewModel.newProperty.room?.areExpensesIncluded = false
        }
        val feature = viewModel.newProperty.features?.firstOrNull { it.id == featureId }
        feature?.let { viewModel.newProperty.features?.remove(feature) }
    }

    /**
     * The description list always ends up with exactly one entry, built with 1 as its first
     * argument.
     */
    override fun onDescriptionChanged(description: String) {
        viewModel.newProperty.descriptions?.clear()
        val newDescription = NewPropertyDescription(1, description)
        viewModel.newProperty.descriptions?.add(newDescription)
    }

    /**
     * Updates the first pricing of the default operation. Dots are stripped before parsing, so
     * "250.000" becomes 250000.0, and an empty price becomes "0.0", then "00", then 0.0. first
     * throws if no operation is marked default.
     */
    override fun onPriceSelected(price: String, visible: Boolean) {
        val priceData = if (price.isEmpty()) "0.0" else price
        val pricing = viewModel.newProperty.operations?.first {
            it.isDefault == true
        }?.pricing?.first()
        pricing?.amount = priceData.replace(".", "").toFloat()
        pricing?.isVisible = visible
        uploadPartialAd()
    }

    /**
     * The stored flag is the opposite of the switch: hiding the price sets isVisible to false.
     */
    override fun onHidePriceChanged(hidePrice: Boolean) {
        val pricing = viewModel.newProperty.operations?.first {
            it.isDefault == true
        }?.pricing?.first()
        pricing?.isVisible = hidePrice.not()
    }

    /**
     * Stores the tenant count as given.
     */
    override fun onRentRoomTenantSelected(number: Int) {
        viewModel.newProperty.details?.totalTenants = number
    }

    /**
     * An empty field is stored as 0; any non-numeric text makes toInt throw. The age and gender
     * callbacks below follow the same rule.
     */
    override fun onRentRoomSizeSelected(size: String) {
        val value = size.ifEmpty { "0" }
        viewModel.newProperty.room?.sizeId = value.toInt()
    }

    override fun onRentRoomAgeMinSelected(age: String) {
        val value = age.ifEmpty { "0" }
        viewModel.newProperty.tenant?.ageFrom = value.toInt()
    }

    override fun onRentRoomAgeMaxSelected(age: String) {
        val value = age.ifEmpty { "0" }
        viewModel.newProperty.tenant?.ageTo = value.toInt()
    }

    override fun onRentRoomGenreSelected(genre: String) {
        val value = genre.ifEmpty { "0" }
        viewModel.newProperty.tenant?.preferredGenderId = value.toInt()
    }

    /**
     * energyEfficiencyCertification is accessed without ?., so, unlike the other parts, these
     * writes are never skipped.
     */
    override fun onConsumptionSelected(value: Int) {
        viewModel.newProperty.energyEfficiencyCertification.consumptionQualification = value
    }

    override fun onEmissionSelected(value: Int) {
        viewModel.newProperty.energyEfficiencyCertification.emissionQualification = value
    }

    override fun onGlobalConsumptionSelected(value: String) {
        viewModel.newProperty.energyEfficiencyCertification.consumptionRate = value
    }

    override fun onGlobalEmissionsSelected(value: String) {
        viewModel.newProperty.energyEfficiencyCertification.emissionRate = value
    }

    override fun onNumRegisterSelected(value: String) {
        viewModel.newProperty.energyEfficiencyCertification.registryNumber = value
    }

    /**
     * The checked option's id becomes the certificate status.
     */
    override fun onEnergyEfficiencyChecked(id: Int) {
        viewModel.newProperty.energyEfficiencyCertification.statusId = id
    }

    /**
     * Skipped when either owner or contactInfo is null.
     */
    override fun onUserPhoneSelected(userPhone: String) {
        viewModel.newProperty.owner?.contactInfo?.phone = userPhone
    }

    override fun onConditionStatusSelected(featureValue: String) {
        val value = featureValue.ifEmpty { "0" }
        viewModel.newProperty.details?.conditionStatusId = value.toInt()
    }

    override fun onCommunityFeesSelected(featureValue: String) {
        val value = featureValue.ifEmpty { "0" }
        viewModel.newProperty.details?.communityFeesRangeId = value.toInt()
    }

    /**
     * One value goes into two places: the location's floorId and the details' floors count.
     */
    override fun onFloorSelected(featureValue: String) {
        val value = featureValue.ifEmpty { "0" }
        viewModel.newProperty.location?.floorId = value.toInt()
        viewModel.newProperty.details?.floors = value.toInt()
    }

    /**
     * Both comma and dot separators are stripped, so "1.250" and "1,250" both become 1250, and
     * empty input becomes 0. Which area field receives the value depends on featureLabel and the
     * current propertyTypeId.
     */
    override fun onDimensionsSelected(featureLabel: Int, featureValue: String) {
        val valueData = featureValue.ifEmpty { "0" }
            .replace(",", "")
            .replace(".", "")

        when (featureLabel) {
            PublishYourPropertyInfoFragment.ComponentType.USEFUL_SURFACE.type -> {
                viewModel.newProperty.details?.dimensions?.netFloorArea = valueData.toInt()
            }
            // The sun-surface value is stored as landArea only for non-terrain types; for terrain,
            // landArea is filled by the built-surface branch below. The !! throws if details or
            // propertyTypeId is null.
            PublishYourPropertyInfoFragment.ComponentType.SUN_SURFACE.type -> {
                if (viewModel.newProperty.details!!.propertyTypeId!!
                        .contains(PropertyTypeLevel1.TERRAIN.type).not()
                )
                    viewModel.newProperty.details?.dimensions?.landArea = valueData.toInt()
            }

            // Terrain, garage-storage and all other types share this one input but store it in
            // different fields: landArea, garageArea or builtUpArea. If the previous type left a
            // non-zero value in another area field, that value is moved into the new field, the
            // old field is zeroed, and the typed value is ignored for this call.
            PublishYourPropertyInfoFragment.ComponentType.BUILDED_SURFACE.type -> {
                if (viewModel.newProperty.details?.propertyTypeId!!
                        .contains(PropertyTypeLevel1.GARAGE_STORAGE.type)
                ) {
                    // Coming from the terrain id, a non-zero landArea moves into garageArea. For
                    // example, landArea 300 becomes garageArea 300 and landArea 0, and the method
                    // returns.
                    if (viewModel.previousPropertyType == "F005S005T028") {
                        if (viewModel.newProperty.details?.dimensions?.landArea != null &&
                            viewModel.newProperty.details?.dimensions?.landArea != 0
                        ) {
                            viewModel.newProperty.details?.dimensions?.garageArea =
                                viewModel.newProperty.details?.dimensions?.landArea
                                    ?: 0
                            viewModel.newProperty.details?.dimensions?.landArea = 0
                            return
                        }
                    }

                    // Otherwise, a non-zero builtUpArea is moved into garageArea. The typed value
                    // is stored only when neither field held a carried-over area.
                    if (viewModel.newProperty.details?.dimensions?.builtUpArea != null &&
                        viewModel.newProperty.details?.dimensions?.builtUpArea != 0
                    ) {
                        viewModel.newProperty.details?.dimensions?.garageArea =
                            viewModel.newProperty.details?.dimensions?.builtUpArea
                                ?: 0
                        viewModel.newProperty.details?.dimensions?.builtUpArea = 0
                        return
                    } else {
                        viewModel.newProperty.details?.dimensions?.garageArea = valueData.toInt()
                    }
                } else if (viewModel.newProperty.details?.propertyTypeId!!
                        .contains(PropertyTypeLevel1.TERRAIN.type)
                ) {
                    // Coming from previous type F008S082T024, a non-zero garageArea moves into
                    // landArea and garageArea is zeroed.
                    if (viewModel.previousPropertyType == "F008S082T024") {
                        if (viewModel.newProperty.details?.dimensions?.garageArea != null &&
                            viewModel.newProperty.details?.dimensions?.garageArea != 0
                        ) {
                            viewModel.newProperty.details?.dimensions?.landArea =
                                viewModel.newProperty.details?.dimensions?.garageArea
                                    ?: 0
                            viewModel.newProperty.details?.dimensions?.garageArea = 0
                            return
                        }
                    }

                    // Otherwise, a non-zero builtUpArea becomes landArea; only when there is none
                    // is the typed value stored as landArea.
                    if (viewModel.newProperty.details?.dimensions?.builtUpArea != null &&
                        viewModel.newProperty.details?.dimensions?.builtUpArea != 0
                    ) {
                        viewModel.newProperty.details?.dimensions?.landArea =
                            viewModel.newProperty.details?.dimensions?.builtUpArea
                                ?: 0
                        viewModel.newProperty.details?.dimensions?.builtUpArea = 0
                        return
                    } else {
                        viewModel.newProperty.details?.dimensions?.landArea = valueData.toInt()
                    }
                } else {
                    // For all other types, an area left over from either fixed previous type is
                    // moved into builtUpArea first. Each move returns early.
                    if (viewModel.previousPropertyType == "F008S082T024") {
                        if (viewModel.newProperty.details?.dimensions?.garageArea != null &&
                            viewModel.newProperty.details?.dimensions?.garageArea != 0
                        ) {
                            viewModel.newProperty.details?.dimensions?.builtUpArea =
                                viewModel.newProperty.details?.dimensions?.garageArea
                                    ?: 0
                            viewModel.newProperty.details?.dimensions?.garageArea = 0
                            return
                        }
                    }

                    if (viewModel.previousPropertyType == "F005S005T028") {
                        if (viewModel.newProperty.details?.dimensions?.landArea != null &&
                            viewModel.newProperty.details?.dimensions?.landArea != 0
                        ) {
                            viewModel.newProperty.details?.dimensions?.builtUpArea =
                                viewModel.newProperty.details?.dimensions?.landArea
                                    ?: 0
                            viewModel.newProperty.details?.dimensions?.landArea = 0
                            return
                        }
                    }

                    // Reached only when no carried-over area was moved, so the typed value is the
                    // built-up area.
                    viewModel.newProperty.details?.dimensions?.builtUpArea = valueData.toInt()
                }
            }
        }
    }

    /**
     * Empty input means 0 garage spaces.
     */
    override fun onTotalSpaceChanged(featureValue: String) {
        val value = featureValue.ifEmpty { "0" }
        viewModel.newProperty.details?.garageSpaces = value.toInt()
    }

    override fun onRoomsChanged(roomsValue: Int) {
        // The rooms count goes into doubleRooms.
        viewModel.newProperty.details?.rooms?.doubleRooms = roomsValue
    }

    override fun onBathsChanged(bathsValue: Int) {
        viewModel.newProperty.details?.rooms?.bathrooms = bathsValue
    }

    /**
     * Empty input is stored as null, not as an empty string.
     */
    override fun onRentalRegistrationNumberChanged(value: String) {
        viewModel.newProperty.rentalRegistrationNumber = value.ifEmpty { null }
    }

    /**
     * Unlike the price callbacks, dots are not stripped here, so "850.5" is stored as 850.5.
     */
    override fun onPreviousPriceChanged(previousPrice: String) {
        val value = previousPrice.ifEmpty { "0" }
        viewModel.newProperty.rentalReferenceIndex?.previousPrice = value.toFloat()
    }

    /**
     * The reference price follows the same rule: empty input becomes 0, and text is parsed as a
     * decimal.
     */
    override fun onCalculatedIrpaChanged(calculatedIrpa: String) {
        val value = calculatedIrpa.ifEmpty { "0" }
        viewModel.newProperty.rentalReferenceIndex?.referencePrice = value.toFloat()
    }

    override fun onOccupancyStatusChanged(statusId: Int) {
        viewModel.newProperty.details?.occupancyStatusId = statusId
    }

    override fun onAgeRangeSelected(featureValue: String) {
        val value = featureValue.ifEmpty { "0" }
        viewModel.newProperty.details?.ageRangeId = value.toInt()
    }

    /**
     * Checking converts the first RENT operation to RENT_TO_OWN and appends a non-default SALE
     * operation priced at 0, which onRentToOwnChanged later fills in. first throws if there is no
     * RENT operation. Unchecking goes through onClearRentToOwn.
     */
    override fun onRentToOwnChecked(isChecked: Boolean) {
        if (isChecked) {
            val operationToUpdate = viewModel.newProperty.operations?.first {
                it.typeId == OperationType.RENT.type
            }
            operationToUpdate?.typeId = OperationType.RENT_TO_OWN.type
            val pricing = arrayListOf(NewPropertyPricing(0.0f, true))
            viewModel.newProperty.operations?.add(NewPropertyOperation(OperationType.SALE.type, false, pricing))
        } else {
            onClearRentToOwn()
        }
    }

    /**
     * Undoes onRentToOwnChecked: the first RENT_TO_OWN operation goes back to RENT and the first
     * SALE operation is removed. Nothing happens when no RENT_TO_OWN exists; otherwise a SALE
     * operation is expected, because first throws without one.
     */
    override fun onClearRentToOwn() {
        val exists = viewModel.newProperty.operations?.filter { it.typeId == OperationType.RENT_TO_OWN.type }
        if (!exists.isNullOrEmpty()) {
            val operationToUpdate = viewModel.newProperty.operations?.first {
                it.typeId == OperationType.RENT_TO_OWN.type
            }
            operationToUpdate?.typeId = OperationType.RENT.type
            val operationToDelete = viewModel.newProperty.operations?.first {
                it.typeId == OperationType.SALE.type
            }
            viewModel.newProperty.operations?.remove(operationToDelete)
        }
    }

    /**
     * Drops every feature at once, including the ones added by onBasicFeatureSelected and
     * onFeatureSelected.
     */
    override fun onCleanFeatures() {
        viewModel.newProperty.features?.clear()
    }

    /**
     * Writes to the SALE operation added for rent-to-own, stripping dots the same way as
     * onPriceSelected, so "1.200" becomes 1200.0. Unlike onPriceSelected, it triggers no partial
     * upload.
     */
    override fun onRentToOwnChanged(price: String, visible: Boolean) {
        val priceData = price.ifEmpty { "0.0" }
        val pricing = viewModel.newProperty.operations?.first {
            it.typeId == OperationType.SALE.type
        }?.pricing?.first()
        pricing?.amount = priceData.replace(".", "").toFloat()
        pricing?.isVisible = visible
    }

    /**
     * Changes the sale price visibility only when both a RENT_TO_OWN and a SALE operation exist,
     * storing the opposite of the hide flag.
     */
    override fun onShowRentToOwnPriceChanged(hidePrice: Boolean) {
        val exists = viewModel.newProperty.operations?.filter { it.typeId == OperationType.RENT_TO_OWN.type }
        if (!exists.isNullOrEmpty()) {
            val existsSale = viewModel.newProperty.operations?.filter { it.typeId == OperationType.SALE.type }
            if (!existsSale.isNullOrEmpty()) {
                val pricing = viewModel.newProperty.operations?.first {
                    it.typeId == OperationType.SALE.type
                }?.pricing?.first()
                pricing?.isVisible = hidePrice.not()
            }
        }
    }

    override fun onVpoToggleChanged(isChecked: Boolean) {
        // Maps the toggle onto the two private constants, 1 when checked and 0 otherwise.
        viewModel.newProperty.details?.housingRegulationTypeId = if (isChecked) HOUSING_REGULATION_SOCIAL_HOUSING else HOUSING_REGULATION_UNDEFINED
    }

    companion object {
        private const val HOUSING_REGULATION_UNDEFINED = 0
        private const val HOUSING_REGULATION_SOCIAL_HOUSING = 1
    }

    /**
     * backStep moves between screens by ordinal, so the declaration order is the order of the
     * flow.
     */
    enum class PublishYourAdScreenType {
        PROPERTY_INFO,
        FINISH
    }

    /**
     * The type codes are stored in typeId. Rent-to-own rewrites the RENT entry as RENT_TO_OWN and
     * adds a SALE entry beside it.
     */
    enum class OperationType(val type: Int) {
        RENT(3),
        SALE(4),
        RENT_TO_OWN(7),
        SEASONAL_RENT(8)
    }
}
