/*
 * Shows at most one dismissible card about the last ad the user contacted, with its photo, its
 * title, an optional formatted price, and positive, negative and close actions. setPostContact
 * stores the lead and redraws the list. bind fills the views and wires each action to hide the
 * card first and then notify the ItemClickListener. hidePostContactModule records the current lead
 * as hidden, so later binds of that same object keep the card gone. A different lead object passed
 * to setPostContact shows the card again.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.SearchPostContactBinding
import com.veldadex.pisos.domain.leads.GetUserLastLeadResponse
import com.veldadex.pisos.ui.view.font.FontTextView
import java.text.DecimalFormat
import java.text.NumberFormat

class PostContactAdapter(
    private var data: GetUserLastLeadResponse? = null,
    private val mClickListener: ItemClickListener
) : RecyclerView.Adapter<PostContactAdapter.PostContactViewHolder>() {

    interface ItemClickListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onCloseClick(view: View?, adId: String?)
    }

    /** The lead whose module the user closed or answered; a rebind keeps it hidden. */
    private var hiddenLead: GetUserLastLeadResponse? = null

    /**
     * The view is hidden at once and the current data is remembered. bind compares by identity
     * (===), so an equal but newly created response object is shown again.
     */
    private fun hidePostContactModule(view: View) {
        view.visibility = View.GONE
        hiddenLead = data
    }

    /**
     * There is one row once a lead is held, and none before that.
     */
    override fun getItemCount(): Int = if (data != null) 1 else 0

    fun setPostContact(userLastLead: GetUserLastLeadResponse) {
        this.data = userLastLead
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PostContactViewHolder, position: Int) =
        holder.bind(data, mClickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostContactViewHolder {
        val binding = SearchPostContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostContactViewHolder(binding)
    }

    inner class PostContactViewHolder(itemBinding: SearchPostContactBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private val photo: ImageView = itemBinding.photo
        private val locationTitle: FontTextView = itemBinding.locationTitle
        private val close: ImageView = itemBinding.close
        private val module: ConstraintLayout = itemBinding.postContactModule
        private val negativeButton: FontTextView = itemBinding.negativeAnswer
        private val positiveButton: FontTextView = itemBinding.positiveAnswer

        fun bind(lastLead: GetUserLastLeadResponse?, listener: ItemClickListener) {
            if (lastLead == null) return
            // Visibility is set on every bind because view holders are reused. Without this reset,
            // a card's earlier hidden or shown state could carry over to the new bind.
            module.visibility = if (lastLead === hiddenLead) View.GONE else View.VISIBLE
            // The photo is shown only when adPhoto is non-null and non-empty. Picasso scales the
            // image to fill the view and crops whatever overflows.
            if (lastLead.adPhoto != null && lastLead.adPhoto!!.isNotEmpty()) {
                photo.visibility = View.VISIBLE
                Picasso.get()
                    .load(lastLead.adPhoto)
                    .fit()
                    .centerCrop()
                    .into(photo)
            } else {
                photo.visibility = View.GONE
            }

            // The title line, and with it any price, appears only when adTitle is non-null and
            // non-empty. A lead with a price but no title shows neither.
            if (lastLead.adTitle != null && lastLead.adTitle!!.isNotEmpty()) {
                locationTitle.visibility = View.VISIBLE
                locationTitle.text = String.format(
                    "%s %s",
                    itemView.context.getString(R.string.message_contacted),
                    lastLead.adTitle
                )

                // Example: adPrice 1250000 becomes "1,250,000" where the default locale groups
                // digits with commas. It is appended after a comma to the text set just above,
                // followed by the price suffix string. A price of zero or less adds nothing.
                if (lastLead.adPrice > 0) {
                    val formatter: NumberFormat = DecimalFormat("#,###")
                    locationTitle.text = String.format(
                        "%s, %s %s",
                        locationTitle.text,
                        formatter.format(lastLead.adPrice),
                        itemView.context.getString(R.string.price_sufix)
                    )
                }
            } else {
                locationTitle.visibility = View.GONE
            }

            // The click handlers are set again on each bind, so each one captures the lead being
            // shown now. Close also passes the tapped view and the lead's adId to the listener.
            close.setOnClickListener { view: View ->
                hidePostContactModule(
                    module
                )
                listener.onCloseClick(view, lastLead.adId)
            }

            negativeButton.setOnClickListener { view: View ->
                hidePostContactModule(
                    module
                )
                listener.onNegativeButtonClick()
            }
            positiveButton.setOnClickListener { view: View ->
                hidePostContactModule(
                    module
                )
                listener.onPositiveButtonClick()
            }
        }

    }
}
