/*
 * Shows at most one row telling the user that a property is no longer listed, with its price,
 * price suffix and title. The adapter holds a single nullable Property. setDeactivatedProperty
 * replaces it and redraws the list. The view holder chooses the heading from the property's state
 * string.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.databinding.SearchDeactivatedPropertyBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.view.font.FontTextView

class DeactivatedPropertyAdapter(
    private var data: Property? = null
) : RecyclerView.Adapter<DeactivatedPropertyAdapter.DeactivatedViewHolder>() {

    /**
     * There is one row while a property is held, and none when the adapter was built with null and
     * setDeactivatedProperty has not been called yet.
     */
    override fun getItemCount(): Int = if (data != null) 1 else 0

    fun setDeactivatedProperty(property: Property) {
        this.data = property
        // A full refresh is used because the count can change from 0 to 1 while the row's content
        // also changes.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeactivatedViewHolder, position: Int) = holder.bind(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeactivatedViewHolder {
        val binding = SearchDeactivatedPropertyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeactivatedViewHolder(binding)
    }

    inner class DeactivatedViewHolder(itemBinding: SearchDeactivatedPropertyBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private val title: FontTextView = itemBinding.title
        private val price: FontTextView = itemBinding.price
        private val priceSuffix: FontTextView = itemBinding.priceSuffix
        private val description: FontTextView = itemBinding.description

        fun bind(property: Property?) {
            // With no property nothing is written, so the views keep whatever text they had
            // before.
            if (property == null) return
            // State is compared as exact, case-sensitive strings. "Deactivated" and
            // "Moderated_Fraudulent" each pick their own heading. Any other value, including null,
            // falls through to the deleted heading.
            if (property.state != null && property.state == "Deactivated") {
                title.text = itemView.context.getString(R.string.no_results_deactivated)
            } else if (property.state != null && property.state == "Moderated_Fraudulent") {
                title.text = itemView.context.getString(R.string.no_results_fraud)
            } else {
                title.text = itemView.context.getString(R.string.no_results_deleted)
            }
            price.text = property.priceLiteral
            priceSuffix.text = property.getPriceSuffix()
            description.text = property.title
        }

    }

}
