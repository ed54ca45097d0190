/*
 * Lets the user narrow a search location level by level (province, zone, municipality, district,
 * barrio) and returns the final choice to the caller. onCreate binds five Row views, stores each
 * row's placeholder text in its tag, wires the click listeners, then calls
 * showCurrentLocation(null) to resolve the location already held by the application's search. Each
 * row's dialog lists the descendants of the level above it. A pick calls showCurrentLocation with
 * the chosen code, which loads that location and its ancestors on a background AsyncTask and then
 * enables, fills, clears or hides the rows on the main thread. The apply button hands the current
 * location back with RESULT_OK.
 */
package com.veldadex.pisos.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityLocationDrillBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * The opt-in is required because getKoinScope is marked as an internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class LocationDrillActivity : PisosBaseActivity() {

    /**
     * Used here only for the toolbar back button; the rows are looked up with findViewById on the
     * same inflated layout after setContentView.
     */
    private lateinit var binding : ActivityLocationDrillBinding

    companion object
    {
        // Key of the result extra holding the chosen SearchLocationWrapper as a Serializable.
        const val ARG_LOCATION = "location"
    }

    /**
     * Resolved from the activity's Koin scope when the activity is constructed.
     */
    private val tracker : ScreenTracker = getKoinScope().get()

    /**
     * Row holders are created in onCreate and are never reassigned, so the later !! uses rely on
     * onCreate having run.
     */
    var zone : Row? = null
    var municipe : Row? = null
    var district : Row? = null
    var barrio : Row? = null
    var province : Row? = null
    /**
     * Loaded on the first background run only and reused by the province dialog afterwards.
     */
    var provinces : ArrayList<SearchLocation>? = null
    /**
     * The current selection: it starts from the application's search and is replaced whenever a
     * code is picked, and apply returns it.
     */
    var location : SearchLocationWrapper? = null
    /**
     * Wrappers for each level of the hierarchy, rebuilt in the background from the ids on
     * location. Each row's dialog reads the level above it, so the zone dialog reads
     * provinceLocation, and so on.
     */
    var provinceLocation : SearchLocationWrapper? = null
    var zoneLocation : SearchLocationWrapper? = null
    var municipeLocation : SearchLocationWrapper? = null
    var districtLocation : SearchLocationWrapper? = null
    var barrioLocation : SearchLocationWrapper? = null
    private var showViewAll : Boolean = false
    var mContext : Context? = null
    var dialog : ProgressDialog? = null
    var apply : Button? = null
    /**
     * Kept so that onDestroy can cancel a lookup that is still running.
     */
    private var task : AsyncTask<Context?, Void?, Boolean>? = null

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationDrillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if the application has no search set, so a search must exist before this screen
        // is opened.
        location = PisosApplication.search!!.location

        // The layout must contain these five ids, each with nested level and current TextViews, or
        // the casts in Row fail.
        province = Row(findViewById(R.id.province) as ViewGroup)
        zone = Row(findViewById(R.id.zone) as ViewGroup)
        municipe = Row(findViewById(R.id.municipe) as ViewGroup)
        district = Row(findViewById(R.id.district) as ViewGroup)
        barrio = Row(findViewById(R.id.barrio) as ViewGroup)

        // Every placeholder is kept in the tag so Row.clear can restore it. The province keeps the
        // layout's own text, and the zone starts disabled until a province resolves.
        province!!.current!!.tag = province!!.current!!.text
        zone!!.level!!.setText(R.string.zone)
        zone!!.current!!.isEnabled = false
        zone!!.current!!.setText(R.string.select_zone)
        zone!!.current!!.tag = zone!!.current!!.text
        municipe!!.level!!.setText(R.string.municipe)
        municipe!!.current!!.setText(R.string.select_municipe)
        municipe!!.current!!.tag = municipe!!.current!!.text
        district!!.level!!.setText(R.string.district)
        district!!.current!!.setText(R.string.select_district)
        district!!.current!!.tag = district!!.current!!.text
        barrio!!.level!!.setText(R.string.barrio)
        barrio!!.current!!.setText(R.string.select_barrio)
        barrio!!.current!!.tag = barrio!!.current!!.text
        apply = findViewById(R.id.apply) as Button
        setListeners()

        // With a null code the task keeps the existing location and only resolves its ancestors
        // and the province list.
        showCurrentLocation(null)
    }

    override fun onStart() {
        super.onStart()
        // The screen view is reported on each onStart while showViewAll is false.
        if (!showViewAll) {
            tracker.trackScreenView(
                "home/ubicacion",
                "home - ubicación",
                "home"
            )
        }
    }

    override fun onDestroy() {
        // Cancelling the task and dismissing the dialog keeps the progress dialog's window from
        // staying attached after the activity is destroyed.
        task?.cancel(true)
        task = null
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    fun setListeners()
    {
        // Captured so that the lambdas below refer to the activity and not to a listener or
        // builder receiver.
        val activity = this

        binding.toolbar.toolbarBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, null)
            finish()
        }

        // Clicks do nothing until the background task has filled provinces. There is no "all"
        // entry, so the dialog index maps directly into provinces.
        if (province?.row != null) province!!.row!!.setOnClickListener {
            if (activity.provinces != null) {
                var builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
                builder.setTitle(province!!.level!!.text)
                builder.setNegativeButton(R.string.cancel) { dialog, item ->
                }
                // One entry per province: for example, 3 provinces give items at indices 0 to 2.
                var items: Array<CharSequence?> = arrayOfNulls(provinces!!.size)
                for (i in provinces!!.indices) {
                    items[i] = provinces!![i].Name
                }
                builder.setItems(items) { dialog, item ->
                    activity.showCurrentLocation(activity.provinces!![item].Code)
                }
                builder.show()
            }
        }

        if (zone?.row != null) zone!!.row!!.setOnClickListener {
            var descendants: ArrayList<SearchLocation>? = null
            // The zone dialog opens only once a province has resolved and has a descendant list;
            // otherwise the click is ignored.
            if (activity.provinceLocation?.get() != null) {
                descendants = activity.provinceLocation?.get()?.Descendants
                if (descendants != null) {
                    var builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
                    builder.setTitle(zone!!.level!!.text)
                    builder.setNegativeButton(R.string.cancel) { dialog, item ->
                    }
                    // The first entry ("all") selects the parent location itself
                    var items: Array<CharSequence?> =
                        arrayOfNulls(provinceLocation!!.get().Descendants.size + 1)
                    items[0] = getString(R.string.all_female)
                    // Names are offset by one behind the "all" entry. With 4 descendants the array
                    // holds 5 items, and picking item 3 selects Descendants[2].
                    for (i in 0 until provinceLocation!!.get().Descendants.size) {
                        items[i + 1] = provinceLocation!!.get().Descendants[i].Name
                    }
                    builder.setItems(items) { dialog, item ->
                        if (item == 0) {
                            // Choosing "all" re-resolves with the province's own code, so the
                            // lower levels are recomputed from it.
                            activity.showCurrentLocation(provinceLocation!!.get().Code)
                        } else {
                            activity.showCurrentLocation(provinceLocation!!.get().Descendants[item - 1].Code)
                        }
                    }
                    builder.show()
                }
            }
        }

        if (municipe?.row != null) municipe!!.row!!.setOnClickListener {
            var descendants: ArrayList<SearchLocation>? = null
            if (activity.zoneLocation?.get() != null) {
                descendants = activity.zoneLocation?.get()?.Descendants
                if (descendants != null) {
                    var builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
                    builder.setTitle(municipe!!.level!!.text)
                    builder.setNegativeButton(R.string.cancel) { dialog, item ->
                    }
                    var items: Array<CharSequence?> =
                        arrayOfNulls(zoneLocation!!.get().Descendants.size + 1)
                    // The municipality and lower levels use R.string.all, while the zone uses
                    // R.string.all_female.
                    items[0] = getString(R.string.all)
                    for (i in 0 until zoneLocation!!.get().Descendants.size) {
                        items[i + 1] = zoneLocation!!.get().Descendants[i].Name
                    }
                    builder.setItems(items) { dialog, item ->
                        if (item == 0) {
                            // Here "all" passes the wrapper's code property, whereas the zone
                            // dialog reads Code from get().
                            activity.showCurrentLocation(zoneLocation!!.code)
                        } else {
                            activity.showCurrentLocation(zoneLocation!!.get().Descendants[item - 1].Code)
                        }
                    }
                    builder.show()
                }
            }
        }

        // Follows the same pattern as the zone and municipality dialogs, using the municipality's
        // descendants.
        if (district?.row != null) district!!.row!!.setOnClickListener {
            var descendants: ArrayList<SearchLocation>? = null
            if (activity.municipeLocation?.get() != null) {
                descendants = activity.municipeLocation?.get()?.Descendants
                if (descendants != null) {
                    var builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
                    builder.setTitle(district!!.level!!.text)
                    builder.setNegativeButton(R.string.cancel) { dialog, item ->
                    }
                    var items: Array<CharSequence?> =
                        arrayOfNulls(municipeLocation!!.get().Descendants.size + 1)
                    items[0] = getString(R.string.all)
                    for (i in 0 until municipeLocation!!.get().Descendants.size) {
                        items[i + 1] = municipeLocation!!.get().Descendants[i].Name
                    }
                    builder.setItems(items) { dialog, item ->
                        if (item == 0) {
                            activity.showCurrentLocation(municipeLocation!!.code)
                        } else {
                            activity.showCurrentLocation(municipeLocation!!.get().Descendants[item - 1].Code)
                        }
                    }
                    builder.show()
                }
            }

        }

        // Follows the same pattern again, using the district's descendants.
        if (barrio?.row != null) barrio!!.row!!.setOnClickListener {
            var descendants: ArrayList<SearchLocation>? = null
            if (activity.districtLocation?.get() != null) {
                descendants = activity.districtLocation?.get()?.Descendants
                if (descendants != null) {
                    var builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
                    builder.setTitle(barrio!!.level!!.text)
                    builder.setNegativeButton(R.string.cancel) { dialog, item ->
                    }
                    var items: Array<CharSequence?> =
                        arrayOfNulls(districtLocation!!.get().Descendants.size + 1)
                    for (i in 0 until districtLocation!!.get().Descendants.size) {
                        items[i + 1] = districtLocation!!.get().Descendants[i].Name
                    }
                    // Index 0 is never touched by the loop, so filling it afterwards gives the
                    // same array as the other dialogs.
                    items[0] = getString(R.string.all)
                    builder.setItems(items) { dialog, item ->
                        if (item == 0) {
                            activity.showCurrentLocation(districtLocation!!.code)
                        } else {
                            activity.showCurrentLocation(districtLocation!!.get().Descendants[item - 1].Code)
                        }
                    }
                    builder.show()
                }
            }
        }

        // The search type is switched to ZONA before the chosen location is returned as a
        // Serializable extra under ARG_LOCATION.
        if (apply != null) apply!!.setOnClickListener {
            PisosApplication.setCurrentSearchType(PisosApplication.SearchType.ZONA)
            val intent: Intent = Intent()
            // location may still be null here, in which case the extra is stored as null.
            intent.putExtra(LocationDrillActivity.ARG_LOCATION, location as java.io.Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Resolves the location hierarchy in the background, then refreshes the rows
    private fun showCurrentLocation(code: String?) {
        // The dialog is shown before the task starts and is dismissed at the end of onPostExecute.
        dialog = ProgressDialog(this, R.style.ProgressDialogStyle)
        dialog!!.setMessage(getString(R.string.loading))
        dialog!!.isIndeterminate = true
        dialog!!.show()

        val activity = this

        // doInBackground makes the locationService calls off the main thread and writes the
        // activity fields. onPostExecute then reads those fields on the main thread to update the
        // rows.
        task = object : AsyncTask<Context?, Void?, Boolean>() {

            override fun doInBackground(vararg params: Context?): Boolean? {

                // A non-null code replaces the current selection; with null the previous location
                // stays.
                if (code != null) {
                    activity.location = SearchLocationWrapper(PisosApplication.locationService!!.getLocation(code))
                }

                if (activity.provinces == null)
                {
                    // Fetched only once, with a fixed parent code, and kept for later runs.
                    activity.provinces = PisosApplication.locationService!!.getDescendants("E00000000000034")
                }

                if (activity.location != null)
                {
                    // provinceLocation is reassigned only when provinceId is non-empty and
                    // otherwise keeps its earlier value. The lower levels below are set to null
                    // whenever their id is empty.
                    if (!TextUtils.isEmpty(activity.location!!.provinceId))
                    {
                        activity.provinceLocation = SearchLocationWrapper(PisosApplication.locationService!!.getLocation(activity.location!!.provinceId!!))
                    }
                    activity.zoneLocation = if (!TextUtils.isEmpty(activity.location!!.zoneId)) SearchLocationWrapper(PisosApplication.locationService!!.getLocation(activity.location!!.zoneId!!)) else null
                    activity.municipeLocation = if (!TextUtils.isEmpty(activity.location!!.municipalityId)) SearchLocationWrapper(PisosApplication.locationService!!.getLocation(activity.location!!.municipalityId!!)) else null
                    activity.districtLocation = if (!TextUtils.isEmpty(activity.location!!.districtId)) SearchLocationWrapper(PisosApplication.locationService!!.getLocation(activity.location!!.districtId!!)) else null
                    // The barrio is looked up only when a district resolved, and its id is read
                    // from location.get() rather than from the wrapper.
                    activity.barrioLocation =
                        if (activity.districtLocation != null && !TextUtils.isEmpty(
                                activity.location!!.get().barrioId
                            )
                        ) SearchLocationWrapper(PisosApplication.locationService!!.getLocation(activity.location!!.get().barrioId!!)) else null
                }

                // onPostExecute does not read this result; it works only from the activity fields.
                return false
            }

            override fun onPostExecute(aBoolean: Boolean?) {
                super.onPostExecute(aBoolean)
                // The levels are handled top-down, and a later branch can re-enable or hide a row
                // that an earlier branch changed. For example, a missing province hides the
                // district, but a resolved municipality with several districts shows it again.
                if (activity.provinceLocation != null) {
                    activity.province!!.current!!.text = activity.provinceLocation!!.name
                    activity.zone!!.setEnabled(true)
                } else {
                    activity.province!!.clear()
                    activity.zone!!.setEnabled(false)
                    activity.municipe!!.setEnabled(false)
                    activity.district!!.setEnabled(false)
                    activity.district!!.row!!.visibility =
                        View.GONE
                    activity.barrio!!.row!!.visibility = View.GONE
                }
                if (activity.zoneLocation != null) {
                    activity.zone!!.current!!.text = activity.zoneLocation!!.name
                    activity.municipe!!.setEnabled(true)
                } else {
                    activity.zone!!.clear()
                    activity.municipe!!.setEnabled(false)
                    activity.district!!.setEnabled(false)
                    activity.district!!.row!!.visibility =
                        View.GONE
                    activity.barrio!!.row!!.visibility = View.GONE
                }
                // A municipality counts as chosen only when its wrapper has at least one selected
                // location, not just when the wrapper is non-null.
                if (activity.municipeLocation != null && activity.municipeLocation!!.selectedLocations != null &&
                    activity.municipeLocation!!.selectedLocations!!.count() > 0
                ) {
                    activity.municipe!!.current!!.text = activity.municipeLocation!!.name
                    // The district row is offered only when there is more than one district. With
                    // exactly one district, the district and barrio rows are both hidden.
                    if (activity.municipeLocation!!.get().Descendants != null && activity.municipeLocation!!.get().Descendants.size > 1) {
                        activity.district!!.setEnabled(true)
                    } else {
                        activity.district!!.setEnabled(false)
                        activity.district!!.row!!.visibility =
                            View.GONE
                        activity.barrio!!.row!!.visibility =
                            View.GONE
                    }
                } else {
                    activity.municipe!!.clear()
                    activity.district!!.setEnabled(false)
                    activity.district!!.row!!.visibility = View.GONE
                    activity.barrio!!.row!!.visibility = View.GONE
                }
                if (activity.districtLocation != null && activity.districtLocation!!.selectedLocations != null &&
                    activity.districtLocation!!.selectedLocations!!.count() > 0
                ) {
                    activity.district!!.current!!.text = activity.districtLocation!!.name
                    // The same rule applies one level down: the barrio row appears only when the
                    // district has more than one descendant.
                    if (activity.districtLocation!!.get().Descendants != null && activity.districtLocation!!.get().Descendants.size > 1
                    ) {
                        activity.barrio!!.setEnabled(true)
                    } else {
                        activity.barrio!!.row!!.visibility =
                            View.GONE
                    }
                } else {
                    activity.district!!.clear()
                    activity.barrio!!.row!!.visibility = View.GONE
                }
                if (activity.barrioLocation != null) {
                    activity.barrio!!.current!!.text = activity.barrioLocation!!.name
                } else {
                    activity.barrio!!.clear()
                }
                // The dialog is dismissed only if it is still showing.
                if (activity.dialog != null && activity.dialog!!.isShowing) activity.dialog!!
                    .dismiss()
            }
        }.execute()
    }

    /**
     * Pairs a row layout with its level label and its current-value text, and switches all three
     * views on or off together.
     */
    inner class Row(var row: ViewGroup) {
        var level: TextView
        var current: TextView

        init {
            level = row.findViewById(R.id.level) as TextView
            current = row.findViewById(R.id.current) as TextView
        }

        /**
         * Restores the placeholder saved in the tag; the tag must have been set in onCreate, or
         * the cast to String fails.
         */
        fun clear() {
            current!!.text = current!!.tag as String
        }

        /**
         * Disabling resets the text but leaves the row visible, while enabling also makes the row
         * visible; callers hide rows separately with View.GONE.
         */
        fun setEnabled(enabled: Boolean) {
            if (!enabled) clear()
            if (enabled) row.visibility = View.VISIBLE
            row.isEnabled = enabled
            level!!.isEnabled = enabled
            current!!.isEnabled = enabled
        }
    }
}
