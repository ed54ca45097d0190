/*
 * Shows a Property list in a RecyclerView, one SimplePropertyRowView per element and no header, so
 * the adapter position indexes data directly. Every bind passes the property, its position and the
 * SIMILARS_MATCHES origin type, then sets the click listener again.
 */
package com.veldadex.pisos.ui.alerts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.view.SimplePropertyRowView

class AlertInterestedAdapter(
    private val data: List<Property>,
    private val onPropertyClicked: SimplePropertyRowView.OnPropertyClicked,
) : RecyclerView.Adapter<AlertInterestedAdapter.PropertyViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        return PropertyViewHolder(SimplePropertyRowView(parent.context, PisosApplication.originActivity.ALERT), onPropertyClicked)
    }

    inner class PropertyViewHolder(
        private val simplePropertyRowView: SimplePropertyRowView,
        private val onPropertyClicked: SimplePropertyRowView.OnPropertyClicked,
    ) : RecyclerView.ViewHolder(simplePropertyRowView) {

        fun bind(property: Property, position: Int) {
            // The SIMILARS_MATCHES origin type is fixed for every row of this adapter, whatever
            // the property.
            simplePropertyRowView.setProperty(
                property,
                position,
                SimplePropertyRowView.OriginType.SIMILARS_MATCHES.type
            )

            // Set again on each bind because RecyclerView reuses row views across positions.
            simplePropertyRowView.setOnPropertyClickedListener(onPropertyClicked)
        }
    }
}
