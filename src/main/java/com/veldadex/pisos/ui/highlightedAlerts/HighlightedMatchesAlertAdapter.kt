/*
 * Turns the alert's property lists and the saved search into a single list of rows and shows them
 * in a RecyclerView. The init block builds `data` once: a header row comes first, then the
 * similar, recommended and promotion sections in that order, and each section gets its own title
 * row only when it has items. From there, `getItemViewType` gives each entry a view type,
 * `onCreateViewHolder` creates the matching holder, and `onBindViewHolder` fills it with the
 * property and its index within its own section. The inner holders read the adapter's
 * `alertAdsUi`, `search` and `data` directly, so they depend on the order set in init.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.AlertsHeaderBinding
import com.veldadex.pisos.databinding.BlockTitleBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale

/**
 * `onPropertyClicked` is shared by the similar and recommended rows and `onPromotionClicked`
 * serves only promotion rows. `onFavoriteClicked` goes to every property and promotion row.
 */
class HighlightedMatchesAlertAdapter(
    private val alertAdsUi: AlertMatchesDataUi,
    private val search: Search,
    private val onPropertyClicked: PropertyRowView.OnPropertyClicked,
    private val onPromotionClicked: PropertyRowView.OnPropertyClicked,
    private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Formats the minimum and maximum prices in the header summary using number grouping for
     * Spain.
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))
    /**
     * Filled only in init and never changed afterwards in this class. Adapter positions index
     * straight into this list, so `getItemCount` is its size.
     */
    private val data = mutableListOf<HighlightedMatchesAlertAdapterData>()

    /**
     * Each value must differ from the others, because `onCreateViewHolder` picks a holder by this
     * number alone. Similar and recommended rows share `TYPE_PROPERTY`, so they can reuse each
     * other's recycled holders.
     */
    companion object {
        private const val TYPE_HEADER_SIMILAR = 2
        private const val TYPE_HEADER_PROMOTIONS = 3
        private const val TYPE_PROPERTY = 4
        private const val TYPE_PROMOTION = 5
        private const val TYPE_HEADER = 6
        private const val TYPE_HEADER_RECOMMENDED = 7
    }

    /**
     * The header is always at position 0. As an example, 2 similar, 0 recommended and 1 promotion
     * give Header, HeaderSimilarProperties, SimilarProperty, SimilarProperty, HeaderPromotions,
     * Promotions, which is 6 rows.
     */
    init {
        data.add(HighlightedMatchesAlertAdapterData.Header)

        if (alertAdsUi.similarProperties.isNotEmpty()) {
            data.add(HighlightedMatchesAlertAdapterData.HeaderSimilarProperties)
            data.addAll(alertAdsUi.similarProperties.map {
                HighlightedMatchesAlertAdapterData.SimilarProperty(it)
            })
        }

        if (alertAdsUi.recommendedProperties.isNotEmpty()) {
            data.add(HighlightedMatchesAlertAdapterData.HeaderRecommendedProperty)
            data.addAll(alertAdsUi.recommendedProperties.map {
                HighlightedMatchesAlertAdapterData.RecommendedProperty(it)
            })
        }

        if (alertAdsUi.promotions.isNotEmpty()) {
            data.add(HighlightedMatchesAlertAdapterData.HeaderPromotions)
            data.addAll(alertAdsUi.promotions.map {
                HighlightedMatchesAlertAdapterData.Promotions(it)
            })
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This `when` is an expression with no else branch, so it must list every kind of entry. Any
     * new kind added to the data type also needs a view type here and a holder in
     * `onCreateViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            HighlightedMatchesAlertAdapterData.HeaderRecommendedProperty -> TYPE_HEADER_RECOMMENDED
            HighlightedMatchesAlertAdapterData.HeaderSimilarProperties ->
                TYPE_HEADER_SIMILAR
            HighlightedMatchesAlertAdapterData.HeaderPromotions ->
                TYPE_HEADER_PROMOTIONS
            is HighlightedMatchesAlertAdapterData.SimilarProperty,
            is HighlightedMatchesAlertAdapterData.RecommendedProperty ->
                TYPE_PROPERTY
            is HighlightedMatchesAlertAdapterData.Promotions ->
                TYPE_PROMOTION
            HighlightedMatchesAlertAdapterData.Header ->
                TYPE_HEADER
        }
    }

    /**
     * Dispatches on the holder's class rather than on the entry. A `PropertyViewHolder` can sit at
     * either a similar or a recommended position, so the entry decides which section the index is
     * counted in.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PropertyViewHolder -> {
                // The index passed to `bind` is the row's place within its own section, not its
                // adapter position. It is found by filtering `data` to that kind and looking for
                // the first matching id. For Header, HeaderSimilarProperties, S(id 10), S(id 11),
                // position 3 filters to [S10, S11] and gives index 1. Because the search stops at
                // the first match, duplicate ids all get the first one's index, and each bind
                // scans the whole list.
                when (val item = data[position]) {
                    is HighlightedMatchesAlertAdapterData.RecommendedProperty -> {
                        val property = item.property
                        val index =
                            data.filterIsInstance<HighlightedMatchesAlertAdapterData.RecommendedProperty>()
                                .indexOfFirst { it.property.id == property.id }
                        holder.bind(property, index)
                    }

                    is HighlightedMatchesAlertAdapterData.SimilarProperty -> {
                        val property = item.property
                        val index =
                            data.filterIsInstance<HighlightedMatchesAlertAdapterData.SimilarProperty>()
                                .indexOfFirst { it.property.id == property.id }
                        holder.bind(property, index)
                    }

                    HighlightedMatchesAlertAdapterData.Header -> {
                        TODO()
                    }
                    HighlightedMatchesAlertAdapterData.HeaderSimilarProperties -> {
                        TODO()
                    }
                    HighlightedMatchesAlertAdapterData.HeaderPromotions -> {
                        TODO()
                    }
                    is HighlightedMatchesAlertAdapterData.Promotions -> {
                        TODO()
                    }
                    HighlightedMatchesAlertAdapterData.HeaderRecommendedProperty -> {
                        TODO()
                    }
                }

            }

            is PromotionViewHolder -> {
                // This cast holds because RecyclerView binds a holder only at positions whose view
                // type created it, and `TYPE_PROMOTION` is returned only for `Promotions` entries.
                val promotion =
                    (data[position] as HighlightedMatchesAlertAdapterData.Promotions).promotion
                // Gives the promotion's index among promotions only, using the same id lookup as
                // the property rows.
                val index =
                    data.filterIsInstance<HighlightedMatchesAlertAdapterData.Promotions>()
                        .indexOfFirst { it.promotion.id == promotion.id }
                holder.bind(promotion, index)
            }

            is HeaderSimilarViewHolder -> {
                holder.bind()
            }
            is HeaderRecommendedViewHolder -> {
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

    /**
     * The three section title types inflate the same `block_title` layout but get separate
     * holders, because each one sets different text. Property and promotion rows are built in code
     * as `PropertyRowView` and are not inflated from a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.alerts_header,
                    parent, false
                )
                HeaderViewHolder(v)
            }
            TYPE_HEADER_RECOMMENDED -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.block_title,
                    parent, false
                )
                HeaderRecommendedViewHolder(v)
            }
            TYPE_HEADER_SIMILAR -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.block_title,
                    parent, false
                )
                HeaderSimilarViewHolder(v)
            }
            TYPE_HEADER_PROMOTIONS -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.block_title,
                    parent, false
                )
                HeaderPromotionsViewHolder(v)
            }
            TYPE_PROPERTY -> {
                // A new row view is created for each holder. Its content is set later, in `bind`.
                val view = PropertyRowView(parent.context, PisosApplication.originActivity.ALERT)

                PropertyViewHolder(
                    view,
                    onPropertyClicked,
                    onFavoriteClicked
                )
            }
            TYPE_PROMOTION -> {
                val view = PropertyRowView(parent.context, PisosApplication.originActivity.ALERT)
                PromotionViewHolder(
                    view,
                    onPromotionClicked,
                    onFavoriteClicked
                )
            }
            else -> throw RuntimeException(
                "there is no type that matches the type $viewType" +
                        " + make sure your using types correctly"
            )
        }
    }

    /**
     * Picks the plural form by the number of similar properties and inserts that number as text.
     * With 3 similar properties, it uses the quantity string for 3 with "3" put into its
     * placeholder.
     */
    inner class HeaderSimilarViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: BlockTitleBinding = BlockTitleBinding.bind(v)
        private val title: FontTextView = binding.title

        fun bind() {
            title.setText(
                String.format(
                    title.context.resources.getQuantityString(
                        R.plurals.alert_header_recommended_counter,
                        alertAdsUi.similarProperties.size
                    ), alertAdsUi.similarProperties.size.toString()
                )
            )
        }

    }
    /**
     * The recommended section title is a fixed string, so it does not depend on how many rows
     * follow.
     */
    inner class HeaderRecommendedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: BlockTitleBinding = BlockTitleBinding.bind(v)
        private val title: FontTextView = binding.title

        fun bind() {
            title.setText(title.context.getString(R.string.alert_header_interested))
        }

    }

    /**
     * Always shows the same promotions title, whatever the number of promotions.
     */
    inner class HeaderPromotionsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: BlockTitleBinding = BlockTitleBinding.bind(v)
        private val title: FontTextView = binding.title

        fun bind() {
            var titleText: String

            titleText = title.context.getString(R.string.recommended_promotions)

            title.setText(titleText)
        }


    }

    /**
     * Holders are recycled between rows, so each `bind` resets both the content and the click
     * listeners of the row view.
     */
    inner class PropertyViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPropertyClicked: PropertyRowView.OnPropertyClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked,
    ) :
        RecyclerView.ViewHolder(propertyRowView) {
        /**
         * The third argument is true only if `data` holds a `SimilarProperty` wrapping this exact
         * object. The check uses reference equality (`===`), not id, and scans the whole list. A
         * recommended row gets false unless the same object also appears in the similar list.
         */
        fun bind(property: Property, position: Int) {
            propertyRowView.setProperty(
                property,
                position,
                data.any {
                    it is HighlightedMatchesAlertAdapterData.SimilarProperty && it.property === property
                }
            )
            propertyRowView.setOnPropertyClickedListener(onPropertyClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)

        }

    }

    inner class PromotionViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPromotionClicked: PropertyRowView.OnPropertyClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked,
    ) :
        RecyclerView.ViewHolder(propertyRowView) {
        /**
         * Promotion rows always pass false as the third argument, unlike property rows, which
         * compute it.
         */
        fun bind(promotion: Property, position: Int) {
            propertyRowView.setProperty(
                promotion,
                position,
                false
            )
            propertyRowView.setOnPropertyClickedListener(onPromotionClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)

        }

    }

    /**
     * Shows the search title and a comma-separated summary of its filters. The summary view is
     * hidden when no filter adds any text.
     */
    inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: AlertsHeaderBinding = AlertsHeaderBinding.bind(v)
        private val title: FontTextView = binding.title
        private val featuresInfo : FontTextView = binding.featuresInfo


        fun bind() {
            title.setText(search.title)


            // Summary line of the search filters: price, surface, rooms, bathrooms and features
            var priceString= ""
            var surfaceString= ""
            var roomsString= ""
            var bathRoomsStrings= ""
            var featureString= ""

            // Collects the summary parts in order. Each later part checks whether `builder` is
            // still empty to decide if it needs a leading ", ".
            val builder = StringBuilder()
            if (priceString.isNullOrEmpty()) {
                // The minimum price is left out when it is empty or "0". Its text ends with a
                // space so that the maximum part can follow directly. `toInt` throws
                // `NumberFormatException` on text that is not a whole number.
                priceString += if (!TextUtils.isEmpty(search.price_min)
                    && search.price_min != "0"

                ) String.format(
                    "%s %s %s ",
                    title.context.getString(R.string.from),
                    numberFormatter.format(search.price_min.toInt()),
                    title.context.getString(R.string.price_sufix)
                )else ""

                // The maximum price is left out when it is empty, "0", or contains the lowercase
                // fragment checked here. With a minimum present, the whole maximum text is
                // lowercased, including its suffix. For min 100000 and max 200000, the result
                // reads "<from> 100.000 <suffix> " followed by "<to> 200.000 <suffix>" in
                // lowercase.
                priceString += if (!TextUtils.isEmpty(search.price_max)
                    && search.price_max != "0"
                    && !search.price_max.lowercase().contains("ximo")
                )
                    if (!Utils.isEmpty(priceString)) {
                        String.format(
                            "%s %s %s",
                            title.context.getString(R.string.to),
                            numberFormatter.format(search.price_max.toInt()),
                            title.context.getString(R.string.price_sufix)
                        ).lowercase()
                    } else {
                        // With no minimum, the maximum part starts the sentence, so the first
                        // character of the "to" string is uppercased and the rest is kept as it
                        // is. This expects that string resource to be non-empty.
                        String.format(
                            "%s %s %s",
                            String.format(
                                "%s%s",
                                title.context.getString(R.string.to)[0].toString()
                                    .uppercase(),
                                title.context.getString(R.string.to).substring(1)
                            ),
                            numberFormatter.format(search.price_max.toInt()),
                            title.context.getString(R.string.price_sufix)
                        )
                    }
                else ""
            }

            // Only added when either price bound gave some text.
            if (!TextUtils.isEmpty(priceString)) {
                builder.append(priceString)
            }

            if (surfaceString.isNullOrEmpty()) {
                // `surfaceTemplate` is itself a format string and gets `surfaceFrom` as its
                // argument. When earlier parts exist, the template is placed after ", " inside the
                // format string, so any % signs in it still act as format specifiers.
                surfaceString += title.context.getString(R.string.surfaceTemplate).let { stTemplate ->
                    if (TextUtils.isEmpty(search.surfaceFrom) ||
                        search.surfaceFrom == "0"
                    ) "" else
                        if (builder.isEmpty()) String.format(
                            stTemplate,
                            search.surfaceFrom
                        ) else String.format(", $stTemplate", search.surfaceFrom)
                }
            }
            // This part is appended even when empty, which does no harm.
            builder.append(surfaceString)

            if (roomsString.isNullOrEmpty()) {
                // Rooms are left out only when `roomsFrom` is exactly "0". The plural abbreviation
                // follows the number, so "1" and "3" can use different forms.
                roomsString += (if (search.roomsFrom == "0") "" else
                    if (builder.isEmpty()) String.format(
                        "%s %s %s",
                        title.context.getString(R.string.from),
                        search.roomsFrom,
                        title.context.resources.getQuantityString(
                            R.plurals.room_abbreviation,
                            search.roomsFrom.toInt()
                        )
                    ) else String.format(
                        ", %s %s %s",
                        title.context.getString(R.string.from),
                        search.roomsFrom,
                        title.context.resources.getQuantityString(
                            R.plurals.room_abbreviation,
                            search.roomsFrom.toInt()
                        )
                    ))
            }
            builder.append(roomsString)

            if (bathRoomsStrings.isNullOrEmpty()) {
                // Follows the same rules as rooms: left out only on "0", with the plural
                // abbreviation chosen by the parsed count.
                bathRoomsStrings += (if (search.bathroomsFrom == "0") "" else if (builder.isEmpty()) String.format(
                    "%s %s %s",
                    title.context.getString(R.string.from),
                    search.bathroomsFrom,
                    title.context.resources.getQuantityString(
                        R.plurals.bathrooms_abbreviation,
                        search.bathroomsFrom.toInt()
                    )
                ) else String.format(
                    ", %s %s %s",
                    title.context.getString(R.string.from),
                    search.bathroomsFrom,
                    title.context.resources.getQuantityString(
                        R.plurals.bathrooms_abbreviation,
                        search.bathroomsFrom.toInt()
                    )
                ))
            }
            builder.append(bathRoomsStrings)


            if (featureString.isNullOrEmpty()) {
                // Walks the set bits of `filter` and turns each bit index into a feature name with
                // `Utils.getFeatureName`. `nextSetBit` returns -1 once no set bit remains, which
                // ends the loop. With bits {2, 5}, it reads bit 2, then `nextSetBit(3)` gives 5,
                // then `nextSetBit(6)` gives -1.
                val filter = search.filter
                var bit = filter.nextSetBit(0)
                while (bit != -1) {
                    if (!TextUtils.isEmpty(featureString)) {
                        featureString += ", " + Utils.getFeatureName(bit)

                    } else {
                        featureString = Utils.getFeatureName(bit)

                    }
                    // Moving one past the current bit is required. Otherwise `nextSetBit` would
                    // return the same bit again and the loop would never end.
                    bit += 1
                    bit = filter.nextSetBit(bit)
                }
                // Feature names are joined with ", " among themselves, and one more separator goes
                // in only when earlier parts already wrote text.
                if (!TextUtils.isEmpty(featureString)) {
                    if (builder.isNotEmpty()) {
                        builder.append(", ")
                    }
                    builder.append(featureString)
                }
            }

            // Empty only when no price, surface, room, bathroom or feature filter added text.
            if (!TextUtils.isEmpty(builder)) {
                featuresInfo.setText(builder)
                featuresInfo.visibility = View.VISIBLE
            } else {
                featuresInfo.visibility = View.GONE
            }
        }
    }
}
