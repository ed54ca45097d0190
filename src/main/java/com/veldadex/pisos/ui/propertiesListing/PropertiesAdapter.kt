/*
 * Backs a growing list of property rows, each drawn by a PropertyRowView created in code rather
 * than inflated from a layout. addItems appends a page and notifies only the inserted range, while
 * clear empties the list with a full refresh. The row, WhatsApp and favourite callbacks are handed
 * to every view holder and attached again on each bind. updateFavouriteStatus changes no data
 * itself; it only redraws the matching row from the Property already held in the list.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.view.PropertyRowView

class PropertiesAdapter(
        private val data: MutableList<Property>,
        private val onPropertyClicked: PropertyRowView.OnPropertyClicked,
        private val onWhatsAppClicked: PropertyRowView.OnWhatsAppClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
) : RecyclerView.Adapter<PropertiesAdapter.PropertyViewHolder>() {

    fun addItems(items: List<Property>) {
        // The new items start where the list ended before adding them
        val positionStart = itemCount
        data.addAll(items)
        // Example: with 20 items held and 10 added, the insertion starts at position 20 and spans
        // 10 positions.
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * A linear scan stops at the first property whose id equals propertyId. A null propertyId
     * matches only a property with a null id, and when nothing matches no notification is sent.
     */
    fun updateFavouriteStatus(propertyId: String?) {
        var position = -1
        for ((index, property) in data.withIndex()) {
            if (property.id == propertyId) {
                position = index
                break
            }
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        // The row's position is passed along with the property, so a row is told its index every
        // time it is bound.
        holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        return PropertyViewHolder(PropertyRowView(parent.context), onPropertyClicked, onWhatsAppClicked, onFavoriteClicked)
    }

    inner class PropertyViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPropertyClicked: PropertyRowView.OnPropertyClicked,
        private val onWhatsAppClicked: PropertyRowView.OnWhatsAppClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
    ) : RecyclerView.ViewHolder(propertyRowView) {

        fun bind(property: Property, position: Int) {
            // The listeners are set on every bind, so a reused row view always carries this
            // adapter's callbacks.
            propertyRowView.setProperty(property, position, false)
            propertyRowView.setOnPropertyClickedListener(onPropertyClicked)
            propertyRowView.setOnWhatsAppClickedListener(onWhatsAppClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)
        }

    }
}
