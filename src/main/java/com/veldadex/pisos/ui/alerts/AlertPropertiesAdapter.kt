/*
 * Shows the contents of one saved search alert as a RecyclerView list: a summary header for the
 * search, then up to three sections (newly published, price dropped, price updated), each made of
 * a title row followed by its property rows. The constructor flattens the three property lists
 * from alertPropertiesUi into the data list once. getItemViewType maps each entry to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. The header holder
 * turns the Search filters into a one-line text summary and sends the update button and the
 * instant-alert switch to OnHeaderClickListener. Property rows pass their clicks to the listeners
 * given to the constructor.
 */
package com.veldadex.pisos.ui.alerts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.AlertsHeaderBinding
import com.veldadex.pisos.databinding.BlockTitleBinding
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.PropertyRowView.OnFavButtonClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnPropertyClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnWhatsAppClicked
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale

/**
 * Adapter for properties but inside an alert
 *
 * @param search Search assigned to the alert
 * @param alertCompleteID id for the alert
 * @param onHeaderClickListener listener for the immediate checkbox and the update button
 * @param onPropertyClicked property clicked listener
 * @param onWhatsAppClicked whatsapp clicked listener
 */
class AlertPropertiesAdapter(
    private val alertPropertiesUi: AlertPropertiesUi,
    private val search: Search,
    private val alertCompleteID: String,
    private val onHeaderClickListener: OnHeaderClickListener,
    private val onPropertyClicked: OnPropertyClicked,
    private val onWhatsAppClicked: OnWhatsAppClicked,
    private val onFavoriteClicked: OnFavButtonClicked
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Formats prices with Spanish number grouping, so 150000 is shown as "150.000".
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))

    /**
     * List of items
     */
    private val data = mutableListOf<AlertAdapterData>()

    /**
     * Builds the flat item list. The search summary header always comes first, and a section
     * appears only when its list is non-empty. For example, 2 new, 0 lowered and 1 updated
     * property give [Header, HeaderNewProperties, NewProperty, NewProperty, HeaderPriceUpdated,
     * PriceUpdatedProperty], which is 6 items. The list is filled only here, so later changes to
     * alertPropertiesUi do not reach the adapter.
     */
    init {
        data.add(AlertAdapterData.Header)
        if (alertPropertiesUi.newProperties.isNotEmpty()) {
            data.add(AlertAdapterData.HeaderNewProperties)
            data.addAll(alertPropertiesUi.newProperties.map { AlertAdapterData.NewProperty(it) })
        }
        if (alertPropertiesUi.loweredProperties.isNotEmpty()) {
            data.add(AlertAdapterData.HeaderPriceDrop)
            data.addAll(alertPropertiesUi.loweredProperties.map {
                AlertAdapterData.PriceDropProperty(it)
            })
        }
        if (alertPropertiesUi.priceUpdatedProperties.isNotEmpty()) {
            data.add(AlertAdapterData.HeaderPriceUpdated)
            data.addAll(alertPropertiesUi.priceUpdatedProperties.map {
                AlertAdapterData.PriceUpdatedProperty(it)
            })
        }
    }

    /**
     * The count includes the header rows, so it is always at least 1 because of the summary
     * header.
     */
    override fun getItemCount(): Int = data.size

    /**
     * All three kinds of property item share TYPE_PROPERTY, so one PropertyViewHolder class serves
     * every section. Each header kind gets its own type so that it gets its own holder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = data[position]) {
        AlertAdapterData.Header -> TYPE_HEADER
        AlertAdapterData.HeaderNewProperties -> TYPE_HEADER_NEW_PROPERTIES
        AlertAdapterData.HeaderPriceDrop -> TYPE_HEADER_PRICE_DROP
        AlertAdapterData.HeaderPriceUpdated -> TYPE_HEADER_PRICE_UPDATED
        is AlertAdapterData.NewProperty -> TYPE_PROPERTY
        is AlertAdapterData.PriceDropProperty -> TYPE_PROPERTY
        is AlertAdapterData.PriceUpdatedProperty -> TYPE_PROPERTY
    }

    /**
     * Dispatches on the holder class. Header holders take their text from the search or the list
     * sizes, so they need no item from data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PropertyViewHolder -> {
                when (val adapterData = data[position]) {
                    is AlertAdapterData.NewProperty -> {
                        val property = adapterData.property
                        // positionRelative is the index of the property among all properties, with
                        // header rows left out. It is found by id in the three lists joined in
                        // display order. For example, with 2 new and 3 lowered properties, the
                        // second lowered one is at adapter position 6 but relative index 3. If the
                        // same id occurs in an earlier group, that earlier index is used.
                        val positionRelative: Int =
                            (alertPropertiesUi.newProperties + alertPropertiesUi.loweredProperties + alertPropertiesUi.priceUpdatedProperties).indexOfFirst { it.id == property.id }
                        holder.bind(property, positionRelative)
                    }
                    is AlertAdapterData.PriceDropProperty -> {
                        val property = adapterData.property
                        val positionRelative: Int =
                            (alertPropertiesUi.newProperties + alertPropertiesUi.loweredProperties + alertPropertiesUi.priceUpdatedProperties).indexOfFirst { it.id == property.id }
                        holder.bind(property, positionRelative)
                    }
                    is AlertAdapterData.PriceUpdatedProperty -> {
                        val property = adapterData.property
                        val positionRelative: Int =
                            (alertPropertiesUi.newProperties + alertPropertiesUi.loweredProperties + alertPropertiesUi.priceUpdatedProperties).indexOfFirst { it.id == property.id }
                        holder.bind(property, positionRelative)
                    }
                    AlertAdapterData.Header -> {
                        throw NotImplementedError()
                    }
                    AlertAdapterData.HeaderNewProperties -> {
                        throw NotImplementedError()
                    }
                    AlertAdapterData.HeaderPriceDrop -> {
                        throw NotImplementedError()
                    }
                    AlertAdapterData.HeaderPriceUpdated -> {
                        throw NotImplementedError()
                    }
                }
            }
            is HeaderNewPropertiesViewHolder -> {
                holder.bind()
            }
            is HeaderPriceDropViewHolder -> {
                holder.bind()
            }
            is HeaderPriceUpdatedViewHolder -> {
                holder.bind()
            }
            is HeaderViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Creates holders only for the five known view types, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alerts_header, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_PROPERTY -> {
                // Property rows are built in code as a PropertyRowView and not inflated from a
                // layout, so no LayoutParams from parent are applied here.
                val view = PropertyRowView(parent.context, PisosApplication.originActivity.ALERT)
                PropertyViewHolder(
                    view,
                    onPropertyClicked = onPropertyClicked,
                    onWhatsAppClicked = onWhatsAppClicked,
                    onFavoriteClicked = onFavoriteClicked
                )
            }
            // The three section titles all inflate block_title and differ only in the holder class
            // that fills in the text.
            TYPE_HEADER_NEW_PROPERTIES -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderNewPropertiesViewHolder(view)
            }
            TYPE_HEADER_PRICE_DROP -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderPriceDropViewHolder(view)
            }
            TYPE_HEADER_PRICE_UPDATED -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.block_title, parent, false)
                HeaderPriceUpdatedViewHolder(view)
            }
            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    /**
     * Holds a reusable property row. The click listeners are set again on every bind, so a
     * recycled row always points at this adapter's listeners.
     */
    inner class PropertyViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPropertyClicked: OnPropertyClicked,
        private val onWhatsAppClicked: OnWhatsAppClicked,
        private val onFavoriteClicked: OnFavButtonClicked,
    ) : RecyclerView.ViewHolder(propertyRowView) {

        /**
         * position is the index across all sections computed in onBindViewHolder, not the adapter
         * position.
         */
        fun bind(property: Property, position: Int) {
            propertyRowView.setProperty(property, position, false)
            propertyRowView.setOnPropertyClickedListener(onPropertyClicked)
            propertyRowView.setOnWhatsAppClickedListener(onWhatsAppClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)
        }
    }

    /**
     * Fills the summary header from the search passed to the adapter. It is rebuilt from scratch
     * on every bind.
     */
    inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        //title alerts_header
        private val binding =
            AlertsHeaderBinding.bind(v)
        private val title = binding.title

        //features info alerts_header
        private val featuresInfo = binding.featuresInfo
        private val updateAlert = binding.updateAlert
        private val switchInstantAlert = binding.switchInstantAlert
        fun bind() {
            title.text = search.title

            // alertInfo collects the parts of the summary in a fixed order (price, surface, rooms,
            // bathrooms, features), joined by ", ".
            val alertInfo: StringBuilder = StringBuilder()
            // price min and price max
            var sMinPrice = ""
            var sMaxPrice = ""
            // A minimum price counts only when it is non-empty and not "0". It becomes "<from>
            // <number> <suffix> " with a trailing space, so that the maximum can be appended
            // straight after it. toInt throws if price_min is not a whole number.
            if (!TextUtils.isEmpty(search.price_min) && "0" != search.price_min) {
                sMinPrice = String.format(
                    "%s %s %s ",
                    title.context.getString(R.string.from),
                    numberFormatter.format(search.price_min.toInt()),
                    title.context.getString(R.string.price_sufix)
                )
            }
            if (!TextUtils.isEmpty(search.price_max) && "0" != search.price_max) {
                // Maximum prices whose lowercase text contains "ximo" are left out of the summary
                // entirely.
                if (!search.price_max.lowercase().contains("ximo")) {
                    if (Utils.isEmpty(sMinPrice) == false) {
                        sMaxPrice =
                            String.format(
                                "%s %s %s",
                                title.context.getString(R.string.to),
                                numberFormatter.format(
                                    search.price_max.toInt()
                                ),
                                title.context.getString(R.string.price_sufix)
                            )
                    } else {
                        // When there is no minimum, the maximum opens the summary, so the first
                        // character of the "to" string is upper-cased and the rest is kept as it
                        // is.
                        val letterUpper =
                            title.context.getString(R.string.to)[0].toString().uppercase()
                        val to = title.context.getString(R.string.to)
                        val firstLetter = to.substring(1)
                        val format =
                            String.format("%s%s", letterUpper, firstLetter)
                        sMaxPrice =
                            String.format(
                                "%s %s %s",
                                format,
                                numberFormatter.format(
                                    search.price_max.toInt()
                                ),
                                title.context.getString(R.string.price_sufix)
                            )
                    }
                }
            }
            // Joins the price parts. With both present, the maximum is lowercased in full (suffix
            // included) and appended to the minimum. With only one present, that one is used.
            if (!TextUtils.isEmpty(sMinPrice)) {
                if (!TextUtils.isEmpty(sMaxPrice)) {
                    sMaxPrice = sMaxPrice.lowercase()
                    sMinPrice = sMinPrice + sMaxPrice
                }
            } else if (!TextUtils.isEmpty(sMaxPrice)) {
                sMinPrice = sMaxPrice
            } else {
                sMinPrice = ""
            }
            if (!TextUtils.isEmpty(sMinPrice)) {
                alertInfo.append(sMinPrice)
            }
            //surface from
            val surfaceTemplate = title.context.getString(R.string.surfaceTemplate)
            // Surface is added through the surfaceTemplate format and is skipped when empty or
            // "0". A ", " separator is added only if text is already present.
            if (!TextUtils.isEmpty(search.surfaceFrom) && "0" != search.surfaceFrom) {
                if (alertInfo.isEmpty()) {
                    alertInfo.append(String.format(surfaceTemplate, search.surfaceFrom))
                } else {
                    alertInfo.append(", " + String.format(surfaceTemplate, search.surfaceFrom))
                }
            }

            //room from
            if ("0" != search.roomsFrom) {
                if (alertInfo.isEmpty()) {
                    alertInfo.append(
                        String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.roomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.room_abbreviation,
                                search.roomsFrom.toInt()
                            )
                        )
                    )
                } else {
                    alertInfo.append(
                        ", " + String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.roomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.room_abbreviation,
                                search.roomsFrom.toInt()
                            )
                        )
                    )
                }
            }

            //bathroom from
            if ("0" != search.bathroomsFrom) {
                if (alertInfo.isEmpty()) {
                    alertInfo.append(
                        String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.bathroomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.bathrooms_abbreviation,
                                search.bathroomsFrom.toInt()
                            )
                        )
                    )
                } else {
                    alertInfo.append(
                        ", " + String.format(
                            "%s %s %s",
                            title.context.getString(R.string.from),
                            search.bathroomsFrom,
                            title.context.resources.getQuantityString(
                                R.plurals.bathrooms_abbreviation,
                                search.bathroomsFrom.toInt()
                            )
                        )
                    )
                }
            }

            //features
            if (alertInfo.isNotEmpty()) {
                alertInfo.append(", ")
            }

            var features = ""
            // Walks the set bits of search.filter in ascending order until nextSetBit returns -1,
            // turning each bit index into a feature name. For example, bits 2 and 5 give "<name
            // 2>, <name 5>".
            var feature = search.filter.nextSetBit(0)
            while (feature != -1) {
                features = if (!TextUtils.isEmpty(features)) {
                    features + ", " + Utils.getFeatureName(feature)
                } else {
                    Utils.getFeatureName(feature)
                }
                feature = search.filter.nextSetBit(feature + 1)
            }

            // When there are no features, the trailing ", " added above is cut off, so the summary
            // never ends with a separator.
            if (!TextUtils.isEmpty(features)) {
                alertInfo.append(features)
            } else if (alertInfo.endsWith(", ")) {
                alertInfo.setLength(alertInfo.length - 2)
            }
            // The features line is hidden when the search has no filters at all.
            if (!TextUtils.isEmpty(alertInfo)) {
                featuresInfo.text = alertInfo
                featuresInfo.visibility = View.VISIBLE
            } else {
                featuresInfo.visibility = View.GONE
            }
            // The update button hands the whole Search to the listener.
            updateAlert.setOnClickListener { onHeaderClickListener.onUpdateClicked(search) }

            //immediate alert section
            switchInstantAlert.setOnCheckedChangeListener(null)
            switchInstantAlert.isChecked = search.isImmediate
            switchInstantAlert.isEnabled = true
            switchInstantAlert.setOnCheckedChangeListener { _, isChecked ->
                val id: String? = if (alertCompleteID.isNotBlank()) {
                    alertCompleteID
                } else {
                    search.Id
                }
                if (!id.isNullOrEmpty()) {
                    val alertUpdateRequest =
                        AlertUpdateRequest(id, isChecked, search.toString())
                    onHeaderClickListener.onImmediateAlert(alertUpdateRequest)
                }
            }


        }

    }

    /**
     * The title uses the plural chosen by the number of new properties. No format arguments are
     * passed, so this code inserts no count.
     */
    inner class HeaderNewPropertiesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title
        fun bind() {
            title.setText(
                title.context.resources.getQuantityString(
                    R.plurals.just_published,
                    alertPropertiesUi.newProperties.size
                )
            )
        }
    }

    /**
     * Unlike the other section titles, this plural is also formatted with the count, so the number
     * of lowered properties can appear in the text.
     */
    inner class HeaderPriceDropViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title
        fun bind() {
            title.text =
                String.format(
                    title.context.resources.getQuantityString(
                        R.plurals.price_drop_properties,
                        alertPropertiesUi.loweredProperties.size
                    ),
                    alertPropertiesUi.loweredProperties.size.toString()
                )
        }
    }

    /**
     * The plural is chosen by the number of price-updated properties, and as with new properties,
     * no count is formatted in.
     */
    inner class HeaderPriceUpdatedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = BlockTitleBinding.bind(v)
        private val title = binding.title
        fun bind() {
            title.text =
                title.context.resources.getQuantityString(
                    R.plurals.price_updated_properties,
                    alertPropertiesUi.priceUpdatedProperties.size
                )
        }
    }

    /**
     * Callbacks from the summary header. onUpdateClicked fires on the update button, and
     * onImmediateAlert fires only when the user toggles the instant-alert switch and an id is
     * available.
     */
    interface OnHeaderClickListener {
        fun onUpdateClicked(search: Search)
        fun onImmediateAlert(alertUpdateRequest: AlertUpdateRequest)
    }

    /**
     * View type ids. They only need to be distinct from one another, and every value returned by
     * getItemViewType must be handled in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_HEADER_NEW_PROPERTIES = 0
        private const val TYPE_HEADER_PRICE_DROP = 1
        private const val TYPE_PROPERTY = 2
        private const val TYPE_HEADER = 3
        private const val TYPE_HEADER_PRICE_UPDATED = 4
    }
}
