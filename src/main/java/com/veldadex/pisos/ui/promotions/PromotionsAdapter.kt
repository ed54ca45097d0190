/*
 * Feeds a RecyclerView with promotion rows, optionally preceded by one greyed-out header row
 * describing the promotion in invalidPromotion. When invalidPromotion is set, adapter position 0
 * is that header and every data index is shifted by one; getItemCount, getItemViewType and
 * onBindViewHolder all apply this same offset. Promotion rows reuse PropertyRowView with the three
 * click callbacks, and the row at adapter position 1 also shows the zone specialist once one is
 * set. The list changes only through addItems and clear, each followed by its matching notify
 * call.
 */
package com.veldadex.pisos.ui.promotions

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.SearchDeactivatedPropertyBinding
import com.veldadex.pisos.domain.specialist.ZoneSpecialist
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.PropertyRowView.OnFavButtonClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnPromotionClicked
import com.veldadex.pisos.ui.view.PropertyRowView.OnWhatsAppClicked
import com.veldadex.pisos.ui.view.font.FontTextView
import java.text.NumberFormat
import java.util.Locale

/**
 * data may be null; then only the header (if any) is counted, and addItems and clear leave data
 * alone but still send their notifications.
 */
class PromotionsAdapter(
        val data: MutableList<Promotion>? = mutableListOf(),
        var zoneSpecialist: ZoneSpecialist? = null,
        private val onPromotionClicked: OnPromotionClicked,
        private val onWhatsAppClicked: OnWhatsAppClicked,
        private val onFavoriteClicked: OnFavButtonClicked,
        private val invalidPromotion: Promotion? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Example: invalidPromotion set and 5 promotions gives 6 items; no invalidPromotion and
        // null data gives 0.
        return if (invalidPromotion != null) 1 + (data?.size ?: 0) else data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The header type is returned only for position 0, and only when invalidPromotion exists.
        return if (invalidPromotion == null || position != 0)
            TYPE_PROMOTION
        else
            TYPE_HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderPromotionViewHolder && invalidPromotion != null) {
            holder.bind(invalidPromotion)
        } else if (holder is PromotionViewHolder && data != null && position - (if (invalidPromotion != null) 1 else 0) < data.size) {
            val realPosition = position - (if (invalidPromotion != null) 1 else 0)
            val promotion: Promotion = data[realPosition]
            // The adapter position, not the data index, goes to bind, so the specialist row is the
            // first promotion when a header exists and the second one otherwise.
            holder.bind(promotion, position)
        }
    }

    fun addItems(promotions: List<Promotion>) {
        // itemCount is read before adding and already includes the header, so with a header and 4
        // rows the new range starts at position 5.
        val start = itemCount
        data?.addAll(promotions)
        notifyItemRangeInserted(start, promotions.size)
    }

    fun addSpecialist(specialist: ZoneSpecialist) {
        // No notify call follows, so a row already bound at position 1 only shows the specialist
        // when it is bound again.
        this.zoneSpecialist = specialist
    }


    inner class PromotionViewHolder(
            private val propertyRowView: PropertyRowView,
            private val onPromotionClicked: OnPromotionClicked,
            private val onWhatsAppClicked: OnWhatsAppClicked,
            private val onFavoriteClicked: OnFavButtonClicked
    ) : RecyclerView.ViewHolder(propertyRowView) {

        /**
         * Listeners are set again on every bind because holders are recycled between positions.
         */
        fun bind(promotion: Promotion, position: Int) {
            propertyRowView.setPromotion(promotion, position, true)
            propertyRowView.setOnPromotionClickedListener(onPromotionClicked)
            propertyRowView.setOnWhatsAppClickedListener(onWhatsAppClicked)
            propertyRowView.setOnFavButtonClickedListener(onFavoriteClicked)

            //Ini showZoneSpecialist (Hardcoded)
            if (position == 1 && zoneSpecialist != null)
                // The else branch hides the specialist on every other row, so a recycled view does
                // not carry it over from position 1.
                propertyRowView.showZoneSpecialist(true, zoneSpecialist, true) else propertyRowView.showZoneSpecialist(false, null, true)
            //Fin showZoneSpecialist (Hardcoded)

        }
    }


    inner class HeaderPromotionViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding: SearchDeactivatedPropertyBinding = SearchDeactivatedPropertyBinding.bind(v)
        private val title :FontTextView = binding.title
        private val price :FontTextView = binding.price
        private val priceSuffix :FontTextView= binding.priceSuffix
        private val description :FontTextView= binding.description
        private val image :ImageView = binding.image


        fun bind(promotion: Promotion) {
            title.text = title.context.getString(R.string.no_results_deactivated)

            // Only the first price entry is used; with no entries, or with hideValueFrom true, the
            // no_price string is shown.
            if((promotion.operations?.prices?.size ?: 0)>0){
                if(promotion.operations?.prices?.get(0)?.hideValueFrom==true){
                    price.setText(price.getContext().getResources().getString(R.string.no_price))
                }else{
                    val money: Double? = promotion.operations?.prices?.get(0)?.valueFrom
                    // The Spanish locale groups thousands with dots, e.g. 250000.0 becomes
                    // "250.000", giving the from string, then "250.000 €".
                    val numberFormater = NumberFormat.getNumberInstance(Locale("es", "ES"))
                    val token = String.format(
                        "%s %s %s",
                        price.context.resources.getString(R.string.from),
                        numberFormater.format(money), "€"
                    )
                    price.text = token
                }
            }else{
                price.setText(price.getContext().getResources().getString(R.string.no_price))
            }

            priceSuffix.visibility = View.GONE
            description.text = promotion.title

            if (promotion.images.isNotEmpty()) {
                var url = promotion.images[0]

                // A URL with no "http" in it, in any letter case, is treated as a relative path
                // and prefixed with the application's base URL.
                if (!url.lowercase(Locale.getDefault()).contains("http"))
                    url = PisosApplication.maxImageCuttedBaseUrl + promotion.images[0]

                GlideApp
                        .with(image.context)
                        .load(url)
                        .placeholder(R.drawable.background_no_photo)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
            } else {
                image.setImageResource(R.drawable.background_no_photo)
            }
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) //0 means grayscale

            val filter = ColorMatrixColorFilter(matrix)
            // The filter sits on the ImageView itself, so the placeholder and the image Glide
            // loads later both appear in grayscale.
            image.colorFilter = filter
        }
    }


    fun updateFavouriteStatus(propertyId: String?) {
        // Looks for the first promotion whose id equals propertyId; with no match or null data,
        // nothing is notified.
        val index = data?.indexOfFirst { it.id == propertyId } ?: -1
        if (index != -1) notifyItemChanged(index)
    }

    fun clear() {
        data?.clear()
        // A full refresh is used; the header row stays because invalidPromotion is fixed at
        // construction.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each type comes from getItemViewType; the header inflates its own layout, while
        // promotion rows build a new PropertyRowView in code.
        return when (viewType) {
            TYPE_HEADER ->  {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_deactivated_property, parent, false)
                HeaderPromotionViewHolder(view)
            }
            TYPE_PROMOTION -> {
                PromotionViewHolder(
                        propertyRowView = PropertyRowView(parent.context),
                        onPromotionClicked = onPromotionClicked,
                        onWhatsAppClicked = onWhatsAppClicked,
                        onFavoriteClicked = onFavoriteClicked
                )
            }
            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    companion object {
        private const val TYPE_PROMOTION = 1
        /**
         * Header is type 0 and promotion rows are type 1, matching getItemViewType and the when
         * branches in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
    }
}
