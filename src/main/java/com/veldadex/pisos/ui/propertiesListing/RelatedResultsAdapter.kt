/*
 * Fills a RecyclerView with one header row followed by one row per related property.
 * getItemViewType picks the header kind from the two deactivated flags: either a disabled-property
 * header filled from invalidProperty, or an empty-results header whose save-search button calls
 * onSaveSearch. All other positions are property rows. onCreateViewHolder builds the holder that
 * matches each type, and onBindViewHolder subtracts one from the adapter position to index into
 * data. Tapping a row opens the detail screen with the full id list and the row's position.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.view.PropertyRowView

class RelatedResultsAdapter(
    private val data: List<Property>,
    private val activity: Activity,
    private val deactivatedProperty: Boolean,
    private val deactivatedFavorite: Boolean,
    private val onSaveSearch: ((String) -> Unit),
    private val invalidProperty: Property? = null,
    private val onWhatsAppClicked: PropertyRowView.OnWhatsAppClicked,
    private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 can have one of the two header types, and every other position has
     * TYPE_ITEM.
     */
    private var TYPE_HEADER_EMPTY: Int = 0
    private val TYPE_HEADER_DISABLED = 1
    private val TYPE_ITEM = 2

    inner class VHHeader constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var price: TextView = itemView.findViewById(R.id.price)
        var priceSufix: TextView = itemView.findViewById(R.id.price_suffix)
        var description: TextView = itemView.findViewById(R.id.description)
        /**
         * The title comes from p.state: "Deactivated" and "Moderated_Fraudulent" each have their
         * own message, and any other value, null included, shows the deleted message.
         */
        fun bind(p: Property) {
            if (p.state != null && p.state == "Deactivated") title.text =
                title.context.getString(R.string.no_results_deactivated) else if (p.state != null && p.state == "Moderated_Fraudulent") title.text =
                title.context.getString(R.string.no_results_fraud) else title.text =
                title.context.getString(R.string.no_results_deleted)
            price.text = p.priceLiteral
            priceSufix.text = p.getPriceSuffix()
            description.text = p.title
        }
    }

    inner class VHHeaderEmpty constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ViewHolder(var propertyRowView: PropertyRowView) :
        RecyclerView.ViewHolder(propertyRowView)

    /**
     * Built again on every read, in data order, so index i is the id shown at adapter position i +
     * 1. Every property needs a non-null id, or the !! throws.
     */
    val ids: List<String>
        get() {
            val ids: MutableList<String> = ArrayList()
            for (i in data.indices) {
                ids.add(data[i].id!!)
            }
            return ids
        }

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        // For example, three properties give four rows, and an empty list still shows the header.
        return (data?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        // At position 0, either flag set gives the disabled header and both flags false give the
        // empty header. The view type does not depend on data.
        return if (isPositionHeader(position) && (this.deactivatedProperty || this.deactivatedFavorite)) {
            TYPE_HEADER_DISABLED
        } else {
            if (isPositionHeader(position)) {
                TYPE_HEADER_EMPTY
            } else {
                TYPE_ITEM
            }
        }
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        fposition: Int
    ) {
        // This branch test matches getItemViewType, so the holder casts hold. When either flag is
        // set, invalidProperty must be non-null.
        if (isPositionHeader(fposition) && (this.deactivatedProperty || this.deactivatedFavorite)) {
            (holder as VHHeader).bind(this.invalidProperty!!)
        } else {
            if (isPositionHeader(fposition)) {
                (holder as VHHeaderEmpty).itemView.findViewById<View>(R.id.saveSearch).setOnClickListener { onSaveSearch("alerta_cero-resultados") }
            } else {
                // Shifts past the header, so for example adapter position 3 shows data[2].
                val position = fposition - 1
                val property = data.get(position)
                PropertyRowView((holder as ViewHolder).propertyRowView, property, position)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Property rows are built in code rather than inflated. Their origin is set to
        // RELATED_PROPERTIES at construction and then to NO_RESULTS. Any unknown view type throws.
        return if (viewType == TYPE_ITEM) {
            val propertyRowView = PropertyRowView(
                parent.context,
                PisosApplication.originActivity.RELATED_PROPERTIES
            )
            propertyRowView.setActivityOrigin(PisosApplication.originActivity.NO_RESULTS)
            ViewHolder(propertyRowView)
        } else if (viewType == TYPE_HEADER_EMPTY) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.scroll_search_empty_related_places_header, parent, false)
            VHHeaderEmpty(v)
        } else if (viewType == TYPE_HEADER_DISABLED) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.search_deactivated_property, parent, false)
            VHHeader(v)
        } else {
            throw RuntimeException(
                "there is no type that matches the type " + viewType + " + make sure your using types correctly"
            )
        }
    }

    /**
     * This private helper shares the class's name but configures an existing recycled row and
     * creates nothing. It sets the listeners again on every bind, so each row calls back with its
     * current property.
     */
    private fun PropertyRowView(
        propertyRowView: PropertyRowView,
        property: Property,
        position: Int
    ) {
        propertyRowView.setProperty(property, position, false)
        // The detail intent gets a copy of every id plus the position the row reports, so the
        // detail screen can page through these results.
        propertyRowView.setOnPropertyClickedListener { property, position ->
            val intent = DetailActivity.createIntent(
                activity,
                property.id,
                false,
                true,
                ArrayList(ids),
                position
            )
            intent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, "NO_RESULTS")
            activity.startActivity(intent)
        }
        propertyRowView.setOnWhatsAppClickedListener(onWhatsAppClicked)
        propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)
    }
}
