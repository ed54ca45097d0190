/*
 * Edits a private clone of the global search (currentSearch) through spinners, button groups, a
 * subkind grid, a feature grid and keyword chips, and after almost every change asks the shared
 * SearchFiltersViewModel for a fresh result count through getTotalResults. The options come from
 * PisosApplication.status and are looked up by the place kind with any "F010-" prefix removed.
 * onCreateView builds the controls in a fixed order. onResume and the onAIFiltersSynced event copy
 * the global search into currentSearch and repaint every control, and onPause writes a clone of
 * currentSearch back to PisosApplication.search. The ga fields collect the user's choices, and
 * onDestroy sends them as tracking events once.
 */
package com.veldadex.pisos.ui.searchFilters

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentClassicFiltersBinding
import com.veldadex.pisos.domain.config.RemoteConfig
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.adapter.ArrayListAdapter
import com.veldadex.pisos.ui.adapter.FilterAdSubKindAdapter
import com.veldadex.pisos.ui.adapter.FilterFeaturesAdapter
import com.veldadex.pisos.ui.adapter.SimpleEntryArrayListAdapter
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.model.AdSubKind
import com.veldadex.pisos.ui.model.Characteristic
import com.veldadex.pisos.ui.model.KeyValueArray
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.ui.view.font.util.TextStyle
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.BitSet
import java.util.Locale
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.jvm.JvmStatic

/**
 * Property initializers and the init block read PisosApplication.search and
 * PisosApplication.status with !!, so both must be set before the fragment is constructed or
 * construction throws. It implements both adapter click interfaces so the feature grid and the
 * subkind views report clicks back to it.
 */
@OptIn(KoinInternalApi::class)
class ClassicFiltersFragment : BaseFragment(), FilterFeaturesAdapter.ItemClickListener,
    FilterAdSubKindAdapter.ItemAdSubKindClickListener {
    /**
     * These remember the position last applied to the surface and operation spinners. A spinner
     * fires onItemSelected for the selection set in code, and that callback is ignored while the
     * position still equals the stored one, so only a real change touches currentSearch.
     */
    var PreviousSurfaceSelectedItemPosition = 0
    var PreviusOperationSelectedItemPosition = 0
    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws if it is used
     * outside that window, for example from a delayed handler.
     */
    private var _binding: FragmentClassicFiltersBinding? = null
    private val binding
        get() = _binding!!

    private var mLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Feature grid adapter, created in setFeatures, and notified after the feature selection is
     * changed in code.
     */
    private var mAdapter: RecyclerView.Adapter<*>? = null
    private var mAdapterAdSubkind: RecyclerView.Adapter<*>? = null

    /**
     * Resolved once in init from placeKindWithoutON. A later change of currentSearch.placeKind
     * does not reload it, and a null value makes surfaceFilter hide the whole surface section.
     */
    private val availableSurfaces: ArrayList<String>?
    val currentSearch: Search


    //ga filters
    private var gapPlaceKind: String = ""
    /**
     * Each ga field holds the label of the user's last choice for one filter.
     * registerFilterEventsOnGA sends every non-empty one and resets it to "", so a value is
     * reported at most once per session.
     */
    private var gaOperation: String? = ""
    private var gaPriceMin: String? = ""
    private var gaPriceMax: String? = ""
    private var gaTenants: String = ""
    private var gaGender: String = ""
    private var gaRooms: String = ""
    private var gaBathrooms: String = ""
    private var gaSurface: String = ""
    private var gaFeatures: String = ""
    private var gaSubkindParent: String = ""
    private var gaSubkindLabel: String = ""

    /**
     * Both adapters are replaced on each priceFilter call, and the listeners read them through
     * these fields, so they always see the current options.
     */
    var minPriceAdapter: ArrayListAdapter? = null
    var maxPriceAdapter: ArrayListAdapter? = null

    /**
     * Taken from the arguments and read by scrollToFeature, which handles "maxPrice", "rooms" and
     * "baths" and does nothing for any other value or null.
     */
    private var selectedFeature: String? = null

    /**
     * Koin's sharedViewModel scopes the ViewModel to the host activity, so count requests and the
     * AI sync flag are shared with the other fragments of that activity.
     */
    private val viewModel: SearchFiltersViewModel by sharedViewModel()

    /**
     * Index 0 is always the "all" item with code "0", added by setAdSubKind. A list index here is
     * the position passed to onItemAdSubKindClick, and adSubKindViews maps each code to its
     * inflated view.
     */
    private val availableSubKinds = arrayListOf<AdSubKind>()
    private val adSubKindViews = mutableMapOf<String, View>()

    /**
     * True only when the arguments ask for it. It decides whether setKeywords shows the keyword
     * chips at all.
     */
    private var isFromListing: Boolean = false
    /**
     * Checked by the scroll listener in setupKeywordsListeners and cleared 300 ms after a chip
     * close.
     */
    private var isRemovingChip: Boolean = false // Set while a chip is being removed, to ignore the scroll it causes

    /**
     * Price and surface option keys. With the prefix stripped, ticking or unticking the new-home
     * box does not change the keys, for example "F010-F002" and "F002" both give "F002".
     */
    var placeKindWithoutON: String = PisosApplication.search!!.placeKind.replace("F010-", "")

    init {
        // currentSearch is a clone, so edits stay local until onPause writes them back.
        currentSearch = PisosApplication.search!!.clone()
        availableSurfaces = PisosApplication.status!!.availableSurfaces[placeKindWithoutON]
    }

    /**
     * Resolved from the fragment's Koin scope during construction.
     */
    private val remoteConfig: RemoteConfig = getKoinScope().get()

    // Helper function to add a chip for a keyword
    private fun addKeywordChip(keyword: String) {
        // Each chip stands for one entry of currentSearch.keywords. Its close icon removes that
        // entry (List.remove drops the first equal string) and the chip, and then recounts.
        val keywordContainer = binding.keywords
        // Make the container visible
        binding.keywordsContainer.visibility = android.view.View.VISIBLE
        val chip = com.google.android.material.chip.Chip(requireContext())
        chip.text = keyword
        chip.typeface =
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, requireContext())
        chip.setTextAppearance(R.style.CustomChipFilterTextAppearance)
        val chipdrawable =
            com.google.android.material.chip.ChipDrawable.createFromAttributes(
                requireContext(),
                null,
                0,
                R.style.CustomChipFilterNew
            )
        chip.setChipDrawable(chipdrawable)
        chip.isCheckedIconVisible = false
        chip.isClickable = false
        // Checkable and checked only so the chip draws its selected style. It is not clickable,
        // and the close icon is the only interaction.
        chip.isCheckable = true
        chip.isChecked = true
        // Set custom close icon (ico_close_solid)
        chip.closeIconSize = com.veldadex.pisos.utils.ViewUtils.dpToPx(requireContext(), 16).toFloat()
        val closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ico_close_solid)
        closeIcon?.mutate()?.let { icon ->
            chip.closeIcon = icon
        }
        chip.closeIconTint = null // Remove tint so the icon's own colours are visible
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            // Removing a view can change the scroll position, and the scroll listener would then
            // hide the keyboard. The flag suppresses that until the delayed reset below.
            isRemovingChip = true
            currentSearch.keywords.remove(keyword)
            keywordContainer.removeView(chip)
            getTotalResults()
            // Once the last chip is gone the input shows the example hint again.
            updateKeywordsInputHint()
            // Reset the flag after a short delay to allow scroll events to settle
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                isRemovingChip = false
            }, 300)
        }
        // Chips are appended in call order, so setKeywords rebuilds them in the order of
        // currentSearch.keywords.
        keywordContainer.addView(chip)

        // Update hint visibility after adding chip
        updateKeywordsInputHint()
    }

    /**
     * Highlights the button whose tag matches bathroomsFrom. Values outside "0".."3" highlight
     * nothing. selectFilterBathRoom also requests a count, so this runs a count during setup.
     */
    private fun bathRoomFilter() {
        currentSearch.bathroomsFrom?.let { bathroomsFrom ->
            when (bathroomsFrom) {
                "0" -> selectFilterBathRoom(binding.bathRooms0)
                "1" -> selectFilterBathRoom(binding.bathRooms1)
                "2" -> selectFilterBathRoom(binding.bathRooms2)
                "3" -> selectFilterBathRoom(binding.bathRooms3)
            }
        }

        if (currentSearch.placeKind.contains("F002")) {
            binding.bathRooms.visibility = View.VISIBLE
        } else {
            // When the section is hidden the value is forced to "0" after any selection above. The
            // highlighted button is left unchanged, but the search no longer filters on bathrooms.
            currentSearch.bathroomsFrom = "0"
            binding.bathRooms.visibility = View.GONE
        }

    }

    private fun clearAdSubKindFilter() {
        // Only an exact "F011" place kind skips the reset. A value with a prefix, such as
        // "F010-F011", still resets.
        if (currentSearch.placeKind == "F011") {
            return
        }
        // Only the views and the AdSubKind flags change here. currentSearch.placeSubKind is left
        // as is, and clearFilters empties it separately.
        for (adSubKind in availableSubKinds) {
            if (adSubKind.Code != 0.toString()) {
                adSubKindViews[adSubKind.Code]?.isSelected = false
                adSubKind.Selected = false
            }
        }

        val ageOfAllFilter =
            adSubKindViews[0.toString()] // The "all" option has code "0"
        ageOfAllFilter?.isSelected = true

        var filterAllOfSubKind: AdSubKind? = null
        for (filterAll in availableSubKinds) {
            if (filterAll.Code == 0.toString()) {
                filterAllOfSubKind = filterAll
                break
            }
        }
        filterAllOfSubKind?.let {
            it.Selected = true
        }
    }

    private fun clearBathRoomsFilter() {

        // The clear helpers only restore the unselected look and leave currentSearch alone. Each
        // click handler calls one right before the matching select function, so exactly one button
        // of the group ends up highlighted.
        val textTypeFace = ResourcesCompat.getFont(this.requireContext(), R.font.inter_regular)

        binding.bathRooms0.isSelected = false
        binding.bathRooms0.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.bathRooms0.typeface = textTypeFace

        binding.bathRooms1.isSelected = false
        binding.bathRooms1.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.bathRooms1.typeface = textTypeFace

        binding.bathRooms2.isSelected = false
        binding.bathRooms2.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.bathRooms2.typeface = textTypeFace

        binding.bathRooms3.isSelected = false
        binding.bathRooms3.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.bathRooms3.typeface = textTypeFace
    }

    private fun clearCharacteristicsFilter() {
        // Requires availableFeatures and mAdapter from setFeatures, otherwise the !! throws. Every
        // feature's filter bit and flag is cleared, and the grid is then redrawn in one pass.
        for (charac in availableFeatures!!) {
            currentSearch.filter[charac.filterId] = false
            charac.selected = false
        }
        mAdapter!!.notifyDataSetChanged()
    }

    private fun clearGenderFilter() {
        val textTypeFace = ResourcesCompat.getFont(this.requireContext(), R.font.inter_regular)

        binding.genderAll.isSelected = false
        binding.genderAll.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.genderAll.typeface = textTypeFace

        binding.genderGirls.isSelected = false
        binding.genderGirls.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.genderGirls.typeface = textTypeFace

        binding.genderBoys.isSelected = false
        binding.genderBoys.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.genderBoys.typeface = textTypeFace
    }

    private fun clearRoomsFilter() {
        val textTypeFace = ResourcesCompat.getFont(this.requireContext(), R.font.inter_regular)

        binding.rooms0.isSelected = false
        binding.rooms0.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.rooms0.typeface = textTypeFace

        binding.rooms1.isSelected = false
        binding.rooms1.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.rooms1.typeface = textTypeFace

        binding.rooms2.isSelected = false
        binding.rooms2.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.rooms2.typeface = textTypeFace

        binding.rooms3.isSelected = false
        binding.rooms3.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.rooms3.typeface = textTypeFace

        binding.rooms4.isSelected = false
        binding.rooms4.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.rooms4.typeface = textTypeFace

        binding.rooms5.isSelected = false
        binding.rooms5.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.rooms5.typeface = textTypeFace
    }

    private fun clearTenantsFilter() {
        val textTypeFace = ResourcesCompat.getFont(this.requireContext(), R.font.inter_regular)

        binding.tenants0.isSelected = false
        binding.tenants0.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.tenants0.typeface = textTypeFace

        binding.tenants1.isSelected = false
        binding.tenants1.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.tenants1.typeface = textTypeFace

        binding.tenants2.isSelected = false
        binding.tenants2.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.tenants2.typeface = textTypeFace

        binding.tenants3.isSelected = false
        binding.tenants3.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.tenants3.typeface = textTypeFace

        binding.tenants4.isSelected = false
        binding.tenants4.setTextColor(resources.getColor(R.color.neutral_1000))
        binding.tenants4.typeface = textTypeFace
    }

    private fun genderFilter() {
        // A null gender selects the "all" button, which also writes "0" into currentSearch.gender
        // through selectFilterGender.
        currentSearch.gender?.let { gender ->
            when (gender) {
                "0" -> selectFilterGender(binding.genderAll)
                "1" -> selectFilterGender(binding.genderGirls)
                "2" -> selectFilterGender(binding.genderBoys)
            }
        } ?: run { selectFilterGender(binding.genderAll) }

        if (currentSearch.placeKind.contains("F011")) {
            binding.gender.visibility = View.VISIBLE
        } else {
            // Outside F011 place kinds the gender filter is hidden and reset to "0" so it does not
            // affect counts.
            currentSearch.gender = "0"
            binding.gender.visibility = View.GONE
        }
    }

    /**
     * Linear scan without an early break, so the index of the last match wins. For example, code
     * "X" at positions 2 and 4 returns 4, and a missing code returns -1.
     */
    private fun getAdSubkindPosition(adSubKindCode: String): Int {
        var i = -1
        var pos = 0
        while (pos < availableSubKinds.size) {
            if (adSubKindCode == availableSubKinds[pos].Code) {
                i = pos
            }
            pos++
        }

        return i
    }

    /**
     * Coordinates and radius are sent only in distance mode. Otherwise empty strings and radius 0
     * go to the ViewModel. Integer.parseInt throws NumberFormatException if radio is not an
     * integer string, for example "10.5".
     */
    private fun getTotalResults() {
        var latitude = ""
        var longitude = ""
        var radio = 0
        if (currentSearch.orderByDistance) {
            latitude = currentSearch.latitude
            longitude = currentSearch.longitude
            radio = Integer.parseInt(currentSearch.radio)
        }

        viewModel.getCountProperties(
            currentSearch,
            Utils.transformDoubleToQueryString(latitude),
            Utils.transformDoubleToQueryString(longitude),
            radio
        )
    }

    private fun hideKeyBoard(v: View) {
        val keywordEdit = binding.keywordsInput

        // The soft keyboard is hidden only when the keyword input had focus, using the token of
        // the view passed in.
        if (keywordEdit.isFocused) {
            keywordEdit.clearFocus()
            val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        // Keep the input visible only while it holds text
        val currentText: Editable = binding.keywordsInput.text
        // Blank text hides the input, and updateKeywordsInputHint may make it visible again with
        // the example hint when there are no chips.
        if (!currentText.isBlank()) {
            binding.keywordsInput.visibility = android.view.View.VISIBLE
        } else {
            binding.keywordsInput.visibility = android.view.View.GONE
            updateKeywordsInputHint()
        }
    }

    private fun operationFilter() {
        // F011 place kinds get no operation spinner, and currentSearch.operation is left
        // untouched.
        if (currentSearch.placeKind.contains("F011")) {
            binding.operationLayout.visibility = View.GONE
            return
        }

        val operationsSpinner = binding.operation

        if ((PisosApplication.status != null) && (PisosApplication.status!!.Operations != null)) {
            // The clone lets codes be removed without changing the shared status list. For F002
            // the shared list itself is used, because nothing is removed from it.
            var operations: KeyValueArray = PisosApplication.status!!.Operations.clone() as KeyValueArray

            if (currentSearch.placeKind.contains("F002")){
                operations = PisosApplication.status!!.Operations
            }else{
                // Outside F002 these two operation codes are not offered, so they are replaced by
                // "0100" before the spinner position is looked up. For example, "0010" becomes
                // "0100".
                if (currentSearch.operation == "0010" || currentSearch.operation == "0001"){
                    currentSearch.operation = "0100"
                }
                // Three operation codes are removed from the copy for non-F002 place kinds, so the
                // spinner positions come from the shortened list.
                operations.remove("0110");
                operations.remove("0101")
                operations.remove("0111")
            }
            val operationsAdapter = SimpleEntryArrayListAdapter(
                activity,
                R.layout.spinner_filters,
                operations
            )
            operationsSpinner.adapter = operationsAdapter

            // The position is looked up in the same list the adapter shows, so a position and
            // getKeyByIndex stay consistent inside the listener.
            operationsSpinner.setSelection(operations.getPositionByKey(currentSearch.operation))
            operationsAdapter.notifyDataSetChanged()
            // Stores the programmatic position so the first callback after the setSelection call
            // is ignored.
            PreviusOperationSelectedItemPosition = operationsSpinner.selectedItemPosition

            operationsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int,
                    id: Long
                ) {
                    Log.i("pisoscom", "operation selected:$position")
                    // On a real change the operation key and name are stored, then the price
                    // options are rebuilt (their key depends on the operation), the new-home rules
                    // are rechecked, and the feature grid is rebuilt before a new count.
                    if (PreviusOperationSelectedItemPosition != position) {
                        PreviusOperationSelectedItemPosition = position
                        val selectedOperationID =
                            operations.getKeyByIndex(position)
                        gaOperation = operations.get(selectedOperationID)
                        currentSearch.operation = selectedOperationID
                        currentSearch.operationName = gaOperation
                        priceFilter()
                        characteristicsFilter()
                        setFeatures()
                        getTotalResults()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    private fun priceFilter() {
        // The price range key depends on the first digit of the operation code
        var operationFilterCode = "4"
        var currentSearchOperation = currentSearch.operation
        if (currentSearchOperation.length > 2) {
            var firstOperationCodeDigit = currentSearchOperation.substring(0, 1)
            if (firstOperationCodeDigit == "1") {
                operationFilterCode = "4"
            } else {
                operationFilterCode = "3"
            }
        }
        // minimum
        val minimumPrices =
            PisosApplication.status!!.availablePrices.get("$placeKindWithoutON,$operationFilterCode")
        // A copy keeps the shared status list intact while its first entry is replaced with the
        // "minimum" label. If there is no list for the key, the adapter gets null.
        var priceMinimumOptions =
            if (minimumPrices != null) ArrayList(minimumPrices) else null
        priceMinimumOptions?.set(0, getString(R.string.minimum))

        minPriceAdapter = ArrayListAdapter(
            activity,
            R.layout.spinner_filters,
            priceMinimumOptions
        )
        minPriceAdapter!!.setSuffix(getResources().getString(R.string.price_sufix));

        binding.priceMin.adapter = minPriceAdapter

        val minPriceFilter = currentSearch.price_min
        val minPriceIdx = minPriceAdapter!!.getPosition(minPriceFilter)
        // Restores the stored price when it is one of the options, otherwise falls back to the
        // label entry at position 0.
        if (minPriceIdx >= 0) {
            binding.priceMin.setSelection(minPriceIdx)
        } else {
            binding.priceMin.setSelection(0)
        }

        binding.priceMin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int,
                id: Long
            ) {

                // Position 0 is the label entry, so it counts as no minimum and is reported as
                // "0".
                if (position > 0) {
                    gaPriceMin = minPriceAdapter?.getItem(position) ?: "0"
                }else{
                    gaPriceMin = "0"
                }

                // Keeps the minimum at or below the maximum. If min 1200 is picked while max is
                // 900, the min spinner moves to the max spinner's position, which fires this
                // listener again with that position. Any parse failure, such as a non-numeric
                // selected label, skips the check through the empty catch.
                try {
                    var maxPrice = 0

                    if (binding.priceMax.selectedItem == getResources().getString(R.string.minimum)) {
                        maxPrice = 0
                    } else {
                        maxPrice = Integer.parseInt(binding.priceMax.selectedItem as String)
                    }
                    var minPrice = 0
                    if (binding.priceMin.selectedItem == getResources().getString(R.string.minimum)) {
                        minPrice = 0
                    } else {
                        minPrice = Integer.parseInt(binding.priceMin.selectedItem as String)
                    }
                    if (maxPrice > 0 && minPrice > maxPrice) {
                        binding.priceMin.setSelection(binding.priceMax.selectedItemPosition)
                    }
                } catch (exception: Exception) {

                }
                // Written from the callback position, with position 0 or an out-of-range position
                // stored as "0".
                currentSearch.price_min =
                    if (position > 0 && minPriceAdapter != null && position < minPriceAdapter!!.getCount()) minPriceAdapter!!.getItem(
                        position
                    ) ?: "0" else "0"
                getTotalResults()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // maximum
        val maximumPrices =
            PisosApplication.status!!.availablePrices.get("$placeKindWithoutON,$operationFilterCode")
        // A separate copy of the same list, whose first entry gets the "maximum" label.
        val priceMaximumOptions =
            if (maximumPrices != null) ArrayList(maximumPrices) else null
        priceMaximumOptions?.set(0, getString(R.string.maximum))


        maxPriceAdapter = ArrayListAdapter(
            activity,
            R.layout.spinner_filters,
            priceMaximumOptions
        )
        maxPriceAdapter!!.setSuffix(getResources().getString(R.string.price_sufix));

        binding.priceMax.adapter = maxPriceAdapter

        val maxPriceFilter = currentSearch.price_max
        val maxPriceIdx = maxPriceAdapter!!.getPosition(maxPriceFilter)
        // Restores the stored maximum the same way as the minimum above.
        if (maxPriceIdx >= 0) {
            binding.priceMax.setSelection(maxPriceIdx)
        } else {
            binding.priceMax.setSelection(0)
        }
        binding.priceMax.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int,
                id: Long
            ) {
                // The mirror check: a positive maximum below the minimum is moved to the min
                // spinner's position, and the move fires this listener again. Parse errors end the
                // check silently.
                try {
                    var maxPrice = 0
                    if (binding.priceMax.selectedItem == getResources().getString(R.string.maximum)) {
                        maxPrice = 0
                    } else {
                        maxPrice = Integer.parseInt(binding.priceMax.selectedItem as String)
                    }
                    var minPrice = 0
                    if (binding.priceMin.selectedItem == getResources().getString(R.string.maximum)) {
                        minPrice = 0
                    } else {
                        minPrice = Integer.parseInt(binding.priceMin.selectedItem as String)
                    }

                    if (maxPrice > 0 && maxPrice < minPrice) {
                        binding.priceMax.setSelection(binding.priceMin.selectedItemPosition)
                    }
                } catch (exception: Exception) {

                }


                Log.i("pisoscom", "Price  selected:$position")
                // Position 0, or a missing adapter, stores "0".
                currentSearch.price_max =
                    if (position > 0 && maxPriceAdapter != null) maxPriceAdapter!!.getItem(position) ?: "0" else "0"

                if (position > 0) {
                    gaPriceMax = maxPriceAdapter?.getItem(position) ?: "0"
                }else{
                    gaPriceMax = "0"
                }
                getTotalResults()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * An empty keyword only clears the input. Duplicates are found by comparing
     * normalizeForComparison results, so "Ático" and "atico " count as the same keyword and
     * trigger a snackbar instead of a chip.
     */
    private fun processKeywordInput(keyword: String) {
        if (keyword.isNotEmpty()) {
            val existingKeywords = currentSearch.keywords
            val isDuplicate = existingKeywords.any { normalizeForComparison(it) == normalizeForComparison(keyword) }
            if (isDuplicate) {
                com.google.android.material.snackbar.Snackbar.make(
                    binding.root,
                    getString(R.string.keyword_already_exists),
                    com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                ).show()
                // Clearing the text runs the TextWatcher again with empty text, and because ""
                // does not end with a comma this does not loop.
                binding.keywordsInput.setText("")
                return
            }
            // Added to the list before the chip is created, so addKeywordChip sees the new keyword
            // when it updates the hint.
            currentSearch.keywords.add(keyword)
            addKeywordChip(keyword)
            getTotalResults()
        }
        binding.keywordsInput.setText("")
    }

    private fun propertyTypeFilter() {
        // When placeKindWithoutON is empty the layout's visibility is left as inflated. It is
        // computed once at construction, while the F005 and F011 checks read the current place
        // kind.
        if (!TextUtils.isEmpty(placeKindWithoutON)) {
            if (currentSearch.placeKind.contains("F005") || currentSearch.placeKind.contains("F011")) {
                binding.adSubKindLayout.visibility = View.GONE
            } else {
                binding.adSubKindLayout.visibility = View.VISIBLE

            }
        }
    }

    private fun radius() {
        // The radius slider is shown only in distance mode. Each change stores the whole-km value
        // as a string in radio and recounts, and the label shows it with " km", for example 12.0
        // becomes "12 km".
        if (currentSearch.orderByDistance) {
            binding.radius.visibility = View.VISIBLE

            binding.radiusSlider.addOnChangeListener { _, value, _ ->
                currentSearch.radio = value.toInt().toString()
                getTotalResults()
            }

            binding.radiusSlider.setLabelFormatter { value ->
                "${value.toInt()} km"
            }

            // radio is parsed as a float here but as an int in getTotalResults, so it must hold a
            // plain integer string.
            binding.radiusSlider.value = currentSearch.radio.toFloat()
        } else {
            binding.radius.visibility = View.GONE
        }
    }

    private fun refreshAdSubKindViews() {
        // Recomputes each item's selection from currentSearch.placeSubKind without rebuilding
        // views, and marks both the view and the model.
        availableSubKinds.forEach { adSubKind ->
            // Logic to determine if the adSubKind is selected
            var isSelected = if (adSubKind.Code == "0") {
                // "Todos" stays selected unless placeSubKind holds an available subkind
                true
            } else {
                currentSearch.placeSubKind.contains(adSubKind.Code)
            }
            // Deselect "Todos" if currentSearch.placeSubKind holds an available subkind
            if (adSubKind.Code == "0" && !currentSearch.placeSubKind.isNullOrEmpty()) {
                for (placeSubKind in currentSearch.placeSubKind) {
                    for (availableAds in availableSubKinds) {
                        if ((availableAds.Code == placeSubKind) &&
                            (availableAds.Code != "0")
                        ) {
                            isSelected = false
                            break;
                        }
                    }
                }
            }

            // Update the view selected state
            adSubKindViews[adSubKind.Code]?.isSelected = isSelected

            // Update the data model selected state
            adSubKind.Selected = isSelected
        }
    }


    /**
     * Pushes every value in currentSearch back into the controls, so it must run after
     * onCreateView has created the adapters and listeners. Most select helpers request a count, so
     * one refresh can issue several count requests. Any exception stops the remaining steps and is
     * only printed.
     */
    private fun refreshAllUIControls() {
        //Refresh any change on UI
        try {

            //FILTERS
            if (!currentSearch.placeKind.contains("F011")) {
                // The position comes from the full status operations list.
                binding.operation.setSelection(PisosApplication.status!!.Operations.getPositionByKey(currentSearch.operation)) // Position based on operation. Id = Position
            }

            priceFilter()

            clearRoomsFilter()
            // Each group is cleared first and then the stored value's button is selected. An
            // unknown value leaves the group unselected.
            currentSearch.roomsFrom?.let { roomsFrom ->
                when (roomsFrom) {
                    "0" -> selectFilterRoom(binding.rooms0)
                    "1" -> selectFilterRoom(binding.rooms1)
                    "2" -> selectFilterRoom(binding.rooms2)
                    "3" -> selectFilterRoom(binding.rooms3)
                    "4" -> selectFilterRoom(binding.rooms4)
                    "5" -> selectFilterRoom(binding.rooms5)
                }
            }

            clearBathRoomsFilter()
            currentSearch.bathroomsFrom?.let { bathroomsFrom ->
                when (bathroomsFrom) {
                    "0" -> selectFilterBathRoom(binding.bathRooms0)
                    "1" -> selectFilterBathRoom(binding.bathRooms1)
                    "2" -> selectFilterBathRoom(binding.bathRooms2)
                    "3" -> selectFilterBathRoom(binding.bathRooms3)
                }
            }

            //Check surface
            if (availableSurfaces != null && currentSearch.surfaceFrom != null) {
                // The surface spinner is moved only when the stored value is one of the options.
                // Otherwise it keeps its current position.
                val index = availableSurfaces!!.indexOf(currentSearch.surfaceFrom)
                if (index >= 0) {
                    binding.surface.setSelection(index)
                }
            }

            // Tenants and gender are repainted only for F011 place kinds, which are the only ones
            // where those sections are visible.
            if (currentSearch.placeKind.contains("F011")) {
                clearTenantsFilter()
                currentSearch.tenantsFrom?.let { tenantsFrom ->
                    when (tenantsFrom) {
                        "0" -> selectFilterTenants(binding.tenants0)
                        "1" -> selectFilterTenants(binding.tenants1)
                        "2" -> selectFilterTenants(binding.tenants2)
                        "3" -> selectFilterTenants(binding.tenants3)
                        "4" -> selectFilterTenants(binding.tenants4)
                    }
                }
            }

            if (currentSearch.placeKind.contains("F011")) {
                clearGenderFilter()
                currentSearch.gender?.let { gender ->
                    when (gender) {
                        "0" -> selectFilterGender(binding.genderAll)
                        "1" -> selectFilterGender(binding.genderGirls)
                        "2" -> selectFilterGender(binding.genderBoys)
                    }
                }

            }

            // CompoundButton calls the listener set in characteristicsFilter only when the checked
            // state changes.
            binding.newHome.isChecked = currentSearch.placeKind.contains("F010")
            binding.priceDrop.isChecked = currentSearch.getPriceDrop()

            // Reads each feature's bit from the BitSet into its selected flag, then redraws the
            // grid once.
            for (j in 0 until availableFeatures!!.size) {
                val charac = availableFeatures!!.get(j)
                charac.selected = currentSearch.filter[charac.filterId]
            }
            mAdapter?.notifyDataSetChanged()

            //AD SUBKIND
            refreshAdSubKindViews()

            propertyTypeFilter()
            radius()
            setKeywords()
            getTotalResults()
        } catch (e :Exception){
            e.printStackTrace()
        }
    }

    private fun registerFilterEventsOnGA() {
        // Each value is lowercased with the default locale and its spaces are replaced by
        // underscores before sending, for example "Piso Nuevo" becomes "piso_nuevo", and it is
        // then reset to "".
        if (!Utils.isEmpty(gaOperation)) {
            PisosApplication.trackEvent(
                "Filtro",
                "TipoOperacion",
                gaOperation!!.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaOperation = ""
        }

        if (!Utils.isEmpty(gapPlaceKind)) {
            PisosApplication.trackEvent(
                "Filtro",
                "TipoInmueble",
                gapPlaceKind.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gapPlaceKind = ""
        }

        if (!Utils.isEmpty(gaPriceMin)) {
            PisosApplication.trackEvent(
                "Filtro",
                "PrecioMin",
                gaPriceMin!!.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaPriceMin = ""
        }

        if (!Utils.isEmpty(gaPriceMax)) {
            PisosApplication.trackEvent(
                "Filtro",
                "PrecioMax",
                gaPriceMax!!.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaPriceMax = ""
        }

        if (!Utils.isEmpty(gaTenants)) {
            PisosApplication.trackEvent(
                "Filtro",
                "Inquilinos",
                gaTenants.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaTenants = ""
        }

        if (!Utils.isEmpty(gaGender)) {
            PisosApplication.trackEvent(
                "Filtro",
                "Genero",
                gaGender.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaGender = ""
        }

        if (!Utils.isEmpty(gaRooms)) {
            PisosApplication.trackEvent(
                "Filtro",
                "Habitaciones",
                gaRooms.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaRooms = ""
        }

        if (!Utils.isEmpty(gaBathrooms)) {
            PisosApplication.trackEvent(
                "Filtro",
                "Baños",
                gaBathrooms.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaBathrooms = ""
        }

        if (!Utils.isEmpty(gaSurface)) {
            PisosApplication.trackEvent(
                "Filtro",
                "Superficie",
                gaSurface.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaSurface = ""
        }

        // The subkind label is set in onCreateView by setPlaceSubKindText, so it is sent whenever
        // it is non-empty, even if the user changed nothing.
        if (!Utils.isEmpty(gaSubkindLabel)) {
            PisosApplication.trackEvent(
                "Filtro",
                "TipoInmueble",
                gaSubkindLabel.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaSubkindLabel = ""
            gaSubkindParent = ""
        }
        if (!Utils.isEmpty(gaFeatures)) {
            PisosApplication.trackEvent(
                "Filtro",
                "Características",
                gaFeatures.lowercase(Locale.getDefault()).replace(" ", "_"),
                1
            )
            gaFeatures = ""
        }

        // Sent on every call, whether or not any filter value was sent before it.
        PisosApplication.trackEvent("Filtro", "Aplicar_filtros", "", 1)
    }

    private fun roomFilter() {
        // Same scheme as bathRoomFilter. The selection is restored and counted, and outside F002
        // the section is hidden with roomsFrom forced to "0".
        currentSearch.roomsFrom?.let { roomsFrom ->
            when (roomsFrom) {
                "0" -> selectFilterRoom(binding.rooms0)
                "1" -> selectFilterRoom(binding.rooms1)
                "2" -> selectFilterRoom(binding.rooms2)
                "3" -> selectFilterRoom(binding.rooms3)
                "4" -> selectFilterRoom(binding.rooms4)
                "5" -> selectFilterRoom(binding.rooms5)
            }
        }

        if (currentSearch.placeKind.contains("F002")) {
            binding.rooms.visibility = View.VISIBLE
        } else {
            currentSearch.roomsFrom = "0"
            binding.rooms.visibility = View.GONE
        }
    }

    private fun scrollToFeature() {
        // Scrolls the filter list so the section named by selectedFeature sits near the top. It is
        // posted from onViewCreated because the top values are only valid after layout.
        when (selectedFeature) {
            "maxPrice" -> binding.filtersLayout.smoothScrollTo(0, binding.price.top - 20)
            "rooms" -> binding.filtersLayout.smoothScrollTo(0, binding.rooms.top - 20)
            "baths" -> binding.filtersLayout.smoothScrollTo(0, binding.bathRooms.top)
        }
    }

    private fun selectFilterBathRoom(bathRoom: Button) {
        val bathRoomsValue = bathRoom.tag as String
        bathRoom.isSelected = true
        bathRoom.setTextColor(resources.getColor(R.color.secondary_600))
        currentSearch.bathroomsFrom = bathRoomsValue

        gaBathrooms = if (bathRoomsValue == "0") "todos" else "$bathRoomsValue+"
        getTotalResults()
    }

    private fun selectFilterGender(genderButton: Button) {
        // Gender uses the same label scheme as the counts, so tag "1" is reported as "1+".
        val genderButtonValue = genderButton.tag as String
        genderButton.isSelected = true
        genderButton.setTextColor(resources.getColor(R.color.secondary_600))
        currentSearch.gender = genderButtonValue

        gaGender = if (genderButtonValue == "0") "todos" else "$genderButtonValue+"
        getTotalResults()
    }

    private fun selectFilterRoom(roomButton: Button) {
        val roomsFromValue = roomButton.tag as String
        roomButton.isSelected = true
        roomButton.setTextColor(resources.getColor(R.color.secondary_600))
        currentSearch.roomsFrom = roomsFromValue

        gaRooms = if (roomsFromValue == "0") "todos" else "$roomsFromValue+"
        getTotalResults()
    }

    private fun selectFilterTenants(tenantsButton: Button) {
        // Writes tenantsFrom and requests a count every time, including the calls made during
        // setup and refresh.
        val tenantsButtonValue = tenantsButton.tag as String
        tenantsButton.isSelected = true
        tenantsButton.setTextColor(resources.getColor(R.color.secondary_600))
        currentSearch.tenantsFrom = tenantsButtonValue

        gaTenants = if (tenantsButtonValue == "0") "todos" else "$tenantsButtonValue+"
        getTotalResults()
    }

    private fun setAdSubKind() {
        // Rebuilt from scratch: "all" with code "0" and selected, then every status subfamily
        // whose key starts with the place kind without the new-home prefix.
        availableSubKinds.clear()
        availableSubKinds.add(0, AdSubKind("0", getResources().getString(R.string.all), true))
        var placeKindWithoutPrefix = currentSearch.placeKind.replace("F010-", "")
        for (entry in PisosApplication.status!!.PlaceSubFamilies.entries) {
            // Select the parent to filter the subkind
            if (entry.key.startsWith(placeKindWithoutPrefix)) {
                availableSubKinds.add(AdSubKind(entry.key, entry.value, false))
            }
        }

        // Clear any previous views and state
        binding.adSubKindContainer.removeAllViews()
        // Old views and codes are dropped first so that no stale view stays registered in
        // adSubKindViews.
        adSubKindViews.clear()

        var rowLayout: LinearLayout? = null
        var itemCountInRow = 0

        // Lays the items out two per row. With three items the rows are [all, A] and [B, filler],
        // because B sees a count of 2 and opens a new row, and the last row is then left with one
        // item.
        availableSubKinds.forEachIndexed { index, adSubKindsDataItem ->
            if (itemCountInRow == 0 || itemCountInRow >= 2) {
                rowLayout = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.adSubKindContainer.addView(rowLayout)
                itemCountInRow = 0
            }

            val adSubKindView = LayoutInflater.from(requireContext())
                .inflate(R.layout.ad_sub_kind, rowLayout, false).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    val titleTextView = findViewById<FontTextView>(R.id.adSubKindTitle)
                    titleTextView.text = adSubKindsDataItem.Title
                    // Same selection rule as refreshAdSubKindViews, applied while inflating.
                    var isSelected = if (adSubKindsDataItem.Code == "0") {
                        // "Todos" stays selected unless placeSubKind holds an available subkind
                        true
                    } else {
                        currentSearch.placeSubKind.contains(adSubKindsDataItem.Code)
                    }
                    // Deselect "Todos" if currentSearch.placeSubKind holds an available subkind
                    if (adSubKindsDataItem.Code == "0" && !currentSearch.placeSubKind.isNullOrEmpty()) {
                        for (placeSubKind in currentSearch.placeSubKind) {
                            for (availableAds in availableSubKinds) {
                                if ((availableAds.Code == placeSubKind) &&
                                    (availableAds.Code != "0")
                                ) {
                                    isSelected = false
                                    break;
                                }
                            }
                        }
                    }

                    // Set the selected state based on isSelected (true/false)
                    this.isSelected = isSelected
                    adSubKindsDataItem.Selected = isSelected

                    setOnClickListener {
                        // The index is the item's position in availableSubKinds, and
                        // onItemAdSubKindClick uses it to update the model.
                        onItemAdSubKindClick(this, adSubKindsDataItem, index)
                    }
                }

            // Store the view
            adSubKindViews[adSubKindsDataItem.Code] = adSubKindView

            rowLayout?.addView(adSubKindView)
            itemCountInRow++
        }

        // A single item in the final row gets an empty weight-1 view so that it takes half the
        // width, not the full width.
        if (itemCountInRow == 1) {
            // Add a dummy view on the second column of the last row to maintain alignment
            val dummyView = View(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
            rowLayout?.addView(dummyView)
        }
    }

    private fun setFeatures() {
        // For each available characteristic it looks for the status filter whose value equals the
        // characteristic's Code and uses that entry's key, parsed as an int, as the
        // characteristic's BitSet index. For example, entry "7" → code gives filterId 7.
        // Characteristics without an entry are left out, and a non-numeric key makes parseInt
        // throw.
        var charac: Characteristic
        val characteristics = PisosApplication.availableCharacteristics()
        // availableFeatures lives in the companion object, so this replaces the list for every
        // instance of the fragment.
        availableFeatures = ArrayList()

        for (i in 0 until characteristics.size) {
            charac = characteristics[i]
            val filterEntries = PisosApplication.status!!.Filters.entries.iterator()
            var filterId = 0
            var isFilter: Boolean = false
            while (filterEntries.hasNext()) {
                val filter = filterEntries.next()
                val key = filter.key
                val code = filter.value

                if (code == charac.Code) {
                    filterId = Integer.parseInt(key)
                    isFilter = true
                    break
                }
            }
            if (isFilter) {
                charac.filterId = filterId
                availableFeatures!!.add(charac)
            }
        }

        // Two-column grid. Clicks come back through onItemClick with the adapter position and
        // filter bit.
        mLayoutManager = GridLayoutManager(context, 2)
        binding.features.layoutManager = mLayoutManager
        mAdapter = FilterFeaturesAdapter(context, availableFeatures, this)
        binding.features.adapter = mAdapter
    }

    private fun setKeywords() {
        // Chips are shown only when the screen was opened from a listing. They are rebuilt from
        // currentSearch.keywords, so repeated calls do not duplicate chips.
        if (isFromListing) {
            binding.keywordsContainer.visibility = android.view.View.VISIBLE
            val keywordContainer = binding.keywords
            keywordContainer.removeAllViews()
            val keywords = currentSearch.keywords
            if (!keywords.isNullOrEmpty()) {
                for (keyword in keywords) {
                    addKeywordChip(keyword)
                }
            }
        } else {
            // Hide input chip if not is listing
            binding.keywordsContainer.visibility = android.view.View.GONE
        }
        updateKeywordsInputHint()
    }

    private fun setPlaceSubKindText() {
        // Only fills the subkind tracking values. Nothing on screen is updated.
        val kind = PisosApplication.status!!.getAdSubKindString(currentSearch)
        var placeName = currentSearch.getKind()
        gaSubkindParent = placeName
        gaSubkindLabel = kind
    }

    /**
     * Every button of a group clears the whole group and then selects itself, so a group has
     * exactly one highlighted button after a click.
     */
    private fun setupFilterButtonListeners() {
        // Room filter buttons
        binding.rooms0.setOnClickListener {
            clearRoomsFilter()
            selectFilterRoom(binding.rooms0)
        }
        binding.rooms1.setOnClickListener {
            clearRoomsFilter()
            selectFilterRoom(binding.rooms1)
        }
        binding.rooms2.setOnClickListener {
            clearRoomsFilter()
            selectFilterRoom(binding.rooms2)
        }
        binding.rooms3.setOnClickListener {
            clearRoomsFilter()
            selectFilterRoom(binding.rooms3)
        }
        binding.rooms4.setOnClickListener {
            clearRoomsFilter()
            selectFilterRoom(binding.rooms4)
        }
        binding.rooms5.setOnClickListener {
            clearRoomsFilter()
            selectFilterRoom(binding.rooms5)
        }

        // Bath rooms filter buttons
        binding.bathRooms0.setOnClickListener {
            clearBathRoomsFilter()
            selectFilterBathRoom(binding.bathRooms0)
        }
        binding.bathRooms1.setOnClickListener {
            clearBathRoomsFilter()
            selectFilterBathRoom(binding.bathRooms1)
        }
        binding.bathRooms2.setOnClickListener {
            clearBathRoomsFilter()
            selectFilterBathRoom(binding.bathRooms2)
        }
        binding.bathRooms3.setOnClickListener {
            clearBathRoomsFilter()
            selectFilterBathRoom(binding.bathRooms3)
        }

        // Tenants filter buttons
        binding.tenants0.setOnClickListener {
            clearTenantsFilter()
            selectFilterTenants(binding.tenants0)
        }
        binding.tenants1.setOnClickListener {
            clearTenantsFilter()
            selectFilterTenants(binding.tenants1)
        }
        binding.tenants2.setOnClickListener {
            clearTenantsFilter()
            selectFilterTenants(binding.tenants2)
        }
        binding.tenants3.setOnClickListener {
            clearTenantsFilter()
            selectFilterTenants(binding.tenants3)
        }
        binding.tenants4.setOnClickListener {
            clearTenantsFilter()
            selectFilterTenants(binding.tenants4)
        }

        // Gender filter buttons
        binding.genderAll.setOnClickListener {
            clearGenderFilter()
            selectFilterGender(binding.genderAll)
        }
        binding.genderGirls.setOnClickListener {
            clearGenderFilter()
            selectFilterGender(binding.genderGirls)
        }
        binding.genderBoys.setOnClickListener {
            clearGenderFilter()
            selectFilterGender(binding.genderBoys)
        }
    }

    private fun setupKeywordsListeners() {
        // Scroll change listeners on any View need API 23. On older devices the keyboard is not
        // hidden on scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Close keyboard on scroll
            binding.filtersLayout.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                // Only close keyboard for user scrolls, not ones caused by chip removal
                if (scrollY < oldScrollY && !isRemovingChip) {
                    hideKeyBoard(v);
                    val keywordEdit = binding.keywordsInput
                    if (keywordEdit.isFocused) {
                        keywordEdit.clearFocus()
                        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            });
        }
        // When the keyboard is open and the input is focused, scroll to the keywords container.
        val activityRootView = requireActivity().window.decorView
        // Treats the keyboard as open when the hidden part of the window is more than 15% of the
        // root height. For example, root 2000 with visible bottom 1100 gives 900 > 300, and the
        // list scrolls to the keyword area.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            activityRootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = activityRootView.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15 && binding.keywordsInput.isFocused) {
                binding.filtersLayout.smoothScrollTo(0, binding.keywordsContainer.bottom)
            }
        }
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // The listener is attached to the activity's decor view, which outlives this view. It is
        // removed when the view lifecycle ends, so it cannot reach the binding after
        // onDestroyView.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
        // Clicking the container shows the input and opens the keyboard.
        binding.keywordsContainer.setOnClickListener {
            binding.keywordsInput.visibility = android.view.View.VISIBLE
            if (!binding.keywordsInput.isFocused) {
                binding.keywordsInput.requestFocus()
                val imm =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.keywordsInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // Only allow letters, digits, spaces, and commas in input field. Remove any other chars.
        // Show the hint when the user starts typing
        binding.keywordsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {

                    // Called while the text has at most one character, so the hint switches on or
                    // off as typing starts or the text is emptied.
                    if (s.length <= 1) updateKeywordsInputHint()
                    val original = s.toString()
                    var replaced = false
                    // Keeps letters, digits, commas and spaces, so "a;b" becomes "ab". Replacing
                    // the Editable triggers this watcher again with the filtered text.
                    val filtered = buildString {
                        for (c in original) {
                            if (c.isLetterOrDigit() || c == ',' || c == ' ') {
                                append(c)
                            } else {
                                // Skip invalid characters silently
                                replaced = true
                            }
                        }
                    }

                    if (replaced || original != filtered) {
                        s.replace(0, s.length, filtered)
                    }

                    // If the text ends with a comma, process the input
                    if (s.toString().endsWith(",")) {
                        // Remove trailing comma and whitespace
                        val cleanText = s.toString().removeSuffix(",").trim()
                        processKeywordInput(cleanText)
                    } 
                }
            }
        })
        // Add the typed keyword when the user presses done or enter
        binding.keywordsInput.setOnEditorActionListener { v, actionId, event ->
            val isDoneAction = actionId == EditorInfo.IME_ACTION_DONE
            // Only ACTION_DOWN counts, so one Enter press does not add the keyword twice.
            val isEnterKey = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN

            if (!isDoneAction && !isEnterKey) return@setOnEditorActionListener false
            hideKeyBoard(binding.filtersLayout)
            // Trims the typed text, and an empty result only clears the field.
            processKeywordInput(binding.keywordsInput.text.toString().trim())
            hideKeyBoard(binding.filtersLayout)
            true
        }
    }

    private fun surfaceFilter() {
        val surfaceFilter = binding.surface

        // The section appears only when the surface list was found at construction and status
        // still has a key for the place kind. Otherwise the whole container is hidden.
        if (availableSurfaces != null
            && (PisosApplication.status!!.availableSurfaces.containsKey(placeKindWithoutON))
        ) {
            val surfaceAdapter = ArrayListAdapter(
                activity,
                R.layout.spinner_filters,
                availableSurfaces
            )

            surfaceAdapter.setSuffix(getResources().getString(R.string.surface_sufix));
            surfaceFilter.adapter = surfaceAdapter
            // A stored surface not in the list falls back to position 0.
            if (availableSurfaces!!.indexOf(currentSearch.surfaceFrom) == -1) {
                surfaceFilter.setSelection(0)
            } else {
                surfaceFilter.setSelection(availableSurfaces!!.indexOf(currentSearch.surfaceFrom))
            }
            surfaceAdapter.notifyDataSetChanged()
            PreviousSurfaceSelectedItemPosition = surfaceFilter.selectedItemPosition
            surfaceFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int,
                    id: Long
                ) {
                    if (PreviousSurfaceSelectedItemPosition != position) {
                        PreviousSurfaceSelectedItemPosition = position

                        //selector superficie position value
                        val surfaceSelectedValue =
                            if (position == 0) "0" else availableSurfaces!!.get(position)
                        gaSurface = surfaceSelectedValue
                        currentSearch.surfaceFrom = surfaceSelectedValue
                        getTotalResults()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } else {
            binding.surfaceContainer.visibility = View.GONE
        }
    }

    /**
     * currentSearch is a val, so the global values are copied field by field into it.
     */
    private fun syncFiltersFromGlobalSearch() {
        Log.d("ClassicFilters", "syncFiltersFromGlobalSearch called")

        // A clone, so nothing done below can change the global search.
        val globalSearch = PisosApplication.search!!.clone()

        Log.d("ClassicFilters", "  - Global Location: ${globalSearch.location.getName()}")
        Log.d("ClassicFilters", "  - Global Operation: ${globalSearch.operation}")
        Log.d("ClassicFilters", "  - Global PlaceKind: ${globalSearch.placeKindName}")
        Log.d("ClassicFilters", "  - Global Price: ${globalSearch.price_min} - ${globalSearch.price_max}")
        Log.d("ClassicFilters", "  - Global Rooms: ${globalSearch.roomsFrom}")

        // Update currentSearch with all data from global search
        currentSearch.operation = globalSearch.operation
        currentSearch.operationName = globalSearch.operationName
        currentSearch.placeKind = globalSearch.placeKind
        currentSearch.placeKindName = globalSearch.placeKindName
        // Lists and the BitSet are copied so later edits here stay out of the clone's collections.
        // location is assigned by reference from the clone.
        currentSearch.placeSubKind = ArrayList(globalSearch.placeSubKind)
        currentSearch.price_min = globalSearch.price_min
        currentSearch.price_max = globalSearch.price_max
        currentSearch.roomsFrom = globalSearch.roomsFrom
        currentSearch.bathroomsFrom = globalSearch.bathroomsFrom
        currentSearch.surfaceFrom = globalSearch.surfaceFrom
        currentSearch.tenantsFrom = globalSearch.tenantsFrom
        currentSearch.gender = globalSearch.gender
        currentSearch.setPriceDrop(globalSearch.getPriceDrop())
        currentSearch.radio = globalSearch.radio
        currentSearch.orderByDistance = globalSearch.orderByDistance
        currentSearch.filter = globalSearch.filter.clone() as BitSet
        currentSearch.isON = globalSearch.isON
        currentSearch.location = globalSearch.location
        // A null keywords list from the global search becomes an empty list.
        currentSearch.keywords = ArrayList(globalSearch.keywords ?: emptyList())

        // Needed because the controls still show the old values until they are repainted.
        refreshAllUIControls()
    }

    private fun tenantFilter() {
        // A null value selects the first button, which writes "0". Outside F011 the section is
        // hidden and the value reset to "0".
        currentSearch.tenantsFrom?.let { tenantsFrom ->
            when (tenantsFrom) {
                "0" -> selectFilterTenants(binding.tenants0)
                "1" -> selectFilterTenants(binding.tenants1)
                "2" -> selectFilterTenants(binding.tenants2)
                "3" -> selectFilterTenants(binding.tenants3)
                "4" -> selectFilterTenants(binding.tenants4)
            }
        } ?: run { selectFilterTenants(binding.tenants0) }
        if (currentSearch.placeKind.contains("F011")) {
            binding.tenants.visibility = View.VISIBLE
        } else {
            currentSearch.tenantsFrom = "0"
            binding.tenants.visibility = View.GONE
        }
    }

    private fun updateKeywordsInputHint() {
        // Show the example hint only if there are no chips and no typed text
        if (currentSearch.keywords != null && currentSearch.keywords.isEmpty()) {
            val currentText: android.text.Editable = binding.keywordsInput.text
            if (currentText.isBlank()) {
                binding.keywordsInput.visibility = android.view.View.VISIBLE
                val exampleHint = getString(R.string.example_keyword_hint)
                binding.keywordsInput.hint = exampleHint
            } else {
                binding.keywordsInput.hint = null
            }
        } else {
            binding.keywordsInput.hint = null
        }
    }

    private fun updateUI() {
        // Rebuilds part of the screen after the subkind dialog. Any exception is swallowed and the
        // remaining steps are skipped.
        try {
            operationFilter()
            propertyTypeFilter()
            radius()
            setPlaceSubKindText()
            characteristicsFilter()
        } catch (e: Exception) {

        }
    }


    // ## Classic methods
    protected fun characteristicsFilter() {
        // Fills the shared companion list available with the characteristics on offer.
        var charac: String?
        available = PisosApplication.availableCharacteristics()

        // verify if characteristics are available and remove those that are not
        val filterLength = currentSearch!!.filter.length()
        // BitSet.length() is the highest set bit plus one, so bits from 6 up to the last set bit
        // are checked. For example, bits {3, 8} check 6, 7 and 8. Any checked bit whose status
        // filter code is not available is cleared, and bits below 6 are never touched here.
        for (i in 6..filterLength - 1) {
            charac = PisosApplication.status!!.Filters[i.toString()]
            var isAvail = false
            for (c in available!!) {
                if (c.Code == charac) {
                    isAvail = true
                }
            }
            if (!isAvail) {
                currentSearch!!.filter.set(i, false)
            }
        }

        // New home option
        if (currentSearch!!.placeKind != "F005" && currentSearch!!.operation != "0101" && currentSearch!!.placeKind != "F011") {
            binding.newHomeContainer.setVisibility(View.VISIBLE)
        } else {
            // if it doesn't apply, assign to false
            currentSearch!!.filter.clear(5)
            binding.newHomeContainer.setVisibility(View.GONE)
            currentSearch!!.isON = false
        }

        // Ticking adds the "F010-" prefix once, so "F002" becomes "F010-F002". Unticking strips
        // it. Either way a count follows.
        binding.newHome.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                if (!currentSearch.placeKind.contains("F010")) {
                    //Add new construction tag
                    var placeKindWithON: String =
                        String.format("%s-%s", "F010", currentSearch!!.placeKind)
                    currentSearch!!.placeKind = placeKindWithON
                }
            } else {
                //Remove new construction tag
                var placeKindWithoutON: String =
                    currentSearch!!.placeKind.replace("F010-", "")
                currentSearch!!.placeKind = placeKindWithoutON
            }
            getTotalResults()
        }

        // The listener is attached first, so this call runs it when the state changes, and that
        // also requests a count.
        binding.newHome.isChecked = currentSearch.placeKind.contains("F010")

        binding.priceDrop.setOnCheckedChangeListener { buttonView, isChecked ->
            currentSearch.setPriceDrop(isChecked)
            getTotalResults()
        }
        // Like new home, this is set after the listener so that a change also updates the search
        // and recounts.
        binding.priceDrop.isChecked = currentSearch.getPriceDrop()
    }

    /**
     * Resets both the controls and currentSearch. Spinner setSelection calls reset price and
     * surface through their listeners only when the position actually changes.
     */
    fun clearFilters() {
        // clear filters of the UI and search object
        binding.newHome.isChecked = false
        binding.priceDrop.isChecked = false

        binding.priceMin.setSelection(0)
        binding.priceMax.setSelection(0)

        clearAdSubKindFilter()

        clearRoomsFilter()
        binding.rooms0.isSelected = true
        binding.rooms0.setTextColor(resources.getColor(R.color.secondary_600))

        clearBathRoomsFilter()
        binding.bathRooms0.isSelected = true
        binding.bathRooms0.setTextColor(resources.getColor(R.color.secondary_600))

        clearTenantsFilter()
        binding.tenants0.isSelected = true
        binding.tenants0.setTextColor(resources.getColor(R.color.secondary_600))

        clearGenderFilter()
        binding.genderAll.isSelected = true

        binding.genderAll.setTextColor(resources.getColor(R.color.secondary_600))

        binding.surface.setSelection(0)

        clearCharacteristicsFilter()

        //Operation default
        binding.operation.setSelection(PisosApplication.status!!.Operations.getPositionByKey(PisosApplication.search!!.operation))

        // Clear all filters
        currentSearch!!.placeSubKind = ArrayList()
        currentSearch!!.roomsFrom = "0"
        currentSearch!!.bathroomsFrom = "0"
        currentSearch!!.tenantsFrom = "0"
        currentSearch!!.gender = "0"
        currentSearch!!.setPriceDrop(false)

        // Clear the keywords
        val removeKeywords = currentSearch!!.keywords
        // Removing all elements of a list from itself empties it, matching the chip views cleared
        // right after.
        removeKeywords.removeAll(removeKeywords)
        binding.keywords.removeAllViews()
        binding.keywordsInput.text.clear()

        getTotalResults()
    }

    // Observe the property count results of the ViewModel
    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so both observers are dropped when the view is destroyed.
        viewModel.onGetCountPropertiesEvent.observe(viewLifecycleOwner) { }
        viewModel.onGetCountPropertiesError.observe(viewLifecycleOwner) { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the subkind dialog refreshes the screen.
        if (requestCode == SUBKIND_DIALOG && resultCode == Activity.RESULT_OK) {
            updateUI()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClassicFiltersBinding.inflate(inflater, container, false)

        // Both flags default to false when the arguments are missing.
        var isListViewType = arguments?.getBoolean(IS_LIST_VIEW_TYPE) ?: false
        selectedFeature = arguments?.getString(SELECTED_FEATURE)
        isFromListing = arguments?.getBoolean(IS_FROM_LISTING) ?: false

        if (!isListViewType) {
            // The price-drop option is shown only for list views.
            binding.priceDrop.visibility = View.GONE
        }

        // Observe the search filter view model
        observeViewModel()

        // The order matters. operationFilter can change the operation before priceFilter picks the
        // price key, and setFeatures must create the feature adapter before refreshes or
        // clearFilters touch it.
        operationFilter()
        propertyTypeFilter()
        radius()
        setPlaceSubKindText()
        priceFilter()
        surfaceFilter()
        tenantFilter()
        genderFilter()
        roomFilter()
        bathRoomFilter()
        characteristicsFilter()
        setFeatures()
        setAdSubKind()
        setKeywords()
        // Listeners are attached last, after the initial values are in place.
        setupKeywordsListeners()
        setupFilterButtonListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is released.
        _binding = null
    }

    override fun onDestroy() {
        // Tracking is sent here, so it covers every change made while the fragment existed, not
        // only the ones from the last view.
        registerFilterEventsOnGA()
        super.onDestroy()
    }

    override fun onItemAdSubKindClick(view: View?, adSubKindItem: AdSubKind, position: Int) {
        // Clicking a selected item deselects it. If no item stays selected, "all" is selected
        // again, so clicking "all" when nothing else is chosen leaves it selected.
        if (adSubKindItem.Selected) {
            // Deselect the item if it was previously selected
            view?.isSelected = false

            // Remove Item from current Search
            if (currentSearch.placeSubKind.contains(adSubKindItem.Code)) {
                currentSearch.placeSubKind.remove(adSubKindItem.Code)
            }

            availableSubKinds[position].Selected = false
            // Select All if everything else is unselected
            val isAnyItemSelected = availableSubKinds.any { it.Selected }
            // Display Todos as deselected if an item has been selected
            val ageOfAllFilter = adSubKindViews[0.toString()]
            ageOfAllFilter?.isSelected = !isAnyItemSelected

            // Update the "Todos" item in the data model
            var filterAllOfSubKind: AdSubKind? = null
            for (filterAll in availableSubKinds) {
                if (filterAll.Code == 0.toString()) {
                    filterAllOfSubKind = filterAll
                    break
                }
            }
            filterAllOfSubKind?.let { it.Selected = !isAnyItemSelected }
        } else {

            // Select the item
            view?.isSelected = true

            // When clicking on a subCategory we unselect "todos"
            if (adSubKindItem.Code != "0") {
                val ageOfAllFilter = adSubKindViews["0"]
                ageOfAllFilter?.isSelected = false
                // Unselect Todos in the data model
                var filterAllOfSubKind: AdSubKind? = null
                for (filterAll in availableSubKinds) {
                    if (filterAll.Code == "0") {
                        filterAllOfSubKind = filterAll
                        break
                    }
                }
                filterAllOfSubKind?.let { it.Selected = false }

                // Check which item is the user trying to select and handle accordingly
                when (adSubKindItem.Code) {
                    "F002S021" -> {
                        adSubKindViews["F002S024T015"]?.isSelected = true
                        adSubKindViews["F002S024T010"]?.isSelected = true
                        adSubKindViews["F002S024T039"]?.isSelected = true
                        adSubKindViews["F002S024T032"]?.isSelected = true
                        availableSubKinds.forEach {
                            if (it.Code in listOf("F002S024T015", "F002S024T010", "F002S024T039", "F002S024T032"))
                                it.Selected = true
                        }
                        // Also add the related subkinds
                        if (!currentSearch.placeSubKind.contains("F002S024T015"))
                            currentSearch.placeSubKind.add("F002S024T015")
                        if (!currentSearch.placeSubKind.contains("F002S024T010"))
                            currentSearch.placeSubKind.add("F002S024T010")
                        if (!currentSearch.placeSubKind.contains("F002S024T039"))
                            currentSearch.placeSubKind.add("F002S024T039")
                        if (!currentSearch.placeSubKind.contains("F002S024T032"))
                            currentSearch.placeSubKind.add("F002S024T032")
                    }
                }
                // Add Item to current Search
                if (!currentSearch.placeSubKind.contains(adSubKindItem.Code))
                    currentSearch.placeSubKind.add(adSubKindItem.Code)
            } else {
                // Deselect all if "Todos" is selected.
                for (availableSubKind in availableSubKinds) {
                    adSubKindViews[availableSubKind.Code]?.isSelected = false
                    availableSubKind.Selected = false
                    currentSearch.placeSubKind.remove(availableSubKind.Code)
                }
                view?.isSelected = true
            }
            // Update data model to mark this item as selected
            availableSubKinds[position].Selected = true
        }
        // Every click, select or deselect, ends with a new count.
        getTotalResults()
    }

    override fun onItemClick(view: View?, filterId: Int, name: String, selected: Boolean, position: Int) {
        // filterId is the BitSet index from setFeatures and position indexes availableFeatures.
        // The name is kept for tracking whichever way the item was toggled.
        if (selected) {
            // If item is selected
            view?.isSelected = true
            // Update data model to mark this item as selected
            availableFeatures!![position].selected = true
            currentSearch.filter[filterId] = true // Update the filter based on selection
        } else {
            // If item is deselected
            view?.isSelected = false
            // Update data model to mark this item as deselected
            availableFeatures!![position].selected = false
            currentSearch.filter[filterId] = false // Update the filter based on deselection
        }
        gaFeatures = name
        getTotalResults()
    }

    override fun onPause() {
        super.onPause()
        // When the fragment is paused, update the global search with current filter values
        Log.d("ClassicFilters", "onPause: Updating global search with current filters")
        Log.d("ClassicFilters", "  - Location: ${currentSearch.location.getName()}")
        Log.d("ClassicFilters", "  - Operation: ${currentSearch.operation}")
        Log.d("ClassicFilters", "  - PlaceKind: ${currentSearch.placeKindName}")
        Log.d("ClassicFilters", "  - Price: ${currentSearch.price_min} - ${currentSearch.price_max}")
        Log.d("ClassicFilters", "  - Rooms: ${currentSearch.roomsFrom}")
        // Writes a clone to the global search, so the other tab and later screens see these
        // filters once this fragment pauses.
        PisosApplication.search = currentSearch.clone()
    }

    override fun onResume() {
        super.onResume()
        // Always sync from global search when the fragment becomes visible
        Log.d("ClassicFilters", "onResume: Syncing from global search")
        // Picks up changes made elsewhere, such as in the AI tab, each time the fragment becomes
        // visible.
        syncFiltersFromGlobalSearch()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Ensure scroll happens after layout is ready
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            // Posted to run after the first layout pass, when section positions are known.
            scrollToFeature()
        }

        // Observe AI filter sync events from the shared ViewModel
        viewModel.onAIFiltersSynced.observe(viewLifecycleOwner) { synced ->
            if (synced) {
                syncFiltersFromGlobalSearch()
                viewModel.resetAIFiltersSyncedFlag()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = ClassicFiltersFragment::class.java.simpleName
        const val IS_LIST_VIEW_TYPE: String = "isListViewType"
        const val SELECTED_FEATURE: String = "selectedFeature"
        const val IS_FROM_LISTING: String = "isFromListing"
	    private const val SUBKIND_DIALOG = 2
        private val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))

        /**
         * Companion fields are shared by all instances of the fragment. The last setFeatures or
         * characteristicsFilter call decides their contents.
         */
        protected var available: ArrayList<Characteristic>? = null
        protected var availableFeatures: ArrayList<Characteristic>? = null

        /**
         * Builds the fragment with its three arguments in a Bundle. isFromListing defaults to
         * false.
         */
        @JvmStatic
        // Add a default value for isFromListing to make it optional
        fun newInstance(
            isListViewTypeSelected: Boolean,
            selectedFeature: String?,
            isFromListing: Boolean = false
        ): ClassicFiltersFragment {
            val classicFiltersFragment = ClassicFiltersFragment()
            val args = Bundle()
            args.putBoolean(IS_LIST_VIEW_TYPE, isListViewTypeSelected)
            args.putString(SELECTED_FEATURE, selectedFeature)
            args.putBoolean(IS_FROM_LISTING, isFromListing)
            classicFiltersFragment.setArguments(args)
            return classicFiltersFragment
        }
    }
}

// --- Utility Functions ---

fun normalizeForComparison(text: String): String {
    // NFD splits accented letters into a base letter plus combining marks, the regex deletes those
    // marks, and the result is lowercased and trimmed. For example, "  Ático" becomes "atico".
    return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD)
        .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
        .lowercase(Locale.getDefault())
        .trim()
}
