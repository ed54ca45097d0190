/*
 * Turns one alert result into a flat, sectioned RecyclerView list. The list starts with a summary
 * header describing the saved search. It is followed by up to four sections (new listings, price
 * drops, interested listings, promotions), each a title row followed by its items. The init block
 * builds `data` once, and it is not changed afterwards. getItemViewType maps each entry to a view
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the
 * holder class. Item rows are PropertyRowView instances, each given its index within its own
 * section, not its adapter position.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.toOldPromotion
import com.veldadex.pisos.databinding.AlertsHeaderBinding
import com.veldadex.pisos.databinding.BlockTitleBinding
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale

/**
 * alertAdsUi is read both in init, to lay out the sections, and later by the section title
 * holders, which show its list sizes. search feeds only the summary header. The three callbacks
 * are handed to every row holder.
 */
class HighlightedAlertAdapter(
    private val alertAdsUi: AlertDataUi,
    private val search: Search,
    private val onPropertyClicked: PropertyRowView.OnPropertyClicked,
    private val onPromotionClicked: PropertyRowView.OnPromotionClicked,
    private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values only need to be distinct. The three property kinds share TYPE_PROPERTY, so their
     * holders come from the same recycled pool and are interchangeable.
     */
    companion object {
        private const val TYPE_HEADER_NEW_PROPERTIES = 0
        private const val TYPE_HEADER_PRICE_DROP = 1
        private const val TYPE_HEADER_INTERESTED = 2
        private const val TYPE_HEADER_PROMOTIONS = 3
        private const val TYPE_PROPERTY = 4
        private const val TYPE_PROMOTION = 5
        private const val TYPE_HEADER = 6
    }

    /**
     * Prices are formatted with Spanish grouping conventions whatever the device locale is, so for
     * example 250000 is shown as 250.000.
     */
    private val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))

    /**
     * Adapter positions index straight into this list, so its order is the on-screen order.
     */
    private val data: MutableList<HighlightedAlertAdapterData> = mutableListOf()

    /**
     * The summary Header is always added, so the list has at least one entry. A section and its
     * title are added only when its list is non-empty, so no title appears without items. For
     * example, 2 new, 0 lowered, 1 interested and 0 promotions give [Header, HeaderNewProperties,
     * New, New, HeaderInterestedProperties, Interested], which is 6 entries.
     */
    init {
        data.add(HighlightedAlertAdapterData.Header)
        if (alertAdsUi.newProperties.isNotEmpty()) {
            data.add(HighlightedAlertAdapterData.HeaderNewProperties)
            data.addAll(alertAdsUi.newProperties.map { HighlightedAlertAdapterData.NewProperty(it) })
        }
        if (alertAdsUi.loweredProperties.isNotEmpty()) {
            data.add(HighlightedAlertAdapterData.HeaderPriceDrop)
            data.addAll(alertAdsUi.loweredProperties.map { HighlightedAlertAdapterData.PriceDropProperty(it) })
        }
        if (alertAdsUi.interestedProperties.isNotEmpty()) {
            data.add(HighlightedAlertAdapterData.HeaderInterestedProperties)
            data.addAll(alertAdsUi.interestedProperties.map { HighlightedAlertAdapterData.InterestedProperty(it) })
        }
        if (alertAdsUi.promotions.isNotEmpty()) {
            data.add(HighlightedAlertAdapterData.HeaderPromotions)
            data.addAll(alertAdsUi.promotions.map { HighlightedAlertAdapterData.Promotions(it) })
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The when has no else branch, so a new kind of entry will not compile until it is given a
     * view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when(data[position]) {
            HighlightedAlertAdapterData.Header -> { TYPE_HEADER }

            HighlightedAlertAdapterData.HeaderNewProperties -> {
                TYPE_HEADER_NEW_PROPERTIES
            }
            HighlightedAlertAdapterData.HeaderPriceDrop -> {
                TYPE_HEADER_PRICE_DROP
            }
            HighlightedAlertAdapterData.HeaderInterestedProperties -> {
                TYPE_HEADER_INTERESTED
            }
            HighlightedAlertAdapterData.HeaderPromotions -> {
                TYPE_HEADER_PROMOTIONS
            }
            is HighlightedAlertAdapterData.Promotions -> { TYPE_PROMOTION }

            is HighlightedAlertAdapterData.InterestedProperty,
            is HighlightedAlertAdapterData.NewProperty,
            is HighlightedAlertAdapterData.PriceDropProperty -> { TYPE_PROPERTY }
        }
    }

    /**
     * The holder class follows from the view type chosen in getItemViewType, so the casts below
     * rely on that mapping staying one-to-one per entry kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is PropertyViewHolder -> {
                // Items are bound with their index inside their own section
                when(val property = data[position]) {
                    is HighlightedAlertAdapterData.NewProperty -> {
                        // The section index is found by filtering data down to this kind and
                        // matching by id, which costs a full scan on every bind. For data [Header,
                        // HeaderNewProperties, New(a), New(b)], position 3 filters to [a, b] and
                        // gives 1. If two entries of one kind share an id, both get the first
                        // one's index.
                        val p = (data[position] as HighlightedAlertAdapterData.NewProperty).property
                        holder.bind(p, data.filterIsInstance<HighlightedAlertAdapterData.NewProperty>().indexOfFirst { x -> x.property.id == p.id })
                    }
                    is HighlightedAlertAdapterData.PriceDropProperty -> {
                        val p = (data[position] as HighlightedAlertAdapterData.PriceDropProperty).property
                        holder.bind(p, data.filterIsInstance<HighlightedAlertAdapterData.PriceDropProperty>().indexOfFirst { x -> x.property.id == p.id })
                    }
                    is HighlightedAlertAdapterData.InterestedProperty -> {
                        val p = (data[position] as HighlightedAlertAdapterData.InterestedProperty).property
                        holder.bind(p, data.filterIsInstance<HighlightedAlertAdapterData.InterestedProperty>().indexOfFirst { x -> x.property.id == p.id })
                    }
                    // Header entries are mapped to other view types, so they never reach a
                    // PropertyViewHolder. These branches exist only to make the when exhaustive.
                    HighlightedAlertAdapterData.Header -> throw NotImplementedError()
                    HighlightedAlertAdapterData.HeaderInterestedProperties -> throw NotImplementedError()
                    HighlightedAlertAdapterData.HeaderNewProperties -> throw NotImplementedError()
                    HighlightedAlertAdapterData.HeaderPriceDrop -> throw NotImplementedError()
                    HighlightedAlertAdapterData.HeaderPromotions -> throw NotImplementedError()
                    is HighlightedAlertAdapterData.Promotions -> throw NotImplementedError()
                }
            }

            is PromotionViewHolder -> {
                // The cast holds because only Promotions entries get TYPE_PROMOTION. The index is
                // again looked up by id within the promotions section.
                val p = (data[position] as HighlightedAlertAdapterData.Promotions).promotion
                holder.bind(p, data.filterIsInstance<HighlightedAlertAdapterData.Promotions>().indexOfFirst { x -> x.promotion.id == p.id })
            }

            is HeaderNewPropertiesViewHolder -> {
                holder.bind()
            }

            is HeaderPriceDropViewHolder -> {
                holder.bind()
            }

            is HeaderInterestedViewHolder -> {
                holder.bind()
            }

            is HeaderPromotionsViewHolder -> {
                holder.bind()
            }

            is HeaderViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the summary header uses alerts_header. The four section titles below share
            // block_title but keep separate holder classes, so each binds its own text.
            TYPE_HEADER -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.alerts_header, parent, false)
                HeaderViewHolder(view)
            }

            TYPE_HEADER_NEW_PROPERTIES -> {
                val viewHolderView: View = LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderNewPropertiesViewHolder(viewHolderView)
            }

            TYPE_HEADER_PRICE_DROP -> {
                val viewHolderView: View = LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderPriceDropViewHolder(viewHolderView)
            }

            TYPE_HEADER_INTERESTED -> {
                val viewHolderView: View = LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderInterestedViewHolder(viewHolderView)
            }

            TYPE_HEADER_PROMOTIONS -> {
                val viewHolderView: View = LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderPromotionsViewHolder(viewHolderView)
            }

            // Rows are created in code rather than inflated, and are tagged with the ALERT origin.
            // The same row view class serves both properties and promotions.
            TYPE_PROPERTY -> {
                val propertyRowView = PropertyRowView(parent.context, PisosApplication.originActivity.ALERT)
                PropertyViewHolder(propertyRowView, onPropertyClicked, onFavoriteClicked)
            }

            TYPE_PROMOTION -> {
                val propertyRowView = PropertyRowView(parent.context, PisosApplication.originActivity.ALERT)
                PromotionViewHolder(propertyRowView, onPromotionClicked, onFavoriteClicked)
            }

            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    /**
     * Builds the summary card from search: the title, plus one comma-separated line of filters.
     */
    inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = AlertsHeaderBinding.bind(v)
        private val title = binding.title
        private val featuresInfo = binding.featuresInfo

        /**
         * Parts are appended in a fixed order: price range, minimum surface, rooms, bathrooms,
         * then feature names. Each part after the first gets a ", " prefix. The line is hidden
         * when nothing was added.
         */
        fun bind() {
            title.text = search.title
            val featureFilters = StringBuilder()
            var priceRange = ""
            // A minimum of "0" counts as no minimum. The value is parsed with parseInt, so it must
            // be a plain integer string. The result ends with a trailing space, which separates it
            // from the maximum part appended later.
            if (!TextUtils.isEmpty(search.price_min) && search.price_min != "0") {
                //MIN
                priceRange = String.format(
                    "%s %s %s ",
                    title.context.getString(R.string.from),
                    numberFormatter.format(Integer.parseInt(search.price_min).toLong()),
                    title.context.getString(R.string.price_sufix)
                )
            }
            var priceRange2 = ""
            // The maximum is skipped when empty, "0", or when its lowercase form contains "ximo".
            if (!TextUtils.isEmpty(search.price_max) && search.price_max != "0" && !search.price_max.lowercase().contains("ximo")) {

                // When a minimum exists, the maximum part continues the same phrase. Otherwise it
                // starts the line and needs a capitalised first word.
                priceRange2 = if (!Utils.isEmpty(priceRange)) {
                    String.format(
                        "%s %s %s",
                        title.context.getString(R.string.to),
                        numberFormatter.format(Integer.parseInt(search.price_max).toLong()),
                        title.context.getString(R.string.price_sufix)
                    )
                } else {
                    // Uppercases only the first character of the "to" string and keeps the rest as
                    // stored.
                    String.format(
                        "%s %s %s",
                        title.context.getString(R.string.to)[0].toString().uppercase() + title.context.getString(R.string.to)
                            .substring(1),
                        numberFormatter.format(Integer.parseInt(search.price_max).toLong()),
                        title.context.getString(R.string.price_sufix)
                    )
                }
            }
            // Si tenemos los dos lo concatenamos
            priceRange += if (!TextUtils.isEmpty(priceRange) && !TextUtils.isEmpty(priceRange2)) {
                // The whole maximum part is lowercased, suffix included, so with both bounds the
                // result reads "<from> 100.000 <suffix> <to> 300.000 <suffix>".
                priceRange2.lowercase()
            } else if (!TextUtils.isEmpty(priceRange2)) {
                priceRange2
            } else {
                ""
            }
            if (!TextUtils.isEmpty(priceRange)) {
                featureFilters.append(priceRange)
            }
            // surfaceTemplate is used as a format string taking the surface value as its single
            // argument.
            val formatSurface = title.context.getString(R.string.surfaceTemplate)

            // A surface of "0" or empty means no filter. Note that featureFilters.isEmpty()
            // decides between starting the line and adding ", ".
            if (!TextUtils.isEmpty(search.surfaceFrom) && search.surfaceFrom != "0") {
                if (featureFilters.isEmpty()) {
                    featureFilters.append(String.format(formatSurface, search.surfaceFrom))
                } else {
                    featureFilters.append(", " + String.format(formatSurface, search.surfaceFrom))
                }
            }
            // The plural form of the room word is chosen from the parsed count, so "1" and "3" can
            // get different words. The raw string is still the one printed.
            if (search.roomsFrom != "0") {
                if (featureFilters.isEmpty()) {
                    featureFilters.append(
                        String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.roomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.room_abbreviation,
                                Integer.parseInt(search.roomsFrom)
                            )
                        )
                    )
                } else {
                    featureFilters.append(
                        ", " + String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.roomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.room_abbreviation,
                                Integer.parseInt(search.roomsFrom)
                            )
                        )
                    )
                }

            }
            // Built the same way as rooms, with the bathroom plural.
            if (search.bathroomsFrom != "0") {
                if (featureFilters.isEmpty()) {
                    featureFilters.append(
                        String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.bathroomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.bathrooms_abbreviation,
                                Integer.parseInt(search.bathroomsFrom)
                            )
                        )
                    )
                } else {
                    featureFilters.append(
                        ", " + String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.bathroomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.bathrooms_abbreviation,
                                Integer.parseInt(search.bathroomsFrom)
                            )
                        )
                    )
                }

            }

            // The separator before the feature names is added whenever any earlier part exists,
            // and taken back below when no feature name follows.
            if (featureFilters.isNotEmpty()) {
                featureFilters.append(", ")
            }

            // Walk the set bits of the feature filter
            var feature = ""
            // nextSetBit returns -1 once no set bit remains, which ends the loop. Each set bit
            // index is turned into a name, so bits {2, 5} give "<name 2>, <name 5>".
            var i = search.filter.nextSetBit(0)
            while (i != -1) {
                feature = if (!TextUtils.isEmpty(feature)) {
                    "$feature, ${Utils.getFeatureName(i)}"
                } else {
                    Utils.getFeatureName(i)
                }
                i = search.filter.nextSetBit(i + 1)
            }
            if (!TextUtils.isEmpty(feature)) {
                featureFilters.append(feature)
            } else if (featureFilters.endsWith(", ")) {
                // Removes the two-character ", " added above when no feature name follows. This
                // stops the line from ending in a dangling comma.
                featureFilters.setLength(featureFilters.length - 2)
            }
            // GONE rather than INVISIBLE, so an empty filter line takes no space in the header.
            if (!TextUtils.isEmpty(featureFilters)) {
                featuresInfo.text = featureFilters
                featuresInfo.visibility = View.VISIBLE
            } else {
                featuresInfo.visibility = View.GONE
            }
        }

    }

    inner class HeaderNewPropertiesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title

        fun bind() {
            // The plural form is picked from the number of new listings, and the count itself is
            // not inserted into the text.
            title.text = title.context.resources.getQuantityString(
                R.plurals.just_published,
                alertAdsUi.newProperties.size
            )
        }
    }

    inner class HeaderPriceDropViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title

        fun bind() {
            // The count both picks the plural form and fills its %s placeholder, so the number
            // appears in the title.
            title.text = String.format(
            title.context.resources.getQuantityString(
                R.plurals.price_drop_properties,
                alertAdsUi.loweredProperties.size
            ),
            alertAdsUi.loweredProperties.size.toString()
            )
        }
    }

    inner class HeaderInterestedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title

        fun bind() {
            // A fixed title, independent of how many listings the section holds.
            title.text = title.context.getString(R.string.interested_properties)
        }
    }

    inner class HeaderPromotionsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title

        fun bind() {
            // A fixed title, independent of how many promotions the section holds.
            title.text = title.context.getString(R.string.recommended_promotions)
        }
    }

    /**
     * Shared by new, price-drop and interested entries. Which kind it shows is read from data at
     * bind time, not stored in the holder.
     */
    inner class PropertyViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPropertyClicked: PropertyRowView.OnPropertyClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
    ) : RecyclerView.ViewHolder(propertyRowView) {

        fun bind(property: Property, position: Int) {
            // The third argument is true only for interested entries, looked up through
            // layoutPosition. Listeners are set again on every bind because the holder may be
            // reused for another entry.
            propertyRowView.setProperty(property, position, data[layoutPosition] is HighlightedAlertAdapterData.InterestedProperty)
            propertyRowView.setOnPropertyClickedListener(onPropertyClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)
        }
    }

    inner class PromotionViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPromotionClicked: PropertyRowView.OnPromotionClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
    ) : RecyclerView.ViewHolder(propertyRowView) {

        fun bind(promotion: Promotion, position: Int) {
            // The domain promotion is converted with toOldPromotion before it reaches the row
            // view. The third argument is always false here.
            propertyRowView.setPromotion(promotion.toOldPromotion(), position, false)
            propertyRowView.setOnPromotionClickedListener(onPromotionClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)
        }
    }
}
