/*
 * Feeds a RecyclerView whose first row is a horizontal carousel of zone specialists and whose
 * other rows are the properties of the selected specialist. Position 0 is always bound by
 * SpecialistViewHolder, which builds a nested ZoneSpecialistAdapter over the shared
 * zoneSpecialists list. Positions 1 and up are bound by PropertyViewHolder, reading
 * specialistProperties at position minus one. The flags isLoading, showProperties and
 * currentZoneSpecialistSelected are shared by the adapter and its inner holders, and each setter
 * ends with notifyDataSetChanged so the header rebinds with the current flags.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.utils.setPaddingBottom
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.databinding.RowSpecialistBinding
import com.veldadex.pisos.domain.properties.SpecialistProperty
import com.veldadex.pisos.domain.specialist.ZoneSpecialistViewModel
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.PropertyRowView.OnFavButtonClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnPropertyClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnWhatsAppClicked
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.ViewUtils

/**
 * Both lists are cleared and refilled in place by the setters, so any other holder of these same
 * list objects sees those changes.
 */
class SpecialistsPropertiesAdapter(private val zoneSpecialists: MutableList<ZoneSpecialistViewModel>,
                                   private val specialistProperties: MutableList<SpecialistProperty>,
                                   private val onSpecialistPropertyClicked: OnPropertyClicked,
                                   private val onSpecialistSelected: (String) -> Unit,
                                   private val onContactSpecialist: (ZoneSpecialistViewModel) -> Unit,
                                   private val onWhatsAppClicked: OnWhatsAppClicked,
                                   private val onFavoriteClicked: OnFavButtonClicked
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_SPECIALIST = 0
        private const val TYPE_SPECIALIST_PROPERTY = 1
    }

    /**
     * Index into zoneSpecialists of the highlighted specialist. It is reset to 0 by
     * setZoneSpecialists and updated by carousel clicks, then handed to each new
     * ZoneSpecialistAdapter and used to scroll the carousel.
     */
    private var currentZoneSpecialistSelected = 0
    private var isLoading = false
    private var showProperties = true
    private val viewPool = RecyclerView.RecycledViewPool()

    fun clear() {
        zoneSpecialists.clear()
        specialistProperties.clear()
        notifyDataSetChanged()
    }

    fun clearSpecialistsProperties() {
        specialistProperties.clear()
        notifyDataSetChanged()
    }

    /**
     * One header row plus one row per property, or only the header when properties are hidden. For
     * example, 3 properties give 4 rows.
     */
    override fun getItemCount() = if (showProperties) specialistProperties.size + 1 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header occupies position 0, so adapter position 3 reads property index 2.
        when (holder) {
            is SpecialistViewHolder -> holder.bind(zoneSpecialists)
            is PropertyViewHolder -> holder.bind(specialistProperties[position - 1], position - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SPECIALIST -> {
                SpecialistViewHolder(RowSpecialistBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    // Inside apply, zoneSpecialists resolves to the binding's nested RecyclerView,
                    // not the adapter's list. As a result, every header holder's carousel draws
                    // from one shared pool.
                    zoneSpecialists.setRecycledViewPool(viewPool)
                })
            }
            TYPE_SPECIALIST_PROPERTY -> {
                PropertyViewHolder(PropertyRowView(parent.context), onSpecialistPropertyClicked, onWhatsAppClicked, onFavoriteClicked)
            }
            else -> {
                // This is reached only for a viewType that getItemViewType did not produce, since
                // that method returns only 0 or 1.
                throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.isLoading = loading
        notifyDataSetChanged()
    }

    fun setShowProperties(showSpecialistProperties: Boolean) {
        this.showProperties = showSpecialistProperties
        notifyDataSetChanged()
    }

    fun setSpecialistProperties(items: List<SpecialistProperty>) {
        specialistProperties.clear()
        specialistProperties.addAll(items)
        notifyDataSetChanged()
    }

    fun setZoneSpecialists(specialists: List<ZoneSpecialistViewModel>) {
        zoneSpecialists.clear()
        this.specialistProperties.clear()
        currentZoneSpecialistSelected = 0
        zoneSpecialists.addAll(specialists)
        // The rows start with the first specialist's properties, which matches the selection index
        // just reset to 0.
        if (specialists.isNotEmpty()) this.specialistProperties.addAll(specialists.first().properties)
        this.notifyDataSetChanged()
    }

    fun updateFavouriteStatus(propertyId: String?) {
        // A null propertyId matches only a property whose id is also null. When no id matches, the
        // result is -1 and nothing rebinds.
        val index = specialistProperties.indexOfFirst { it.id == propertyId }
        // A match rebinds every row rather than just the one at index, so each row re-reads its
        // state.
        if (index != -1) notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_SPECIALIST
        } else {
            TYPE_SPECIALIST_PROPERTY
        }
    }

    inner class SpecialistViewHolder(itemBinding: RowSpecialistBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {
        private val layout: RelativeLayout = itemBinding.zoneSpecialistLayout
        private val title: FontTextView = itemBinding.zoneSpecialistTitle
        val recyclerView: RecyclerView = itemBinding.zoneSpecialists
        private val loading: ProgressBar = itemBinding.loading


        fun bind(specialists: List<ZoneSpecialistViewModel>?) {
            // The spinner follows isLoading even when there are no specialists and the rest of the
            // header is hidden.
            loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            // The top margin changes only after the params are assigned back to the layout, which
            // happens in both branches.
            val param: RecyclerView.LayoutParams = layout.layoutParams as RecyclerView.LayoutParams
            if (!specialists.isNullOrEmpty()) {
                layout.visibility = View.VISIBLE
                param.topMargin = ViewUtils.dpToPx(layout.context, 16)
                layout.layoutParams = param
                title.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                // When property rows follow, the header uses the top-joined background with no
                // bottom padding. Otherwise it uses the default background with 16dp of bottom
                // padding.
                if (showProperties && specialistProperties.isNotEmpty()) {
                    layout.setBackgroundResource(R.drawable.background_specialist_top)
                    layout.setPaddingBottom(0)
                } else {
                    layout.setBackgroundResource(R.drawable.background_specialist_default)
                    layout.setPaddingBottom(ViewUtils.dpToPx(layout.context, 16))
                }

                // The list is non-empty here, so all() is true only when every specialist is a
                // developer. A single non-developer selects the general title, and the plural
                // quantity is the specialist count.
                val areRealEstateDevelopers = specialists.all { zoneSpecialist -> zoneSpecialist.isRealEstateDeveloper }
                title.text =
                        if (areRealEstateDevelopers) title.context.resources
                                .getQuantityString(R.plurals.zone_specialist_title_developers, specialists.size)
                        else title.context.resources.getQuantityString(R.plurals.zone_specialist_title, specialists.size)
                recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                // A new carousel adapter is built on every bind, seeded with the current selection
                // index.
                val adapter =
                        ZoneSpecialistAdapter(specialists, showProperties, this@SpecialistsPropertiesAdapter.currentZoneSpecialistSelected, { position ->
                            recyclerView.scrollToPosition(position)
                            currentZoneSpecialistSelected = position
                            // A click reports the id and empties the property rows only when
                            // properties are shown and there is more than one specialist. With a
                            // single specialist, the rows filled by setZoneSpecialists already
                            // belong to it.
                            if (showProperties && specialists.size > 1) {
                                onSpecialistSelected(specialists[position].id)
                                clearSpecialistsProperties()
                            }
                        }, { specialist ->
                            onContactSpecialist(specialist)
                        })
                recyclerView.adapter = adapter
                recyclerView.scrollToPosition(this@SpecialistsPropertiesAdapter.currentZoneSpecialistSelected)
            } else {
                // With a null or empty list, the header collapses to no height and no margin.
                layout.visibility = View.GONE
                param.topMargin = 0
                layout.layoutParams = param
                title.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
        }
    }

    inner class PropertyViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPropertyClicked: OnPropertyClicked,
        private val onWhatsAppClicked: OnWhatsAppClicked,
        private val onFavoriteClicked: OnFavButtonClicked
    ) : RecyclerView.ViewHolder(propertyRowView) {

        fun bind(specialistProperty: SpecialistProperty, position: Int) {
            val property = specialistProperty.toProperty()
            // The converted property is flagged as a specialist property before the row view
            // receives it.
            property.specialist = true
            propertyRowView.apply {
                // The second argument is true only for the last property row, at index size minus
                // 1.
                setIsSpecialist(true, position == specialistProperties.size - 1)
                setProperty(property, position, false)
                setOnPropertyClickedListener(onPropertyClicked)
                setOnWhatsAppClickedListener(onWhatsAppClicked)
                setOnFavButtonClickedListener(onFavoriteClicked)
            }
        }
    }
}
