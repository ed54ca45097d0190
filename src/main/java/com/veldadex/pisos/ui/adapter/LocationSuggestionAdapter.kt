/*
 * Shows location suggestions in RecyclerView rows, each a TextView with the SuggestLocation
 * description. The first case-insensitive match of the current constraint is drawn bold and in a
 * secondary colour. The caller sets the constraint with setCurrentConstraint and replaces the rows
 * with updateSuggestions or clear. Both of those change mData in place and notify, so every
 * visible row rebinds with the latest constraint. Setting the constraint alone does not redraw
 * rows that are already shown. Clicks pass the SuggestLocation and its bound position to
 * ItemClickListener.
 */
package com.veldadex.pisos.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldadex.pisos.R
import com.veldadex.pisos.domain.property.SuggestLocation

import java.util.ArrayList
import java.util.Locale

class LocationSuggestionAdapter(// data is passed into the constructor
    context: Context,
    private val mData: ArrayList<SuggestLocation>,
    private val mClickListener: ItemClickListener
) : RecyclerView.Adapter<LocationSuggestionAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mContext: Context
    /**
     * Null until setCurrentConstraint is first called; while null, bind shows the plain
     * description.
     */
    private var currentConstraint: String? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.location_suggestion_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mData[position], position, mClickListener)
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mData.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var label: TextView

        fun bind(
            suggestLocation: SuggestLocation,
            position: Int,
            listener: ItemClickListener
        ) {
            val location = suggestLocation.description
            label.text = suggestLocation.description
            if (currentConstraint != null) {
                // Both strings are lowercased with the default locale before indexOf, and a miss
                // gives -1. For example, "Calle Mayor, Madrid" with constraint "may" gives
                // startPos 6 and endPos 9, so "May" is highlighted.
                val startPos =
                    if (location != null) location.lowercase(Locale.getDefault())
                        .indexOf(currentConstraint!!.lowercase(Locale.getDefault())) else 0
                val endPos = startPos + currentConstraint!!.length
                // When location is null its length counts as 0, so any non-empty constraint falls
                // through to plain text. The endPos check keeps the span inside the original
                // string.
                if (startPos > -1 && endPos <= (location?.length ?: 0)) {
                    val spannable = SpannableString(location)
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour and bold from growing if text is
                    // later inserted at either edge of the match.
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                label.context,
                                R.color.secondary_600
                            )
                        ),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    label.setText(spannable, TextView.BufferType.SPANNABLE)
                    val boldSpan = SpannableStringBuilder(label.text)
                    boldSpan.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    label.setText(spannable, TextView.BufferType.SPANNABLE)
                } else {
                    // Setting plain text also drops spans left on a recycled view from an earlier
                    // highlighted bind.
                    label.text = location
                }
            } else label.text = location
            // Replaced on each bind so the lambda captures this row's suggestion and position.
            label.setOnClickListener { v ->
                listener.onSuggestLocationItemClick(
                    v,
                    suggestLocation,
                    position
                )
            }
        }

        init {
            label = itemView.findViewById(R.id.search_suggestion_text)
        }
    }

    /**
     * mData is the list passed to the constructor, so the caller's list is emptied as well.
     */
    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun setCurrentConstraint(constraint: String) {
        this.currentConstraint = constraint
    }

    // allows for clicks on the RecyclerView items
    interface ItemClickListener {
        fun onSuggestLocationItemClick(
            view: View?,
            suggestLocation: SuggestLocation,
            position: Int
        )
    }

    companion object {
        var EXTRA_ORIGIN_ACTIVITY = "UNDEFINED"
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        mContext = context
    }

    /**
     * The list is cleared before addAll. If suggestLocations is the same object as mData, it is
     * emptied first and no rows remain.
     */
    fun updateSuggestions(suggestLocations: ArrayList<SuggestLocation>) {
        mData.clear()
        mData.addAll(suggestLocations)
        notifyDataSetChanged()
    }
}
