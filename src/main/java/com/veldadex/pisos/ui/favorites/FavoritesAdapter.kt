/*
 * Feeds a `RecyclerView` from a mutable list of `Property` items, building each row as a
 * `PropertyRowView` in code. `addItems` appends items and announces only the new range, while
 * `clear` empties the list and refreshes every row. The two click callbacks given to the adapter
 * are handed to each holder and reattached on every bind.
 */
package com.veldadex.pisos.ui.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.PropertyRowView.OnPropertyClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnWhatsAppClicked

/**
 * The list is kept by reference and changed in place by `addItems` and `clear`, so the caller's
 * list changes too.
 */
class FavoritesAdapter(private val data: MutableList<Property>,
    private val onPropertyClicked: OnPropertyClicked,
	private val onWhatsAppClicked: OnWhatsAppClicked)
	: RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder>() {

	fun addItems(items: List<Property>) {
		// The start index is taken before appending: with 10 rows, adding 5 notifies positions 10
		// to 14.
		val start = itemCount
		data.addAll(items)
        notifyItemRangeInserted(start, items.size)
	}

	fun clear() {
        data.clear()
		// Every row is gone, so the whole data set is invalidated instead of a single range.
		notifyDataSetChanged()
	}

	override fun getItemCount() = data.size

	override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
		holder.bind(data[position], position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FavoriteViewHolder {
		val propertyRowView =  PropertyRowView(parent.context)
		return FavoriteViewHolder(propertyRowView, onPropertyClicked, onWhatsAppClicked)
	}

	inner class FavoriteViewHolder(private val propertyRowView: PropertyRowView,
	                               private val onPropertyClicked: OnPropertyClicked,
		private val onWhatsAppClicked: OnWhatsAppClicked
	): RecyclerView.ViewHolder(propertyRowView) {

		fun bind(property: Property, position: Int) {
			// Holders are recycled, so the row and its listeners are set again on each bind for
			// the item now at this position.
			propertyRowView.setProperty(property, position, false)
			propertyRowView.setOnPropertyClickedListener(onPropertyClicked)
			propertyRowView.setOnWhatsAppClickedListener(onWhatsAppClicked)
		}
	}
}
