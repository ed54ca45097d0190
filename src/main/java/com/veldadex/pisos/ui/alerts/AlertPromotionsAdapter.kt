/*
 * Fills a RecyclerView with an alert's promotions, optionally preceded by a header that summarises
 * the saved Search. When alertType equals the id of OLD_ALERT_ON or ALERT_ON, position 0 is the
 * header and every promotion shifts down by one. Otherwise only promotion rows are shown. The
 * header builds one comma-separated line from price range, surface, rooms, bathrooms and set
 * feature filters. When alertCompleteID is non-empty, the header also shows a switch whose toggles
 * reach the OnHeaderClickListener as AlertUpdateRequest objects. Promotion rows are
 * SimplePropertyRowView instances bound to the toOldPromotion result and the shared click
 * callback.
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
import com.veldadex.pisos.ui.view.SimplePropertyRowView
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale

/**
 * The same alertType check appears in getItemCount, getItemViewType and onBindViewHolder, and all
 * three must agree or indices go out of step with the header.
 */
class AlertPromotionsAdapter(
    private val data: List<Promotion>,
    private val search: Search,
    private val alertType: String,
    private val alertCompleteID: String,
    private val onPromotionClicked: SimplePropertyRowView.OnPromotionClicked,
    private val onHeaderClickListener: OnHeaderClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the only two values getItemViewType returns, and onCreateViewHolder rejects
     * anything else.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PROMOTION = 1
    }

    /**
     * Formats prices with Spanish grouping, so 150000 is shown as "150.000".
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))

    /**
     * With a header, three promotions give four items, and an empty list still shows the header
     * alone.
     */
    override fun getItemCount(): Int {
        return if (alertType == PisosApplication.NotificationType.OLD_ALERT_ON.id.toString()
            || alertType == PisosApplication.NotificationType.ALERT_ON.id.toString()
        ) {
            data.size + 1
        } else {
            data.size
        }
    }

    /**
     * Only the very first position can be the header, and only for the two alert-on types.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && (alertType == PisosApplication.NotificationType.OLD_ALERT_ON.id.toString()
                    || alertType == PisosApplication.NotificationType.ALERT_ON.id.toString())
        ) {
            TYPE_HEADER
        } else {
            TYPE_PROMOTION
        }
    }

    /**
     * With a header, position 3 binds data[2]; without one, position 3 binds data[3].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderPromotionViewHolder -> holder.bind()
            is PromotionViewHolder -> {
                if (alertType != PisosApplication.NotificationType.OLD_ALERT_ON.id.toString()
                    && alertType != PisosApplication.NotificationType.ALERT_ON.id.toString()
                ) {
                    holder.bind(data[position], position)
                } else {
                    holder.bind(data[position - 1], position)
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the inflated header itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.alerts_header, parent, false)
                HeaderPromotionViewHolder(v)
            }
            TYPE_PROMOTION -> {
                val propertyRowView =
                    SimplePropertyRowView(parent.context, PisosApplication.originActivity.ALERT)
                PromotionViewHolder(propertyRowView, onPromotionClicked)
            }
            else -> {
                // Reached only if a view type other than the two constants is passed in.
                throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
            }
        }
    }

    inner class PromotionViewHolder(private val simplePropertyRowView: SimplePropertyRowView,
    private val onPromotionClicked: SimplePropertyRowView.OnPromotionClicked
    ) :
        RecyclerView.ViewHolder(simplePropertyRowView) {
        /**
         * The listener is set again on each bind because rows are recycled. The adapter position
         * passed here includes the header offset, so with a header the first promotion receives 1.
         */
        fun bind(promotion: Promotion, position: Int) {
            simplePropertyRowView.setPromotion(promotion.toOldPromotion(), position)
            simplePropertyRowView.setOnPromotionClickedListener(onPromotionClicked)
        }
    }

    inner class HeaderPromotionViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * The binding and its views are looked up once per holder and reused on every bind.
         */
        private val binding = AlertsHeaderBinding.bind(v)

        private val title = binding.title
        private val featuresInfo = binding.featuresInfo
        private val updateAlert = binding.updateAlert
        private val switchInstantAlert = binding.switchInstantAlert
        private val instantAlertLayout = binding.instantAlert

        /**
         * Builds the summary in the info builder in a fixed order: price, surface, rooms,
         * bathrooms, then features. Each later part is prefixed with ", " only when info already
         * has text.
         */
        fun bind() {

            title.text = search.title
            val info = StringBuilder()


            //region PRECIO + Mayuscula

            val strPrecioMin =
                if (!TextUtils.isEmpty(search.price_min) && search.price_min != "0") {
                    "${title.context.getString(R.string.from)} ${numberFormatter.format(search.price_min.toInt())} ${
                        title.context.getString(
                            R.string.price_sufix
                        )
                    } "
                } else {
                    ""
                }

            // A maximum is skipped when empty, "0", or when its lowercase form contains "ximo".
            // Both price values go through toInt before formatting.
            val strPrecioMax =
                if (!TextUtils.isEmpty(search.price_max) && search.price_max != "0"
                    && !search.price_max.lowercase().contains("ximo")
                ) {
                    // With no minimum text, the "to" string is capitalised so that the maximum can
                    // start the phrase on its own.
                    if (!Utils.isEmpty(strPrecioMin)) {
                        "${title.context.getString(R.string.to)} ${
                            numberFormatter.format(
                                search.price_max.toInt()
                            )
                        } ${title.context.getString(R.string.price_sufix)}"
                    } else {
                        // Uppercases only the first character of the "to" string and keeps the
                        // rest as it is.
                        val preposition = title.context.getString(R.string.to)[0].toString()
                            .uppercase() + title.context.getString(R.string.to).substring(1)
                        "$preposition ${numberFormatter.format(search.price_max.toInt())} ${
                            title.context.getString(
                                R.string.price_sufix
                            )
                        }"
                    }
                } else {
                    ""
                }

            // strPrecioMin ends in a space, so min 150000 and max 300000 join as "<from> 150.000
            // <suffix> <to> 300.000 <suffix>". The whole max part is lowercased.
            val strPrecio = if (!TextUtils.isEmpty(strPrecioMin)) {
                if (!TextUtils.isEmpty(strPrecioMax)) strPrecioMin + strPrecioMax.lowercase() else strPrecioMin
            } else {
                if (!TextUtils.isEmpty(strPrecioMax)) strPrecioMax else ""
            }

            if (!TextUtils.isEmpty(strPrecio)) {
                info.append(strPrecio)
            }
//endregion

            //region SUPERFICIE
            val surfaceText = title.context.getString(R.string.surfaceTemplate)
            // Surface is inserted raw into the surfaceTemplate format string. Unlike rooms and
            // bathrooms, it is also skipped when empty.
            if (!TextUtils.isEmpty(search.surfaceFrom) && search.surfaceFrom != "0") {
                if (info.isEmpty()) {
                    info.append(String.format(surfaceText, search.surfaceFrom))
                } else {
                    info.append(", " + String.format(surfaceText, search.surfaceFrom))
                }
            }
//endregion

            //region HABITACIONES
            if (search.roomsFrom != "0") {
                // roomsFrom is skipped only when it is "0". Its integer value picks the
                // room_abbreviation plural form, so "2" uses the quantity-2 form.
                if (info.isEmpty()) {
                    info.append(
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
                    info.append(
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
//endregion

            //region BAÑOS
            if (search.bathroomsFrom != "0") {
                // Follows the rooms pattern with the bathrooms_abbreviation plural.
                if (info.isEmpty()) {
                    info.append(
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
                    info.append(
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
//endregion

            //region FILTROS ADICIONALES
            val filter = search.filter
            // Adds one separator before the feature list, only if earlier parts exist and at least
            // one filter bit is set.
            if (info.isNotEmpty() && filter.nextSetBit(0) != -1) info.append(", ")

            var strCaracteristicas = ""
            // Walks the set bits in ascending order through nextSetBit until -1, so bits 2 and 5
            // yield "name(2), name(5)".
            var i = filter.nextSetBit(0)
            while (i != -1) {
                strCaracteristicas += if (!TextUtils.isEmpty(strCaracteristicas)) {
                    ", " + Utils.getFeatureName(i)
                } else {
                    Utils.getFeatureName(i)
                }
                i = filter.nextSetBit(i + 1)
            }

            //endregion

            if (!TextUtils.isEmpty(strCaracteristicas)) {
                info.append(strCaracteristicas)
            }

            // featuresInfo is hidden when no part produced text.
            if (!TextUtils.isEmpty(info)) {
                featuresInfo.text = info
                featuresInfo.visibility = View.VISIBLE
            } else {
                featuresInfo.visibility = View.GONE
            }

            // updateAlert stays hidden whatever the alert state.
            updateAlert.visibility = View.GONE

            // The instant-alert switch appears only when there is an alert id to send with the
            // request.
            if (alertCompleteID.isNotEmpty() && onHeaderClickListener != null) {


                instantAlertLayout.visibility = View.VISIBLE

                // Clearing the old listener before setting isChecked stops a rebind from firing it
                // and sending an update the user never made.
                switchInstantAlert.setOnCheckedChangeListener(null)
                switchInstantAlert.isChecked = search.isImmediate
                switchInstantAlert.isEnabled = true

                // Each toggle sends alertCompleteID, the new checked state and search.toString().
                switchInstantAlert.setOnCheckedChangeListener { _, isChecked ->

                    val alertUpdateRequest = AlertUpdateRequest(
                        alertCompleteID,
                        isChecked,
                        search.toString()
                    )
                    // Every toggle, on or off, produces a new request.
                    onHeaderClickListener.onImmediateAlert(alertUpdateRequest)
                }

            } else {
                instantAlertLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Implemented by the screen hosting the adapter, which receives each request built by the
     * header switch.
     */
    interface OnHeaderClickListener {
        fun onImmediateAlert(alertUpdateRequest: AlertUpdateRequest)
    }
}
