/*
 * Fills a RecyclerView with rows built from either a list of AdPreview or a list of Property.
 * onCreateViewHolder makes one SimplePropertyRowView per holder and tags it with an activity
 * origin taken from the constructor's origin. onBindViewHolder passes the item at each position to
 * the holder, which fills the row and attaches the click listeners.
 */
package com.veldadex.pisos.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.domain.properties.AdPreview
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.view.SimplePropertyRowView

/**
 * Minimal adapter to render AdPreview or Property.
 */
class SimplePropertiesAdapter(
    private val data: List<AdPreview>? = null,
    private val properties: List<com.veldadex.pisos.domain.properties.Property>? = null,
    private val origin: Int = SimplePropertyRowView.OriginType.SIMILARS.type,
    private val onSimilarClicked: SimplePropertyRowView.OnSimilarClicked? = null,
    private val onPropertyClicked: SimplePropertyRowView.OnPropertyClicked? = null
) :
    RecyclerView.Adapter<SimplePropertiesAdapter.PropertyViewHolder>() {

    /**
     * Inner so that bind can read the adapter's origin; each holder keeps the two click listeners
     * it was given at creation.
     */
    inner class PropertyViewHolder(
        private val simplePropertyRowView: SimplePropertyRowView,
        private val onSimilarClicked: SimplePropertyRowView.OnSimilarClicked?,
        private val onPropertyClicked: SimplePropertyRowView.OnPropertyClicked?
    ) :
        RecyclerView.ViewHolder(simplePropertyRowView) {
        fun bind(adPreview: AdPreview?, property: com.veldadex.pisos.domain.properties.Property?, position: Int) {
            adPreview?.let {
                simplePropertyRowView.setSimilarProperty(it, position, origin)
            }
            // Property rows are always tagged RECOMMENDED, whatever origin the adapter was given.
            property?.let {
                simplePropertyRowView.setProperty(it, position, SimplePropertyRowView.OriginType.RECOMMENDED.type)
            }
            // Listeners are set again on every bind, so a recycled view always carries this
            // adapter's listeners; a null listener is passed through unchanged.
            simplePropertyRowView.setOnSimilarClickedListener(onSimilarClicked)
            simplePropertyRowView.setOnPropertyClickedListener(onPropertyClicked)
        }
    }

    /**
     * The AdPreview list wins: when both lists are given, the count is data's size, and when
     * neither is given the count is 0 and no rows show.
     */
    override fun getItemCount() = data?.size ?: properties?.size ?: 0

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        // A null list gives a null item, and bind skips that branch.
        holder.bind(
            data?.get(position), properties?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        val simplePropertyRowView = SimplePropertyRowView(
            parent.context, when (origin) {
                SimplePropertyRowView.OriginType.SIMILARS.type -> PisosApplication.originActivity.SIMILAR_DETAIL_ADS
                SimplePropertyRowView.OriginType.LAST_NEWS.type -> PisosApplication.originActivity.LAST_NEWS
                SimplePropertyRowView.OriginType.RECOMMENDED.type -> PisosApplication.originActivity.RECOMMENDED
                else -> PisosApplication.originActivity.SIMILAR_DETAIL_ADS
            }
        )
        return PropertyViewHolder(simplePropertyRowView, onSimilarClicked, onPropertyClicked)
    }
}
