/*
 * Edits a saved search alert. The Search passed in the intent is loaded into the view model, and
 * each control is filled from the lookup tables in PisosApplication.status. Every user choice is
 * written straight back into viewModel.search, which is the single mutable model that all
 * listeners share. The update button sends that search through viewModel.updateAlert. When
 * onAlertUpdateEvent fires, the screen shows a snackbar, returns RESULT_OK and closes. Everything
 * that reads viewModel.search assumes fetchIntentData has already run, which is why onCreate calls
 * it before any listener or UI setup.
 */
package com.veldadex.pisos.ui.alerts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityAlertUpdateBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.adapter.ArrayListAdapter
import com.veldadex.pisos.ui.adapter.FeaturesAdapter
import com.veldadex.pisos.ui.model.Characteristic
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.font.util.TextStyle
import com.veldadex.pisos.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as the click listener for the feature grid, so onItemClick receives toggles from
 * FeaturesAdapter.
 */
class AlertUpdateActivity : PisosBaseActivity(), FeaturesAdapter.ItemClickListener {
    companion object {
        /**
         * Intent extra key under which createIntent stores the Search to edit.
         */
        const val EXTRA_ALERT = "com.veldadex.pisos.alert"
        const val EXTRA_ORIGIN = "com.veldadex.pisos.origin"

        /**
         * Builds the launch intent, storing the search under EXTRA_ALERT; the Search type must be
         * storable as an intent extra for putExtra to accept it.
         */
        fun createIntent(context: Context, search: Search): Intent {
            val i = Intent(context, AlertUpdateActivity::class.java)
            i.putExtra(EXTRA_ALERT, search)
            return i
        }
    }

    /**
     * Owns the search being edited; every filter method below reads and mutates viewModel.search.
     */
    private val viewModel by viewModel<AlertUpdateViewModel>()
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Backs the feature grid; its positions match the adapter positions that onItemClick receives,
     * so its order must not change after setFeatures.
     */
    protected var availableFeatures: ArrayList<Characteristic>? = null
    protected var available: ArrayList<Characteristic>? = null
    private lateinit var binding: ActivityAlertUpdateBinding
    /**
     * Last surface spinner position already applied; used to ignore selection callbacks that
     * report the position already stored.
     */
    var PreviousSurfaceSelectedItemPosition: Int = 0
    /**
     * Spinner adapters are kept in fields so the selection listeners can turn a position back into
     * its price or surface string.
     */
    var minPriceAdapter: ArrayListAdapter? = null
    var maxPriceAdapter: ArrayListAdapter? = null
    var surfaceAdapter: ArrayListAdapter? = null

    private val tracker: ScreenTracker by inject()

    /**
     * Busca las caracteristicas que tengan los mismos tipo de oferta y vivienda
     * que la búsqueda
     */
    private fun availableCharacteristics(): ArrayList<Characteristic> {
        // Operation "1000" maps to "4" and every other value maps to "3". The lookup key is
        // "placeKind,operation,column", with a single chosen subkind taking precedence over the
        // kind.
        var adsoperation = "3"
        if (viewModel.search!!.operation == "1000") {
            adsoperation = "4"
        }
        // Removes the "F010-" text from the kind. If exactly one subkind is selected, that subkind
        // code replaces the kind.
        var placeKind = viewModel.search!!.placeKind.replace("F010-", "")
        if (viewModel.search!!.placeSubKind.size == 1) {
            placeKind = viewModel.search!!.placeSubKind[0]
        }


        // Tries keys from most to least specific. For a kind "F002A1B2C" with operation "3" the
        // order is "F002A1B2C,3,0", then "F002A1B2C,3,*", then "F002A1B2,3,0", then "F002,3,*". A
        // prefix step is skipped when the code is not longer than that prefix.
        var subTypeKey = placeKind + "," + adsoperation + "," + 0
        var available = PisosApplication.status!!.availableCharacteristics.get(subTypeKey)
        if (available == null) {
            subTypeKey = "$placeKind,$adsoperation,*"
            available = PisosApplication.status!!.availableCharacteristics.get(subTypeKey)
        }

        if (available == null && placeKind.length > 8) {
            subTypeKey = "${placeKind.substring(0, 8)},$adsoperation,0"
            available = PisosApplication.status!!.availableCharacteristics.get(subTypeKey)
        }
        if (available == null && placeKind.length > 4) {
            subTypeKey = "${placeKind.substring(0, 4)},$adsoperation,*"
            available = PisosApplication.status!!.availableCharacteristics.get(subTypeKey)
        }

        // For operation "4" the first "Amueblado" entry is removed from the list found.
        var index = 0
        if (available != null && adsoperation == "4") {
            for (ava in available) {
                if (ava.Code == "Amueblado") {
                    available.removeAt(index)
                    // Leaves the loop right after removing, so the for-loop iterator is never
                    // advanced over the modified list.
                    break
                }
                index++
            }
        }
        // Throws NullPointerException when none of the four keys matched.
        return available!!
    }

    /**
     * Highlights the button whose tag matches bathroomsFrom; values outside "0" to "3" leave every
     * button unhighlighted.
     */
    private fun bathroomsFilter() {
        when (viewModel.search?.bathroomsFrom) {
            "0" -> selectFilterBathRoom(binding.bathRooms0)
            "1" -> selectFilterBathRoom(binding.bathRooms1)
            "2" -> selectFilterBathRoom(binding.bathRooms2)
            "3" -> selectFilterBathRoom(binding.bathRooms3)
        }
        // Bathrooms apply only to kinds containing "F002". For other kinds the value is reset to
        // "0" so the hidden filter is not saved with the alert. The !! throws if search or
        // placeKind is null.
        if (viewModel.search?.placeKind?.contains("F002")!!) {
            binding.bathRooms.visibility = View.VISIBLE
        } else {
            viewModel.search?.bathroomsFrom = "0"
            binding.bathRooms.visibility = View.GONE
        }
    }

    /**
     * Resets all four bathroom buttons to the unselected colour and regular font. Click listeners
     * call this before selecting a button, so only one button looks selected at a time.
     */
    private fun clearBathRoomsFilter() {
        /**
         * Desselecciona
         */
        binding.bathRooms0.isSelected = false
        binding.bathRooms0.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.bathRooms0.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )

        binding.bathRooms1.isSelected = false
        binding.bathRooms1.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.bathRooms1.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )
        binding.bathRooms2.isSelected = false
        binding.bathRooms2.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.bathRooms2.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )
        binding.bathRooms3.isSelected = false
        binding.bathRooms3.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.bathRooms3.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )
    }

    /**
     * Same reset as clearBathRoomsFilter, applied to the six room buttons.
     */
    private fun clearRoomsFilter() {
        /**
         * Desselecciona
         */
        binding.rooms0.isSelected = false
        binding.rooms0.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.rooms0.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )

        binding.rooms1.isSelected = false
        binding.rooms1.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.rooms1.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )
        binding.rooms2.isSelected = false
        binding.rooms2.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.rooms2.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )
        binding.rooms3.isSelected = false
        binding.rooms3.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.rooms3.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )

        binding.rooms4.isSelected = false
        binding.rooms4.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.rooms4.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )

        binding.rooms5.isSelected = false
        binding.rooms5.setTextColor(
            resources.getColor(R.color.neutral_1000)
        )
        binding.rooms5.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, this)
        )
    }

    /**
     * Shows the subkind text chosen in the search, in the accent colour. If that text is empty,
     * zero or the literal "null", it falls back to the placeholder string in gray. The !! throws
     * if getAdSubKindString returns null.
     */
    private fun placeSubKind() {
        var title =
            resources.getString(R.string.placekind_subtitle_start)

        val subkind = PisosApplication.status!!.getAdSubKindString(viewModel.search)

        if (!Utils.TextEmptyOrZero(subkind!!) && (subkind != "null")) {
            title = subkind
            binding.propertySubtypeValue.setTextColor(
                resources.getColor(R.color.secondary_600)
            )
        } else {
            binding.propertySubtypeValue.setTextColor(
                resources.getColor(R.color.gray_text)
            )
        }
        binding.propertySubtypeValue.text = title
    }

    /**
     * Defaults to "4". Operations longer than two characters use their first character: "1" gives
     * "4" and anything else gives "3". For example, "1000" gives "4", "2000" gives "3", and "10"
     * keeps the default "4".
     */
    private fun priceFilter() {
        val operation = viewModel.search!!.operation
        var adsoperation = "4"
        if (operation.length > 2) {
            val op = operation.substring(0, 1)
            adsoperation = "3"
            if (op == "1") {
                adsoperation = "4"
            }
        }
        // Copies the price list, so replacing entry 0 with the "minimum" label does not change the
        // shared table that the maximum spinner copies again below. The !! throws if no prices
        // exist for the kind and operation.
        var prices = ArrayList<String>(PisosApplication.status!!.availablePrices[viewModel.getPlaceKindWithoutON() + "," + adsoperation]!!)
        prices[0] = getString(R.string.minimum)
        minPriceAdapter = ArrayListAdapter(
            this@AlertUpdateActivity,
            R.layout.spinner_filters, prices
        )
        minPriceAdapter!!.setSuffix(resources.getString(R.string.price_sufix))
        binding.priceMin.adapter = minPriceAdapter


        val price_min = viewModel.search!!.price_min
        // A stored price missing from the list falls back to position 0, the label entry, which
        // means no minimum.
        val position: Int = minPriceAdapter!!.getPosition(price_min)
        if (position >= 0) {
            binding.priceMin.setSelection(position)
        } else {
            binding.priceMin.setSelection(0)
        }

        binding.priceMin.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
            ) {
                // Label entries count as 0, and any cast or parse failure is swallowed. If a
                // maximum is set and the minimum exceeds it, the minimum spinner jumps to the
                // maximum's position.
                try {
                    val maxPrice: Int = if (binding.priceMax.selectedItem ==
                            resources.getString(R.string.maximum)) {
                        0
                    } else {
                        (binding.priceMax.selectedItem as String).toInt()
                    }
                    val minPrice: Int = if (binding.priceMin.selectedItem ==
                            resources.getString(R.string.minimum)) {
                        0
                    } else {
                        (binding.priceMin.selectedItem as String).toInt()
                    }
                    if ((maxPrice > 0) && (minPrice > maxPrice)) {
                        binding.priceMin.setSelection(
                            binding.priceMax.selectedItemPosition
                        )
                    }
                } catch (e: Exception) {
                }

                // Stores the chosen price string, or "0" for the label position. A jump made by
                // setSelection above produces another selection callback, and that callback stores
                // the adjusted value.
                viewModel.search?.apply {
                    this.price_min =
                        if (position > 0 && position < minPriceAdapter!!.count)
                            minPriceAdapter!!.getItem(position)
                        else "0"
                }
            }
        }

        // Second copy of the same table, with entry 0 relabelled as "maximum".
        prices = ArrayList<String>(PisosApplication.status!!.availablePrices[viewModel.getPlaceKindWithoutON() + "," + adsoperation]!!)
        prices[0] = getString(R.string.maximum)

        maxPriceAdapter = ArrayListAdapter(
            this@AlertUpdateActivity,
            R.layout.spinner_filters, prices
        )
        maxPriceAdapter!!.setSuffix(resources.getString(R.string.price_sufix))
        binding.priceMax.adapter = maxPriceAdapter

        // An unknown stored maximum also falls back to position 0, the label, meaning no upper
        // limit.
        val price_max: String? = viewModel.search!!.price_max
        val position2: Int = maxPriceAdapter!!.getPosition(price_max)
        if (position2 >= 0) {
            binding.priceMax.setSelection(position2)
        } else {
            binding.priceMax.setSelection(0)
        }

        binding.priceMax.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
            ) {
                // Mirror of the minimum check: if a maximum is set and falls below the minimum,
                // the maximum spinner jumps to the minimum's position. Failures are silently
                // ignored.
                try {
                    val maxPrice: Int = if (binding.priceMax.selectedItem ==
                            resources.getString(R.string.maximum)) {
                        0
                    } else {
                        (binding.priceMax.selectedItem as String).toInt()
                    }
                    val minPrice: Int = if (binding.priceMin.selectedItem ==
                            resources.getString(R.string.maximum)) {
                        0
                    } else {
                        (binding.priceMin.selectedItem as String).toInt()
                    }
                    if ((maxPrice > 0) && (maxPrice < minPrice)) {
                        binding.priceMax.setSelection(
                            binding.priceMin.selectedItemPosition
                        )
                    }
                } catch (e: Exception) {
                }

                Log.i("pisoscom", "Price  selected:$position")
                // Position 0 is the label and is stored as "0"; any other position stores the
                // price string at that index.
                viewModel.search?.apply {
                    this.price_max =
                        if (position > 0)
                            maxPriceAdapter!!.getItem(position)
                        else "0"
                }
            }
        }
    }

    /**
     * Highlights the room button matching roomsFrom ("0" to "5"). Like bathrooms, rooms are shown
     * only for "F002" kinds and are otherwise reset to "0".
     */
    private fun roomsFilter() {
        when (viewModel.search!!.roomsFrom) {
            "0" -> selectFilterRoom(binding.rooms0)
            "1" -> selectFilterRoom(binding.rooms1)
            "2" -> selectFilterRoom(binding.rooms2)
            "3" -> selectFilterRoom(binding.rooms3)
            "4" -> selectFilterRoom(binding.rooms4)
            "5" -> selectFilterRoom(binding.rooms5)
        }

        if (viewModel.search!!.placeKind.contains("F002")) {
            binding.rooms.visibility = View.VISIBLE
        } else {
            viewModel.search!!.roomsFrom = "0"
            binding.rooms.visibility = View.GONE
        }
    }

    /**
     * The button's tag string is the value stored in the search, so each button tag must equal the
     * value its when-branch matches.
     */
    private fun selectFilterBathRoom(bathRoom: Button) {
        viewModel.search?.bathroomsFrom = bathRoom.tag.toString()

        bathRoom.isSelected = true
        bathRoom.setTextColor(
            resources.getColor(R.color.secondary_600)
        )
        bathRoom.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_MEDIUM, this)
        )
    }

    private fun selectFilterRoom(roomButton: Button) {
        viewModel.search?.roomsFrom = roomButton.tag.toString()

        roomButton.isSelected = true
        roomButton.setTextColor(
            resources.getColor(R.color.secondary_600)
        )
        roomButton.setTypeface(
            TextStyle.getCustomTypeface(TextStyle.INTER_MEDIUM, this)
        )
    }

    /**
     * Keeps only the characteristics whose Code appears as a value in status.Filters. Each kept
     * item gets that entry's key as its numeric filterId; toInt throws if the key is not numeric.
     * Items with no matching filter are dropped from the grid.
     */
    private fun setFeatures() {
        val available = availableCharacteristics()
        // Features --> displayed in grid
        availableFeatures = ArrayList<Characteristic>()
        for (i in available) {
            val filterId =
                PisosApplication.status!!.Filters.entries.firstOrNull { it.value == i.Code }?.key
            if (filterId != null) {
                i.filterId = filterId.toInt()
                availableFeatures!!.add(i)
            }
        }
        mLayoutManager = GridLayoutManager(this, 2)
        binding.features.layoutManager = mLayoutManager
        // The adapter receives the search along with the list and calls back into this activity's
        // onItemClick.
        mAdapter = FeaturesAdapter(this, availableFeatures!!, viewModel.search!!, this)
        binding.features.adapter = mAdapter
    }

    private fun setListeners() {
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        binding.adSubKind.setOnClickListener {
            // The dialog labels and checked flags come from the view model. checkedItems is edited
            // in place while the dialog is open, but the search changes only when OK is pressed,
            // so cancelling discards the ticks.
            val availableSubkinds = viewModel.getAvailableSubKinds()
            val checkedItems = viewModel.getSubKindsStatus(availableSubkinds.values.toTypedArray())

            MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                .setTitle(resources.getString(R.string.propertyKind))
                .setMultiChoiceItems(
                    availableSubkinds.values.toTypedArray(),
                    checkedItems
                ) { dialog, which, isChecked ->
                    checkedItems[which] = isChecked
                }
                .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    val keys = availableSubkinds.keys.toTypedArray()
                    // Matches each flag to its key by index. This relies on keys and values of the
                    // same map iterating in the same order. The contains checks keep placeSubKind
                    // free of duplicates.
                    for (i in checkedItems.indices) {
                        val key = keys[i]
                        if (checkedItems[i]) {
                            if (!viewModel.search!!.placeSubKind.contains(key)) {
                                viewModel.search!!.placeSubKind.add(key)
                            }
                        } else {
                            if (viewModel.search!!.placeSubKind.contains(key)) {
                                viewModel.search!!.placeSubKind.remove(key)
                            }
                        }
                    }
                    // Refreshes the subkind label only; the price, surface and feature controls
                    // are not rebuilt here.
                    placeSubKind()
                }.show()
        }

        // Each room or bathroom click first clears its whole group and then selects the clicked
        // button, which also writes that button's tag into the search.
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

        binding.updateAlert.setOnClickListener {
            // Sends the edited search; the result comes back through onAlertUpdateEvent in
            // observeViewModel.
            viewModel.updateAlert(this@AlertUpdateActivity)
        }
    }

    /**
     * Builds every control from the already loaded search; must run after fetchIntentData and
     * after binding is inflated.
     */
    private fun setUI() {
        placeSubKind()
        priceFilter()
        roomsFilter()
        bathroomsFilter()
        surfaceFilter()
        setFeatures()
    }

    private fun surfaceFilter() {
        // Without surface options for this kind, the whole surface block is hidden and surfaceFrom
        // keeps its stored value.
        if (PisosApplication.status!!.availableSurfaces.containsKey(viewModel.getPlaceKindWithoutON())) {
            val availableSurfaces = PisosApplication.status!!.availableSurfaces[viewModel.getPlaceKindWithoutON()] as ArrayList<String>

            surfaceAdapter =
                ArrayListAdapter(this, R.layout.spinner_filters, availableSurfaces)
            surfaceAdapter!!.setSuffix(resources.getString(R.string.surface_sufix))
            binding.surface.adapter = surfaceAdapter

            // A stored surface not found in the list selects position 0.
            if (availableSurfaces.indexOf(viewModel.search?.surfaceFrom) == -1) {
                binding.surface.setSelection(0)
            } else {
                binding.surface.setSelection(availableSurfaces.indexOf(viewModel.search?.surfaceFrom))
            }
            // Records the initial position after setting it, so the spinner's first callback for
            // that same position does not rewrite surfaceFrom.
            PreviousSurfaceSelectedItemPosition = binding.surface.selectedItemPosition
            binding.surface.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View,
                        position: Int,
                        id: Long
                ) {
                    // Only a real change is stored. Position 0 is written as "0", meaning no
                    // minimum; any other position stores the list entry. For example, moving from
                    // 0 to 2 stores availableSurfaces[2].
                    if (PreviousSurfaceSelectedItemPosition != position) {
                        PreviousSurfaceSelectedItemPosition = position
                        val surface =
                            if (position == 0) "0" else availableSurfaces[position].toString()
                        viewModel.search?.apply {
                            surfaceFrom = surface
                        }
                    }
                }
            }
        } else {
            binding.surfaceContainer.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any method touches a view, and the intent data must be
        // loaded before listeners and UI setup read viewModel.search.
        binding = ActivityAlertUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.fetchIntentData(this, intent)

        subscribeMotionToast()

        setListeners()

        setUI()

        observeViewModel()

        tracker.trackScreenView(
                "area-privada/mis-busquedas/modificaralerta",
                "Área personal - Modificar alerta",
                "areapersonal"
        )
    }

    /**
     * Fires once the update succeeds. It returns the edited search to the caller under "search"
     * with RESULT_OK; the extra is added to the same Intent object given to setResult.
     */
    private fun observeViewModel() {
        viewModel.onAlertUpdateEvent.observe(this, Observer {
            SnackbarEventModel.instance.showSnackbar(getString(R.string.saved_search))

            val returnIntent = Intent()
            this@AlertUpdateActivity.setResult(Activity.RESULT_OK, returnIntent)
            returnIntent.putExtra("search", viewModel.search)
            finish()
        })
    }

    /**
     * Mirrors one feature toggle in three places: the tapped view, the availableFeatures item at
     * that position, and the search's filter entry keyed by filterId. The position must index
     * availableFeatures.
     */
    override fun onItemClick(
            view: View?,
            filterId: Int,
            name: String?,
            selected: Boolean,
            position: Int
    ) {
        if (selected) {
            view?.isSelected = true
            availableFeatures?.get(position)?.selected = true
            viewModel.search?.filter?.set(filterId, true)
        } else {
            view?.isSelected = false
            availableFeatures?.get(position)?.selected = false
            viewModel.search?.filter?.set(filterId, false)
        }
    }
}
