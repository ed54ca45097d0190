/*
 * Shows a fixed list of AdPreview items in a RecyclerView as rows of SimplePropertyRowView.
 * onCreateViewHolder builds each row with the ALERT origin and hands it, with the shared click
 * callback, to a holder. onBindViewHolder then fills that row from the item at its position.
 */
package com.veldadex.pisos.ui.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.domain.properties.AdPreview
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.view.SimplePropertyRowView

class SimilarPropertiesAdapter(
        private val data: List<AdPreview>,
        private val onSimilarClicked: SimplePropertyRowView.OnSimilarClicked) : RecyclerView.Adapter<SimilarPropertiesAdapter.PropertyViewHolder>() {

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        val view = SimplePropertyRowView(
                parent.context,
                PisosApplication.originActivity.ALERT
        )
        return PropertyViewHolder(view, onSimilarClicked)
    }


    /**
     * The count follows the list given at construction, and nothing here replaces that list.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    inner class PropertyViewHolder(private val simplePropertyRowView: SimplePropertyRowView,
                                   private val onSimilarClicked: SimplePropertyRowView.OnSimilarClicked) : RecyclerView.ViewHolder(simplePropertyRowView) {
        fun bind(property: AdPreview, position: Int) {
            // The position is passed along together with the item, and the origin type is
            // SIMILARS.
            simplePropertyRowView.setSimilarProperty(property, position, SimplePropertyRowView.OriginType.SIMILARS.type)
            // This runs on every bind, and every holder gets the same callback.
            simplePropertyRowView.setOnSimilarClickedListener(onSimilarClicked)
        }

    }

}
