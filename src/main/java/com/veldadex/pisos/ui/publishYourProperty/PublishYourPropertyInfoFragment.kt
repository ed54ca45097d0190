/*
 * A form that builds its radio buttons, dropdowns, chips and media lists from the shared view
 * model's catalogues. It hands each user change to the host activity through the listener
 * interface; the occupancy certificate and large-landlord fields are the exception, written
 * straight into viewModel.newProperty. updateSections shows the sections that the checked
 * operation and the family code call for, and fillFeatures rebuilds the feature chips whenever the
 * operation or type changes. When a stored ad arrives through onGetPropertyEvent, fillFrom sets
 * every field while the filling flag is up, so the watchers do not echo the stored values back.
 * The host calls validate before saving or publishing.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentPublishYourPropertyLayoutPropertyInfoBinding
import com.veldadex.pisos.domain.properties.NewProperty
import com.veldadex.pisos.domain.properties.NewPropertyOccupancyCertificate
import com.veldadex.pisos.domain.property.Feature
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.OccupancyStatusDetailBottomSheetDialog as OccupancyStatus
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity.OperationType
import com.veldadex.pisos.ui.view.ItemMoveCallback
import com.veldadex.pisos.ui.view.font.util.TextStyle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Form step of the property publishing flow: operation, type, address, features, price, legal
 * fields, media and description. Every change is handed to the host activity, which writes it
 * into the shared draft.
 */
class PublishYourPropertyInfoFragment : Fragment(),
    FeatureSelectionBottomSheetDialog.FeatureSelectionListener,
    PropertySubTypeSelectionBottomSheetDialog.PropertySubTypeSelectionListener {

    companion object {
        fun newInstance(): PublishYourPropertyInfoFragment {
            return PublishYourPropertyInfoFragment()
        }

        /** Text typed before the street suggestions are asked for. */
        private const val MIN_SUGGEST_LENGTH = 3
        /**
         * Sent when the checked occupancy radio is none of the three statuses; occupancyRadio maps
         * unknown statuses back to the "none" radio.
         */
        private const val OCCUPANCY_FREE = 0
        /**
         * Converted to pixels by the screen density: at density 2.75, 48 dp gives a minimum height
         * of 132 px.
         */
        private const val TOUCH_SIZE_DP = 48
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
        /**
         * This fragment calls it with the id as text to mark a feature that has no options, and
         * with an empty string to unmark it.
         */
        fun onBasicFeatureSelected(featureId: Int, featureValue: String)
        /**
         * Called after onFeatureDeleted for the same id, so a feature with options keeps only the
         * last option chosen.
         */
        fun onFeatureSelected(featureId: Int, value: Int)
        fun onFeatureDeleted(featureId: Int)
        fun onDescriptionChanged(description: String)
        /**
         * visible is the opposite of the hide-price switch.
         */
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
        /**
         * featureLabel is a ComponentType.type, for example 1 for the built surface.
         */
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
        /**
         * Called when the operation or a previously chosen type changes, because the catalogue of
         * features depends on both.
         */
        fun onCleanFeatures()
        /**
         * visible is the show switch as it stands, the opposite sense of the hide-price switch.
         */
        fun onRentToOwnChanged(price: String, visible: Boolean)
        fun onShowRentToOwnPriceChanged(hidePrice: Boolean)
        fun onVpoToggleChanged(isChecked: Boolean)
    }

    private val viewModel: PublishYourPropertyViewModel by sharedViewModel()
    /**
     * Set in onAttach by casting the host; a host that does not implement the interface throws
     * ClassCastException there.
     */
    private lateinit var listener: PublishYourAdStepPropertyInfoListener
    private var _binding: FragmentPublishYourPropertyLayoutPropertyInfoBinding? = null
    private val binding get() = _binding!!
    private lateinit var photosAdapter: MultimediaSelectionPhotosAdapter
    private lateinit var videosAdapter: MultimediaSelectionVideosAdapter

    /**
     * True while the fields are filled from a stored ad: the draft holds those values already, so
     * nothing is told to the listener.
     */
    private var filling = false
    /** Level-1 code of the chosen type (PropertyTypeLevel1), null before one is chosen. */
    private var family: String? = null
    /**
     * The letters chosen; null means none is chosen yet, and then every letter shows at full
     * opacity.
     */
    private var consumption: CERTIFICATE_VALUE? = null
    private var emission: CERTIFICATE_VALUE? = null
    /** The street picked from the suggestions and whether its coordinates came back. */
    private var suggestPicked = false
    /**
     * Set when coordinates come back for a pick, or when a stored ad has non-zero coordinates;
     * validate requires it.
     */
    private var located = false
    /**
     * The open suggestions popup, dismissed before a new one opens and when the view goes away.
     */
    private var suggestPopup: ListPopupWindow? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A
     * cancelled pick gives an empty list, which addMedia ignores.
     */
    private val pickPhotos = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        addMedia(it, MultimediaType.PHOTO)
    }
    private val pickVideos = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        addMedia(it, MultimediaType.VIDEO)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface, otherwise the cast throws as the fragment
        // attaches.
        listener = context as PublishYourAdStepPropertyInfoListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPublishYourPropertyLayoutPropertyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUI creates the adapters and radio buttons before setListeners uses them. Observing
        // comes next because LiveData gives a new observer its last value, so fillFrom may run
        // here. updateSections runs last, on the final state.
        setUI()
        setListeners()
        observeViewModel()
        updateSections()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is anchored to a view of this layout, so it is closed before the binding is
        // dropped.
        suggestPopup?.dismiss()
        suggestPopup = null
        _binding = null
    }

    private fun setUI() {
        binding.operation.removeAllViews()
        viewModel.operations.forEach { operation ->
            binding.operation.addView(RadioButton(requireContext()).apply {
                // A generated id lets the RadioGroup track the check. The tag holds the operation
                // key, which selectedOperation and the check listener read back.
                id = View.generateViewId()
                text = operation.value
                tag = operation.key
                textSize = 15f
                // The minimum touch height is kept for each option, whatever the text size.
                minHeight = (TOUCH_SIZE_DP * resources.displayMetrics.density).toInt()
            })
        }
        binding.propertyType.setAdapter(ArrayAdapter(requireContext(), R.layout.list_item, viewModel.propertyTypesLevel1))

        // The room fields and the general fields share one callback each, since only one of the
        // two sets is shown for a family.
        dropdown(binding.floor, R.array.pta_floor_options) { listener.onFloorSelected(it) }
        dropdown(binding.rentFloorInput, R.array.pta_floor_options) { listener.onFloorSelected(it) }
        dropdown(binding.ageRange, R.array.pta_age_range_options) { listener.onAgeRangeSelected(it) }
        dropdown(binding.rentAntiquityInput, R.array.pta_age_range_options) { listener.onAgeRangeSelected(it) }
        dropdown(binding.conditionStatus, R.array.pta_condition_status_options) { listener.onConditionStatusSelected(it) }
        dropdown(binding.rentStatusConservationInput, R.array.pta_condition_status_options) { listener.onConditionStatusSelected(it) }
        dropdown(binding.communityExpenses, R.array.pta_community_fees_options) { listener.onCommunityFeesSelected(it) }

        binding.name.text = UserHelperCompat.name
        binding.email.text = UserHelperCompat.email
        binding.phone.text = UserHelperCompat.phone
        binding.phone.isVisible = !UserHelperCompat.phone.isNullOrEmpty()

        // A rotated photo is uploaded again. A delete or a drag swap only resyncs the draft's list
        // from the adapter.
        photosAdapter = MultimediaSelectionPhotosAdapter(
            requireActivity(),
            viewModel.mediaTagTypes,
            onDelete = { syncPhotos() },
            onRotate = { viewModel.uploadMedias(listOf(it), requireContext()) },
            onSwap = { syncPhotos() }
        )
        videosAdapter = MultimediaSelectionVideosAdapter { syncVideos() }
        binding.multimedia.multimediaRecyclerViewPhotos.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = photosAdapter
            // Dragging reorders the photo list through ItemMoveCallback; a swap ends up in
            // syncPhotos.
            ItemTouchHelper(ItemMoveCallback(photosAdapter, requireActivity())).attachToRecyclerView(this)
        }
        binding.multimedia.multimediaRecyclerViewVideos.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = videosAdapter
        }
        // Media uploaded before the form was shown again (back from the finish step)
        photosAdapter.updateData(viewModel.photos)
        videosAdapter.updateData(viewModel.videos)
        showMediaActions()
    }

    private fun setListeners() {
        binding.operation.setOnCheckedChangeListener { group, checkedId ->
            val key = group.findViewById<View>(checkedId)?.tag as? String ?: return@setOnCheckedChangeListener
            // While filling, the draft already holds the operation, so nothing is sent; the
            // features and sections are still rebuilt.
            if (!filling) {
                listener.onOperationSelected(key)
                // Unchecking fires the rent-to-own listener, which, since filling is false, tells
                // the host the option is off.
                binding.rentToOwn.isChecked = false
                // The operation starts with a zero price: the price typed so far stays
                sendPrice()
                // Runs after the price is sent, so the features of the previous operation are
                // cleared in the draft once the new operation is in place.
                listener.onCleanFeatures()
            }
            // The chip set depends on the operation, so it is rebuilt even while filling.
            fillFeatures()
            updateSections()
        }
        binding.rentToOwn.setOnCheckedChangeListener { _, checked ->
            if (!filling) {
                listener.onRentToOwnChecked(checked)
                // Turning it on sends the price already typed, so the draft does not wait for the
                // next keystroke.
                if (checked) sendRentToOwnPrice()
            }
            updateSections()
        }
        binding.rentToOwnPrice.onChanged { sendRentToOwnPrice() }
        binding.showRentToOwnPrice.setOnCheckedChangeListener { _, checked ->
            if (!filling) listener.onShowRentToOwnPriceChanged(!checked)
        }

        binding.propertyType.setOnClickListener { binding.propertyType.showDropDown() }
        // The adapter holds the level-1 KeyValues, so the row clicked maps straight to a family.
        binding.propertyType.setOnItemClickListener { _, _, position, _ ->
            selectFamily(binding.propertyType.adapter.getItem(position) as KeyValue)
        }

        binding.location.onChanged { text ->
            binding.errorSuggestLocation.isVisible = false
            if (suggestPicked) {
                // Editing the picked address drops it: a new one is chosen from the suggestions
                suggestPicked = false
                located = false
                updateSections()
            }
            // Asks again on each change once the trimmed text reaches three characters: "Mad"
            // asks, while "Ma" or "Ma " does not.
            if (text.trim().length >= MIN_SUGGEST_LENGTH) viewModel.getSuggests(text.trim())
        }
        binding.hideAddress.setOnCheckedChangeListener { _, checked ->
            if (!filling) listener.onHideLocationChanged(checked)
        }

        binding.price.onChanged {
            binding.priceLayout.error = null
            sendPrice()
        }
        binding.hidePrice.setOnCheckedChangeListener { _, checked ->
            if (!filling) listener.onHidePriceChanged(checked)
        }
        binding.previousRentPrice.onChanged { listener.onPreviousPriceChanged(it) }
        binding.calculatedIrpa.onChanged { listener.onCalculatedIrpaChanged(it) }
        binding.datosPropietarioSection.datosPropietarioGranTenedorToggle.setOnCheckedChangeListener { _, checked ->
            if (!filling) viewModel.newProperty.rentalReferenceIndex?.ownerIsLargeLandlord = checked
        }
        binding.datosPropietarioSection.datosPropietarioMoreInfo.setOnClickListener {
            GranTenedorInfoBottomSheetDialog.newInstance().show(childFragmentManager, GranTenedorInfoBottomSheetDialog.TAG)
        }

        binding.buildedSurface.onChanged {
            binding.buildedSurfaceLayout.error = null
            // Typing clears the field's error at once, before validate runs again.
            listener.onDimensionsSelected(ComponentType.BUILDED_SURFACE.type, it)
        }
        binding.rentBuildedSurfaceInput.onChanged { listener.onDimensionsSelected(ComponentType.BUILDED_SURFACE.type, it) }
        binding.usefulSurface.onChanged { listener.onDimensionsSelected(ComponentType.USEFUL_SURFACE.type, it) }
        binding.rentUsefulSurfaceInput.onChanged { listener.onDimensionsSelected(ComponentType.USEFUL_SURFACE.type, it) }
        binding.sunSurface.onChanged { listener.onDimensionsSelected(ComponentType.SUN_SURFACE.type, it) }
        binding.totalSpace.onChanged { listener.onTotalSpaceChanged(it) }

        // Each counter starts from the number shown, never goes below zero and sends each new
        // value.
        counter(binding.roomsSubstract, binding.rooms, binding.roomsAdd, binding.errorRooms) { listener.onRoomsChanged(it) }
        counter(binding.bathsSubstract, binding.baths, binding.bathsAdd, binding.errorBaths) { listener.onBathsChanged(it) }
        counter(binding.rentRoomsSubstract, binding.rentRooms, binding.rentRoomsAdd, binding.rentErrorRooms) { listener.onRoomsChanged(it) }
        counter(binding.rentBathsSubstract, binding.rentBaths, binding.rentBathsAdd, binding.rentErrorBaths) { listener.onBathsChanged(it) }
        counter(binding.rentTenantNumberSubstract, binding.rentTenantNumber, binding.rentTenantNumberAdd, binding.rentErrorTenantNumber) {
            listener.onRentRoomTenantSelected(it)
        }
        binding.rentAgeMinInput.onChanged { listener.onRentRoomAgeMinSelected(it) }
        binding.rentAgeMaxInput.onChanged { listener.onRentRoomAgeMaxSelected(it) }

        binding.buttonsEnergyEfficiency.setOnCheckedChangeListener { _, checkedId ->
            binding.errorEnergyEfficiency.isVisible = false
            // With no button checked the status is null and nothing is sent, although the sections
            // are still updated.
            certificateStatus(checkedId)?.let { if (!filling) listener.onEnergyEfficiencyChecked(it.type) }
            updateSections()
        }
        consumptionLetters().forEach { (letter, view) ->
            view.setOnClickListener {
                // The letter is kept here so validate and showLetters can see it; for example E
                // sends its id 5.
                consumption = letter
                listener.onConsumptionSelected(letter.type)
                binding.errorConsumption.isVisible = false
                showLetters()
            }
        }
        emissionLetters().forEach { (letter, view) ->
            view.setOnClickListener {
                emission = letter
                listener.onEmissionSelected(letter.type)
                binding.errorEmissions.isVisible = false
                showLetters()
            }
        }
        binding.adEnergyConsumption.onChanged { listener.onGlobalConsumptionSelected(it) }
        binding.adEmissions.onChanged { listener.onGlobalEmissionsSelected(it) }
        binding.adNumRegister.onChanged { listener.onNumRegisterSelected(it) }
        binding.moreInformation.setOnClickListener {
            CertificadoEnergeticoPTABottomSheetDialog.newInstance().show(childFragmentManager, CertificadoEnergeticoPTABottomSheetDialog.TAG)
        }

        val cedula = binding.cedulaHabitabilidadLayout
        cedula.cedulaHabitabilidadOptions.setOnCheckedChangeListener { _, checkedId ->
            cedula.cedulaHabitabilidadStatusError.isVisible = false
            // Written into the draft's certificate, which occupancyCertificate creates on first
            // use. Any checked id other than the available button stores STATUS_IN_PROCESS.
            if (!filling) occupancyCertificate().statusId =
                if (checkedId == R.id.cedulaHabitabilidadAvailable) NewPropertyOccupancyCertificate.STATUS_AVAILABLE
                else NewPropertyOccupancyCertificate.STATUS_IN_PROCESS
            updateSections()
        }
        cedula.cedulaHabitabilidadReference.onChanged {
            cedula.cedulaHabitabilidadReferenceLayout.error = null
            // The reference is stored as typed, even while no status is checked.
            occupancyCertificate().reference = it
        }
        cedula.cedulaHabitabilidadResponsibilityCheckbox.setOnCheckedChangeListener { _, checked ->
            cedula.cedulaHabitabilidadResponsibilityError.isVisible = false
            if (!filling) occupancyCertificate().ownerAcceptsResponsibility = checked
        }
        cedula.cedulaHabitabilidadMoreInfo.setOnClickListener {
            CedulaHabitabilidadInfoBottomSheetDialog.newInstance().show(childFragmentManager, CedulaHabitabilidadInfoBottomSheetDialog.TAG)
        }

        binding.vpoToggle.setOnCheckedChangeListener { _, checked -> if (!filling) listener.onVpoToggleChanged(checked) }
        binding.vpoMoreInfo.setOnClickListener {
            VPOBottomSheetDialog.newInstance().show(childFragmentManager, VPOBottomSheetDialog.TAG)
        }
        binding.occupancyRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!filling) listener.onOccupancyStatusChanged(occupancyStatus(checkedId))
        }
        binding.occupancyMoreInfo.setOnClickListener {
            OccupancyStatusBottomSheetDialog.newInstance().show(childFragmentManager, OccupancyStatusBottomSheetDialog.TAG)
        }
        binding.rentalRegistrationNumber.onChanged {
            binding.rentalRegistrationNumberLayout.error = null
            listener.onRentalRegistrationNumberChanged(it)
        }
        binding.rentalRegistrationMoreInfo.setOnClickListener {
            RentalRegistrationInfoBottomSheetDialog.newInstance().show(childFragmentManager, RentalRegistrationInfoBottomSheetDialog.TAG)
        }

        // The MIME filters limit each picker to images or to videos.
        binding.multimedia.multimediaPhotos.setOnClickListener { pickPhotos.launch("image/*") }
        binding.multimedia.multimediaVideos.setOnClickListener { pickVideos.launch("video/*") }
        binding.multimedia.multimediaDeletePhotos.setOnClickListener {
            // Clearing and then syncing leaves the draft with no photos.
            photosAdapter.clear()
            syncPhotos()
        }
        binding.multimedia.multimediaDeleteVideos.setOnClickListener {
            videosAdapter.clear()
            syncVideos()
        }
        binding.multimedia.multimediaInfo.setOnClickListener {
            MultimediaInfoBottomSheetDialog.newInstance().show(childFragmentManager, MultimediaInfoBottomSheetDialog.TAG)
        }

        binding.description.onChanged {
            // The counter shows the length of the text, counting spaces.
            binding.countDescription.text = it.length.toString()
            listener.onDescriptionChanged(it)
        }
        binding.descriptionGenerateAIButton.setOnClickListener { generateDescription() }
        binding.descriptionErrorBanner.button.setOnClickListener { generateDescription() }

        binding.editPhone.setOnClickListener {
            binding.newUserPhoneLayout.isVisible = true
            binding.newUserPhone.requestFocus()
        }
        // Returning false leaves the action unconsumed, so the editor still runs its own handling.
        binding.newUserPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) checkPhone()
            false
        }
        binding.newUserPhone.onChanged { binding.newUserPhoneLayout.error = null }
    }

    private fun observeViewModel() {
        viewModel.onGetSuggestsEvent.observe(viewLifecycleOwner) { showSuggestions(it) }
        // Coordinates for the street picked in pickSuggestion; from here on the address counts as
        // located.
        viewModel.onGetSuggestLocationEvent.observe(viewLifecycleOwner) { coordinate ->
            located = true
            binding.errorSuggestLocation.isVisible = false
            if (!filling) listener.onSuggestCoordinateLocationSelected(coordinate)
            showMap(coordinate)
            updateSections()
        }
        viewModel.onGetSuggestLocationError.observe(viewLifecycleOwner) {
            // Only a true value shows the error, so a false value from the view model is ignored.
            if (it) showError(binding.errorSuggestLocation, R.string.pta_error_location)
        }
        viewModel.onMediaUploadedEvent.observe(viewLifecycleOwner) { media -> onMediaUploaded(media) }
        // setText runs the description watcher, which sends the text to the host and updates the
        // counter.
        viewModel.onAIDescriptionGeneratedEvent.observe(viewLifecycleOwner) { description ->
            binding.descriptionShimmer.isVisible = false
            binding.description.setText(description)
        }
        viewModel.onAIDescriptionGeneratedErrorEvent.observe(viewLifecycleOwner) {
            binding.descriptionShimmer.isVisible = false
            binding.descriptionErrorBanner.title.setText(R.string.pta_ai_description_error)
            binding.descriptionErrorBanner.message.isVisible = false
            binding.descriptionErrorBanner.button.setText(R.string.retry)
            binding.descriptionErrorBanner.root.isVisible = true
        }
        viewModel.onValidateUserPhoneEvent.observe(viewLifecycleOwner) { response ->
            if (response.exists) {
                binding.newUserPhoneLayout.error = getString(R.string.pta_error_phone_exists)
            } else {
                val phone = binding.newUserPhone.text.toString()
                binding.phone.text = phone
                binding.phone.isVisible = true
                binding.newUserPhoneLayout.isVisible = false
                listener.onUserPhoneSelected(phone)
            }
        }
        viewModel.onGetPropertyEvent.observe(viewLifecycleOwner) { fillFrom(it) }
    }

    /**
     * Checks the form before saving (isPublish false) or publishing; returns the first error's
     * text, empty when the form is valid. Every failing field shows its error; publishing also
     * checks the energy certificate and the legal sections.
     */
    fun validate(isPublish: Boolean): String {
        // Errors are collected in field order, so the first one is the topmost failing field; it
        // is both scrolled to and returned.
        val errors = mutableListOf<Pair<View, String>>()
        // A TextInputLayout shows the message in its error slot and a TextView shows it as its own
        // text; any other view is only recorded.
        fun fail(view: View, text: Int) {
            val message = getString(text)
            when (view) {
                is TextInputLayout -> view.error = message
                is TextView -> showError(view, text)
            }
            errors.add(view to message)
        }
        val operation = selectedOperation()
        val details = viewModel.newProperty.details
        val room = family == PropertyTypeLevel1.RENT_ROOM.type

        // A family alone is not enough: a family with several types also needs one of them chosen
        // in the draft.
        if (family == null || details?.propertyTypeId.isNullOrEmpty()) fail(binding.adTypeLayout, R.string.pta_error_type)
        if (!located) fail(binding.errorSuggestLocation, R.string.pta_error_location)
        // Blank text fails, and so do "0" and "000", since both parse to 0; "150000" passes.
        if (binding.price.text.isNullOrBlank() || binding.price.text.toString().toLongOrNull() == 0L) {
            fail(binding.priceLayout, R.string.pta_error_price)
        }
        // Checked only while rent-to-own is shown, that is, for a RENT operation with the switch
        // on.
        if (binding.rentToOwnPriceLayout.isVisible && binding.rentToOwnPrice.text.isNullOrBlank()) {
            fail(binding.rentToOwnPriceLayout, R.string.pta_error_price)
        }
        if (binding.buildedSurfaceLayout.isVisible && binding.buildedSurface.text.isNullOrBlank()) {
            fail(binding.buildedSurfaceLayout, R.string.pta_error_surface)
        }
        // The counters are visible only for housing, so other families skip the rooms and baths
        // check.
        if (binding.roomsAndBathsLayout.isVisible) {
            if (count(binding.rooms) == 0) fail(binding.errorRooms, R.string.pta_error_rooms)
            if (count(binding.baths) == 0) fail(binding.errorBaths, R.string.pta_error_baths)
        }
        // A room to rent needs at least one tenant, room and bath on its own counters.
        if (room) {
            if (count(binding.rentTenantNumber) == 0) fail(binding.rentErrorTenantNumber, R.string.pta_error_tenants)
            if (count(binding.rentRooms) == 0) fail(binding.rentErrorRooms, R.string.pta_error_rooms)
            if (count(binding.rentBaths) == 0) fail(binding.rentErrorBaths, R.string.pta_error_baths)
        }
        // Saving a draft skips the certificate and legal checks; only publishing runs them.
        if (isPublish) {
            if (binding.energyEfficiencyLayout.isVisible) {
                val status = certificateStatus(binding.buttonsEnergyEfficiency.checkedRadioButtonId)
                if (status == null) fail(binding.errorEnergyEfficiency, R.string.pta_error_energy)
                // The letters are required only when the certificate is available; in process or
                // exempt needs no letters.
                if (status == CERTIFICATE_STATUS_ID.AVAILABLE) {
                    if (consumption == null) fail(binding.errorConsumption, R.string.pta_error_energy_letter)
                    if (emission == null) fail(binding.errorEmissions, R.string.pta_error_energy_letter)
                }
            }
            val cedula = binding.cedulaHabitabilidadLayout
            if (binding.cedulaHabitabilidadLayout.root.isVisible) {
                val status = cedula.cedulaHabitabilidadOptions.checkedRadioButtonId
                // The section is optional; once started, its state, reference and declaration are needed
                if (status == View.NO_ID && (!cedula.cedulaHabitabilidadReference.text.isNullOrBlank() ||
                        cedula.cedulaHabitabilidadResponsibilityCheckbox.isChecked)) {
                    fail(cedula.cedulaHabitabilidadStatusError, R.string.pta_error_cedula_status)
                }
                // The reference is required only for an available certificate; a certificate in
                // process is accepted without it.
                if (status == R.id.cedulaHabitabilidadAvailable && cedula.cedulaHabitabilidadReference.text.isNullOrBlank()) {
                    fail(cedula.cedulaHabitabilidadReferenceLayout, R.string.pta_error_cedula_reference)
                }
                // Once any status is checked, the owner's declaration must be ticked.
                if (status != View.NO_ID && !cedula.cedulaHabitabilidadResponsibilityCheckbox.isChecked) {
                    fail(cedula.cedulaHabitabilidadResponsibilityError, R.string.pta_error_responsibility)
                }
            }
            // Only seasonal rentals need the registration number.
            if (operation == OperationType.SEASONAL_RENT.type && binding.rentalRegistrationNumber.text.isNullOrBlank()) {
                fail(binding.rentalRegistrationNumberLayout, R.string.pta_error_rental_registration)
            }
        }
        // Posted so the scroll happens after the error texts have been laid out, using the view's
        // own bounds.
        errors.firstOrNull()?.first?.let { view ->
            view.post { view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height)) }
        }
        // An empty string means valid, so the caller goes on when the result is empty.
        return errors.firstOrNull()?.second.orEmpty()
    }

    // ---- Operation and type

    private fun selectedOperation(): Int? =
        binding.operation.findViewById<View>(binding.operation.checkedRadioButtonId)?.tag?.toString()?.toIntOrNull()

    private fun selectFamily(level1: KeyValue) {
        binding.adTypeLayout.error = null
        family = level1.key
        binding.propertySubTypes.removeAllViews()
        // Level-3 types belong to the family whose key their key starts with.
        val level3 = viewModel.propertyTypesLevel3.filter { it.key.startsWith(level1.key) }
        level3.forEach { binding.propertySubTypes.addView(subTypeChip(it)) }
        // A family of a single type is that type
        val only = level3.singleOrNull()?.takeIf { typesOf(it).size <= 1 }
        // A single level-3 type with at most one level-4 type is picked at once, so the user is
        // not asked to choose. Checking the chip here does not reach the click listener.
        if (only != null) {
            (binding.propertySubTypes.getChildAt(0) as Chip).isChecked = true
            selectType(typesOf(only).firstOrNull() ?: only)
        }
        updateSections()
    }

    /** The level-4 types under a level-3 one (by code), or its own subtypes when it carries them. */
    private fun typesOf(level3: KeyValue): List<KeyValue> =
        level3.subtypes ?: viewModel.propertyTypesLevel4.filter { it.key.startsWith(level3.key) }

    private fun subTypeChip(level3: KeyValue): Chip = chip(level3.value).apply {
        tag = level3
        setOnClickListener {
            val types = typesOf(level3)
            // Several types open the choice sheet, whose answer comes back through
            // onSelectPropertySubTypeValue. A single type, or none, is chosen directly.
            if (types.size > 1) {
                PropertySubTypeSelectionBottomSheetDialog.newInstance(ArrayList(types), level3)
                    .show(childFragmentManager, PropertySubTypeSelectionBottomSheetDialog.TAG)
            } else {
                selectType(types.firstOrNull() ?: level3)
            }
            // A click toggles a checkable chip by itself, so the chips are reset from the draft
            // right away. While the sheet is open they still show the former type.
            checkTypeChip()
        }
    }

    override fun onSelectPropertySubTypeValue(propertyType: KeyValue, parentPropertyType: KeyValue) {
        selectType(propertyType)
        checkTypeChip()
    }

    /**
     * Closing the sheet without a choice puts the chips back to the type the draft holds.
     */
    override fun onCloseSelectPropertySubTypeValue() {
        checkTypeChip()
    }

    /** Checks the chip of the chosen type, showing its name; the others show their own. */
    private fun checkTypeChip() {
        val type = viewModel.newProperty.details?.propertyTypeId.orEmpty()
        for (i in 0 until binding.propertySubTypes.childCount) {
            val chip = binding.propertySubTypes.getChildAt(i) as Chip
            val level3 = chip.tag as KeyValue
            // A chip counts as chosen when the draft type is its level-3 type itself or one of the
            // types under it.
            val chosen = type.isNotEmpty() && typesOf(level3).plus(level3).any { it.key == type }
            chip.isChecked = chosen
            chip.text = if (chosen) viewModel.newProperty.details?.propertyTypeValue ?: level3.value else level3.value
        }
    }

    private fun selectType(type: KeyValue) {
        // Read before the host updates the draft, so the comparison below sees the former and the
        // new type.
        val previous = viewModel.newProperty.details?.propertyTypeId
        viewModel.previousPropertyType = previous
        listener.onPropertyTypeSelected(type)
        // On the first pick there is no former type and no features are cleared; the same type
        // picked again keeps them too.
        if (!previous.isNullOrEmpty() && previous != viewModel.newProperty.details?.propertyTypeId) {
            listener.onCleanFeatures()
            // An area typed under the former type moves to the field of the new one
            binding.buildedSurface.text?.toString()?.let { listener.onDimensionsSelected(ComponentType.BUILDED_SURFACE.type, it) }
        }
        fillFeatures()
        updateSections()
    }

    /** Shows the sections the operation and the type ask for. */
    private fun updateSections() {
        val operation = selectedOperation()
        val rent = operation == OperationType.RENT.type || operation == OperationType.SEASONAL_RENT.type ||
            operation == OperationType.RENT_TO_OWN.type
        val f = family
        val housing = f == PropertyTypeLevel1.HOUSING.type
        val room = f == PropertyTypeLevel1.RENT_ROOM.type
        val terrain = f == PropertyTypeLevel1.TERRAIN.type
        val garage = f == PropertyTypeLevel1.GARAGE_STORAGE.type
        val premises = f == PropertyTypeLevel1.OFFICE_COMMERCIAL.type || f == PropertyTypeLevel1.INDUSTRIAL.type
        val office = f == PropertyTypeLevel1.OFFICE_COMMERCIAL.type

        // Rent-to-own is offered only for RENT. Its price fields need the switch checked as well,
        // so switching away from RENT hides them even while the switch stays on.
        binding.rentToOwnLayout.isVisible = operation == OperationType.RENT.type
        val rentToOwn = binding.rentToOwnLayout.isVisible && binding.rentToOwn.isChecked
        binding.rentToOwnPriceTitle.isVisible = rentToOwn
        binding.rentToOwnPriceLayout.isVisible = rentToOwn
        binding.showRentToOwnPriceLayout.isVisible = rentToOwn
        binding.seasonalRentHelper.isVisible = operation == OperationType.SEASONAL_RENT.type
        // The type chips show only after a family has filled them.
        binding.propertySubTypes.isVisible = binding.propertySubTypes.childCount > 0
        // Hiding the address is offered once there is one; so is the map
        binding.hideLocationInfo.isVisible = located
        // The map is only ever shown by showMap, so here it is only hidden.
        if (!located) binding.mapLayout.isVisible = false

        // Every family but a room shows the built surface, since a room has its own input. For
        // terrain the same field asks for the plot surface.
        binding.buildedSurfaceLayout.isVisible = f != null && !room
        binding.buildedSurfaceLayout.hint = getString(if (terrain) R.string.pta_plot_surface else R.string.pta_built_surface)
        binding.usefulSurfaceLayout.isVisible = housing || premises
        binding.sunSurfaceLayout.isVisible = housing
        binding.totalSpaceLayout.isVisible = garage
        binding.floorLayout.isVisible = housing || office
        binding.antiquityLayout.isVisible = housing || premises
        binding.statusConservationLayout.isVisible = housing || premises
        binding.communityExpensesLayout.isVisible = housing || office || garage
        binding.roomsAndBathsLayout.isVisible = housing
        binding.rentRoomLayout.isVisible = room
        binding.rentPropertyInfoSection.isVisible = room

        // The certificate section shows for housing, premises and rooms.
        binding.energyEfficiencyLayout.isVisible = housing || premises || room
        val certificate = certificateStatus(binding.buttonsEnergyEfficiency.checkedRadioButtonId)
        // Consumption and emissions show only for an available certificate.
        binding.consumptionAndEmissions.isVisible = certificate == CERTIFICATE_STATUS_ID.AVAILABLE
        val cedula = binding.cedulaHabitabilidadLayout
        cedula.root.isVisible = housing
        // The reference shows only for an available certificate and the declaration for any
        // checked status, matching what validate asks for.
        cedula.cedulaHabitabilidadReferenceLayout.isVisible =
            cedula.cedulaHabitabilidadOptions.checkedRadioButtonId == R.id.cedulaHabitabilidadAvailable
        cedula.cedulaHabitabilidadResponsibilitySection.isVisible = cedula.cedulaHabitabilidadOptions.checkedRadioButtonId != View.NO_ID
        binding.vpoSection.isVisible = housing
        // The occupancy status is asked only when selling housing or premises.
        binding.occupancySection.isVisible = operation == OperationType.SALE.type && (housing || premises)
        binding.rentalRegistrationSection.isVisible = operation == OperationType.SEASONAL_RENT.type
        // The rent reference fields need a rent operation, a zone where the view model requires
        // rent limits, and housing or a room.
        val limitedRent = rent && viewModel.isRequiredRentLimits && (housing || room)
        binding.irpaLayout.isVisible = limitedRent
        binding.datosPropietarioSection.root.isVisible = limitedRent
    }

    // ---- Features

    private fun featureGroups(): Map<Int, Pair<TextView, ChipGroup>> = mapOf(
        FeatureGroup.FOREIGN.type to (binding.foreignTitle to binding.foreign),
        FeatureGroup.FACILITIES.type to (binding.facilitiesTitle to binding.facilities),
        FeatureGroup.AIR_ACONDITIONING.type to (binding.airAconditioningTitle to binding.airAconditioning),
        FeatureGroup.FURNITURE_AND_FINISHES.type to (binding.furnitureAndFinishesTitle to binding.furnitureAndFinishes),
        FeatureGroup.EQUIPMENT_AND_FACILITIES.type to (binding.equipmentAndFacilitiesTitle to binding.equipmentAndFacilities),
        FeatureGroup.FINISHES.type to (binding.finishesTitle to binding.finishes),
        FeatureGroup.OTHERS.type to (binding.othersTitle to binding.others),
        FeatureGroup.RENT_INFORMATION.type to (binding.rentInformationTitle to binding.rentInformation),
        FeatureGroup.RENT_ROOM_INFORMATION.type to (binding.rentRoomInformationTitle to binding.rentRoomInformation),
        FeatureGroup.RENT_TENANT_INFORMATION.type to (binding.rentTenantInformationTitle to binding.rentTenantInformation),
    )

    /** One chip a feature of the type and operation, in its group, marked as the draft has it. */
    private fun fillFeatures() {
        val groups = featureGroups()
        groups.values.forEach { it.second.removeAllViews() }
        // Recomputed on each call and stored in the view model, so it always matches the current
        // operation and type.
        viewModel.featuresByPropertyTypeAndOperation = viewModel.getFeaturesByPropertyAndOperation()
        // A null order sorts as 0. Since sortedBy is stable, features with equal order keep the
        // catalogue's order.
        viewModel.featuresByPropertyTypeAndOperation.sortedBy { it.order ?: 0 }.forEach { feature ->
            val group = groups[feature.group] ?: groups.getValue(FeatureGroup.OTHERS.type)
            group.second.addView(chip(feature.label.orEmpty()).apply {
                tag = feature
                setOnClickListener { onFeatureChipClicked(this, feature) }
                showFeature(this, feature)
            })
        }
        // A group left with no chips hides its title as well as the chips.
        groups.values.forEach { (title, chips) ->
            title.isVisible = chips.childCount > 0
            chips.isVisible = chips.childCount > 0
        }
    }

    /**
     * featureId is preferred over id. When neither parses as a number the result is null, and such
     * a chip ignores clicks.
     */
    private fun featureId(feature: Feature?): Int? = (feature?.featureId ?: feature?.id)?.toIntOrNull()

    private fun onFeatureChipClicked(chip: Chip, feature: Feature) {
        val id = featureId(feature) ?: return
        // A feature counts as chosen when the draft's feature list holds its id.
        val chosen = viewModel.newProperty.features.any { it.id == id }
        when {
            // Chosen and without options: an empty value unmarks it. Chosen with options: it is
            // deleted. Not chosen and without options: it is marked with its id. Not chosen with
            // options: the sheet asks for one.
            chosen && feature.values.isEmpty() -> listener.onBasicFeatureSelected(id, "")
            chosen -> listener.onFeatureDeleted(id)
            feature.values.isEmpty() -> listener.onBasicFeatureSelected(id, id.toString())
            else -> FeatureSelectionBottomSheetDialog.newInstance(feature)
                .show(childFragmentManager, FeatureSelectionBottomSheetDialog.TAG)
        }
        // In the sheet case the draft is unchanged yet, so the chip goes back to unchecked until
        // onSelectFeature refreshes it.
        showFeature(chip, feature)
    }

    override fun onSelectFeature(feature: Feature?, optionText: String, value: Int) {
        val id = featureId(feature) ?: return
        // Deleted first, so the feature ends up with only the option just chosen.
        listener.onFeatureDeleted(id)
        listener.onFeatureSelected(id, value)
        // Searches every group for the chip with the same id, since this callback does not say
        // which chip opened the sheet.
        featureGroups().values.flatMap { group -> (0 until group.second.childCount).map { group.second.getChildAt(it) as Chip } }
            .firstOrNull { featureId(it.tag as Feature) == id }?.let { showFeature(it, feature!!) }
    }

    /** A chosen feature's chip is checked and names the option chosen. */
    private fun showFeature(chip: Chip, feature: Feature) {
        val draft = viewModel.newProperty.features.firstOrNull { it.id == featureId(feature) }
        chip.isChecked = draft != null
        // The option whose key equals the draft's typeId as text: typeId 3 matches key "3", and
        // the chip then reads "label: option".
        val option = feature.values.firstOrNull { it.key == draft?.typeId?.toString() }
        chip.text = if (option != null) "${feature.label}: ${option.value}" else feature.label
    }

    private fun chip(text: String): Chip = Chip(requireContext()).apply {
        // The chip style is set first; the colours and typeface below are applied over it.
        setChipDrawable(ChipDrawable.createFromAttributes(requireContext(), null, 0, R.style.CustomChipFilterNew))
        // A chosen chip is filled
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        // The first state set that matches wins, and the empty set matches any state, so it has to
        // come after the checked state.
        chipBackgroundColor = ColorStateList(states, intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.primary_400),
            ContextCompat.getColor(requireContext(), R.color.dropdown_selection_default)))
        setTextColor(ColorStateList(states, intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.textColorPrimary))))
        typeface = TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, requireContext())
        this.text = text
        isCheckable = true
        // A chosen chip is shown by its fill colour alone, with no check icon.
        isCheckedIconVisible = false
    }

    // ---- Address

    private fun showSuggestions(suggestions: List<SuggestLocation>) {
        // The previous popup is always closed, even when no new one opens.
        suggestPopup?.dismiss()
        // Only while the address is being typed (the last answer comes back when the form is shown again)
        if (suggestPicked || suggestions.isEmpty() || !binding.location.hasFocus()) return
        suggestPopup = ListPopupWindow(requireContext()).apply {
            anchorView = binding.locationTextInput
            setAdapter(ArrayAdapter(requireContext(), R.layout.list_item, suggestions.map { it.description.orEmpty() }))
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                // The list is captured when the popup is built, so the position always indexes the
                // suggestions shown.
                pickSuggestion(suggestions[position])
            }
            show()
        }
    }

    private fun pickSuggestion(suggestion: SuggestLocation) {
        // Setting the text with filling on keeps the watcher from dropping the pick and from
        // asking for suggestions for the full text.
        filling = true
        binding.location.setText(suggestion.description)
        binding.location.setSelection(binding.location.text?.length ?: 0)
        filling = false
        // The street counts as picked but not yet located until its coordinates arrive through
        // onGetSuggestLocationEvent.
        suggestPicked = true
        located = false
        listener.onSuggestLocationSelected(suggestion)
        viewModel.getSuggestLocationCoordinates(suggestion)
    }

    /** The point on the map, where the device has Google Play services to draw it. */
    private fun showMap(coordinate: LatLng) {
        if (!PisosApplication.isGmsAvailable) return
        binding.mapLayout.isVisible = true
        (childFragmentManager.findFragmentById(R.id.mapGMS) as? SupportMapFragment)?.getMapAsync { map ->
            map.clear()
            map.addMarker(MarkerOptions().position(coordinate))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16f))
        }
    }

    // ---- Price

    private fun sendPrice() {
        // Sends the text as typed, possibly empty, with visible as the opposite of the hide
        // switch.
        if (!filling) listener.onPriceSelected(binding.price.text?.toString().orEmpty(), !binding.hidePrice.isChecked)
    }

    private fun sendRentToOwnPrice() {
        // The price is sent only while the option is on.
        if (binding.rentToOwn.isChecked) {
            listener.onRentToOwnChanged(binding.rentToOwnPrice.text?.toString().orEmpty(), binding.showRentToOwnPrice.isChecked)
        }
    }

    // ---- Energy certificate and legal sections

    private fun certificateStatus(checkedId: Int): CERTIFICATE_STATUS_ID? = when (checkedId) {
        R.id.availableEnergyEfficiency -> CERTIFICATE_STATUS_ID.AVAILABLE
        R.id.inProcessEnergyEfficiency -> CERTIFICATE_STATUS_ID.IN_PROCESS
        R.id.exemptEnergyEfficiency -> CERTIFICATE_STATUS_ID.EXEMPT
        else -> null
    }

    /**
     * Built from the binding on each call, so it always refers to the current view.
     */
    private fun consumptionLetters(): Map<CERTIFICATE_VALUE, TextView> = mapOf(
        CERTIFICATE_VALUE.A to binding.consumptionA, CERTIFICATE_VALUE.B to binding.consumptionB,
        CERTIFICATE_VALUE.C to binding.consumptionC, CERTIFICATE_VALUE.D to binding.consumptionD,
        CERTIFICATE_VALUE.E to binding.consumptionE, CERTIFICATE_VALUE.F to binding.consumptionF,
        CERTIFICATE_VALUE.G to binding.consumptionG,
    )

    private fun emissionLetters(): Map<CERTIFICATE_VALUE, TextView> = mapOf(
        CERTIFICATE_VALUE.A to binding.emissionA, CERTIFICATE_VALUE.B to binding.emissionB,
        CERTIFICATE_VALUE.C to binding.emissionC, CERTIFICATE_VALUE.D to binding.emissionD,
        CERTIFICATE_VALUE.E to binding.emissionE, CERTIFICATE_VALUE.F to binding.emissionF,
        CERTIFICATE_VALUE.G to binding.emissionG,
    )

    /** The chosen letter stands out; the others fade once one is chosen. */
    private fun showLetters() {
        // With C chosen for consumption, C stays at alpha 1 and A, B and D to G drop to 0.3.
        consumptionLetters().forEach { (letter, view) -> view.alpha = if (consumption == null || consumption == letter) 1f else 0.3f }
        emissionLetters().forEach { (letter, view) -> view.alpha = if (emission == null || emission == letter) 1f else 0.3f }
    }

    /**
     * Created and stored in the draft on first use, so later edits reach the same object.
     */
    private fun occupancyCertificate(): NewPropertyOccupancyCertificate =
        viewModel.newProperty.occupancyCertificate ?: NewPropertyOccupancyCertificate().also {
            viewModel.newProperty.occupancyCertificate = it
        }

    private fun occupancyStatus(checkedId: Int): Int = when (checkedId) {
        R.id.occupancyIllegallyOccupied -> OccupancyStatus.ILLEGALLY_OCCUPIED
        R.id.occupancyBareOwnership -> OccupancyStatus.BARE_OWNERSHIP
        R.id.occupancyRented -> OccupancyStatus.RENTED_WITH_TENANTS
        else -> OCCUPANCY_FREE
    }

    /**
     * A null or unknown status checks the "none" radio.
     */
    private fun occupancyRadio(statusId: Int?): Int = when (statusId) {
        OccupancyStatus.ILLEGALLY_OCCUPIED -> R.id.occupancyIllegallyOccupied
        OccupancyStatus.BARE_OWNERSHIP -> R.id.occupancyBareOwnership
        OccupancyStatus.RENTED_WITH_TENANTS -> R.id.occupancyRented
        else -> R.id.occupancyNone
    }

    // ---- Photos and videos

    private fun addMedia(uris: List<Uri>, type: MultimediaType) {
        // A cancelled picker returns an empty list.
        if (uris.isEmpty()) return
        // Positions continue after the items already in the adapter: with 3 photos, 2 new ones
        // take positions 3 and 4.
        val adapterSize = if (type == MultimediaType.PHOTO) photosAdapter.itemCount else videosAdapter.itemCount
        val media = uris.mapIndexed { i, uri ->
            MultimediaSelection(uri = uri.toString(), thumbnail = uri.toString(), position = adapterSize + i, type = type,
                url = null, fileId = null)
        }
        if (type == MultimediaType.PHOTO) photosAdapter.updateData(media) else videosAdapter.updateData(media)
        showMediaActions()
        // Each upload's outcome comes back through onMediaUploadedEvent.
        viewModel.uploadMedias(media, requireContext())
    }

    private fun onMediaUploaded(media: MultimediaSelection) {
        val photo = media.type == MultimediaType.PHOTO
        // A failed upload shows a toast, with its own text for a file that is too large. It is
        // then removed from the adapter and the draft's list is rebuilt.
        if (media.error) {
            Toast.makeText(requireContext(),
                if (media.isTooLarge) R.string.pta_multimedia_too_large else R.string.pta_multimedia_upload_error,
                Toast.LENGTH_LONG).show()
            if (photo) photosAdapter.deleteMultimedia(media) else videosAdapter.deleteMultimedia(media)
            if (photo) syncPhotos() else syncVideos()
            return
        }
        // The uploaded item replaces its pending copy. The AI photos note shows while any photo
        // carries an AI tag.
        if (photo) photosAdapter.updateMedia(media) else videosAdapter.updateMedia(media)
        binding.multimedia.multimediaAIPhotos.isVisible = photosAdapter.data.any { it.tagWithIA }
    }

    /** The draft's photos are the adapter's uploaded ones, in its order. */
    private fun syncPhotos() {
        // Only uploaded items go to the draft, so items still uploading are left out.
        viewModel.photos = photosAdapter.data.filter { it.uploaded }.toMutableList()
        showMediaActions()
    }

    private fun syncVideos() {
        viewModel.videos = videosAdapter.data.filter { it.uploaded }.toMutableList()
        showMediaActions()
    }

    private fun showMediaActions() {
        val multimedia = binding.multimedia
        multimedia.multimediaRecyclerViewPhotos.isVisible = photosAdapter.itemCount > 0
        multimedia.multimediaRecyclerViewVideos.isVisible = videosAdapter.itemCount > 0
        multimedia.multimediaDeletePhotos.isVisible = photosAdapter.itemCount > 0
        multimedia.multimediaDeleteVideos.isVisible = videosAdapter.itemCount > 0
    }

    // ---- Description and phone

    private fun generateDescription() {
        binding.descriptionErrorBanner.root.isVisible = false
        binding.descriptionShimmer.isVisible = true
        viewModel.generateAIDescription()
    }

    private fun checkPhone() {
        val phone = binding.newUserPhone.text?.toString()?.trim().orEmpty()
        // A blank number is not sent for checking.
        if (phone.isNotEmpty()) viewModel.checkUserPhone(phone)
    }

    // ---- Editing a stored ad

    /** Fills the fields from the stored ad, which the draft already holds. */
    private fun fillFrom(property: NewProperty) {
        // From here until the end of the method, listeners and watchers do not send anything to
        // the host.
        filling = true
        // The default operation is used, or the first one when none is marked default.
        val operation = property.operations?.firstOrNull { it.isDefault == true } ?: property.operations?.firstOrNull()
        val rentToOwn = operation?.typeId == OperationType.RENT_TO_OWN.type
        // A rent-to-own ad is shown as RENT with the rent-to-own switch on.
        val operationKey = (if (rentToOwn) OperationType.RENT.type else operation?.typeId).toString()
        (0 until binding.operation.childCount).map { binding.operation.getChildAt(it) }
            .firstOrNull { it.tag == operationKey }?.let { binding.operation.check(it.id) }
        binding.rentToOwn.isChecked = rentToOwn
        // For rent-to-own, the price of the ad's SALE operation fills the rent-to-own price and
        // its visibility switch.
        property.operations?.firstOrNull { rentToOwn && it.typeId == OperationType.SALE.type }?.pricing?.firstOrNull()?.let {
            binding.rentToOwnPrice.setText(it.amount.toLong().toString())
            binding.showRentToOwnPrice.isChecked = it.isVisible
        }

        val details = property.details
        val type = details?.propertyTypeId.orEmpty()
        // The family whose key prefixes the stored type id. Setting family directly avoids
        // selectType, so the host hears nothing.
        viewModel.propertyTypesLevel1.firstOrNull { type.startsWith(it.key) }?.let { level1 ->
            binding.propertyType.setText(level1.value, false)
            family = level1.key
            binding.propertySubTypes.removeAllViews()
            viewModel.propertyTypesLevel3.filter { it.key.startsWith(level1.key) }
                .forEach { binding.propertySubTypes.addView(subTypeChip(it)) }
            checkTypeChip()
        }

        val location = property.location
        binding.location.setText(location?.name)
        binding.hideAddress.isChecked = location?.hideAddress == true
        val latitude = location?.coordinate?.latitude ?: 0f
        val longitude = location?.coordinate?.longitude ?: 0f
        // Either coordinate at zero counts as no location. A located ad is marked picked, so
        // editing the address drops it like a fresh pick.
        if (latitude != 0f && longitude != 0f) {
            suggestPicked = true
            located = true
            showMap(LatLng(latitude.toDouble(), longitude.toDouble()))
        }

        operation?.pricing?.firstOrNull()?.let {
            // An amount of 0 leaves the price empty. hidePrice is the opposite of the stored
            // visibility.
            binding.price.setText(if (it.amount > 0) it.amount.toLong().toString() else "")
            binding.hidePrice.isChecked = !it.isVisible
        }

        val dimensions = details?.dimensions
        // The first positive area among built, land and garage. Housing keeps builtUpArea because
        // its land area goes to the sun surface: built 90 and land 200 fill 90 and 200, while
        // terrain with only land 500 fills 500.
        val area = listOf(dimensions?.builtUpArea, dimensions?.landArea, dimensions?.garageArea).firstOrNull { (it ?: 0) > 0 }
        val housing = type.startsWith(PropertyTypeLevel1.HOUSING.type)
        val room = type.startsWith(PropertyTypeLevel1.RENT_ROOM.type)
        val built = if (housing) dimensions?.builtUpArea else area
        setNumber(if (room) binding.rentBuildedSurfaceInput else binding.buildedSurface, built)
        setNumber(if (room) binding.rentUsefulSurfaceInput else binding.usefulSurface, dimensions?.netFloorArea)
        if (housing) setNumber(binding.sunSurface, dimensions?.landArea)
        setNumber(binding.totalSpace, details?.garageSpaces)
        // Room ads use the rent inputs; every other family uses the general ones.
        setOption(if (room) binding.rentFloorInput else binding.floor, R.array.pta_floor_options, location?.floorId)
        setOption(if (room) binding.rentAntiquityInput else binding.ageRange, R.array.pta_age_range_options, details?.ageRangeId)
        setOption(if (room) binding.rentStatusConservationInput else binding.conditionStatus,
            R.array.pta_condition_status_options, details?.conditionStatusId)
        setOption(binding.communityExpenses, R.array.pta_community_fees_options, details?.communityFeesRangeId)
        (if (room) binding.rentRooms else binding.rooms).text = (details?.rooms?.doubleRooms ?: 0).toString()
        (if (room) binding.rentBaths else binding.baths).text = (details?.rooms?.bathrooms ?: 0).toString()
        binding.rentTenantNumber.text = (details?.totalTenants ?: 0).toString()
        setNumber(binding.rentAgeMinInput, property.tenant?.ageFrom)
        setNumber(binding.rentAgeMaxInput, property.tenant?.ageTo)

        val certificate = property.energyEfficiencyCertification
        when (certificate.statusId) {
            CERTIFICATE_STATUS_ID.AVAILABLE.type -> binding.buttonsEnergyEfficiency.check(R.id.availableEnergyEfficiency)
            CERTIFICATE_STATUS_ID.IN_PROCESS.type -> binding.buttonsEnergyEfficiency.check(R.id.inProcessEnergyEfficiency)
            CERTIFICATE_STATUS_ID.EXEMPT.type -> binding.buttonsEnergyEfficiency.check(R.id.exemptEnergyEfficiency)
        }
        // Ids with no matching letter leave the letter unset.
        consumption = CERTIFICATE_VALUE.values().firstOrNull { it.type == certificate.consumptionQualification }
        emission = CERTIFICATE_VALUE.values().firstOrNull { it.type == certificate.emissionQualification }
        showLetters()
        binding.adEnergyConsumption.setText(certificate.consumptionRate)
        binding.adEmissions.setText(certificate.emissionRate)
        binding.adNumRegister.setText(certificate.registryNumber)

        property.occupancyCertificate?.let { cedula ->
            val options = binding.cedulaHabitabilidadLayout
            when (cedula.statusId) {
                NewPropertyOccupancyCertificate.STATUS_AVAILABLE -> options.cedulaHabitabilidadOptions.check(R.id.cedulaHabitabilidadAvailable)
                NewPropertyOccupancyCertificate.STATUS_IN_PROCESS -> options.cedulaHabitabilidadOptions.check(R.id.cedulaHabitabilidadInProcess)
            }
            options.cedulaHabitabilidadReference.setText(cedula.reference)
            options.cedulaHabitabilidadResponsibilityCheckbox.isChecked = cedula.ownerAcceptsResponsibility
        }
        binding.vpoToggle.isChecked = details?.housingRegulationTypeId == 1
        binding.occupancyRadioGroup.check(occupancyRadio(details?.occupancyStatusId))
        binding.rentalRegistrationNumber.setText(property.rentalRegistrationNumber)
        binding.datosPropietarioSection.datosPropietarioGranTenedorToggle.isChecked =
            property.rentalReferenceIndex?.ownerIsLargeLandlord == true
        // Zero or missing prices leave the fields empty.
        property.rentalReferenceIndex?.previousPrice?.takeIf { it > 0 }?.let { binding.previousRentPrice.setText(it.toString()) }
        property.rentalReferenceIndex?.referencePrice?.takeIf { it > 0 }?.let { binding.calculatedIrpa.setText(it.toString()) }

        // The first description's custom text when it has one, otherwise its text.
        val description = property.descriptions?.firstOrNull()?.let { it.custom ?: it.text }.orEmpty()
        binding.description.setText(description)
        binding.countDescription.text = description.length.toString()

        // The media list may come in either field. An item with neither type nor typeId counts as
        // a photo.
        val stored = (property.multimedia ?: property.multimedias).orEmpty()
        val photos = stored.filter { (it.type ?: it.typeId ?: MultimediaType.PHOTO.value) == MultimediaType.PHOTO.value }
            .mapIndexed { i, m ->
                val uri = m.url ?: m.fileUrl.orEmpty()
                MultimediaSelection(uri = uri, thumbnail = uri, position = i, type = MultimediaType.PHOTO,
                    mediaId = m.mediaId ?: m.multimediaId, uploaded = true, id = m.id, url = m.url, fileId = m.fileName,
                    label = viewModel.mediaTagTypes.firstOrNull { tag -> m.tags?.firstOrNull()?.toString() == tag.key })
            }
        photosAdapter.clear()
        photosAdapter.updateData(photos)
        // Stored items are already uploaded, so syncing puts all of them into the draft.
        syncPhotos()
        val videos = stored.filter { (it.type ?: it.typeId ?: MultimediaType.PHOTO.value) == MultimediaType.VIDEO.value }
            .mapIndexed { i, m ->
                val uri = m.url ?: m.fileUrl.orEmpty()
                MultimediaSelection(uri = uri, thumbnail = uri, position = i, type = MultimediaType.VIDEO,
                    mediaId = m.mediaId ?: m.multimediaId, uploaded = true, id = m.id, url = m.url, fileId = m.fileName)
            }
        videosAdapter.clear()
        videosAdapter.updateData(videos)
        syncVideos()

        // Cleared before the chips and sections are rebuilt, so later user edits are sent again.
        filling = false
        fillFeatures()
        updateSections()
    }

    // ---- Helpers

    private fun EditText.onChanged(action: (String) -> Unit) {
        // Every field wired through this helper is silent while filling is set.
        doAfterTextChanged { if (!filling) action(it?.toString().orEmpty()) }
    }

    private fun setNumber(field: EditText, value: Int?) {
        // Zero or null leaves the field empty rather than showing 0.
        field.setText(value?.takeIf { it > 0 }?.toString().orEmpty())
    }

    private fun options(arrayRes: Int): List<KeyValue> =
        resources.getStringArray(arrayRes).map { KeyValue(it.substringBefore('|'), it.substringAfter('|')) }

    /** A dropdown of the options an array holds as "key|label"; a pick hands on its key. */
    private fun dropdown(view: AutoCompleteTextView, arrayRes: Int, onPick: (String) -> Unit) {
        val options = options(arrayRes)
        view.setAdapter(ArrayAdapter(requireContext(), R.layout.list_item, options))
        view.setOnClickListener { view.showDropDown() }
        view.setOnItemClickListener { _, _, position, _ ->
            if (!filling) onPick((view.adapter.getItem(position) as KeyValue).key)
        }
    }

    private fun setOption(view: AutoCompleteTextView, arrayRes: Int, id: Int?) {
        // The id is matched as text. A null or unmatched id leaves the field as it is, and false
        // keeps the dropdown from filtering.
        options(arrayRes).firstOrNull { it.key == id?.toString() }?.let { view.setText(it.value, false) }
    }

    /** A number stepped by its minus and plus, never below zero; each step is handed on. */
    private fun counter(minus: View, value: TextView, plus: View, error: View, onChange: (Int) -> Unit) {
        fun step(by: Int) {
            // At 0, minus keeps 0 but still hides the error and sends 0.
            val next = (count(value) + by).coerceAtLeast(0)
            value.text = next.toString()
            error.isVisible = false
            onChange(next)
        }
        minus.setOnClickListener { step(-1) }
        plus.setOnClickListener { step(1) }
    }

    /**
     * Empty or non-numeric text counts as 0.
     */
    private fun count(value: TextView): Int = value.text.toString().toIntOrNull() ?: 0

    private fun showError(view: TextView, text: Int) {
        view.setText(text)
        view.isVisible = true
    }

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
