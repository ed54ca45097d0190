/*
 * Binds a user's own property listings to RecyclerView cards, one RowViewHolder per row, each
 * inflated from row_my_property. For each row, bind formats the prices, room and surface figures
 * and the counters, and loads the photo with Picasso. It then asks getPropertyStatus for a
 * PropertyStatus, which decides the badge, the status box, which actions are visible and whether
 * the card is greyed out. Card buttons call the OnMyPropertyCardActionPressed listener with the
 * property and the adapter position captured at bind time. The host then calls deleteProperty,
 * deactivate, activate, renovate or updateData to change the backing list in place and refresh the
 * affected rows.
 */
package com.veldadex.pisos.ui.myProperties

import android.content.Context
import android.text.Html
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.ui.ImageBorderTransformation
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.appChannel.composables.AppChannelModuleComposable
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.user.UserPropertyUi
import com.veldadex.pisos.ui.view.font.FontButton
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.Enums
import com.veldadex.pisos.utils.Utils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date

/**
 * Keeps a reference to the mutable list it is given and edits it directly in the mutation methods,
 * so the caller's list changes as well. contractableProducts is read on every bind to decide
 * whether to show the products module. The context property is set in onCreateViewHolder and
 * dereferenced with !! in bind for the extravisibility and multioperation strings. Bind therefore
 * relies on at least one holder having been created first, which RecyclerView always does before
 * binding.
 */
class MyPropertiesAdapter(
    private val data: MutableList<UserPropertyUi>,
    val contractableProducts: List<ContractableProduct>,
    private val mListener: OnMyPropertyCardActionPressed
) :
    RecyclerView.Adapter<MyPropertiesAdapter.BaseViewHolder>() {

    //region ViewHolders
    var context: Context? = null

    /**
     * Common base that lets the adapter be typed to one holder type; the nullable itemView is
     * forced with !!, so passing null throws a NullPointerException at construction.
     */
    abstract inner class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        /**
         * Fills the holder from data[position]; the listener is passed in so the click handlers
         * set during the bind can capture it.
         */
        abstract fun bind(position: Int, listener: OnMyPropertyCardActionPressed)
    }

    /**
     * Display states derived by getPropertyStatus. NO_VALIDATED_PHONE takes precedence over all
     * the others, and the rest come from the numeric status and the days left before expiry.
     */
    enum class PropertyStatus {
        NO_VALIDATED_PHONE, EXPIRED, EXPIRED_SOON, ACTIVE, DISABLED, PENDING_COMPLETE, MODERATING
    }

    /**
     * All child views are looked up once, when the holder is created, and reused across rebinds.
     * Bind must therefore reset every view whose state depends on the property, because a recycled
     * holder keeps whatever the previous row set.
     */
    inner class RowViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        /**
         * Nullable, unlike its neighbours; bind checks it for null before starting a photo load.
         */
        var mainImage: ImageView? = itemView.findViewById(R.id.mainImage)
        var noPhoto: View = itemView.findViewById(R.id.noImage)
        var primaryPrice: LinearLayout = itemView.findViewById(R.id.primaryPrice)
        var primaryPriceValue: TextView = itemView.findViewById(R.id.primaryPriceValue)
        var primaryPriceLabel: TextView = itemView.findViewById(R.id.primaryPriceLabel)
        var secondaryPrice: LinearLayout = itemView.findViewById(R.id.secondaryPrice)
        var secondaryPriceLabel: TextView = itemView.findViewById(R.id.secondaryPriceLabel)
        var secondaryPriceValue: TextView = itemView.findViewById(R.id.secondaryPriceValue)
        var visitsNewIcon: ImageView = itemView.findViewById(R.id.visitsNewIcon)
        var visitsNew: TextView = itemView.findViewById(R.id.visitsNew)
        var visitsNewCount: TextView = itemView.findViewById(R.id.visitsNewCount)
        var asFavoriteIcon: ImageView = itemView.findViewById(R.id.asFavoriteIcon)
        var asFavoriteNew: TextView = itemView.findViewById(R.id.asFavorite)
        var asFavoriteCount: TextView = itemView.findViewById(R.id.asFavoriteCount)
        var contactsIcon: ImageView = itemView.findViewById(R.id.contactsIcon)
        var contacts: TextView = itemView.findViewById(R.id.contacts)
        var contactsCount: TextView = itemView.findViewById(R.id.contactsCount)

        /**
         * Action controls; their click listeners are replaced on every bind so they always refer
         * to the current row.
         */
        var deleteProperty: ImageView = itemView.findViewById(R.id.deleteProperty)
        var disableProperty: TextView = itemView.findViewById(R.id.disableProperty)
        var addMultimedia: FontButton = itemView.findViewById(R.id.add_multimedia)
        var editProperty: FontTextView = itemView.findViewById(R.id.editProperty)
        var multioperation: ConstraintLayout = itemView.findViewById(R.id.multioperation)
        var multioperationLabel: TextView = itemView.findViewById(R.id.multioperationLabel)
        var state: TextView = itemView.findViewById(R.id.state)

        /**
         * Date rows that are visible only in some states; their text is refilled from registerDate
         * and expirationDate on each bind.
         */
        var publishDateLayout: LinearLayout = itemView.findViewById(R.id.publishDateLayout)
        var publishDate: TextView = itemView.findViewById(R.id.publishDate)

        var expirationDateLayout: LinearLayout = itemView.findViewById(R.id.expirationDateLayout)
        var expirationDate: TextView = itemView.findViewById(R.id.expirationDate)

        /**
         * statusInfo is restyled per state with the Paris style() extension, while
         * statusInfoLayout holds the title, body and action that explain the state.
         */
        var statusInfo: ConstraintLayout = itemView.findViewById(R.id.statusInfo)
        var statusInfoLayout: LinearLayout = itemView.findViewById(R.id.statusInfoLayout)
        var statusInfoTitle: TextView = itemView.findViewById(R.id.statusInfoTitle)
        var statusInfoBody: TextView = itemView.findViewById(R.id.statusInfoBody)
        var statusAction: FrameLayout = itemView.findViewById(R.id.statusAction)
        var statusActionLabel: FontTextView = itemView.findViewById(R.id.statusActionLabel)
        var rooms: FontTextView = itemView.findViewById(R.id.rooms)
        var bathrooms: FontTextView = itemView.findViewById(R.id.bathrooms)
        var surface: FontTextView = itemView.findViewById(R.id.surface)
        var floor: FontTextView = itemView.findViewById(R.id.floor)
        var statistics: LinearLayout = itemView.findViewById(R.id.statistics)

        /**
         * Compose host for the contractable products module. Its content is set in bind only when
         * products are offered and the property status is 2 or 6.
         */
        var contractableProductsLayout: ComposeView = itemView.findViewById(R.id.contractableProductsLayout)

        /**
         * Alert box shown when the price or the address is hidden and no qualifying
         * extravisibility product is active.
         */
        var extravisibility: ConstraintLayout = itemView.findViewById(R.id.extravisibility)
        var extravisibilityAlertTitle: TextView = itemView.findViewById(R.id.extravisibilityAlertTitle)

        /**
         * Greys out the prices, title, features and the three counters using neutral_700 text
         * colour and icon tint. It is used for the not-validated case when status is not 1, and
         * for EXPIRED. Every branch of the status switch calls either this or enableInfo, so a
         * recycled card never keeps the other look.
         */
        private fun disableInfo() {
            primaryPriceLabel.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_700
                )
            )
            primaryPriceValue.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_700
                )
            )
            secondaryPriceLabel.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_700
                )
            )
            secondaryPriceValue.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_700
                )
            )
            title.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            rooms.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            bathrooms.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            surface.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            floor.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            visitsNewIcon.imageTintList = ContextCompat.getColorStateList(
                itemView.context,
                R.color.neutral_700
            )
            visitsNew.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            visitsNewCount.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            asFavoriteIcon.imageTintList = ContextCompat.getColorStateList(
                itemView.context,
                R.color.neutral_700
            )
            asFavoriteNew.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            asFavoriteCount.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            contactsIcon.imageTintList =
                ContextCompat.getColorStateList(itemView.context, R.color.neutral_700)
            contacts.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
            contactsCount.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_700))
        }

        /**
         * Sets the same views as disableInfo back to neutral_1000 colour and tint. The two must
         * cover the same views, since any view greyed by one and not restored by the other keeps
         * its colour after recycling.
         */
        private fun enableInfo() {
            primaryPriceLabel.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_1000
                )
            )
            primaryPriceValue.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.neutral_1000
                )
            )
            secondaryPriceLabel.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_1000
                )
            )
            secondaryPriceValue.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_1000
                )
            )
            title.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            rooms.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            bathrooms.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            surface.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            floor.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            visitsNewIcon.imageTintList = ContextCompat.getColorStateList(
                itemView.context,
                R.color.neutral_1000
            )
            visitsNew.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            visitsNewCount.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_1000
                )
            )
            asFavoriteIcon.imageTintList = ContextCompat.getColorStateList(
                itemView.context,
                R.color.neutral_1000
            )
            asFavoriteNew.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            asFavoriteCount.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_1000
                )
            )
            contactsIcon.imageTintList = ContextCompat.getColorStateList(
                itemView.context,
                R.color.neutral_1000
            )
            contacts.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_1000))
            contactsCount.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.neutral_1000
                )
            )
        }

        /**
         * Fills the card in a fixed order: texts, extravisibility title, prices, multioperation
         * label, features and counters, photo, status-dependent layout, click listeners and
         * finally the products module. It reads data[position] directly, so the list must not
         * change without a notify call, or a bound position would point at another property.
         */
        override fun bind(position: Int, listener: OnMyPropertyCardActionPressed) {
            val property = data[position]
            // The #,### pattern groups thousands with the default locale's grouping separator and
            // rounds to whole units, so 1250000 becomes 1,250,000 in an English locale.
            val formater: NumberFormat = DecimalFormat("#,###")
            title.text = property.title
            publishDate.text = property.registerDate
            expirationDate.text = property.expirationDate

            // Products 1 and 4 with status 2 hide the extravisibility alert
            val hasExtravisibilityProduct = property.products.any {
                // any() stops at the first match, so a single product with id 1 or 4 and statusId
                // 2 is enough. The flag is consulted only when the state is not
                // NO_VALIDATED_PHONE.
                listOf(1, 4).contains(it.id) && it.statusId == 2
            }

            // Picks the alert title from the two hide flags. Both flags set, or neither, gives the
            // generic title; only hidePrice gives the price-hidden title; only hideAddress gives
            // the address-hidden title. Html.fromHtml turns markup in these string resources into
            // styled text.
            extravisibilityAlertTitle.text = if (property.hidePrice && property.hideAddress) {
                Html.fromHtml(context!!.getString(R.string.extravisibility_alert_title))
            } else if (property.hidePrice) {
                Html.fromHtml(context!!.getString(R.string.extravisibility_alert_price_hidden_title))
            } else if (property.hideAddress) {
                Html.fromHtml(context!!.getString(R.string.extravisibility_alert_address_hidden_title))
            } else {
                Html.fromHtml(context!!.getString(R.string.extravisibility_alert_title))
            }

            // Branch for every type except OPTION_BUY, also taken when operationType is null.
            // prices is forced with !!, so a null list throws here.
            if (property.operationType == null || property.operationType != Enums.operationType.OPTION_BUY.id) {
                // With two or more prices, the first two fill the primary and secondary slots with
                // their labels shown; any further prices are ignored.
                if (property.prices!!.size > 1) {
                    primaryPriceValue.text = String.format(
                        "%s %s",
                        formater.format(property.prices[0]),
                        itemView.context.resources.getString(R.string.price_sufix)
                    )
                    secondaryPriceValue.text = String.format(
                        "%s %s",
                        formater.format(property.prices[1]),
                        itemView.context.resources.getString(R.string.price_sufix)
                    )
                    primaryPriceLabel.visibility = View.VISIBLE
                    secondaryPrice.visibility = View.VISIBLE
                } else {
                    // An empty price list shows 0 followed by the currency suffix instead of
                    // reading prices[0].
                    if (property.prices.size == 0) {
                        primaryPriceValue.text = String.format(
                            "0 %s",
                            itemView.context.resources.getString(R.string.price_sufix)
                        )
                    } else {
                        // A single price gets the monthly suffix only for the RENT and
                        // TEMPORARY_RENTAL types of PisosApplication.OperationType. For example,
                        // 900 renders as 900, a space, price_sufix and then monthly_price_suffix,
                        // with no space between the two suffixes.
                        if (property.operationType == PisosApplication.OperationType.RENT.typeId
                            || property.operationType == PisosApplication.OperationType.TEMPORARY_RENTAL.typeId
                        ) {
                            primaryPriceValue.text = String.format(
                                "%s %s%s",
                                formater.format(property.prices[0]),
                                itemView.context.resources.getString(R.string.price_sufix),
                                itemView.context.resources.getString(R.string.monthly_price_suffix)
                            )
                        } else {
                            primaryPriceValue.text = String.format(
                                "%s %s",
                                formater.format(property.prices[0]),
                                itemView.context.resources.getString(R.string.price_sufix)
                            )
                        }
                    }
                    // With one price or none, the label and the secondary slot are hidden, so a
                    // recycled card does not keep a second price from another row.
                    primaryPriceLabel.visibility = View.GONE
                    secondaryPrice.visibility = View.GONE
                }
            } else {
                // OPTION_BUY with two or more prices: the first is shown with a literal /mes after
                // the currency suffix, and the second is shown plain in the secondary slot.
                if (property.prices!!.size > 1) {
                    primaryPriceValue.text = String.format(
                        "%s %s/mes",
                        formater.format(property.prices[0]),
                        itemView.context.resources.getString(R.string.price_sufix)
                    )
                    secondaryPriceValue.text = String.format(
                        "%s %s",
                        formater.format(property.prices[1]),
                        itemView.context.resources.getString(R.string.price_sufix)
                    )
                    primaryPriceLabel.visibility = View.VISIBLE
                    secondaryPrice.visibility = View.VISIBLE
                } else {
                    // A single OPTION_BUY price fills only the primary slot, and the label and
                    // secondary slot are hidden.
                    primaryPriceValue.text = String.format(
                        "%s %s",
                        formater.format(property.prices[0]),
                        itemView.context.resources.getString(R.string.price_sufix)
                    )
                    primaryPriceLabel.visibility = View.GONE
                    secondaryPrice.visibility = View.GONE
                }
            }
            // The multioperation offer appears only when relatedId is empty, and its label
            // proposes the other operation. RENT offers sale, SALE offers rent and OPTION_BUY
            // offers sale; any other type hides the offer.
            if (Utils.isEmpty(property.relatedId)) {
                multioperation.visibility = View.VISIBLE
                if (property.operationType == Enums.operationType.RENT.id) {
                    multioperationLabel.text =
                        context!!.resources.getString(R.string.multioperation_sale)
                } else if (property.operationType == Enums.operationType.SALE.id) {
                    multioperationLabel.text =
                        context!!.resources.getString(R.string.multioperation_rent)
                } else if (property.operationType == Enums.operationType.OPTION_BUY.id) {
                    multioperationLabel.text =
                        context!!.resources.getString(R.string.multioperation_sale)
                } else {
                    multioperation.visibility = View.GONE
                }
            } else {
                multioperation.visibility = View.GONE
            }

            // getQuantityString chooses the plural form from the count, so 1 room and 3 rooms can
            // use different abbreviations. The number itself is turned into a string and prefixed
            // separately.
            rooms.text = String.format(
                "%s %s",
                "" + property.rooms,
                itemView.context.resources.getQuantityString(
                    R.plurals.room_abbreviation,
                    property.rooms
                )
            )
            bathrooms.text = String.format(
                "%s %s", "" + property.bathrooms, itemView.context.resources.getQuantityString(
                    R.plurals.bathrooms_abbreviation,
                    property.bathrooms
                )
            )
            surface.text = String.format(
                "%s %s",
                "" + property.surface,
                itemView.context.resources.getString(R.string.surface_sufix)
            )
            floor.text = property.floorName

            // visits is nullable, and a null count leaves the TextView empty, because setText with
            // null shows no text.
            visitsNewCount.text = property.visits?.toString()
            asFavoriteCount.text = "" + property.asFavorite
            contactsCount.text = "" + property.contacted

            // The photo is loaded only when the view exists and photo is non-empty. Otherwise the
            // no-photo placeholder and the add-multimedia button take its place.
            if (mainImage != null && !Utils.isEmpty(property.photo)) {
                val transformation: Transformation =
                    ImageBorderTransformation(10f, itemView.context.resources.getColor(R.color.background_card))
                // The photo is dimmed to half opacity when status is not 0 and the derived state
                // is neither ACTIVE nor MODERATING. For example, with a validated phone, status 3
                // gives DISABLED and alpha 0.5, while status 0 keeps alpha 1 whatever the state.
                // getPropertyStatus may be evaluated twice here and once more below.
                if ((property.status == null || property.status != 0) && (getPropertyStatus(
                        property
                    ) != PropertyStatus.ACTIVE
                            && getPropertyStatus(property) != PropertyStatus.MODERATING)
                ) {
                    mainImage!!.alpha = (0.5f)
                } else {
                    mainImage!!.alpha = (1f)
                }
                // fit() sizes the request to the ImageView's measured bounds, and centerCrop fills
                // those bounds and crops the overflow. The grey placeholder shows until the load
                // completes.
                Picasso.get()
                    .load(property.photo)
                    .transform(transformation)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.prim_gray_extra_ligh).into(mainImage)
                noPhoto.visibility = View.GONE
                addMultimedia.visibility = View.GONE
                mainImage!!.visibility = View.VISIBLE
            } else {
                noPhoto.visibility = View.VISIBLE
                addMultimedia.visibility = View.VISIBLE
                mainImage!!.visibility = View.GONE
            }

            // Computed once for the layout below; the status-action click handler derives the
            // state again at tap time.
            val propertyStatus = getPropertyStatus(property)
            // In the not-validated state, the visibility of the extravisibility alert is left as
            // it is. Otherwise the alert is hidden when neither flag is set or a qualifying
            // product exists. It is shown, for example, when hidePrice is true and no product with
            // id 1 or 4 has statusId 2.
            if (propertyStatus != PropertyStatus.NO_VALIDATED_PHONE) {
                extravisibility.visibility =
                    if ((!property.hidePrice && !property.hideAddress) || hasExtravisibilityProduct) View.GONE else View.VISIBLE
            }

            // Each branch restyles statusInfo, sets the badge text and background, and calls
            // enableInfo or disableInfo. Most branches also set the visibility of the dates,
            // status box, statistics and actions. A new state needs to set all of these, or it
            // inherits the layout of a recycled card.
            when (propertyStatus) {
                // Without a validated phone, status 1 still shows the pending-complete box with
                // its Complete action. Any other status shows the inactive warning, with
                // daysLeftToValidate formatted into the title, and greys out the card. Dates,
                // statistics and the disable button are hidden in both cases.
                PropertyStatus.NO_VALIDATED_PHONE -> {
                    if (property.status == null || property.status != 1) {
                        statusInfo.style(R.style.warning_background_ko)
                        state.text = itemView.context.resources.getString(R.string.property_inactive_status)
                        statusInfoTitle.text = String.format(itemView.context.resources.getString(R.string.property_inactive_status_title), property.daysLeftToValidate)
                        state.background =  itemView.context.resources.getDrawable(R.drawable.property_inactive_label)
                        statusInfoBody.visibility = View.GONE
                        statusAction.visibility = View.GONE
                        editProperty.visibility = View.VISIBLE
                        disableInfo()
                    } else {
                        statusInfo.style(R.style.warning_background_neutral)
                        state.text = itemView.context.resources.getString(R.string.property_pending_complete_status)
                        state.background = itemView.context.resources.getDrawable(R.drawable.property_pending_complete_label)
                        statusInfoBody.visibility = View.VISIBLE
                        statusAction.visibility = View.VISIBLE
                        statusActionLabel.text = itemView.context.resources.getString(R.string.complete)
                        statusInfoTitle.text =  itemView.context.resources.getString(R.string.property_pending_complete_title)
                        statusInfoBody.text =  itemView.context.resources.getString(R.string.property_pending_complete_body)
                        editProperty.visibility = View.GONE
                        enableInfo()
                    }
                    expirationDateLayout.visibility = View.GONE
                    publishDateLayout.visibility = View.GONE
                    statusInfoLayout.visibility = View.VISIBLE
                    statistics.visibility = View.GONE
                    disableProperty.visibility = View.GONE
                }
                // Reached when daysLeftToExpire is 0 or below. Shows the warning style and a renew
                // action with a refresh icon, hides the statistics and greys out the card.
                PropertyStatus.EXPIRED ->
                {
                    statusInfo.style(R.style.warning_background_ko)
                    state.text = itemView.context.resources.getString(R.string.property_expired_status)
                    state.background = itemView.context.resources.getDrawable(R.drawable.property_expired_label)
                    publishDateLayout.visibility = View.GONE
                    expirationDateLayout.visibility = View.GONE
                    statusInfoLayout.visibility = View.VISIBLE
                    statusInfoBody.visibility = View.VISIBLE
                    statistics.visibility = View.GONE
                    statusAction.visibility = View.VISIBLE
                    statusActionLabel.text = itemView.context.resources.getString(R.string.renovate_property)
                    statusActionLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_refresh, 0, 0,  0)
                    statusInfoTitle.text = itemView.context.resources.getString(R.string.property_expired_status_title)
                    statusInfoBody.text = itemView.context.resources.getString(R.string.property_expired_status_body)
                    disableProperty.visibility = View.GONE
                    editProperty.visibility = View.VISIBLE
                    disableInfo()
                }
                // Expiry within 1 to 14 days. daysLeftToExpire is formatted into the title, the
                // statistics and both the disable and edit actions stay available, and the renew
                // action is offered.
                PropertyStatus.EXPIRED_SOON ->
                {
                    statusInfo.style(R.style.warning_background_neutral)
                    state.text = itemView.context.resources.getString(R.string.property_expires_soon_status)
                    state.background = itemView.context.resources.getDrawable(R.drawable.property_expired_soon_label)
                    publishDateLayout.visibility = View.GONE
                    expirationDateLayout.visibility = View.GONE
                    statusInfoLayout.visibility = View.VISIBLE
                    statusInfoBody.visibility = View.VISIBLE
                    statistics.visibility = View.VISIBLE
                    statusAction.visibility = View.VISIBLE
                    statusActionLabel.text = itemView.context.resources.getString(R.string.renovate_property)
                    statusInfoTitle.text = String.format(itemView.context.resources.getString(R.string.property_expires_soon_status_title), property.daysLeftToExpire)
                    statusInfoBody.text = itemView.context.resources.getString(R.string.property_expires_soon_status_body)
                    disableProperty.visibility = View.VISIBLE
                    editProperty.visibility = View.VISIBLE
                    enableInfo()
                }
                // Status 3 shows the expiration date and an Activate action with the refresh icon,
                // and the card keeps its normal colours.
                PropertyStatus.DISABLED ->
                {
                    statusInfo.style(R.style.warning_background_neutral)
                    state.text = itemView.context.resources.getString(R.string.property_disabled_status)
                    state.background = itemView.context.resources.getDrawable(R.drawable.property_disabled_label)
                    publishDateLayout.visibility = View.GONE
                    expirationDateLayout.visibility = View.VISIBLE
                    statusInfoLayout.visibility = View.VISIBLE
                    statusInfoBody.visibility = View.VISIBLE
                    statistics.visibility = View.VISIBLE
                    statusAction.visibility = View.VISIBLE
                    statusActionLabel.text = itemView.context.resources.getString(R.string.activate)
                    statusActionLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_refresh, 0, 0, 0)
                    statusInfoTitle.text = itemView.context.resources.getString(R.string.property_disabled_status_title)
                    statusInfoBody.text = itemView.context.resources.getString(R.string.property_disabled_status_body)
                    disableProperty.visibility = View.GONE
                    editProperty.visibility = View.VISIBLE
                    enableInfo()
                }
                // The only state that hides the status box and shows both dates; statusAction's
                // visibility is not set in this branch.
                PropertyStatus.ACTIVE ->
                {
                    statusInfo.style(R.style.property_state_info_active)
                    statistics.visibility = View.VISIBLE
                    state.text = itemView.context.resources.getString(R.string.property_active_status)
                    state.background = itemView.context.resources.getDrawable(R.drawable.property_active_label)
                    publishDateLayout.visibility = View.VISIBLE
                    expirationDateLayout.visibility = View.VISIBLE
                    statusInfoLayout.visibility = View.GONE
                    disableProperty.visibility = View.VISIBLE
                    editProperty.visibility = View.VISIBLE
                    enableInfo()
                }
                // Status 1 with a validated phone shows the Complete action and hides the edit
                // button and the statistics.
                PropertyStatus.PENDING_COMPLETE ->
                {
                    statusInfo.style(R.style.warning_background_neutral)
                    state.text = itemView.context.resources.getString(R.string.property_pending_complete_status)
                    state.background = itemView.context.resources.getDrawable(R.drawable.property_pending_complete_label)
                    publishDateLayout.visibility = View.GONE
                    expirationDateLayout.visibility = View.GONE
                    statusInfoLayout.visibility = View.VISIBLE
                    statusInfoBody.visibility = View.VISIBLE
                    statistics.visibility = View.GONE
                    statusAction.visibility = View.VISIBLE
                    statusActionLabel.text = itemView.context.resources.getString(R.string.complete)
                    statusInfoTitle.text = itemView.context.resources.getString(R.string.property_pending_complete_title)
                    statusInfoBody.text = itemView.context.resources.getString(R.string.property_pending_complete_body)
                    disableProperty.visibility = View.GONE
                    editProperty.visibility = View.GONE
                    enableInfo()
                }
                // Status 6 shows the under-review badge, an HTML-parsed body and no status action;
                // editing remains available.
                PropertyStatus.MODERATING ->
                {
                    statusInfo.style(R.style.warning_background_neutral)
                    state.text = itemView.context.resources.getString(R.string.property_under_review_short)
                    state.background = itemView.context.resources.getDrawable(R.drawable.property_pending_complete_label)
                    publishDateLayout.visibility = View.GONE
                    expirationDateLayout.visibility = View.GONE
                    statusInfoLayout.visibility = View.VISIBLE
                    statusInfoBody.visibility = View.VISIBLE
                    statistics.visibility = View.GONE
                    statusAction.visibility = View.GONE
                    statusInfoTitle.text = itemView.context.resources.getString(R.string.property_under_review_status)
                    statusInfoBody.text = Html.fromHtml(itemView.context.resources.getString(R.string.property_under_review_body))
                    disableProperty.visibility = View.GONE
                    editProperty.visibility = View.VISIBLE
                    enableInfo()
                }
            }

            // Listeners are reassigned on every bind and capture this bind's property and
            // position. deleteProperty rebinds the whole list, so the captured positions are
            // refreshed after a removal.
            deleteProperty.setOnClickListener {
                listener.onDeletePressed(
                    property.id,
                    position
                )
            }
            // Tapping the card opens the property only when the phone is validated; otherwise the
            // tap does nothing.
            itemView.setOnClickListener {
                if (UserHelperCompat.getPhoneValidated()) {
                    listener.onMyPropertyPressed(
                        property.id
                    )
                }
            }

            addMultimedia.setOnClickListener {
                listener.onAddMultimediaPressed(
                    property = property
                )
            }

            editProperty.setOnClickListener {
                listener.onEditPressed(
                    property = property,
                    position = position
                )
            }

            // Derives the state again at tap time. DISABLED activates, EXPIRED or EXPIRED_SOON
            // renews, and PENDING_COMPLETE or raw status 1 completes; the status 1 check also
            // covers the not-validated case with status 1. Taps in the ACTIVE or MODERATING state
            // call nothing.
            statusAction.setOnClickListener {
                val propertyStatus = getPropertyStatus(property)
                if(propertyStatus == PropertyStatus.DISABLED) {
                    listener.onActivateProperty(
                        property = property,
                        position = position
                    )
                } else if(propertyStatus == PropertyStatus.EXPIRED_SOON || propertyStatus == PropertyStatus.EXPIRED) {
                    listener.onRenovatePressed(
                        propertyId = property.id,
                        position = position
                    )
                } else if(propertyStatus == PropertyStatus.PENDING_COMPLETE || property.status == 1) {
                    listener.onCompletePressed(
                        property = property
                    )
                }
            }

            // Reports the property and its bound position; deactivate(position) is the matching
            // list update, and it sets status 3.
            disableProperty.setOnClickListener {
                listener.onDeactivatePressed(
                    property = property,
                    position = position
                )
            }

            // The listener is attached to the label rather than the multioperation container, so
            // only taps on the label are reported.
            multioperationLabel.setOnClickListener {
                listener.onMultiOperationPressed(
                    property = property
                )
            }
            // The products module appears only when there are products to offer and status is 2 or
            // 6; otherwise the ComposeView is hidden.
            if(contractableProducts.isNotEmpty() && (property.status == 2 || property.status == 6)) {
                contractableProductsLayout.visibility = View.VISIBLE

                // setContent replaces the composition on each bind, so a recycled holder shows
                // this property's products. The click lambda passes on the status, productId and
                // id from the composable and adds property.id. A null operationType is passed as
                // 0.
                contractableProductsLayout.setContent {
                    PisosTheme {
                        AppChannelModuleComposable(
                            modifier = Modifier,
                            userPropertyProducts = property.products,
                            allContractableProducts = contractableProducts,
                            onActivateProductClick = { status, productId, id  ->
                                listener.onActivateProductPressed(status, productId, id, property.id)
                            },
                            screenContext = itemView.context,
                            propertyOperationTypeId = property.operationType?: 0
                        )
                    }
                }
            } else {
                contractableProductsLayout.visibility = View.GONE
            }
        }
    }

    //endregion

    fun getPropertyStatus(property: UserPropertyUi): PropertyStatus {
        // Phone validation is checked first, so without a validated phone every property maps to
        // NO_VALIDATED_PHONE, whatever its status.
        if (!UserHelperCompat.getPhoneValidated()){
            return PropertyStatus.NO_VALIDATED_PHONE
        } else {
            // Status 3: disabled, 1: pending completion, 6: under moderation
            return if (property.status != null && property.status == 3) {
                PropertyStatus.DISABLED
            } else if (property.status != null && property.status == 1) {
                PropertyStatus.PENDING_COMPLETE
            } else if (property.status != null && property.status == 6) {
                PropertyStatus.MODERATING
            } else if (property.daysLeftToExpire!! <= 0) {
                // Reached only when status is not 3, 1 or 6, including when it is null.
                // daysLeftToExpire is forced with !!, so a null value throws here; 0 or negative
                // days gives EXPIRED.
                PropertyStatus.EXPIRED
            } else if (property.daysLeftToExpire in 1..14) {
                // 1 to 14 days gives EXPIRED_SOON, and anything above gives ACTIVE. For example,
                // 14 days gives EXPIRED_SOON and 15 days gives ACTIVE.
                PropertyStatus.EXPIRED_SOON
            } else {
                PropertyStatus.ACTIVE
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only one layout and one holder type exist, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_my_property, parent, false)
        val holder = RowViewHolder(view)
        // Stores the parent's context for the context!! lookups in bind; each newly created holder
        // overwrites it with its own parent's context.
        this.context = parent.context
        return holder
    }

    /**
     * Delegates to the holder, passing the listener the adapter was built with.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position, mListener)
    }

    /**
     * Removes the row and then rebinds everything instead of calling notifyItemRemoved, so every
     * holder's captured position matches the shortened list. Returns true when the list is now
     * empty; an out-of-range position throws IndexOutOfBoundsException.
     */
    fun deleteProperty(position: Int): Boolean {
        data.removeAt(position)
        this.notifyDataSetChanged()
        return data.isEmpty()
    }

    /**
     * Setting status 3 makes getPropertyStatus return DISABLED when the row is rebound (with a
     * validated phone); always returns false.
     */
    fun deactivate(position: Int): Boolean {
        data[position].status = 3
        this.notifyItemChanged(position);
        return false
    }

    /**
     * Status 2 is not a special case in getPropertyStatus, so after activation the row falls
     * through to the expiry checks. It then shows EXPIRED, EXPIRED_SOON or ACTIVE according to
     * daysLeftToExpire; always returns false.
     */
    fun activate(position: Int): Boolean {
        data[position].status = 2
        this.notifyItemChanged(position);
        return false
    }

    /**
     * The dd/MM/yyyy pattern gives a two-digit day and month and a four-digit year. Setting
     * daysLeftToExpire to 180 puts it past the 14-day window, so the rebound row shows ACTIVE
     * unless status is 1, 3 or 6 or the phone is not validated. Always returns false.
     */
    fun renovate(expirationDate: Date, position: Int): Boolean {
        data[position].expirationDate = DateFormat.format("dd/MM/yyyy", expirationDate).toString()
        data[position].daysLeftToExpire = 180
        this.notifyItemChanged(position)
        return false
    }

    /**
     * Replaces the item and redraws only that row; the position must already exist in the list, or
     * set throws IndexOutOfBoundsException.
     */
    fun updateData(property: UserPropertyUi, position: Int) {
        data[position] = property
        this.notifyItemChanged(position)
    }
}
