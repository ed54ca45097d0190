/*
 * A bottom sheet that lets the user choose a location, a transport mode and a minutes value, then
 * asks the view model for that location's coordinates and passes the result to a listener before
 * dismissing. Typing in the location field is debounced through a main-thread Handler before
 * suggestions are requested. Picking a suggestion, or a location returned from
 * FindLocationActivity, stores it and rewrites the field with the watcher detached. onViewCreated
 * seeds the controls from the arguments and then wires observers and listeners. The dialog's show
 * listener sizes the sheet, and its slide callback moves moreInfoLayout using the heights stored
 * at that point.
 */
package com.veldadex.pisos.ui.map

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.paris.extensions.style
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetProximitySearchBinding
import com.veldadex.pisos.domain.map.ProximitySearchTransportType
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.ui.adapter.LocationSuggestionAdapter
import com.veldadex.pisos.ui.view.font.util.TextStyle
import com.veldadex.pisos.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Rows of LocationSuggestionAdapter report clicks back to this fragment through
 * onSuggestLocationItemClick.
 */
class ProximitySearchBottomSheetDialog : BottomSheetDialogFragment(),
    LocationSuggestionAdapter.ItemClickListener {
    private val viewModel: ProximitySearchViewModel by viewModel()
    /**
     * The selected location, cleared whenever the field text stops matching its description. The
     * action button searches only when this is non-null, not merely when text is present.
     */
    private var proximitySearchLocation: SuggestLocation? = null

    private lateinit var locationTextWatcher: TextWatcher
    /**
     * Shared by the text watcher so that at most one debounced suggestion request is pending at a
     * time.
     */
    val handler = Handler(Looper.getMainLooper())
    var textInputRunnable: Runnable? = null
    private var adapter: LocationSuggestionAdapter? = null
    /**
     * Makes the suggestion observer ignore its first emission, so a value already held when
     * observation starts does not open the list or the error view.
     */
    private var firstTimeObserving = true

    /**
     * Filled in by setupRatio and read by onSlide. They stay zero or null until the dialog has
     * been shown.
     */
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null
    private var expandedHeight = 0
    private var buttonHeight = 0
    private var collapsedMargin = 0

    /**
     * Set when a result arrives. onDismiss reports it and then resets it to false.
     */
    private var proximitySearchHasResult = false
    private var listener: OnProximitySearchResultListener? = null
    private lateinit var binding: BottomSheetProximitySearchBinding
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val alternateLocationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val selectedLocation: SuggestLocation? =
                    data?.getSerializableExtra("selected_location") as SuggestLocation?
                // Handle the selected location
                selectedLocation?.let {
                    proximitySearchLocation = it
                    // With the watcher detached, setText schedules no debounced suggestion
                    // request, so the list does not reopen over the chosen value.
                    binding.location.removeTextChangedListener(locationTextWatcher)
                    binding.location.setText(it.description)
                    binding.location.addTextChangedListener(locationTextWatcher)
                    binding.suggestLocation.visibility = View.GONE
                    binding.errorSuggestLocation.visibility = View.GONE

                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.location.windowToken, 0)
                    // This only enables the button. It stays disabled if the form is still
                    // incomplete.
                    if (validateForm()) {
                        binding.actionButtonLayout.setEnabled(true)
                    }
                }

            }
        }

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Integer math. For example, a 2000 px window gives 2000 * 60 / 100 = 1200.
        return getWindowHeight() * 60 / 100
    }

    private fun getWindowHeight(): Int {
        // Usable window height without the system bars
        val displayMetrics = DisplayMetrics()

        // On API 30 and later, the system bar insets are subtracted from the window bounds. Older
        // versions use heightPixels from the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insetsWithoutStatusBar = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            // For example, bounds of 2400 with a top inset of 80 and a bottom inset of 48 give
            // 2272.
            return windowMetrics.bounds.height() - insetsWithoutStatusBar.top - insetsWithoutStatusBar.bottom
        } else {
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
    }

    private fun setListeners() {
        locationTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Remove previous runnable if it exists
                textInputRunnable?.let { handler.removeCallbacks(it) }

                textInputRunnable = Runnable {
                    // Requests go out only for three or more characters, matching the hide rule in
                    // onTextChanged.
                    if (editable.length > 2) {
                        viewModel.getSuggests(editable.toString())
                        binding.locationTextInput.isErrorEnabled = false
                        binding.errorSuggestLocation.visibility = View.GONE
                    }
                }
                // Each keystroke restarts the 700 ms wait. If "mad" is typed quickly, one request
                // is sent for "mad" 700 ms after the last key.
                handler.postDelayed(textInputRunnable!!, 700L) // Add delay for debounce
            }

            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int, count: Int, after: Int
            ) {
                // Remove the callback when the user is typing
                textInputRunnable?.let { handler.removeCallbacks(it) }
            }

            override fun onTextChanged(
                charSequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Text that no longer matches the chosen location drops that selection.
                if (charSequence.toString() != proximitySearchLocation?.description) {
                    proximitySearchLocation = null
                }
                // At two characters or fewer, the list is hidden and emptied. Together with the
                // three-character rule above, short input never shows stale suggestions.
                if (charSequence.length <= 2) {
                    binding.suggestLocation.visibility = View.GONE
                    adapter?.clear();
                }
            }
        }

        binding.location.addTextChangedListener(locationTextWatcher)
        binding.proximitySearchAlternateLocation.setOnClickListener {
            alternateLocationLauncher.launch(
                Intent(
                    requireContext(),
                    FindLocationActivity::class.java
                )
            )
        }
        // validateForm ignores the slider, so a change here only re-enables the button when the
        // other fields are already valid.
        binding.proximitySearchDistanceSlider.addOnChangeListener { _, value, _ ->
            viewModel.proximitySearchSliderValue = value
            if (validateForm()) {
                binding.actionButtonLayout.setEnabled(true)
            }
        }
        // Any id other than car or bicycle maps to WALK.
        binding.proximitySearchRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            viewModel.proximitySearchTransportValue =
                when (checkedId) {
                    R.id.radio_car -> ProximitySearchTransportType.CAR
                    R.id.radio_bicycle -> ProximitySearchTransportType.BIKE
                    else -> ProximitySearchTransportType.WALK
                }
            if (validateForm()) {
                binding.actionButtonLayout.setEnabled(true)
            }
        }
        binding.actionButtonLayout.setOnClickListener {
            // The loading view stays visible and the button disabled until the result or error
            // observer reverses both.
            if (proximitySearchLocation != null) {
                binding.viewLoading.visibility = View.VISIBLE
                binding.actionButtonLayout.setEnabled(false)
                viewModel.getSuggestLocationCoordinates(proximitySearchLocation!!)
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.proximity_search_fill_form),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Returns early and leaves the sizing fields at zero if the sheet container is not found.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return

        buttonLayoutParams = binding.moreInfoLayout.layoutParams as ConstraintLayout.LayoutParams

        val behavior = BottomSheetBehavior.from(bottomSheet)
        //Set initial state of BottomSheet
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Set initial height of bottomSheet to 60% of device height
        val layoutParams = bottomSheet.layoutParams //Get current bottomSheet layout
        val windowHeight: Int = getBottomSheetDialogDefaultHeight()
        layoutParams.height = windowHeight //Set height
        expandedHeight = windowHeight
        // For example, 1200 / 1.10 gives a peek of 1090, so the collapsed sheet shows slightly
        // less than its full height.
        val peekHeight = (windowHeight / 1.10).toInt()

        bottomSheet.layoutParams = layoutParams //Apply layout changes
        // The sheet may rest collapsed at the peek height and may also be swiped away.
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false

        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        BottomSheetBehavior.from(bottomSheet).isHideable = true
        val rootWindowInsets = ViewCompat.getRootWindowInsets(bottomSheet)
        val navigationBars = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottomInset = navigationBars?.bottom ?: 0
        // The height of moreInfoLayout plus the navigation bar inset, for example 150 + 48 = 198.
        // With a peek of 1090, collapsedMargin = 892, which puts the layout's bottom at the
        // collapsed edge.
        buttonHeight = binding.moreInfoLayout.height + bottomInset
        collapsedMargin = peekHeight - buttonHeight
        buttonLayoutParams?.topMargin = collapsedMargin
        binding.moreInfoLayout.layoutParams = buttonLayoutParams
        val descLayoutParams =
            binding.descriptionLayout.layoutParams as ConstraintLayout.LayoutParams
        // Dividing by buttonHeight and multiplying by it again cancels out, leaving buttonHeight
        // minus ViewUtils.dpToPx(context, 100) (for example 198 - 150 = 48). When buttonHeight is
        // 0, the float result is NaN and toInt gives 0.
        descLayoutParams.bottomMargin = (((buttonHeight - ViewUtils.dpToPx(
            context, 100
        )) / buttonHeight.toFloat()) * buttonHeight).toInt()
        binding.descriptionLayout.layoutParams = descLayoutParams
    }

    private fun validateForm(): Boolean {
        // The check requires only non-empty text and a checked radio button. A selected location
        // is checked separately by the action button's click handler.
        return (binding.location.text.toString().isNotEmpty() && binding.proximitySearchRadioGroup.checkedRadioButtonId != -1)
    }

    fun observeViewModel() {
        viewModel.onGetSuggestsEvent.observe(viewLifecycleOwner) { locations ->
            if (firstTimeObserving) {
                firstTimeObserving = false
                return@observe
            }
            // A non-empty list is shown with the current text passed as the adapter's constraint.
            // An empty list hides the list and shows the error view.
            if (locations.size > 0) {
                binding.errorSuggestLocation.visibility = View.GONE
                adapter?.setCurrentConstraint(binding.location.text.toString())
                adapter?.updateSuggestions(locations)
                binding.suggestLocation.visibility = View.VISIBLE
            } else {
                binding.suggestLocation.visibility = View.GONE
                binding.errorSuggestLocation.visibility = View.VISIBLE
            }
        }

        viewModel.onProximitySearchResultEvent.observe(viewLifecycleOwner) {
            // The flag is set before dismiss() so that onDismiss reports a successful search.
            proximitySearchHasResult = true
            binding.viewLoading.visibility = View.GONE
            listener?.onProximitySearchResult(it)
            dismiss()
        }
        viewModel.onProximitySearchResultError.observe(viewLifecycleOwner) {
            binding.viewLoading.visibility = View.GONE
            // On error, the button is re-enabled so the user can retry.
            binding.actionButtonLayout.setEnabled(true)
        }
    }


    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing reads the sheet container and view heights, so it runs from the show listener
        // instead of here.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupRatio(bottomSheetDialog)
        }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Move the button along while the BottomSheet expands
                if (slideOffset > 0) {
                    // Interpolates linearly from collapsedMargin at offset 0 to expandedHeight -
                    // buttonHeight at offset 1. For example, 892 + (1200 - 198 - 892) * 0.5 = 947.
                    buttonLayoutParams?.topMargin =
                        (collapsedMargin + (expandedHeight - buttonHeight - collapsedMargin) * slideOffset).toInt()
                } else {
                    // Reset the margin when the BottomSheet is collapsed
                    buttonLayoutParams?.topMargin = collapsedMargin
                }
                binding.moreInfoLayout.layoutParams = buttonLayoutParams
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetProximitySearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the watcher and the suggestion observer, then reports whether a result was
     * delivered. The flag is reset afterward, so a later showing of the same instance starts from
     * false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.location.removeTextChangedListener(locationTextWatcher)
        binding.suggestLocation.visibility = View.GONE
        adapter?.clear()
        viewModel.onGetSuggestsEvent.removeObservers(viewLifecycleOwner)
        listener?.onProximitySearchDismissed(proximitySearchHasResult)
        proximitySearchHasResult = false
    }

    override fun onSuggestLocationItemClick(view: View?, suggestLocation: SuggestLocation, position: Int) {
        proximitySearchLocation = suggestLocation
        // Same detach, setText and reattach pattern as the activity result. Since the text now
        // equals the description, the selection is kept.
        binding.location.removeTextChangedListener(locationTextWatcher)
        binding.location.setText(suggestLocation.description)
        binding.location.addTextChangedListener(locationTextWatcher)
        binding.suggestLocation.visibility = View.GONE
        binding.errorSuggestLocation.visibility = View.GONE

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.location.windowToken, 0)
        // Collapsing is posted 100 ms later on the button's queue. binding.root's parent is the
        // sheet view that BottomSheetBehavior.from expects.
        binding.actionButtonLayout.postDelayed({
            val bottomSheet = binding.root.parent as View
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        }, 100)
        if (validateForm()) {
            binding.actionButtonLayout.setEnabled(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments is non-null, getInt returns 0 for a missing key, so the fallback of 10
        // applies only when there are no arguments at all.
        val location = arguments?.getSerializable(ARG_ADDRESS) as SuggestLocation?
        val transportType =
            arguments?.getSerializable(ARG_TRANSPORT_TYPE) as ProximitySearchTransportType?
                ?: ProximitySearchTransportType.CAR
        val isochroneValue = arguments?.getInt(ARG_ISOCRONE_VALUE) ?: 10

        // A preset location counts as already selected, so the button starts enabled.
        if (location != null) {
            proximitySearchLocation = location
            binding.location.setText(location.description)
            binding.actionButtonLayout.setEnabled(true)
        } else {
            binding.actionButtonLayout.setEnabled(false)
        }

        viewModel.proximitySearchTransportValue = transportType
        // This check runs before setListeners attaches the change listener, which is why the view
        // model value is assigned directly above.
        binding.proximitySearchRadioGroup.check(
            when (transportType) {
                ProximitySearchTransportType.CAR -> R.id.radio_car
                ProximitySearchTransportType.BIKE -> R.id.radio_bicycle
                else -> R.id.radio_walk
            }
        )

        viewModel.proximitySearchSliderValue = isochroneValue.toFloat()
        // Like the radio group, the slider is set before its change listener exists.
        binding.proximitySearchDistanceSlider.value = isochroneValue.toFloat()

        // The observers must be registered before the listeners, since the first suggestion
        // emission is skipped by firstTimeObserving.
        observeViewModel()
        setListeners()

        binding.suggestLocation.layoutManager = LinearLayoutManager(requireContext())
        adapter = LocationSuggestionAdapter(
            requireContext(),
            ArrayList(),
            this
            )
        binding.suggestLocation.adapter = adapter
        binding.suggestLocation.visibility = View.GONE
        binding.locationTextInput.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)

        binding.locationTextInput.style(R.style.PisosFormInput)
        binding.locationTextInput.setBoxStrokeColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.secondary_600
            )
        )

        binding.locationTextInput.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
        binding.locationTextInput.typeface = TextStyle.getCustomTypeface(
            TextStyle.INTER_REGULAR, context
        )
        binding.locationTextInput.setEndIconOnClickListener {
            // Clearing the text goes through the watcher, which drops the selection and hides the
            // suggestion list.
            binding.location.setText("")
        }
        // Shows the slider value as whole minutes. For example, 15.0 is labeled "15 min".
        binding.proximitySearchDistanceSlider.setLabelFormatter { value ->
            return@setLabelFormatter "${value.toInt()} min"
        }
    }

    companion object {
        const val TAG = "ProximitySearchBottomSheetDialog"
        const val ARG_ADDRESS = "ARG_ADDRESS"
        const val ARG_TRANSPORT_TYPE = "ARG_TRANSPORT_TYPE"
        const val ARG_ISOCRONE_VALUE = "ARG_ISOCRONE_VALUE"

        /**
         * The values are stored in the arguments bundle and read back in onViewCreated. Without a
         * location, the sheet opens with the button disabled.
         */
        @JvmStatic
        fun newInstance(
            suggestLocation: SuggestLocation? = null,
            transportType: ProximitySearchTransportType = ProximitySearchTransportType.CAR,
            isochroneValue: Int = 10
        ): ProximitySearchBottomSheetDialog {
            return ProximitySearchBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ADDRESS, suggestLocation)
                    putSerializable(ARG_TRANSPORT_TYPE, transportType)
                    putInt(ARG_ISOCRONE_VALUE, isochroneValue)
                }
            }
        }
    }

    /**
     * The listener is kept only in this field, not in the arguments. If it is not set, results and
     * dismissals are not reported.
     */
    fun setListener(listener: OnProximitySearchResultListener) {
        this.listener = listener
    }
}
