/*
 * Binds a list of saved searches (Search) to alert rows, turning each search's price, surface,
 * room, bathroom and feature-bit criteria into short localized text and hiding the lines whose
 * criteria are unset. getView inflates row_alert only when there is no view to recycle, caches its
 * child views in a ViewHolder stored as the view tag, then refills them on every call. The adapter
 * does not act on user actions itself: the update and delete icons and the instant-alert switch
 * forward to the three constructor callbacks. updateAlerts swaps the backing list and asks the
 * list to redraw, and getCount reads that list rather than ArrayAdapter's own storage.
 */
package com.veldadex.pisos.ui.alerts

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.materialswitch.MaterialSwitch
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale

class AlertAdapter(
    var alerts: ArrayList<Search>,
    context: Context,
    textViewResourceId: Int,
    private var onUpdate: (alert: Search) -> Unit,
    private var onDelete: (deleteFlags: BooleanArray, alert: Search) -> Unit,
    private var onUpdateInstantStatus: (alert: AlertUpdateRequest) -> Unit
) : ArrayAdapter<Search>(context, textViewResourceId) {

    private val mInflater: LayoutInflater

    /**
     * The listener is removed before isChecked is set, so restoring the saved state on a recycled
     * row does not fire onUpdateInstantStatus for a change the user never made. The new listener
     * is attached last and captures this row's alert.
     */
    private fun initImmediateAlertStatus(alert: Search, holder: ViewHolder) {
        holder.onOffInstantAlert?.run {
            setOnCheckedChangeListener(null)
        }
        holder.onOffInstantAlert?.run {
            isChecked = alert.isImmediate;
        }
        holder.onOffInstantAlert?.run {
            isEnabled = true;
        }
        holder.onOffInstantAlert?.run {
            // Each toggle builds an AlertUpdateRequest from the alert's Id, the new checked value
            // and alert.toString(), then hands it to the callback. The alert's own isImmediate is
            // not changed here.
            setOnCheckedChangeListener { _, isChecked ->
                val request = AlertUpdateRequest(
                    alert.Id,
                    isChecked,
                    alert.toString()
                )
                onUpdateInstantStatus.invoke(request)
            }
        }
    }

    /**
     * The super constructor receives no objects, so the row count must come from alerts.
     */
    override fun getCount(): Int {
        return alerts.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val holder: ViewHolder
        val alert = alerts[position]
        if (view == null) {
            view = mInflater.inflate(R.layout.row_alert, null)
            holder = ViewHolder()
            holder.title = view.findViewById<TextView>(R.id.title)
            holder.priceInfo = view.findViewById<TextView>(R.id.priceInfo)
            holder.surfaceInfo = view.findViewById<TextView>(R.id.surfaceInfo)
            holder.roomsInfo = view.findViewById<TextView>(R.id.roomsInfo)
            holder.bathsInfo = view.findViewById<TextView>(R.id.bathsInfo)
            holder.featuresInfo = view.findViewById<TextView>(R.id.featuresInfo)
            holder.updateIcon = view.findViewById<ImageView>(R.id.update_icon)
            holder.deleteIcon = view.findViewById<ImageView>(R.id.delete_icon)
            holder.onOffInstantAlert = view.findViewById<MaterialSwitch>(R.id.switchInstantAlert)?.apply {
                isEnabled = true
            }
            holder.onOffInstantAlertLabel = view.findViewById<TextView>(R.id.switchInstantAlertLabel)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        // A fresh two-element array is created on every bind and passed with the alert to
        // onDelete. What each flag means is left to the callback.
        val deleteFlags = booleanArrayOf(true, true)
        // The update icon is shown only while alert.isON is false.
        if (alert.isON) {
            holder.updateIcon?.run {
                this.visibility = View.GONE
            }
        } else {
            holder.updateIcon?.run {
                this.visibility = View.VISIBLE
            }
        }
        // Listeners are reset on every bind because a recycled view still holds the listeners for
        // the alert it showed before.
        holder.updateIcon?.run {
            setOnClickListener { onUpdate.invoke(alert) }
        }
        holder.deleteIcon?.run {
            setOnClickListener {
                onDelete.invoke(deleteFlags, alert)
            }
        }

        holder.title?.run {
            setText(alert.title)
        }

        var priceInfoText = ""
        // An empty price_min or "0" counts as no lower bound. Otherwise the text is "<from>
        // <formatted min> <sufix> ", and its trailing space separates it from any upper-bound part
        // appended later.
        if (!TextUtils.isEmpty(alert.price_min)) {
            if (alert.price_min != "0") {
                val res = holder.priceInfo?.context?.resources?.getString(R.string.from)
                val price_min = numberFormatter.format(alert.price_min.toInt())
                val suffix = holder.priceInfo?.context?.resources?.getString(R.string.price_sufix)
                priceInfoText = String.format("%s %s %s ", res, price_min, suffix)
            }
        }
        var priceMaxTemplate = ""
        if (!TextUtils.isEmpty(alert.price_max)) {
            if (alert.price_max != "0") {
                // A price_max whose lower-cased form contains "ximo" produces no upper-bound text,
                // the same as "0" or empty.
                if (!alert.price_max.lowercase(Locale.getDefault())
                        .contains("ximo")
                ) {
                    // If a lower bound already exists, the upper part uses R.string.to unchanged,
                    // since it is lower-cased when joined. Otherwise only the first character of
                    // R.string.to is upper-cased, because the upper bound then starts the line.
                    if (!Utils.isEmpty(priceInfoText)) {
                        val res = holder.priceInfo?.context?.resources?.getString(R.string.to)
                        val price_max = numberFormatter.format(
                            alert.price_max.toInt()
                        )
                        val suffix =
                            holder.priceInfo?.context?.resources?.getString(R.string.price_sufix)
                        priceMaxTemplate = String.format("%s %s %s", res, price_max, suffix)
                    } else {
                        val toSign = parent.context.getString(R.string.to)[0].toString()
                            .uppercase(
                                Locale.getDefault()
                            ) + parent.context.getString(
                            R.string.to
                        )
                            .substring(1)
                        priceMaxTemplate = String.format(
                            "%s %s %s",
                            toSign,
                            numberFormatter.format(alert.price_max.toInt()),
                            parent.context.getString(R.string.price_sufix)
                        )
                    }
                }
            }
        }
        // With both bounds present, the result is min text plus lower-cased max text. With only an
        // upper bound, that part stands alone with its capital. With neither, the price line is
        // hidden.
        if (!TextUtils.isEmpty(priceInfoText)) {
            if (!TextUtils.isEmpty(priceMaxTemplate)) {
                priceInfoText = priceInfoText + priceMaxTemplate.lowercase(Locale.getDefault())
            }
        } else {
            priceInfoText = if (!TextUtils.isEmpty(priceMaxTemplate)) {
                priceMaxTemplate
            } else {
                ""
            }
        }
        if (!TextUtils.isEmpty(priceInfoText)) {
            // priceInfo and surfaceInfo are dereferenced with !!, so row_alert must contain both
            // views.
            holder.priceInfo!!.text = priceInfoText
            holder.priceInfo!!.visibility = View.VISIBLE
        } else {
            holder.priceInfo!!.visibility = View.GONE
        }
        // R.string.surfaceTemplate is used as a format string with surfaceFrom as its argument. An
        // empty surfaceFrom or "0" hides the line.
        val surfaceTemplate =
            holder.priceInfo?.context?.resources?.getString(R.string.surfaceTemplate)
        if (!TextUtils.isEmpty(alert.surfaceFrom) && alert.surfaceFrom != "0") {
            holder.surfaceInfo!!.text =
                String.format(surfaceTemplate.toString(), alert.surfaceFrom)
            holder.surfaceInfo!!.visibility = View.VISIBLE
        } else {
            holder.surfaceInfo!!.visibility = View.GONE
        }
        var roomsInfoText = ""
        // The parsed count is used both in the text and to pick the plural form. For example,
        // roomsFrom "3" gives "<from> 3 <room_abbreviation form for 3>".
        if (alert.roomsFrom != "0" && alert.roomsFrom != "") {
            val number = if (Utils.isNotEmpty(alert.roomsFrom)) {
                alert.roomsFrom.toInt()
            } else {
                0
            }
            roomsInfoText = String.format(
                "%s %s %s",
                holder.priceInfo?.context?.resources?.getString(R.string.from),
                number,
                holder.priceInfo?.context?.resources?.getQuantityString(
                    R.plurals.room_abbreviation,
                    number
                )
            )
            holder.roomsInfo?.let { it.visibility = View.VISIBLE }
        } else {
            holder.roomsInfo?.let { it.visibility = View.GONE }
        }
        var bathsInfoText = ""
        if (alert.bathroomsFrom != "0" && alert.bathroomsFrom != "") {
            val number = if (Utils.isNotEmpty(alert.bathroomsFrom)) {
                alert.bathroomsFrom.toInt()
            } else {
                0
            }
            bathsInfoText = String.format(
                "%s %s %s",
                holder.priceInfo?.context?.resources?.getString(R.string.from),
                number,
                holder.priceInfo?.context?.resources?.getQuantityString(
                    R.plurals.bathrooms,
                    number
                )
            )
            // When rooms text exists, the baths text is lower-cased and prefixed with " , " so the
            // two views read as one phrase.
            if (!TextUtils.isEmpty(roomsInfoText)) bathsInfoText =
                " , " + bathsInfoText.lowercase(Locale.getDefault())
            holder.bathsInfo?.let { it.visibility = View.VISIBLE }
        } else {
            holder.bathsInfo?.let { it.visibility = View.GONE }
        }
        // Both texts are assigned even when empty, so a recycled row cannot show the previous
        // alert's values.
        holder.roomsInfo?.text = roomsInfoText
        holder.bathsInfo?.text = bathsInfoText
        var bitNumber = 0
        var featuresTemplate = ""
        // nextSetBit returns the next set index at or after bitNumber, or -1 when none remain.
        // Each index is named by Utils.getFeatureName and joined with ", ". For example, bits 2
        // and 5 give "name(2), name(5)". The increment on the last loop line is needed, or the
        // same bit would be found forever.
        while (alert.filter.nextSetBit(bitNumber).also { bitNumber = it } != -1) {
            featuresTemplate = if (!TextUtils.isEmpty(featuresTemplate)) {
                "$featuresTemplate, " + Utils.getFeatureName(bitNumber)
            } else {
                Utils.getFeatureName(bitNumber)
            }
            bitNumber++
        }
        if (!TextUtils.isEmpty(featuresTemplate)) {
            holder.featuresInfo?.let { it.text = featuresTemplate }
            holder.featuresInfo?.let { it.visibility = View.VISIBLE }
        } else {
            holder.featuresInfo?.let { it.visibility = View.GONE }
        }
        initImmediateAlertStatus(alert, holder)
        return view!!
    }

    /**
     * The given list becomes the adapter's data without copying. Later changes to it appear after
     * the next notifyDataSetChanged.
     */
    fun updateAlerts(alerts: ArrayList<Search>) {
        this.alerts = alerts;
        notifyDataSetChanged()
    }

    /**
     * The fields are nullable because findViewById returns null for an id that is missing from the
     * layout. Most are used with ?., which skips a missing view.
     */
    inner class ViewHolder {
        var updateIcon: ImageView? = null
        var deleteIcon: ImageView? = null
        var title: TextView? = null
        var priceInfo: TextView? = null
        var surfaceInfo: TextView? = null
        var roomsInfo: TextView? = null
        var bathsInfo: TextView? = null
        var featuresInfo: TextView? = null
        var onOffInstantAlert: MaterialSwitch? = null
        var onOffInstantAlertLabel: TextView? = null
    }

    companion object {
        /**
         * Prices are always grouped by Spanish (es-ES) conventions, whatever the device locale.
         * The formatter is shared by every adapter instance.
         */
        private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))
    }

    init {
        // The inflater comes from the constructor context and is reused for every row that getView
        // inflates.
        mInflater = LayoutInflater.from(context)
    }
}
