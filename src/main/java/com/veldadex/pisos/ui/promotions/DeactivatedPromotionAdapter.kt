/*
 * Shows one promotion as a greyed-out deactivated card in a RecyclerView. The adapter holds at
 * most one Promotion and reports one item when it is set, zero otherwise. setDeactivatedPromotion
 * swaps it in and refreshes the list. The view holder fills title, price, description and image,
 * and always draws the image desaturated.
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
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.view.font.FontTextView
import java.text.NumberFormat
import java.util.Locale

class DeactivatedPromotionAdapter(private var data: Promotion? = null
): RecyclerView.Adapter<DeactivatedPromotionAdapter.DeactivatedViewHolder>() {

    override fun getItemCount(): Int {
        return if(data != null) {
            1
        } else {
            0
        }
    }

    /**
     * notifyDataSetChanged is needed because the count can go from zero to one and position 0
     * changes content.
     */
    fun setDeactivatedPromotion(promotion: Promotion) {
        data = promotion
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeactivatedViewHolder, position: Int) {
        // Every position binds the same promotion, which works because there is never more than
        // one position.
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeactivatedViewHolder {
        val binding: SearchDeactivatedPropertyBinding = SearchDeactivatedPropertyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return DeactivatedViewHolder(binding)
    }

    inner class DeactivatedViewHolder(itemBinding: SearchDeactivatedPropertyBinding): RecyclerView.ViewHolder(itemBinding.root) {
        private val title: FontTextView = itemBinding.title
        private val price: FontTextView = itemBinding.price
        private val priceSuffix: FontTextView = itemBinding.priceSuffix
        private val description: FontTextView = itemBinding.description
        private val image: ImageView = itemBinding.image

        fun bind(promotion: Promotion?) {
            if(promotion == null) {
                return
            }
            // The title is a fixed resource string; the promotion's own title goes into
            // description.
            title.text = title.context.getString(R.string.no_results_deactivated)
            // Only the first price is used. Missing operations, missing prices, an empty list or a
            // first price flagged hideValueFrom all show the no-price text.
            if ((promotion.operations?.prices?.size ?: 0) > 0) {
                if (promotion.operations?.prices?.get(0)?.hideValueFrom == true) {
                    price.text = price.context.resources.getString(R.string.no_price)
                } else {
                    val priceValue: Double? = promotion.operations?.prices?.get(0)?.valueFrom
                    // Spanish grouping, e.g. valueFrom 150000.0 formats as "150.000", giving
                    // "<from text> 150.000 €".
                    val numberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))
                    val formattedPrice = String.format("%s %s %s", price.context.resources.getString(R.string.from), numberFormat.format(priceValue), "€")
                    price.text = formattedPrice
                }
            } else {
                price.text = price.context.resources.getString(R.string.no_price)
            }

            priceSuffix.visibility = View.GONE

            description.text = promotion.title

            if (promotion.images.isNotEmpty()) {
                // A path containing "http" in any case is used as a full URL; otherwise it is
                // appended to the application's base image URL, e.g. "a.jpg" becomes that base
                // followed by "a.jpg".
                val urlPhoto = if (promotion.images[0].lowercase(Locale.getDefault()).contains("http")) {
                    promotion.images[0]
                } else {
                    PisosApplication.maxImageCuttedBaseUrl + promotion.images[0]
                }

                GlideApp.with(image.context)
                        .load(urlPhoto)
                        .placeholder(R.drawable.background_no_photo)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
            } else {
                image.setImageResource(R.drawable.background_no_photo)
            }
            // Show the image in greyscale
            val matrix = ColorMatrix()
            // Saturation 0 removes all colour; the filter sits on the ImageView, so it applies to
            // both the loaded photo and the no-photo fallback.
            matrix.setSaturation(0f)

            val filter = ColorMatrixColorFilter(matrix)
            image.colorFilter = filter
        }
    }
}
