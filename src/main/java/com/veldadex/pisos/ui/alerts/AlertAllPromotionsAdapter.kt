/*
 * Feeds a RecyclerView with an alert's Promotion list, with an optional header row in front. When
 * alertType equals the id of OLD_ALERT_ON or ALERT_ON, position 0 becomes the header and every
 * promotion moves down one place, so getItemCount, getItemViewType and onBindViewHolder must all
 * apply the same offset. The header turns the Search's price range, surface, rooms, bathrooms and
 * feature BitSet into one comma-separated line. It also offers a switch whose changes reach
 * OnHeaderClickListener as an AlertUpdateRequest. Promotion rows are PropertyRowView instances
 * that get the converted promotion and both click listeners on every bind.
 */
package com.veldadex.pisos.ui.alerts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.toOldPromotion
import com.veldadex.pisos.databinding.AlertsHeaderBinding
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale

class AlertAllPromotionsAdapter(
    private val data: List<Promotion>,
    private val search: Search,
    private val alertType: String,
    private val alertCompleteID: String,
    private val onPromotionClicked: PropertyRowView.OnPromotionClicked,
    private val onHeaderClickListener: OnHeaderClickListener,
    private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called each time the user toggles the header's instant-alert switch, not when bind sets the
     * switch state.
     */
    interface OnHeaderClickListener {
        fun onImmediateAlert(alertUpdateRequest: AlertUpdateRequest)
    }

    /**
     * Spanish grouping for prices, so 150000 is formatted as "150.000".
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PROMOTION = 1
    }

    override fun getItemCount(): Int {
        // The header exists only for the two alert-on types, and the extra row keeps the last
        // promotion visible: 5 promotions with ALERT_ON give 6 rows, and any other type gives 5.
        return if (alertType != PisosApplication.NotificationType.OLD_ALERT_ON.id.toString() && alertType != PisosApplication.NotificationType.ALERT_ON.id.toString()) {
            data.size
        } else {
            data.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This must use the same condition as getItemCount, or the header and the data offset fall
        // out of step.
        if (position == 0 && (alertType == PisosApplication.NotificationType.OLD_ALERT_ON.id.toString() || alertType == PisosApplication.NotificationType.ALERT_ON.id.toString())) {
            return TYPE_HEADER
        }
        return TYPE_PROMOTION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderPromotionViewHolder) {
            holder.bind()
        } else if (holder is PromotionViewHolder) {
            if (alertType != PisosApplication.NotificationType.OLD_ALERT_ON.id.toString() && alertType != PisosApplication.NotificationType.ALERT_ON.id.toString()) {
                // With no header, the adapter position is the data index itself.
                holder.bind(data[position], position)
            } else {
                // The header takes the first position
                holder.bind(data[position - 1], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.alerts_header, parent, false)
                HeaderPromotionViewHolder(v)
            }
            TYPE_PROMOTION -> {
                PromotionViewHolder(PropertyRowView(parent.context, PisosApplication.originActivity.ALERT), onPromotionClicked, onFavoriteClicked)
            }
            else -> {
                // getItemViewType only returns the two constants above, so this branch means a
                // type was added without a matching holder.
                throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
            }
        }
    }

    /**
     * Inner class, so bind reads search, alertCompleteID and onHeaderClickListener straight from
     * the adapter.
     */
    inner class HeaderPromotionViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        private val binding = AlertsHeaderBinding.bind(v)

        private val title = binding.title
        private val featuresInfo = binding.featuresInfo
        private val updateAlert = binding.updateAlert
        private val switchInstantAlert = binding.switchInstantAlert
        private val instantAlertLayout = binding.instantAlert

        fun bind() {
            title.text = search.title
            val priceType: String
            var priceFrom = ""
            var priceTo = ""
            val priceString = StringBuilder()

            // An empty value or "0" means no lower bound. Any other value must parse as an Int, or
            // toInt throws.
            if (!TextUtils.isEmpty(search.price_min) && search.price_min != "0")
                priceFrom = String.format(
                    "%s %s %s ",
                    title.context.getString(R.string.from),
                    numberFormatter.format(search.price_min.toInt()),
                    title.context.getString(R.string.price_sufix))

            if (!TextUtils.isEmpty(search.price_max) && search.price_max != "0") {
                // A max whose lowercase form contains "ximo" produces no upper-bound text.
                priceTo = if (search.price_max.lowercase().contains("ximo")) {
                    ""
                } else if (Utils.isEmpty(priceFrom)) {
                    // With no lower bound the "to" text opens the line, so its first character is
                    // upper-cased.
                    val firstCharLetter = title.context.getString(R.string.to)[0].toString().uppercase().plus(title.context.getString(R.string.to).substring(1))
                    String.format(
                        "%s %s %s",
                        firstCharLetter,
                        numberFormatter.format(search.price_max.toInt()),
                        title.context.getString(R.string.price_sufix))
                } else {
                    String.format(
                        "%s %s %s",
                        title.context.getString(R.string.to),
                        numberFormatter.format(search.price_max.toInt()),
                        title.context.getString(R.string.price_sufix))
                }
            }

            // When both bounds exist, priceTo is lowercased and appended after priceFrom.
            // priceFrom already ends with a space, giving "<from> 100.000 <suffix> <to> 200.000
            // <suffix>".
            priceType = if (!TextUtils.isEmpty(priceFrom)) {
                if (!TextUtils.isEmpty(priceTo)) {
                    priceFrom + priceTo.lowercase()
                } else {
                    priceFrom
                }
            } else if (!TextUtils.isEmpty(priceTo)) {
                priceTo
            } else {
                ""
            }

            if (!TextUtils.isEmpty(priceType)) {
                priceString.append(priceType)
            }


            val floorsTemplate = title.context.getString(R.string.surfaceTemplate)

            if (!TextUtils.isEmpty(search.surfaceFrom) && search.surfaceFrom != "0") {
                // Each part after the price is prefixed with ", " only when something is already
                // in the builder, so the line never starts with a comma.
                if (priceString.isEmpty()) {
                    val floors = String.format(floorsTemplate, search.surfaceFrom)
                    priceString.append(floors)
                } else {
                    val floors = String.format(floorsTemplate, search.surfaceFrom)
                    priceString.append(", $floors")
                }
            }

            // Only "0" is skipped here. The count also picks the singular or plural abbreviation.
            if (search.roomsFrom != "0") {
                if (priceString.isEmpty()) {
                    val floors = String.format("%s %s %s", title.context.getString(R.string.from), search.roomsFrom, title.context.resources.getQuantityString(R.plurals.room_abbreviation, search.roomsFrom.toInt()))
                    priceString.append(floors)
                } else {
                    val floors = String.format("%s %s %s", title.context.getString(R.string.from), search.roomsFrom, title.context.resources.getQuantityString(R.plurals.room_abbreviation, search.roomsFrom.toInt()))
                    priceString.append(", $floors")
                }
            }

            if (search.bathroomsFrom != "0") {
                if (priceString.isEmpty()) {
                    val floors = String.format("%s %s %s", title.context.getString(R.string.from), search.bathroomsFrom, title.context.resources.getQuantityString(R.plurals.bathrooms_abbreviation, search.bathroomsFrom.toInt()))
                    priceString.append(floors)
                } else {
                    val floors = String.format("%s %s %s", title.context.getString(R.string.from), search.bathroomsFrom, title.context.resources.getQuantityString(R.plurals.bathrooms_abbreviation, search.bathroomsFrom.toInt()))
                    priceString.append(", $floors")
                }
            }

            // The separator goes in before the feature names only when both earlier parts and set
            // filter bits exist.
            if (priceString.isNotEmpty() && !search.filter.isEmpty()) {
                priceString.append(", ")
            }

            var priceTypeInfos: String? = ""

            // Walks every set bit of the filter in ascending order and maps each index through
            // Utils.getFeatureName. Bits 2 and 5 give "name(2), name(5)".
            var pos = search.filter.nextSetBit(0)
            while (pos != -1) {
                priceTypeInfos = if (!TextUtils.isEmpty(priceTypeInfos)) {
                    "$priceTypeInfos, ${Utils.getFeatureName(pos)}"
                } else {
                    Utils.getFeatureName(pos)
                }
                pos = search.filter.nextSetBit(pos + 1)
            }

            if (!TextUtils.isEmpty(priceTypeInfos)) {
                priceString.append(priceTypeInfos)
            }

            // Hides the summary view instead of showing an empty line.
            if (!TextUtils.isEmpty(priceString)) {
                featuresInfo.text = priceString
                featuresInfo.visibility = View.VISIBLE
            } else {
                featuresInfo.visibility = View.GONE
            }

            updateAlert.visibility = View.GONE

            // A non-blank alertCompleteID wins, and search.Id is used otherwise.
            val alertId = alertCompleteID.ifBlank { search.Id }
            if (alertId.isNullOrEmpty() || onHeaderClickListener == null) {
                instantAlertLayout.visibility = View.GONE
            } else {
                instantAlertLayout.visibility = View.VISIBLE
                // Dropping the old listener first keeps the isChecked assignment below from firing
                // onImmediateAlert when a recycled header is rebound.
                switchInstantAlert.setOnCheckedChangeListener(null)
                switchInstantAlert.isChecked = search.isImmediate
                switchInstantAlert.isEnabled = true
                // Each toggle sends the resolved alert id, the new checked state and
                // search.toString().
                switchInstantAlert.setOnCheckedChangeListener { _, isChecked ->
                    val request = AlertUpdateRequest(alertId, isChecked, search.toString())
                    onHeaderClickListener.onImmediateAlert(request)
                }
            }
        }
    }

    /**
     * Holds its own listener references, which bind reattaches every time the view is reused.
     */
    inner class PromotionViewHolder(
        private val propertyRowView: PropertyRowView,
        private val onPromotionClicked: PropertyRowView.OnPromotionClicked,
        private val onFavoriteClicked: PropertyRowView.OnFavButtonClicked
    ) : RecyclerView.ViewHolder(propertyRowView) {
        fun bind(promotion: Promotion, position: Int) {
            // The promotion is converted with toOldPromotion. position is the adapter position,
            // which includes the header offset when a header exists.
            propertyRowView.setPromotion(promotion.toOldPromotion(), position, false)
            propertyRowView.setOnPromotionClickedListener(onPromotionClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)
        }
    }
}
