/*
 * Shows zone specialists as cards in a RecyclerView, using a separate row layout when the list
 * holds exactly one entry. onCreateViewHolder picks the holder type from the item count, and
 * onBindViewHolder hands each item to that holder's bind. bind fills in the name, logo and card
 * stroke, and connects taps to the two constructor callbacks. The selected index and highlight
 * flag are fixed constructor values that the adapter never changes, so onSpecialistSelected only
 * reports a tapped position.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.RowCardSpecialistBinding
import com.veldadex.pisos.databinding.RowCardUniqueSpecialistBinding
import com.veldadex.pisos.domain.specialist.ZoneSpecialistViewModel
import com.veldadex.pisos.ui.view.font.FontTextView

/**
 * selectedSpecialist is an index into data, defaulting to the first item, and highlightSpecialist
 * decides whether that row gets the accent stroke.
 */
class ZoneSpecialistAdapter(
    private val data: List<ZoneSpecialistViewModel>,
    private val highlightSpecialist: Boolean,
    private val selectedSpecialist: Int = 0,
    private val onSpecialistSelected: (Int) -> Unit,
    private val onContactSpecialist: (ZoneSpecialistViewModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The when has no else branch, so a holder of any other type would stay unbound; only the two
     * types created below reach it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpecialistViewHolder -> {
                holder.bind(data[position], position)
            }
            is UniqueSpecialistViewHolder -> {
                holder.bind(data[position], position)
            }
        }
    }

    /**
     * viewType is ignored and the layout depends on the total count, so every row in one list
     * shares a holder type. A list of one gives UniqueSpecialistViewHolder, and a list of two or
     * more gives SpecialistViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single specialist gets its own row layout
        return if (itemCount == 1) {
            val itemBinding =
                RowCardUniqueSpecialistBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            UniqueSpecialistViewHolder(itemBinding)
        } else {
            val itemBinding =
                RowCardSpecialistBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            SpecialistViewHolder(itemBinding)
        }
    }

    inner class SpecialistViewHolder(itemBinding: RowCardSpecialistBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Captured once at creation, before bind can clear it with setBackgroundResource(0), so a
         * recycled holder can put the original background back when a later item has a logo.
         */
        private val logoBackground = itemBinding.logoLayout.background
        val name: FontTextView = itemBinding.name
        val contact: FontTextView = itemBinding.contact
        val layout: ConstraintLayout = itemBinding.zoneSpecialistLayout
        val logo: ImageView = itemBinding.logo
        val logoLayout: RelativeLayout = itemBinding.logoLayout
        val card: MaterialCardView = itemBinding.cardView

        fun bind(specialist: ZoneSpecialistViewModel, position: Int) {
            name.setText(specialist.name)
            layout.setOnClickListener {
                // Taps on the row already selected are ignored, and so are taps when the list
                // holds one item or fewer.
                if (position != selectedSpecialist && data.size > 1) {
                    onSpecialistSelected(position)
                }
            }
            // Both branches set colour and width so a recycled card never keeps a previous row's
            // highlight. Width is density times 1.5, truncated to pixels: density 2.0 gives 3 px
            // and density 2.75 gives 4.125, so 4 px. The non-highlight branch at density 2.75
            // gives 2 px.
            if (position == selectedSpecialist && highlightSpecialist) {
                card.run {
                    setStrokeColor(ContextCompat.getColor(itemView.context, R.color.color_stroke_specialist))
                    setStrokeWidth((1.5 * Resources.getSystem().displayMetrics.density).toInt())
                }
            } else {
                card.run {
                    setStrokeColor(ContextCompat.getColor(itemView.context, R.color.color_stroke_light))
                    setStrokeWidth((1 * Resources.getSystem().displayMetrics.density).toInt())
                }
            }
            contact.setOnClickListener {
                onContactSpecialist(specialist)
            }

            // Null and empty URLs are treated alike and hide the logo. Any other value shows the
            // logo and restores the captured background.
            if (specialist.logoUrl != null && specialist.logoUrl != "") {
                logo.visibility = View.VISIBLE
                logoLayout.background = logoBackground
                // An exception thrown while parsing the URI or building the Glide request is
                // caught, so binding carries on for the rest of the row.
                try {
                    GlideApp
                        .with(layout.context)
                        .load(Uri.parse(specialist.logoUrl))
                        .centerCrop()
                        .into(logo)
                } catch (e: Exception) {
                }
            } else {
                logo.visibility = View.GONE
                // Resource id 0 removes the background entirely.
                logoLayout.setBackgroundResource(0)
            }
        }
    }

    /**
     * Holder for the single-entry layout; it binds the same fields as SpecialistViewHolder.
     */
    inner class UniqueSpecialistViewHolder(itemBinding: RowCardUniqueSpecialistBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val logoBackground = itemBinding.logoLayout.background
        val name: FontTextView = itemBinding.name
        val contact: FontTextView = itemBinding.contact
        val layout: ConstraintLayout = itemBinding.zoneSpecialistLayout
        val logo: ImageView = itemBinding.logo
        val logoLayout: RelativeLayout = itemBinding.logoLayout
        val card: MaterialCardView = itemBinding.cardView

        fun bind(specialist: ZoneSpecialistViewModel, position: Int) {
            name.setText(specialist.name)

            // Unlike the multi-row holder, this reports the position on every tap, even when it is
            // already the selected one.
            layout.setOnClickListener {
                onSpecialistSelected(position)
            }
            if (position == selectedSpecialist && highlightSpecialist) {
                card.run {
                    setStrokeColor(ContextCompat.getColor(itemView.context, R.color.color_stroke_specialist))
                    setStrokeWidth((1.5 * Resources.getSystem().displayMetrics.density).toInt())
                }
            } else {
                card.run {
                    setStrokeColor(ContextCompat.getColor(itemView.context, R.color.color_stroke_light))
                    setStrokeWidth((1 * Resources.getSystem().displayMetrics.density).toInt())
                }
            }
            contact.setOnClickListener {
                onContactSpecialist(specialist)
            }
            if (specialist.logoUrl != null && specialist.logoUrl != "") {
                logo.visibility = View.VISIBLE
                logoLayout.background = logoBackground
                try {
                    GlideApp
                        .with(layout.context)
                        .load(Uri.parse(specialist.logoUrl))
                        .centerCrop()
                        .into(logo)
                } catch (e: Exception) {
                }
            } else {
                logo.visibility = View.GONE
                logoLayout.setBackgroundResource(0)
            }
        }
    }

    companion object {
        /**
         * A mutable value held on the companion, so it is shared by every adapter instance; it
         * starts as "UNDEFINED".
         */
        var EXTRA_ORIGIN_ACTIVITY: String = "UNDEFINED"
    }

}
